/*
 * Turns the HTTP reply into body text for HttpPoster.post. Only status 200 is read: header values
 * are first written into the owner's result, and then its encrypt type picks the decoding. Any
 * other status, or an encrypt type other than 0 or 1, yields null.
 */
package com.minodex.network;

import java.io.BufferedInputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.UnsupportedEncodingException;
import java.util.zip.GZIPInputStream;

import org.apache.http.HttpEntity;
import org.apache.http.HttpResponse;
import org.apache.http.HttpStatus;
import org.apache.http.client.ResponseHandler;
import org.apache.http.protocol.HTTP;
import org.apache.http.util.EntityUtils;

@SuppressWarnings("unused")
class ResponseBodyHandler implements ResponseHandler {
	
	final HttpPoster owner;
	
	ResponseBodyHandler(HttpPoster owner) {
		super();
		this.owner = owner;
	}

	@Override
	public Object handleResponse(HttpResponse response) throws IOException {
		return parseResponse(response);
	}
	
	public String parseResponse(HttpResponse response) throws IOException {
		String body = null;
		int statusCode = response.getStatusLine().getStatusCode();
		if (statusCode == HttpStatus.SC_OK) {
			owner.applyResponseHeaders(response);
			int contentType = owner.result.getEncryptType();//"BodyEncryptType":0-不加密；1-gzip压缩
			
			HttpEntity responseEntity = response.getEntity();
			if (responseEntity != null) {
				if(contentType==0){
					try {
						// Type 0 reads the whole entity as bytes and decodes them with the owner's
						// charset, UTF-8.
						body = new String(EntityUtils.toByteArray(responseEntity), owner.charset);
					}catch (UnsupportedEncodingException ex)  {
						ex.printStackTrace();
						body = new String(EntityUtils.toByteArray(responseEntity));
					}
					responseEntity.consumeContent();
				}
				//解压步骤
				else if(contentType==1){
					InputStream inputStream = null;
					BufferedInputStream bis = null;
					body = "";	
					try {
						inputStream = responseEntity.getContent();
						bis = new BufferedInputStream(inputStream);
						// The first two bytes are peeked and pushed back with mark/reset, so the
						// gzip check does not consume data. A body without the gzip magic,
						// including one shorter than two bytes, is read as plain text.
						bis.mark(2);
						byte[] header = new byte[2];
						int result = bis.read(header); 
						bis.reset();
						if(result!=-1){
							int headerData = owner.readUnsignedShort(header,0);
							//Gzip 头部
							if (headerData == GZIPInputStream.GZIP_MAGIC) {
								inputStream = new GZIPInputStream(bis);
							} else {
								inputStream = bis;
							}
						}else{
							inputStream = bis;
						}
						body = owner.readBody(responseEntity, inputStream, owner.charset);
					} catch(UnsupportedEncodingException ex){
						try {
							body = owner.readBody(responseEntity, inputStream, HTTP.ISO_8859_1);
						} catch (Exception e) {
							throw e;
						}
						ex.printStackTrace();
					}catch (Exception ex) {
						// Any other failure is only logged and leaves the body as the empty string
						// set before the try.
						ex.printStackTrace();
					} finally {
						responseEntity.consumeContent();
						if (inputStream != null) inputStream.close();
						if (bis != null) bis.close();
						inputStream = null;
						bis = null;
					}
				}
			}
		}
		return body;
	}

}
