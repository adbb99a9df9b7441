package com.minodex.launcher.appslist.search;

/**
 * 用于描述匹配到了app的哪一项，例如匹配到了名字、匹配到了号码或是相关联的一项等等
 */
public enum MatchType {

	// 没匹配到的
	TYPE_NO_MATCH,

	// 号码
	TYPE_NUMBER_MATCH,

	// 包括中文汉字、英文拼音精确匹配
	TYPE_NAME_PRECISION_MATCH,

	// 包括中文汉字、英文拼音模糊匹配
	TYPE_NAME_FUZZY_MATCH;
}
