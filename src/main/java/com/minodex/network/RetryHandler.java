/*
 * Retry rule for HttpClient. Once executeCount reaches 3 it stops, so a request is tried at most
 * three times. A dropped connection with no response is retried. An SSL handshake failure is not.
 * Any other IOException is retried only for requests without an entity body, such as HttpUtil's
 * GETs.
 */
package com.minodex.network;

import java.io.IOException;

import javax.net.ssl.SSLHandshakeException;

import org.apache.http.HttpEntityEnclosingRequest;
import org.apache.http.HttpRequest;
import org.apache.http.NoHttpResponseException;
import org.apache.http.client.HttpRequestRetryHandler;
import org.apache.http.protocol.ExecutionContext;
import org.apache.http.protocol.HttpContext;

final class RetryHandler implements HttpRequestRetryHandler {
		
		public boolean retryRequest(IOException exception, int executeCount,   
	            HttpContext context) {
	        if(executeCount >= 3){
	        	// 如果超过最大重试次数,那么就不要继续了
	            return false;   
	        }
	        if(exception instanceof NoHttpResponseException){
	        	// 如果服务器丢掉了连接,那么就重试   
	            return true;
	        }
	        if (exception instanceof SSLHandshakeException){   
	        	// 不要重试SSL握手异常   
	            return false;
	        }
	        // The request is taken from the execution context because the callback receives only
	        // the exception and the attempt count.
	        HttpRequest request = (HttpRequest) context  
	                .getAttribute(ExecutionContext.HTTP_REQUEST);   
	        boolean idempotent = !(request instanceof HttpEntityEnclosingRequest);   
	        // 如果请求被认为是幂等的，那么就重试
	        if (idempotent) {   
	            return true;   
	        }   
	        return false;
	    }
		
	}
