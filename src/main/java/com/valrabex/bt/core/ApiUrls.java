package com.valrabex.bt.core;

import com.rentalor.http.request.HttpRequest;
import com.valrabex.bt.user.BaseApi;
import com.valrabex.bt.user.UserApi;

/**
 * Des: 网络接口
 */
public class ApiUrls
{

	/**
	 * Not final, so it can be reassigned at run time and readers see the current value.
	 */
	public static String baseUrl = "http://open4.example/";

	/** Recommended users to follow on the invite friends page (answer: rec_users). */
	public static HttpRequest getRecommendFriends() {
		return BaseApi.newRequest("user/inviteFriendRec");
	}

	/** Users whose nickname holds the keyword; the same request as the user search. */
	public static HttpRequest getSearchUserParams(String keyword, int page, int pageSize) {
		return UserApi.searchUsers(keyword, page, pageSize);
	}

}
