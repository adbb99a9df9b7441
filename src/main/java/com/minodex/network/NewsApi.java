/*
 * Wraps each remote action in a static call: it builds a JSON body, fills the shared headers from
 * the context and that body, posts to a URL made from a numeric action code, and parses the reply.
 * All result-returning calls copy the response into an ApiResult, and they parse a payload only
 * when the response reports success with non-empty JSON. Parse errors are swallowed, so a payload
 * can be missing or partly filled. fetchTopMenu returns nothing and writes its parsed data to
 * TopMenuCache.
 */
package com.minodex.network;

import android.content.Context;
import android.text.TextUtils;

import com.minodex.launcher.startup.TopMenuCache;
import com.minodex.config.RemoteConfig;
import com.minodex.kitset.util.AppInfo;
import com.minodex.kitset.util.AppInitializer;
import com.minodex.kitset.util.ReflectUtil;
import com.minodex.launcher.update.UpdateInfo;
import com.minodex.topmenu.model.HeaderData;
import com.minodex.topmenu.model.NewsItem;
import com.minodex.topmenu.model.NewsPage;

import java.util.ArrayList;
import java.util.HashMap;

import org.json.JSONArray;
import org.json.JSONObject;

public class NewsApi {

	/**
	 * Returns true only for a non-null response with result code 0; if building the JSON fails,
	 * the request is still sent with an empty body.
	 */
	public static boolean sendSmsRequest(Context context,String context1,String phoneNumber) {
		HashMap headers = new HashMap();
		String body = "";
		JSONObject jsonObject = new JSONObject();
		try {
			jsonObject.put("Context", context1);
			jsonObject.put("PhoneNumber", phoneNumber);
			body = jsonObject.toString();
		} catch (Exception ex) {
			ex.printStackTrace();
		}
		// The headers are computed from the body, so they must be filled after the body is final.
		HttpPoster.fillCommonHeaders(headers, context, body);

		String actionUrl = buildBaseUrl(1005);
		HttpPoster request = new HttpPoster(actionUrl);
		ApiResponse response = request.post(headers, body);
		boolean bResult = false;
		if (response != null && response.getResultCode() == 0)
			bResult = true;
		return bResult;		
	}
	
	/**
	 * Sends channel, mode, version code and package name; on a successful reply the payload
	 * becomes an UpdateInfo.
	 */
	public static ApiResult checkUpdate(Context context) {
		HashMap headers = new HashMap();
		String body = "";
		//post data
		JSONObject jsonObject = new JSONObject();
		try {
			jsonObject.put("ChannelId", AppInitializer.getChannel(context));
			jsonObject.put("ChannelType", AppInitializer.getMode());
			jsonObject.put("VersionCode", AppInfo.getVersionCode(context));
			jsonObject.put("PkgName", context.getPackageName());
			body = jsonObject.toString();
		} catch (Exception ex) {
			ex.printStackTrace();
		}
		HttpPoster.fillCommonHeaders(headers, context, body);

		String actionUrl = buildBaseUrl(1002);
		HttpPoster request = new HttpPoster(actionUrl);
		ApiResponse response = request.post(headers, body);
		ApiResult result = new ApiResult();
		if (response != null) {
			result.copyResponse(response);
			if(result.getResponse().isSuccess()){
				String json = result.getResponse().getResponseJson();
				if (!TextUtils.isEmpty(json)) {
					try {
						//解析json
						result.payload = new UpdateInfo();
						JSONObject jsonObj = new JSONObject(json);
						((UpdateInfo)result.payload).fileSuffix = jsonObj.getString("NewVer");
						((UpdateInfo)result.payload).message = jsonObj.getString("UpdateContent");
						((UpdateInfo)result.payload).downloadUrl = jsonObj.getString("UpdatePackUrl");
						((UpdateInfo)result.payload).title = jsonObj.getString("UpdateTitle");
					} catch (Exception ex) {
					}
				}
			}
		}
		return result;
	}
	
	/**
	 * Posts an empty body; the JSONObject here is never added to it.
	 */
	public static ApiResult fetchConfig(Context context) {
		HashMap headers = new HashMap();		
		String body = "";
		//post data
		JSONObject jsonObject = new JSONObject();
		HttpPoster.fillCommonHeaders(headers, context, body);

		String actionUrl = buildBaseUrl(1003);
		HttpPoster request = new HttpPoster(actionUrl);
		ApiResponse response = request.post(headers, body);
		ApiResult result = new ApiResult();
		if (response != null) {
			result.copyResponse(response);
			if(result.getResponse().isSuccess()){
				String json = result.getResponse().getResponseJson();
				if (!TextUtils.isEmpty(json)) {
					try {
						//解析json
						result.payload = new RemoteConfig();
						JSONObject jsonObj = new JSONObject(json);
						JSONArray array = jsonObj.optJSONArray("Config");//配置信息集合
						if (array != null) {
							for (int i = 0; i < array.length(); i++) {
								JSONObject item = array.getJSONObject(i);
								String configName = item.optString("ConfigName");
								int configValue = item.optInt("ConfigValue");
								// Each entry calls a setter named "set" plus ConfigName with an
								// int, e.g. ConfigName "Foo" with ConfigValue 3 calls setFoo(3).
								// An unknown name throws NoSuchMethodException, which ends the
								// loop while earlier entries stay applied. A missing or
								// non-numeric value becomes 0 through optInt.
								ReflectUtil.invoke(RemoteConfig.class.getMethod("set"+configName, Integer.TYPE),
										result.payload, configValue);
							}
						}
					} catch (Exception ex) {
					}
				}
			}
		}
		return result;
	}
	
	public static ApiResult fetchNewsList(Context context,int currentPage,int pageSize) {
		HashMap headers = new HashMap();		
		String body = "";
		//post data
		JSONObject jsonObject = new JSONObject();
		// Page 0 is sent as page 1; every other value passes unchanged.
		currentPage = currentPage==0?1:currentPage;
		try {
			jsonObject.put("PageIndex", currentPage);
			jsonObject.put("PageSize", pageSize);
			body = jsonObject.toString();
		} catch (Exception ex) {
			ex.printStackTrace();
		}
		HttpPoster.fillCommonHeaders(headers, context, body);

		// News calls go through the DownNews path instead of the base action path.
		String actionUrl = buildDownNewsUrl(4003);
		HttpPoster request = new HttpPoster(actionUrl);
		ApiResponse response = request.post(headers, body);
		ApiResult result = new ApiResult();
		if (response != null) {
			result.copyResponse(response);
			if(result.getResponse().isSuccess()){
				String json = result.getResponse().getResponseJson();
				if (!TextUtils.isEmpty(json)) {
					try {
						//解析json
						JSONObject jsonObj = new JSONObject(json);
						// If List is absent, the payload is still a page, with an empty item list.
						JSONArray array = jsonObj.optJSONArray("List");//新闻列表
						NewsPage page = new NewsPage();
						ArrayList<NewsItem> items = new ArrayList<NewsItem>(); 
						if (array != null) {
							for (int i = 0; i < array.length(); i++) {
								NewsItem item = new NewsItem();
								JSONObject newsItem = array.getJSONObject(i);
								item.setTitle(newsItem.optString("Title"));
								item.setPicUrl(newsItem.optString("PicUrl"));
								item.setDetailUrl(newsItem.optString("DetailUrl"));
								item.setNewsSource(newsItem.optString("NewsSource"));
								items.add(item);
							}
						}
						page.items = items;
						// The payload is set only after every item parses, so a failure leaves it
						// unset.
						result.payload = page;
					} catch (Exception ex) {
					}
				}
			}
		}
		return result;
	}
	
	/**
	 * Saves the parsed menu to the cache only when the response reports success.
	 */
	public static void fetchTopMenu(Context context) {
		HashMap headers = new HashMap();		
		String body = "";
		HttpPoster.fillCommonHeaders(headers, context, body);

		String actionUrl = buildDownNewsUrl(4002);
		HttpPoster request = new HttpPoster(actionUrl);
		ApiResponse response = request.post(headers, body);
		if (response.isSuccess()) {
			String json = response.getResponseJson();
			try {
				JSONObject object = new JSONObject(json);			
				JSONObject content = object.optJSONObject("Content");
				HeaderData data = new HeaderData();
				data.parseJson(content);
				// 保存缓存
				TopMenuCache.saveTopMenuData(context, data);
			} catch (Exception e) {
				e.printStackTrace();
			}
		}
	}
	
	private static String buildBaseUrl(int action) {
		// Appends the action code to the base action path, e.g. 1002 ends the URL with "/1002".
		return "https://server.example/action/baseaction/"+action;
	}
	
	public static String buildDownNewsUrl(int action) {
		// Also used from outside this class; the action code is appended to the DownNews path.
		return "http://server.example/action/DownNews/"+action;
	}
	
}
