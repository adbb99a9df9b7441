/*
 * Holds the outcome of one HTTP post: a transport-error flag, the ResultCode, ResultMessage and
 * BodyEncryptType values read from response headers, and the decoded body text. HttpPoster fills
 * one instance per poster, and callers copy it into their own result wrappers.
 */
package com.minodex.network;

import java.io.Serializable;

public class ApiResponse implements Serializable {
	
	private boolean error = false;
	
    private int resultCode = -1;
    
    private String resultMessage;
    
    private int encryptType = 0;//0-不加密；1-gzip压缩
    
    private String responseJson;
    
    public ApiResponse() {
    	
    }
    
    /**
     * Success needs both no transport error and a ResultCode of exactly 0. The default of -1 keeps
     * a fresh instance unsuccessful until a ResultCode header sets 0.
     */
    public boolean isSuccess() {
    	return !error && resultCode == 0;
    }
    
    public boolean isError() {
		return error;
	}

	public void setError(boolean error) {
		this.error = error;
	}

    public int getResultCode() {
        return resultCode;
    }

    public void setResultCode(int resultCode) {
        this.resultCode = resultCode;
    }

    public String getResultMessage() {
        return resultMessage;
    }

    public void setResultMessage(String resultMessage) {
        this.resultMessage = resultMessage;
    }

	public int getEncryptType() {
		return encryptType;
	}

	public void setEncryptType(int bodyType) {
		this.encryptType = bodyType;
	}
	
	public String getResponseJson() {
		return responseJson;
	}

	public void setResponseJson(String responseJson) {
		this.responseJson = responseJson;
	}
	
	@Override
	public String toString() {
		StringBuffer sb = new StringBuffer();
		sb.append("resultCode="+resultCode+";")
			.append("resultMessage="+resultMessage+";");
		sb.append("responseJson="+responseJson+";");
		return sb.toString();
	}
	
}
