/*
 * Small blocking GET client. request appends the query parameters, escapes non-Latin-1 characters
 * with UrlEncoder, and asks for gzip/deflate. It runs the GET on a fresh DefaultHttpClient (5 s
 * connect, 30 s read, RetryHandler) through the shared BodyResponseHandler. In every case it then
 * aborts the request and shuts down that client's connection manager. Any failure is printed and
 * yields null. readLeShort and readEntity are helpers for BodyResponseHandler.
 */
package com.minodex.network;

import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.io.Reader;
import java.util.HashMap;
import java.util.Iterator;

import org.apache.http.HttpEntity;
import org.apache.http.client.HttpClient;
import org.apache.http.client.HttpRequestRetryHandler;
import org.apache.http.client.ResponseHandler;
import org.apache.http.client.methods.HttpGet;
import org.apache.http.client.methods.HttpRequestBase;
import org.apache.http.impl.client.DefaultHttpClient;
import org.apache.http.params.BasicHttpParams;
import org.apache.http.params.HttpConnectionParams;
import org.apache.http.util.CharArrayBuffer;

public class HttpUtil {
	private static ResponseHandler responseHandler;
	private static HttpRequestRetryHandler retryHandler;

	/**
	 * @see #request(String, String, HashMap)
	 */
	public static String get(String request) {
		return request(request, "UTF-8", null);
	}
	/**
	 * Returns the handler's body string, which is the status code text when the status is not 200.
	 * It returns null when building or executing the request throws.
	 */
	public static String request(String request, String charset, HashMap args) {
		HttpClient client = null;
		HttpGet get = null;
		String result = null;
		try {
			request = UrlEncoder.encode(appendParams(request, args));
			get = new HttpGet(request);
			get.setHeader("Accept-Encoding", "gzip, deflate");
			client = createClient();
			result = (String) client.execute(get, getResponseHandler(charset));
		} catch (Exception e) {
			e.printStackTrace();
		} finally {
			// A new client is made per call, so shutting down its connection manager here frees
			// that call's sockets.
			release(get, client);
		}
		return result;
	}
	/**
	 * Five seconds to connect and thirty seconds between reads. Both are in milliseconds.
	 */
	private static DefaultHttpClient createClient() {
		final int CONNECT_TIMEOUT = 5000;
	    final int SOCKET_TIMEOUT = 30000;
		BasicHttpParams httpParams = new BasicHttpParams();
		// Set the timeout in milliseconds until a connection is established.
		HttpConnectionParams.setConnectionTimeout(httpParams, CONNECT_TIMEOUT);
		// Set the default socket timeout (SO_TIMEOUT) 
		// in milliseconds which is the timeout for waiting for data.
		HttpConnectionParams.setSoTimeout(httpParams, SOCKET_TIMEOUT);
		DefaultHttpClient httpClient = new DefaultHttpClient(httpParams);
		httpClient.setHttpRequestRetryHandler(getRetryHandler());
		return httpClient;
	}
	private static String appendParams(String request, HashMap params) {
		if (params != null) {
			StringBuffer sb = new StringBuffer("");
			boolean hasSetedParam = (request.lastIndexOf("?") > 0);
			Iterator iterator = params.keySet().iterator();
			String key;
			while (iterator.hasNext()) {
				key = (String) iterator.next();
				sb.append("&").append(key).append("=").append((String) params.get(key));
			}
			if (!hasSetedParam) sb.replace(0, 1, "?");
			return request + sb.toString();
		}
		return request;
	}
	/**
	 * Built on first use with that call's charset and reused afterwards.
	 */
	private static ResponseHandler getResponseHandler(String charset) {
		if (responseHandler == null) {
			responseHandler = new BodyResponseHandler(charset);
		}
		return responseHandler;
	}
	private static HttpRequestRetryHandler getRetryHandler() {
		if (retryHandler == null) {
			retryHandler = new RetryHandler();
		}
		return retryHandler;
	}
	/**
	 * Little-endian: buf[offset] is the low byte. Example: {0x1f, 0x8b} gives 0x1f | 0x8b00 =
	 * 0x8b1f.
	 */
	static int readLeShort(byte[] buf, int offset) {
		return (buf[offset] & 0xFF) | ((buf[offset + 1] & 0xFF) << 8);
	}
	private static void release(HttpRequestBase request, HttpClient client) {
		if (request != null) {
			request.abort();
		}
		if (client != null) {
			client.getConnectionManager().shutdown();
		}
	}
	
	/**
	 * A null entity throws and a null stream gives "". The content length only sets the starting
	 * buffer capacity. An unknown length (negative) starts at 4096 chars, and a length above
	 * Integer.MAX_VALUE is refused. The stream is read in 1024-char chunks until end, and the
	 * reader is closed even if a read fails.
	 */
	static String readEntity(final HttpEntity entity, final InputStream is, final String charset) throws IOException {
		Reader reader = null;
		String body = "";
		if (entity == null) {
			throw new IllegalArgumentException("HTTP entity may not be null");
		}
		if (is == null) {
			return "";
		}
		if (entity.getContentLength() > Integer.MAX_VALUE) {
			throw new IllegalArgumentException("HTTP entity too large to be buffered in memory");
		}
		int i = (int)entity.getContentLength();
		if (i < 0) {
			i = 4096;
		}
		reader = new InputStreamReader(is, charset);
		CharArrayBuffer buffer = new CharArrayBuffer(i);
		try {
			char[] tmp = new char[1024];
			int l;
			while ((l = reader.read(tmp)) != -1) {
				buffer.append(tmp, 0, l);
			}
		} finally {
			reader.close();
		}
		return body = buffer.toString();
	}
}
