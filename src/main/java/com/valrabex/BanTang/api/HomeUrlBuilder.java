package com.valrabex.BanTang.api;

import com.rentalor.http.params.HttpTaskParams;
import com.valrabex.bt.user.BaseApi;
import com.valrabex.bt.user.TopicApi;

/**
 * Request urls (with their query) of the older topic screens. Those that make the same request as
 * a bt.user builder take that builder's request.
 */
public class HomeUrlBuilder extends BaseApi {

	/** The topic categories: the same request as TopicApi.sceneCategory. */
	public static String getTopicCategoryUrl() {
		return toUrl(TopicApi.sceneCategory());
	}

	private static String toUrl(HttpTaskParams request) {
		return request.getUrl() + "?" + request.getQuery();
	}
}
