package com.valrabex.bt.server;

import com.valrabex.BanTang.bean.User;
import com.valrabex.bt.core.ApiUrls;

import org.junit.After;
import org.junit.Before;

/**
 * Base of the tests that need the server replacement and a user logged in through the app's own
 * UserApi (the way ProductWishDialogActTest does it).
 */
public abstract class LoggedInCase {

    protected ApiServer server;
    protected User user;

    @Before
    public void startServerAndLogIn() throws Exception {
        com.valrabex.bt.Fresh.reset();
        server = ApiServer.start();
        ApiUrls.baseUrl = server.getBaseUrl();
        com.a.a.c.n.uploadUrl = server.getBaseUrl() + "upload";
        user = Calls.login(server, "13911116666");
    }

    @After
    public void stopServer() {
        server.stop();
    }

    /** The server's record of a user. */
    protected com.alibaba.fastjson.JSONObject storedUser(String id) {
        return server.getStore().users.get(id);
    }

    /** The server's record of a wish folder, or null. */
    protected com.alibaba.fastjson.JSONObject storedFolder(String boxId) {
        return server.getStore().boxes.get(boxId);
    }

    /** The folder the server keeps the user's like of the product in, or null if not liked. */
    protected String folderOfLike(String productId) {
        com.alibaba.fastjson.JSONObject like = server.getStore().likeOf(user.getUser_id(), productId);
        return like == null ? null : like.getString("box_id");
    }

    /** Whether the server holds that the user likes the news picture. */
    protected boolean likesPicture(String topicId) {
        return server.getStore().picLikes.contains(user.getUser_id() + "|" + topicId);
    }

    /** Whether the server holds that user a follows user b. */
    protected boolean follows(String a, String b) {
        return server.getStore().follows.contains(a + "|" + b);
    }

    /** The bytes the server holds for an uploaded picture, by the key it was uploaded under. */
    protected byte[] uploaded(String key) {
        return server.getStore().image(key);
    }

    /** Logs in as one of the seed users (seed.json) instead of the fresh one. */
    protected User logInAs(String phone, String password) throws InterruptedException {
        return user = Calls.loginAs(phone, password);
    }
}
