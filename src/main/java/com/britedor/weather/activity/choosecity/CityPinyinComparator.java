/*
 * Orders City objects for sorting by comparing only the first character of their pinyin.
 */
package com.britedor.weather.activity.choosecity;

import java.util.Comparator;

class CityPinyinComparator implements Comparator {
    final ChooseCityActivity activity;

    CityPinyinComparator(ChooseCityActivity activity) {
        this.activity = activity;
    }

    @Override
    public int compare(Object o1, Object o2) {
        return comparePinyin((City) o1, (City) o2);
    }

    public int comparePinyin(City o1, City o2) {
        // Ties within a letter return 0, and because Collections.sort is stable, cities sharing a
        // first letter keep the order they were read in.
        String pinyin1 = o1.getPinyin().substring(0, 1);
        String pinyin2 = o2.getPinyin().substring(0, 1);
        int flag = pinyin1.compareTo(pinyin2);
        if (flag == 0) {
            return pinyin1.compareTo(pinyin2);
        } else {
            return flag;
        }
    }
}
