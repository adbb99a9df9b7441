package com.britedor.weather.net;

import android.content.Context;
import android.text.TextUtils;

import com.britedor.weather.data.WeatherInfo;
import com.minodex.network.ApiResponse;
import com.minodex.network.ApiResult;
import com.minodex.network.HttpPoster;

import java.util.HashMap;

import org.json.JSONObject;

/**
 * 天气接口。请求体为 JSON，成功时 payload 为解析好的 {@link WeatherInfo}，失败时 payload 为 null。
 */
public class WeatherApi {

	/**
	 * 按城市名查询，请求体 {"City":city}
	 */
	public static ApiResult fetchWeatherByCity(Context context, String city) {
		String body = "";
		JSONObject jsonObject = new JSONObject();
		try {
			jsonObject.put("City", city);
			body = jsonObject.toString();
		} catch (Exception ex) {
			ex.printStackTrace();
		}
		return post(context, buildUrl(9001), body);
	}

	/**
	 * 按定位查询，请求体 {"City":city,"Longitude":longitude,"Latitude":latitude}
	 */
	public static ApiResult fetchWeatherByLocation(Context context, String city, String longitude, String latitude) {
		String body = "";
		JSONObject jsonObject = new JSONObject();
		try {
			jsonObject.put("City", city);
			jsonObject.put("Longitude", longitude);
			jsonObject.put("Latitude", latitude);
			body = jsonObject.toString();
		} catch (Exception ex) {
			ex.printStackTrace();
		}
		return post(context, buildUrl(9002), body);
	}

	private static ApiResult post(Context context, String url, String body) {
		HashMap headers = new HashMap();
		HttpPoster.fillCommonHeaders(headers, context.getApplicationContext(), body);
		ApiResponse response = new HttpPoster(url).post(headers, body);
		ApiResult result = new ApiResult();
		if (response != null) {
			result.copyResponse(response);
			if (result.getResponse().isSuccess()) {
				String json = result.getResponse().getResponseJson();
				if (!TextUtils.isEmpty(json)) {
					try {
						result.payload = WeatherInfo.parse(json);
					} catch (Exception ex) {
						ex.printStackTrace();
					}
				}
			}
		}
		return result;
	}

	private static String buildUrl(int action) {
		return "http://weather.example/action/Weather/" + action;
	}
}
