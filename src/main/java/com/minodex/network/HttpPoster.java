/*
 * Sends one POST with Apache HttpClient and gathers the reply into an ApiResponse owned by the
 * poster. post builds the request and executes it on a fresh client with RetryHandler2 and
 * ResponseBodyHandler. The handler calls back into applyResponseHeaders and readBody and writes
 * header values into the same result; post then adds the body text and the error flag. Static
 * helpers build the signed common values used by every API call, either as headers or as query
 * parameters, and cache device values in static fields.
 */
package com.minodex.network;

import android.content.Context;
import android.os.Build;

import com.minodex.kitset.config.ConfigLoader;
import com.minodex.kitset.util.AppInfo;
import com.britedor.weather.util.TelephonyUtils;
import com.minodex.kitset.util.AppInitializer;
import com.minodex.kitset.util.CryptoUtil;
import com.britedor.weather.util.Md5Utils;

import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.util.HashMap;
import java.util.Iterator;
import java.util.Locale;
import java.util.Set;

import org.apache.http.Header;
import org.apache.http.HttpEntity;
import org.apache.http.HttpResponse;
import org.apache.http.client.HttpClient;
import org.apache.http.client.HttpRequestRetryHandler;
import org.apache.http.client.ResponseHandler;
import org.apache.http.client.methods.HttpPost;
import org.apache.http.client.methods.HttpRequestBase;
import org.apache.http.entity.StringEntity;
import org.apache.http.impl.client.DefaultHttpClient;
import org.apache.http.params.BasicHttpParams;
import org.apache.http.params.HttpConnectionParams;
import org.apache.http.params.HttpParams;
import org.apache.http.protocol.HTTP;
import org.apache.http.util.CharArrayBuffer;

public class HttpPoster {
	public static int bufferSize = 2048 ;
	String charset = HTTP.UTF_8;
	private String url;
	/**
	 * Shared with ResponseBodyHandler. The handler sets result code, message and encrypt type
	 * here, and post sets the error flag and body, then returns this same instance on every call.
	 */
	ApiResponse result = new ApiResponse();
	
	private HttpRequestRetryHandler retryHandler; 
	private ResponseHandler responseHandler;
	private static String appVersion;
	private static String sessionId = urlEncode("");
	private static String phoneModel;
	private static String firmware;
	private static String imei;
	private static String imsi;
	private static String uuid;
	private static final String protocolVersion = urlEncode("1.2");
	/**
	 * Read from the default locale once, when the class loads, and used only by
	 * appendCommonParams; fillCommonHeaders reads AppInfo.getLanguage into a local of the same
	 * name instead.
	 */
	private static String language = Locale.getDefault().toString();

	public HttpPoster(String url) {
		this.retryHandler = new RetryHandler2(this);
		this.responseHandler = new ResponseBodyHandler(this);
		this.url = urlEncode(url);
	}

	/**
	 * Each call builds a new client with 10-second connect and socket timeouts; releaseConnection
	 * shuts its connection manager down after the request.
	 */
	public DefaultHttpClient createClient() {
		HttpParams params = new BasicHttpParams();
		HttpConnectionParams.setConnectionTimeout(params, 10 * 1000);
		HttpConnectionParams.setSoTimeout(params, 10 * 1000);
		DefaultHttpClient client = new DefaultHttpClient(params);
		client.setHttpRequestRetryHandler(retryHandler);
		return client;
	}
	
	public void releaseConnection(HttpRequestBase request,
			HttpClient httpClient) {
		if (request != null)
			request.abort();
		if (httpClient != null)
			httpClient.getConnectionManager().shutdown();
	}
	
	public ApiResponse post(HashMap headers,String body) {
		// Only the error flag is reset here. Code, message and encrypt type keep values from an
		// earlier call on this poster unless new response headers replace them.
		result.setError(false);
		String responseBody = null;
		HttpRequestBase requestBase = null;
		HttpClient httpClient = null;
		try {
			requestBase = new HttpPost(url);		
			if(headers!=null){
				Set keys = headers.keySet();
				for (Iterator i = keys.iterator(); i.hasNext();) {  
		             String headerName = (String) i.next();  
		             String headerValue = (String) headers.get(headerName);  
		             requestBase.addHeader(headerName, headerValue);
		        } 
			}
			if(body!=null)
				((HttpPost) requestBase).setEntity(new StringEntity(body, HTTP.UTF_8));	
			httpClient = createClient();
			// Yields the handler's decoded text for status 200, or null for any other status; a
			// non-200 status leaves the error flag false.
			responseBody = (String) httpClient.execute((HttpPost) requestBase, responseHandler);
		} catch (Exception e) {
			// Any failure, including one thrown from the response handler, marks the result as an
			// error and stores a null body.
			responseBody = null;
			result.setError(true);
			e.printStackTrace();
		} finally {
			releaseConnection(requestBase, httpClient);
		}  	
		result.setResponseJson(responseBody);
		return result; 
	}
	
	/**
	 * Percent-encodes only characters above 0xFF, as their UTF-8 bytes in uppercase hex;
	 * everything in 0x00-0xFF, including spaces and '&', is appended unchanged. For example, '中'
	 * (U+4E2D) becomes %E4%B8%AD, while "a b" stays "a b". Null input yields an empty string.
	 */
	public static String urlEncode(String s) {
		StringBuffer out = new StringBuffer();
		if (s != null) {
			for (int i = 0; i < s.length(); i++) {
				char c = s.charAt(i);

				if (c >= 0x00 && c <= 0xFF) // 0x00-0xFF 字符原样保留
				{
					out.append(c);
					continue;
				}

				byte[] b = new byte[0];
				try {
					b = Character.toString(c).getBytes("utf-8");
				} catch (Exception ex) {
					ex.printStackTrace();
				}

				for (int j = 0; j < b.length; j++) {
					int k = b[j];
					if (k < 0)
						k += 256;
					out.append("%" + Integer.toHexString(k).toUpperCase());
				}
			}
		}
		return out.toString();
	}

	/**
	 * Reads the stream fully with the given charset. The buffer is sized to the declared length,
	 * or to 4096 when the length is unknown (-1). A null entity throws, a null stream gives an
	 * empty body, and the reader is closed even on failure, which closes the wrapped stream too.
	 */
	static String readBody(HttpEntity entity, InputStream instream,
			String defaultCharset) throws IOException {
		if (entity == null) {
			throw new IllegalArgumentException("HTTP entity may not be null");
		}

		String body = "";

		if (instream == null) {
			return body;
		}

		if (entity.getContentLength() > Integer.MAX_VALUE) {
			throw new IllegalArgumentException(
					"HTTP entity too large to be buffered in memory");
		}
		int i = (int) entity.getContentLength();
		if (i < 0) {
			i = 4096;
		}
		String charset = defaultCharset;

		InputStreamReader inStreamReader = new InputStreamReader(instream,
				charset);
		CharArrayBuffer charArrayBuffer = new CharArrayBuffer(i);
		try {
			char[] arrayOfChar = new char[1024];
			int j;
			while ((j = inStreamReader.read(arrayOfChar)) != -1) {
				charArrayBuffer.append(arrayOfChar, 0, j);
			}
			body = charArrayBuffer.toString();
		} finally {
			inStreamReader.close();
		}
		return body;
	}

	/**
	 * Combines two bytes little-endian, with target[start] as the low byte. The gzip header bytes
	 * 0x1F, 0x8B give 0x1F | (0x8B << 8) = 0x8B1F, which is GZIP_MAGIC.
	 */
	static int readUnsignedShort(byte[] target, int start) {
        return (((int) target[start] & 0xFF) | (((int) target[start + 1] & 0xFF) << 8)); 
	}
	
	/**
	 * ResponseBodyHandler calls this before reading the body, because the encrypt type set here
	 * decides how the body is decoded. Absent headers leave the earlier values untouched.
	 */
	void applyResponseHeaders(HttpResponse response) {		
		Header rcHeader = response.getFirstHeader("ResultCode");
		if (rcHeader != null)
			result.setResultCode(parseIntSafe(rcHeader.getValue()));
		
		Header rmHeader = response.getFirstHeader("ResultMessage");
		if (rmHeader != null)
			result.setResultMessage(rmHeader.getValue());
		
		Header btHeader = response.getFirstHeader("BodyEncryptType");
		if (btHeader != null) 
			result.setEncryptType(parseIntSafe(btHeader.getValue()));
	} 
	
	/**
	 * Returns -1 for null or non-numeric text. For example, a ResultCode of "ok" becomes -1, and
	 * isSuccess then reports false.
	 */
	private int parseIntSafe(String v) {
		int intv = -1;
		try {
			intv = Integer.parseInt(v);
		} catch (Exception ex) {
			ex.printStackTrace();
		}
		return intv;
	}
	
	/**
	 * Adds the common headers plus Sign, which is the MD5 of the values below concatenated in a
	 * fixed order together with the request body. The body given here must therefore be exactly
	 * the one posted, and any change to the order or to a value changes Sign. A null map does
	 * nothing, and a null body counts as empty.
	 */
	public static void fillCommonHeaders(HashMap headers,Context context,String requestBody) {
		if (headers != null){ 
			if(requestBody==null)
				requestBody = "";
			try {
				if (appVersion == null)	appVersion = urlEncode(TelephonyUtils.getVersionName(context));
				if (phoneModel == null)	phoneModel = urlEncode(Build.MODEL);
				if (firmware == null) firmware = urlEncode(Build.VERSION.RELEASE);
				if (imei == null) imei = urlEncode(TelephonyUtils.getDeviceId(context));
				if (imsi == null) imsi = urlEncode(TelephonyUtils.getSubscriberId(context));
				if (uuid == null) uuid = ConfigLoader.getUuid(context);
				String channelType = "" + AppInitializer.getMode();;
				String language = "" + AppInfo.getLanguage();
				String signSource = "100014" + appVersion + phoneModel
						+ firmware + imei + imsi + sessionId + uuid
						+ channelType + language + protocolVersion + requestBody + "YOUR_APP_KEY";
				String sign = Md5Utils.md5String(signSource);
				// All puts come after the hash is computed, so an exception while gathering values
				// leaves the map without any of these headers.
				headers.put("PID", "10001");
				headers.put("MT", "4");
				headers.put("Ver", appVersion);
				headers.put("Phone", phoneModel);
				headers.put("Firm", firmware);
				headers.put("IMEI", imei);
				headers.put("IMSI", imsi);
				headers.put("SessionId", sessionId);
				headers.put("UUID", uuid);
				headers.put("ChannelType", channelType);
				headers.put("Lan", language);
				headers.put("PVer", protocolVersion);
				headers.put("Sign", sign);
			} catch (Exception ex) {
				ex.printStackTrace();
			}
		}
	}
	
	/**
	 * Appends the common values as query parameters instead of headers. Phone model, firmware and
	 * device id are encrypted with CryptoUtil, and the encrypted device id is reused as CUID. Its
	 * sign source differs from fillCommonHeaders: it has no channel type, puts protocol version
	 * before language, and uses the static imsi and language fields. Returns at once for a null
	 * buffer or context.
	 */
	public static void appendCommonParams(Context context, StringBuffer sb,String requestBody) {
		if (sb == null || context == null) return;
		if(requestBody==null)
			requestBody = "";
		try {
			if (appVersion == null)
				appVersion = urlEncode(TelephonyUtils.getVersionName(context));
			String phoneModel = CryptoUtil.encrypt(CryptoUtil.KEY,CryptoUtil.IV,urlEncode(Build.MODEL).getBytes());
			String firmware = CryptoUtil.encrypt(CryptoUtil.KEY,CryptoUtil.IV,urlEncode(Build.VERSION.RELEASE).getBytes());
			String imei = CryptoUtil.encrypt(CryptoUtil.KEY,CryptoUtil.IV,urlEncode(TelephonyUtils.getDeviceId(context)).getBytes());
			String uuid = imei;
			String signSource = "100014" + appVersion + phoneModel
					+ firmware + imei + imsi + sessionId + uuid + protocolVersion
					+ language + requestBody + "YOUR_APP_KEY";
			String sign = Md5Utils.md5String(signSource);
			appendParam(sb, "PID", "10001");
			appendParam(sb, "MT", "4");
			appendParam(sb, "DivideVersion", appVersion);
			appendParam(sb, "SupPhone", phoneModel);
			appendParam(sb, "SupFirm", firmware);
			appendParam(sb, "IMEI", imei);
			appendParam(sb, "SessionId", sessionId);
			appendParam(sb, "CUID", uuid);
			appendParam(sb, "ProtocolVersion", protocolVersion);
			appendParam(sb, "Language", language);
			appendParam(sb, "HeaderVerson", "2.0");
			appendParam(sb, "Sign", sign);
		} catch (Exception ex) {
			ex.printStackTrace();
		}
	}

	/**
	 * Adds name=value for each value, starting with '?' if the buffer has none yet and using '&'
	 * after that; nothing is added when the name already appears as a parameter. For example, on
	 * "base", appending PID and then MT gives "base?PID=10001&MT=4", and appending PID again
	 * leaves it unchanged.
	 */
	public static void appendParam(StringBuffer url, String name,
			String... values) {
		if ((url.indexOf("?" + name + "=") != -1)
				|| (url.indexOf("&" + name + "=") != -1)) {
			return;
		}

		for (String value : values) {
			if (url.indexOf("?") == -1) {
				url.append("?");
			} else {
				url.append("&");
			}
			url.append(name);
			url.append("=");
			url.append(value);
		}
	}
}
