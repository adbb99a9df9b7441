/*
 * Wraps an ApiResponse together with a payload slot. NewsApi fills that slot with the object
 * parsed from a successful body, such as update info, remote config or a news page.
 */
package com.minodex.network;

import java.io.Serializable;
import java.util.ArrayList;

public class ApiResult implements Serializable{
	
	private ApiResponse response = new ApiResponse();
	
	public Object payload;
	
	public ArrayList items = new ArrayList();
	
	public ApiResult() {
		
	}
	
	public ApiResponse getResponse() {
		return response;
	}
	
	/**
	 * Copies field by field, so this result keeps its own ApiResponse; a null argument leaves the
	 * defaults in place.
	 */
	public void copyResponse(ApiResponse resp) {
		if (resp != null) {
			response.setError(resp.isError());
			response.setResultCode(resp.getResultCode());
			response.setResultMessage(resp.getResultMessage());
			response.setEncryptType(resp.getEncryptType());
			response.setResponseJson(resp.getResponseJson());
		}
	}
	
	@Override
	public String toString() {
		return response.toString();
	}
	
}
