/*
 * Turns an Apache HttpClient response into a string for HttpUtil. A status other than 200 yields
 * the status code as text. A 200 body is decoded in the given charset, and gzip is detected from
 * the leading bytes rather than from headers. The entity is consumed and the streams closed in
 * every case.
 */
package com.minodex.network;

import java.io.BufferedInputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.UnsupportedEncodingException;
import java.util.zip.GZIPInputStream;

import org.apache.http.HttpEntity;
import org.apache.http.HttpResponse;
import org.apache.http.client.ResponseHandler;

final class BodyResponseHandler implements ResponseHandler {
		final String charset;
		
		BodyResponseHandler(String charset) {
			this.charset = charset;
		}
		public Object handleResponse(HttpResponse response) throws IOException {
			return readBody(response);
		}
		
		/**
		 * 200时返回响应正文，否则返回响应码的文本
		 */
		public String readBody(HttpResponse response) throws IOException {
			// Status 404 gives "404". A 200 response with no entity gives "200".
			int statusCode = response.getStatusLine().getStatusCode();
			String body = String.valueOf(statusCode);
			if (statusCode == 200) {
				HttpEntity entity = response.getEntity();
				if (entity != null) {
					body = "";
					InputStream is = null;
					BufferedInputStream bis = null;
					try {
						is = entity.getContent();
						bis = new BufferedInputStream(is);
						// mark(2) with a later reset lets the two probe bytes be read and then
						// handed back unread to the decoder.
						bis.mark(2);
						// first 2 bytes = 0x1f8b (gzip's magic number)
						byte[] header = new byte[2];
						int result = bis.read(header);
						bis.reset();
						// Bytes 0x1f,0x8b combine little-endian to 0x8b1f, the GZIP_MAGIC
						// constant. If the read returns -1 (an empty body), the value is -1 and
						// the stream is read as plain text.
						int value = (result != -1) ? HttpUtil.readLeShort(header, 0) : -1;
						if(value == GZIPInputStream.GZIP_MAGIC) {
							is = new GZIPInputStream(bis);
						} else {
							is = bis;
						}
						body = HttpUtil.readEntity(entity, is, charset);
					} catch (UnsupportedEncodingException e) {
						// If the charset name is unknown, the body is read again as ISO-8859-1.
						body = HttpUtil.readEntity(entity, is, "ISO-8859-1");
						e.printStackTrace();
					} catch (Exception e) {
						// Other exceptions are printed, and the body stays "" as set above.
						e.printStackTrace();
					} finally {
						// The entity is consumed before the streams are closed. is may wrap bis,
						// so bis can be closed twice, once through the wrapper and once directly.
						entity.consumeContent();
						if (is != null) {
							is.close();
						}
						if (bis != null) {
							bis.close();
						}
					}
				}
			}
			
			return body;
		}
	}
