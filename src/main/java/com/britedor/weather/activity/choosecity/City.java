/*
 * Plain holder for a city's display name and pinyin; header rows and hot cities reuse the pinyin
 * slot for the markers "1", "2" or "3".
 */
package com.britedor.weather.activity.choosecity;

/**
 * 城市信息
 */
public class City {

    public String name;
    public String pinyin;

    public City(String name, String pinyin) {
        this.name = name;
        this.pinyin = pinyin;

    }

    /**
     * 无参数的构造函数
     */
    public City() {
    }

    public String getName() {
        return name;
    }

    public String getPinyin() {
        return pinyin;
    }
}
