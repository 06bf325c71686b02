package com.rentalor.http.request;

/**
 * Request of the app's API builders: base url plus path, form POST.
 */
public class HttpRequest extends BtHttpRequest {

	public static HttpRequest create() {
		return new HttpRequest();
	}

	public static HttpRequest create(String baseUrl, String path) {
		HttpRequest request = new HttpRequest();
		request.setUrl(baseUrl == null ? path : baseUrl + (path == null ? "" : path));
		return request;
	}
}
