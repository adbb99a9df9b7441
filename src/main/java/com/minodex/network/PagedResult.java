/*
 * Paged counterpart of ApiResult. It keeps its own ApiResponse alongside a PageInfo, an item list
 * and a hasMore flag for list screens.
 */
package com.minodex.network;

import java.io.Serializable;
import java.util.ArrayList;

public class PagedResult implements Serializable {
	
	private ApiResponse response = new ApiResponse();

	private PageInfo pageInfo = new PageInfo();
	
	private int recordCount;
	
	public ArrayList items = new ArrayList();
	
	public boolean hasMore = false;
	
	private boolean isLoading = false;

	private String tag = "";
	
	public PageInfo getPageInfo() {
		return pageInfo;
	}

	public void setPageInfo(PageInfo pageInfo) {
		this.pageInfo = pageInfo;
	}
	
	public PagedResult() {
	}
	
	public ApiResponse getResponse() {
		return response;
	}
	
	/**
	 * Copies each field rather than the reference, so later changes to the poster's shared
	 * response do not reach this object; null is ignored.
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
	
	public int getRecordCount() {
		return recordCount;
	}

	@Override
	public String toString() {
		return response.toString();
	}
	
}
