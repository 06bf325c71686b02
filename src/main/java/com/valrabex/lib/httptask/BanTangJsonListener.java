/*
 * Turns a JSON response body into a BanTangResponse and then passes the parsed response to the
 * subclass. onTaskResponse reads "status" and "msg", and only when the status means success does
 * it decode "data" with fastjson into mClazz, either as one object or as a list. onTaskSuccess
 * sends usable data to onTaskResult and every other outcome to the two-argument onTaskFailed.
 */
package com.valrabex.lib.httptask;

import android.text.TextUtils;

import com.alibaba.fastjson.JSON;
import com.rentalor.http.task.listener.HttpTaskStringListener;
import com.rentalor.util.LogMgr;

import org.json.JSONObject;

public abstract class BanTangJsonListener<T> extends HttpTaskStringListener<BanTangResponse<T>> {

	protected Class<?> mClazz;

	public BanTangJsonListener(Class<?> clazz) {
		mClazz = clazz;
	}

	@Override
	public BanTangResponse<T> onTaskResponse(String result) {
		// The response starts with status 0 and empty info, so it counts as failed until a status
		// is read.
		BanTangResponse<T> frameResponse = new BanTangResponse<T>();
		if (!TextUtils.isEmpty(result)) {

			try {
				JSONObject jsonObj = new JSONObject(result);
				frameResponse.setStatus(jsonObj.getInt("status"));
				frameResponse.setInfo(jsonObj.getString("msg"));

				if (frameResponse.isSuccess()) {
					// A missing "data" key throws here, and the catch below marks the whole
					// response broken even though status and msg were already set.
					String data = jsonObj.getString("data").toString();

					// An empty data value yields a fresh instance from mClazz's no-arg
					// constructor, not null.
					if (TextUtils.isEmpty(data)) {
						frameResponse.setData((T) mClazz.newInstance());
					} else if (data.startsWith("[")) {// json array
						// A data value such as "[{..},{..}]" becomes a two-element List of mClazz,
						// so T has to be a List type for callers reading it.
						frameResponse.setData((T) JSON.parseArray(data, mClazz));
					} else {
						frameResponse.setData((T) JSON.parseObject(data, mClazz));
					}
				}

			} catch (Throwable e) {
				// Any Throwable, including JSON errors and a failing newInstance, replaces the
				// status with -1.
				frameResponse.setJsonBrokenStatus();
				if (LogMgr.isDebug()) {
					e.printStackTrace();
				}

			}

		} else {
			frameResponse.setJsonBrokenStatus();
		}

		return frameResponse;
	}

	@Override
	public boolean onTaskSaveCache(BanTangResponse<T> response) {
		return false;
	}

	@Override
	public void onTaskSuccess(BanTangResponse<T> response) {
		if (response.isSuccess()) {
			
			// A success with null data still reaches the subclass as failure code 8 with an empty
			// message.
			if(response.getData() == null){
				onTaskFailed(8, "");
				return;
			}
			
			onTaskResult(response.getData());
		} else {
			if (response.isJsonBroken()) {
				onTaskFailed(8, "");
				return;
			}
			// Server-side failures pass the server's status and trimmed msg, e.g. status 0 with
			// msg "x" gives onTaskFailed(0, "x").
			onTaskFailed(response.getStatus(), response.getInfo());
		}
	}

	public abstract void onTaskResult(T response);

	public abstract void onTaskFailed(int code, String msg);

	@Override
	public void onTaskFailed(int errorCode) {
		onTaskFailed(errorCode, "");
	}

}
