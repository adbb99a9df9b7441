/*
 * Fetches the search screen's remote content. Every panel request goes through post, which fills
 * the common headers for a JSON body, sends it to the numbered search action and keeps the
 * answer's JSON text as payload only on success. The fetch methods then either parse that text or
 * hand it on unparsed. Hot words are served from private preferences first, while a background
 * task stores the next page for a later call. Suggestion words are read separately by a plain GET
 * and pulled out of the JSONP answer with a regular expression.
 */
package com.minodex.launcher.search.remote;

import android.content.Context;
import android.content.SharedPreferences;
import android.text.TextUtils;

import com.britedor.weather.util.ThreadPoolUtils;
import com.minodex.launcher.search.searchview.hotword.HotwordEntry;
import com.minodex.launcher.search.searchview.hotword.HotwordPair;
import com.minodex.launcher.search.searchview.hotword.TextPair;
import com.minodex.network.ApiResponse;
import com.minodex.network.ApiResult;
import com.minodex.network.HttpPoster;
import com.minodex.network.HttpUtil;
import com.minodex.network.PagedResult;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

import org.json.JSONArray;
import org.json.JSONObject;

/**
 * Requests of the search screen. The panels' data come from the action server
 * (http://api.example/action/Search/{id}, POST as in HttpPoster, JSON answers): 5001 banners,
 * 5002 jump items, 5003 hot words, 5004 app center, 5005 life services. Suggestions come from the
 * suggestion address of SearchUrls.
 */
public class SearchApi {

	private static final String PREFERENCES = "search_preferences";

	private static final String KEY_HOT_WORDS = "HotWords";

	/**
	 * Captures the first bracketed array after the key s, with spaces allowed around the colon.
	 * The lazy .*? stops at the first closing bracket, so for s:["w1","w2"] group 1 is
	 * ["w1","w2"].
	 */
	private static final Pattern SUGGESTIONS = Pattern.compile("s\\s*:\\s*(\\[.*?\\])");

	/**
	 * Number of words requested per page by the background hot-word fetch.
	 */
	private static final int HOT_WORDS_PAGE_SIZE = 8;

	/**
	 * Page of the last hot-word fetch; each fetch asks for the next one, so a refresh brings
	 * other words.
	 */
	private static int hotWordsPage = 0;

	/**
	 * The hot words stored by the last fetch ({"List":[{"Word","LinkUrl"}]}), and a fetch of the
	 * next page in the background on every call, so new words show on a later call.
	 */
	public static List<HotwordEntry> getCachedHotWords(Context context) {
		final Context appContext = context.getApplicationContext();
		final SharedPreferences preferences = appContext.getSharedPreferences(PREFERENCES,
				Context.MODE_PRIVATE);
		List<HotwordEntry> words = new ArrayList<HotwordEntry>();
		// An empty or missing entry yields an empty list, but the background fetch below still
		// runs.
		String json = preferences.getString(KEY_HOT_WORDS, "");
		if (!TextUtils.isEmpty(json)) {
			try {
				// A parse error stops the loop and keeps the entries read before it. getString
				// throws on an entry without Word, while a missing LinkUrl becomes an empty
				// string.
				JSONArray array = new JSONObject(json).getJSONArray("List");
				for (int i = 0; i < array.length(); i++) {
					JSONObject item = array.getJSONObject(i);
					HotwordEntry entry = new HotwordEntry();
					entry.text = item.getString("Word");
					entry.link = item.optString("LinkUrl");
					words.add(entry);
				}
			} catch (Exception e) {
				e.printStackTrace();
			}
		}
		// Runs after the stored list has been read, so this call never returns the words it
		// fetches. Only the application context is captured, so the task holds no activity.
		ThreadPoolUtils.execute(new Runnable() {
			@Override
			public void run() {
				String body = "";
				try {
					// If building the body fails, it stays empty and the request is still sent.
					JSONObject jsonObject = new JSONObject();
					// Pre-increment: the first fetch in the process asks for page 1, the next for
					// page 2, and so on.
					jsonObject.put("PageIndex", ++hotWordsPage);
					jsonObject.put("PageSize", HOT_WORDS_PAGE_SIZE);
					body = jsonObject.toString();
				} catch (Exception e) {
					e.printStackTrace();
				}
				ApiResult result = post(appContext, 5003, body);
				// Only a non-empty payload replaces the stored answer, so a failed fetch keeps the
				// previous words. The whole answer text is stored and is parsed on the next call.
				if (result != null && !TextUtils.isEmpty((CharSequence) result.payload)) {
					preferences.edit().putString(KEY_HOT_WORDS, (String) result.payload).commit();
				}
			}
		});
		return words;
	}

	/**
	 * Banner pictures: items are HotwordPair (first = picture address, second = link). Null when
	 * the request fails.
	 */
	public static PagedResult fetchBanners(Context context) {
		ApiResult result = post(context, 5001, "");
		if (result == null || result.payload == null) {
			return null;
		}
		PagedResult page = new PagedResult();
		// The response status is copied into the page before parsing, so callers can read it from
		// the returned result.
		page.copyResponse(result.getResponse());
		try {
			// Unlike the hot words, one malformed entry discards the whole page and the method
			// returns null.
			JSONArray array = new JSONObject((String) result.payload).getJSONArray("List");
			for (int i = 0; i < array.length(); i++) {
				JSONObject item = array.getJSONObject(i);
				HotwordPair pair = new HotwordPair();
				pair.first = item.optString("ImageUrl");
				pair.second = item.optString("LinkUrl");
				page.items.add(pair);
			}
		} catch (Exception e) {
			e.printStackTrace();
			return null;
		}
		return page;
	}

	/**
	 * Picture links beside the banners: items are TextPair (first = picture address, second =
	 * link). Null when the request fails.
	 */
	public static PagedResult fetchJumpItems(Context context) {
		ApiResult result = post(context, 5002, "");
		if (result == null || result.payload == null) {
			return null;
		}
		PagedResult page = new PagedResult();
		page.copyResponse(result.getResponse());
		try {
			// Parsed the same way as the banners but into TextPair items; any parse error returns
			// null.
			JSONArray array = new JSONObject((String) result.payload).getJSONArray("List");
			for (int i = 0; i < array.length(); i++) {
				JSONObject item = array.getJSONObject(i);
				TextPair pair = new TextPair();
				pair.first = item.optString("ImageUrl");
				pair.second = item.optString("LinkUrl");
				page.items.add(pair);
			}
		} catch (Exception e) {
			e.printStackTrace();
			return null;
		}
		return page;
	}

	/**
	 * The app center list as the server's JSON text in payload, for AppCenterStore to keep.
	 */
	public static ApiResult fetchConfigText(Context context) {
		// Sent with an empty body; the payload stays raw JSON text.
		return post(context, 5004, "");
	}

	/**
	 * The life services as the server's JSON text in payload, for LifeServiceStore to keep; the
	 * request carries the version held now ({"Ver":n}).
	 */
	public static ApiResult fetchVersionInfo(Context context, int version) {
		String body = "";
		try {
			JSONObject jsonObject = new JSONObject();
			// For example, version 3 gives the body {"Ver":3}; a failed build sends an empty body.
			jsonObject.put("Ver", version);
			body = jsonObject.toString();
		} catch (Exception e) {
			e.printStackTrace();
		}
		return post(context, 5005, body);
	}

	/**
	 * Reads the suggestion address (a GET, off the UI thread) and returns the words of its
	 * answer window.baidu.sug({q:"kw",p:false,s:["w1","w2"]}); null when nothing could be read.
	 */
	public static List<String> parseWordList(String url) {
		// A blocking fetch. An empty or missing answer yields null, which callers must tell apart
		// from the empty list returned for s:[].
		String text = HttpUtil.get(url);
		if (TextUtils.isEmpty(text)) {
			return null;
		}
		Matcher matcher = SUGGESTIONS.matcher(text);
		if (!matcher.find()) {
			return null;
		}
		List<String> words = new ArrayList<String>();
		try {
			// A captured group that does not parse as a JSON array yields null, not a partial
			// list.
			JSONArray array = new JSONArray(matcher.group(1));
			for (int i = 0; i < array.length(); i++) {
				words.add(array.getString(i));
			}
		} catch (Exception e) {
			e.printStackTrace();
			return null;
		}
		return words;
	}

	/**
	 * POSTs the body to the search action; the answer's JSON text is the payload when the server
	 * reports success, otherwise payload stays null.
	 */
	private static ApiResult post(Context context, int action, String body) {
		HashMap headers = new HashMap();
		// The headers are filled using the body, so they must be built for the exact body that is
		// posted next.
		HttpPoster.fillCommonHeaders(headers, context, body);
		HttpPoster request = new HttpPoster(buildSearchUrl(action));
		ApiResponse response = request.post(headers, body);
		// The result is never null. Without a response it is an empty ApiResult, and a response
		// that does not report success leaves payload null, so callers have to check payload.
		ApiResult result = new ApiResult();
		if (response != null) {
			result.copyResponse(response);
			if (result.getResponse().isSuccess()) {
				result.payload = result.getResponse().getResponseJson();
			}
		}
		return result;
	}

	private static String buildSearchUrl(int action) {
		// Appends the action number to the fixed action path, so 5003 selects the hot-word action.
		return "http://api.example/action/Search/" + action;
	}
}
