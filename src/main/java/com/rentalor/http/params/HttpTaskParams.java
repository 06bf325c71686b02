package com.rentalor.http.params;

import java.io.UnsupportedEncodingException;
import java.net.URLEncoder;
import java.util.LinkedHashMap;
import java.util.Map;

/**
 * One request: url, method, string params in insertion order, byte params (sent as multipart
 * parts) and the key its body is cached under.
 */
public class HttpTaskParams {

	public static final int METHOD_GET = 0;
	public static final int METHOD_POST = 1;
	public static final int METHOD_UPLOAD = 2;

	private String url;
	private int method = METHOD_POST;
	private final LinkedHashMap<String, String> params = new LinkedHashMap<String, String>();
	private final LinkedHashMap<String, byte[]> byteParams = new LinkedHashMap<String, byte[]>();
	private String cacheKey;

	public HttpTaskParams() {
	}

	public HttpTaskParams(String url, int method) {
		this.url = url;
		this.method = method;
	}

	public static HttpTaskParams newGet(String url) {
		return new HttpTaskParams(url, METHOD_GET);
	}

	public static HttpTaskParams newPost(String url) {
		return new HttpTaskParams(url, METHOD_POST);
	}

	public static HttpTaskParams newUpload(String url) {
		return new HttpTaskParams(url, METHOD_UPLOAD);
	}

	/** A null value is sent as an empty string. */
	public void addParam(String key, String value) {
		params.put(key, value == null ? "" : value);
	}

	public void addByteParam(String key, byte[] value) {
		byteParams.put(key, value);
	}

	public String getUrl() {
		return url;
	}

	public void setUrl(String url) {
		this.url = url;
	}

	public int getMethod() {
		return method;
	}

	public void setMethod(int method) {
		this.method = method;
	}

	public Map<String, String> getParams() {
		return params;
	}

	public Map<String, byte[]> getByteParams() {
		return byteParams;
	}

	/** Multipart when the request says upload or carries bytes. */
	public boolean isMultipart() {
		return method == METHOD_UPLOAD || !byteParams.isEmpty();
	}

	public void setCacheKey(String cacheKey) {
		this.cacheKey = cacheKey;
	}

	/** Without a key of its own, a request is cached under its url and query. */
	public String getCacheKey() {
		if (cacheKey != null) {
			return cacheKey;
		}
		String query = getQuery();
		return query.length() == 0 ? url : url + "?" + query;
	}

	public String getQuery() {
		StringBuilder sb = new StringBuilder();
		try {
			for (Map.Entry<String, String> e : params.entrySet()) {
				if (sb.length() > 0) {
					sb.append('&');
				}
				sb.append(URLEncoder.encode(e.getKey(), "UTF-8")).append('=').append(URLEncoder.encode(e.getValue(), "UTF-8"));
			}
		} catch (UnsupportedEncodingException e) {
			throw new IllegalStateException(e);
		}
		return sb.toString();
	}

	@Override
	public String toString() {
		return getCacheKey();
	}
}
