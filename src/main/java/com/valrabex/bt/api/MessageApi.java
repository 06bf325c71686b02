package com.valrabex.bt.api;

import com.rentalor.http.request.HttpRequest;
import com.valrabex.bt.user.BaseApi;

/**
 * Message board, notices and pushes. The board builders give the request as a GET URL, as the
 * board screen takes a URL.
 */
public class MessageApi extends BaseApi {

    /** Posts a message on the board; data holds the new message's id as last_id. */
    public static String publishMessage(String text) {
        HttpRequest request = newRequest("users/board/add");
        request.addParam("content", text);
        return request.getUrl() + "?" + request.getQuery();
    }

    /** Board messages older than lastMsgId (0 = the newest page). */
    public static String messageList(int lastMsgId, int page, int pageSize) {
        HttpRequest request = newPagedRequest("users/board/list", page, pageSize);
        request.addParam("last_id", String.valueOf(lastMsgId));
        return request.getUrl() + "?" + request.getQuery();
    }

    /** Notices of the types in msgTypes (comma separated); needBoardMsg adds the last board message. */
    public static HttpRequest noticeList(String msgTypes, boolean needBoardMsg, String userId, int page, int pageSize) {
        HttpRequest request = newPagedRequest("users/notice/list", page, pageSize);
        request.addParam("type_ids", msgTypes);
        request.addParam("need_board_msg", needBoardMsg ? "1" : "0");
        request.addParam("user_id", userId);
        return request;
    }

    public static HttpRequest pushList(String types, String userId, int page, int pageSize) {
        HttpRequest request = newPagedRequest("users/notice/pushList", page, pageSize);
        request.addParam("type_ids", types);
        request.addParam("user_id", userId);
        return request;
    }
}
