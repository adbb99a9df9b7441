/*
 * Builds search result and suggestion addresses by appending the URL-encoded keyword to fixed
 * prefixes. The home address takes no keyword.
 */
package com.minodex.launcher.search.remote;

import java.io.UnsupportedEncodingException;
import java.net.URLEncoder;

/**
 * Addresses of the search engines: result pages opened in the browser screen and the suggestion
 * service read while typing. Keywords are URL-encoded as UTF-8.
 */
public class SearchUrls {

	private static final String BAIDU_SEARCH = "http://search.example/s?wd=";

	private static final String BAIDU_SUGGEST = "http://search.example/su?cb=window.baidu.sug&wd=";

	private static final String GOOGLE_HOME = "http://search.example/";

	private static final String GOOGLE_SEARCH = "http://search.example/search?q=";

	public static String googleHomeUrl() {
		return GOOGLE_HOME;
	}

	public static String googleSearchUrl(String keyword) {
		return GOOGLE_SEARCH + encode(keyword);
	}

	public static String baiduSearchUrl(String keyword) {
		return BAIDU_SEARCH + encode(keyword);
	}

	/**
	 * The suggestion service answers JSONP: window.baidu.sug({q:"kw",p:false,s:["w1","w2"]});
	 */
	public static String baiduSuggestUrl(String query) {
		return BAIDU_SUGGEST + encode(query);
	}

	/**
	 * A null keyword becomes empty, so the address ends at the query parameter; "a b" encodes to
	 * "a+b". If UTF-8 were refused, the raw keyword would be appended unencoded.
	 */
	private static String encode(String keyword) {
		if (keyword == null) {
			return "";
		}
		try {
			return URLEncoder.encode(keyword, "UTF-8");
		} catch (UnsupportedEncodingException e) {
			return keyword;
		}
	}
}
