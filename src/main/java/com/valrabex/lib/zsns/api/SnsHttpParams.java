package com.valrabex.lib.zsns.api;

import com.rentalor.http.params.HttpTaskParams;

/**
 * Requests the SNS login makes to the Weibo open API.
 */
public class SnsHttpParams {

	/**
	 * Posts the picture to the signed-in Weibo account (multipart, image bytes in "pic").
	 */
	public static HttpTaskParams getUploadAvatarParams(String accessToken, String uid, byte[] pic) {
		HttpTaskParams htp = HttpTaskParams.newUpload(com.valrabex.lib.zshare.http.SnsHttpParams.URL_SINA_UPLOAD_WEIBO);
		htp.addParam("access_token", accessToken);
		htp.addParam("uid", uid);
		htp.addByteParam("pic", pic);
		return htp;
	}
}
