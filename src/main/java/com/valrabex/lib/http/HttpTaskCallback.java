package com.valrabex.lib.http;

import com.valrabex.lib.httptask.BanTangJsonListener;
import com.valrabex.lib.httptask.BanTangResponse;

/**
 * BanTangJsonListener under the callback names the app uses; a subclass overrides whichever names
 * it likes. Results: onTaskResult → onSuccess → onResult → onUploadSuccess. Failures:
 * onTaskFailed → onFailure → onError → onFail → onUploadFailed. Start: onTaskPre → onStart →
 * onUploadStart. Abort: onTaskAborted → onTaskAbort → onTaskCancel.
 * A parsed response passes onHttpResult → onHttpTaskResult, where checkResult can turn a success
 * into a failure; isSaveCache decides the cache, and onTaskResultDoInBackground sees the data on
 * the worker thread.
 */
public abstract class HttpTaskCallback<T> extends BanTangJsonListener<T> {

	public HttpTaskCallback(Class<?> clazz) {
		super(clazz);
	}

	// ---- pipeline ----

	@Override
	public BanTangResponse<T> onTaskResponse(String result) {
		BanTangResponse<T> response = super.onTaskResponse(result);
		if (response.isSuccess() && response.getData() != null) {
			onTaskResultDoInBackground(response.getData());
		}
		return response;
	}

	public void onTaskResultDoInBackground(Object data) {
		onBackgroundResult(data);
	}

	/** Runs on the worker thread with the parsed data, before the result is delivered. */
	public void onBackgroundResult(Object data) {
	}

	@Override
	public boolean onTaskSaveCache(BanTangResponse<T> response) {
		return isSaveCache(response);
	}

	public boolean isSaveCache(Object response) {
		return onTaskSaveCache((HttpTaskResult<T>) response);
	}

	public boolean onTaskSaveCache(HttpTaskResult<T> response) {
		return false;
	}

	@Override
	public void onTaskSuccess(BanTangResponse<T> response) {
		onHttpResult(response);
	}

	public void onHttpResult(Object response) {
		onHttpTaskResult((HttpTaskResult<T>) response);
	}

	public void onHttpTaskResult(HttpTaskResult<T> response) {
		if (response.isSuccess() && !checkResult(response)) {
			onTaskFailed(8, "");
		} else {
			super.onTaskSuccess((BanTangResponse<T>) response);
		}
	}

	public boolean checkResult(Object response) {
		return isResultValid((HttpTaskResult<T>) response);
	}

	public boolean isResultValid(HttpTaskResult<T> response) {
		return response != null && response.isSuccess();
	}

	// ---- names ----

	@Override
	public void onTaskPre() {
		onStart();
	}

	public void onStart() {
		onUploadStart();
	}

	public void onUploadStart() {
	}

	@Override
	public void onTaskResult(T result) {
		onSuccess(result);
	}

	public void onSuccess(T result) {
		onResult(result);
	}

	public void onResult(T result) {
		onUploadSuccess(result);
	}

	public void onUploadSuccess(T result) {
	}

	@Override
	public void onTaskFailed(int code, String msg) {
		onFailure(code, msg);
	}

	public void onFailure(int code, String msg) {
		onError(code, msg);
	}

	public void onError(int code, String msg) {
		onFail(code, msg);
	}

	public void onFail(int code, String msg) {
		onUploadFailed(code, msg);
	}

	public void onUploadFailed(int code, String msg) {
	}

	@Override
	public void onTaskAborted() {
		onTaskAbort();
	}

	public void onTaskAbort() {
		onTaskCancel();
	}

	public void onTaskCancel() {
		onCancel();
	}

	public void onCancel() {
	}
}
