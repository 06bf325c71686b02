/*
 * Holds one parsed server reply: a numeric status, a trimmed message, a typed payload and the time
 * the object was created. Only status 1 counts as success, and -1 marks a body that could not be
 * parsed.
 */
package com.valrabex.lib.httptask;

import com.valrabex.lib.http.HttpFrameResult;
import com.valrabex.lib.http.HttpResponse;
import com.valrabex.lib.http.TaskResponse;

public class BanTangResponse<T> implements HttpFrameResult<T>, HttpResponse<T>, TaskResponse<T> {

	public static final int STATUS_NONE = 0;
	public static final int STATUS_SUCCESS = 1;
	public static final int STATUS_JSON_BROKEN = -1;

	/**
	 * Defaults to STATUS_NONE (0), which isSuccess treats as failure.
	 */
	private int status;
	private String info = "";
	private T data;
	/** Set when the response is made, that is when its body is parsed. */
	private final long requestTimeMillis = System.currentTimeMillis();

	public BanTangResponse() {

	}

	public BanTangResponse(int code, String msg) {
		setStatus(code);
		setInfo(msg);
	}

	public void setInfo(String info) {
		// Null becomes "" and other text is trimmed, so getInfo never returns null.
		this.info = (info == null) ? "" : info.trim();
	}

	public String getInfo() {
		return info;
	}

	public void setStatus(int code) {
		status = code;
	}

	public void setJsonBrokenStatus() {
		status = STATUS_JSON_BROKEN;
	}

	public int getStatus() {
		return this.status;
	}

	public void setData(T data) {
		this.data = data;
	}

	public T getData() {
		return data;
	}

	public boolean isSuccess() {
		return status == STATUS_SUCCESS;
	}

	public boolean isFailed() {
		// True for both 0 and -1 as well as any other server code.
		return status != STATUS_SUCCESS;
	}

	public boolean isJsonBroken() {
		return status == STATUS_JSON_BROKEN;
	}

	public long getRequestTimeMillis() {
		return requestTimeMillis;
	}

	public long getServerTime() {
		return requestTimeMillis;
	}
}
