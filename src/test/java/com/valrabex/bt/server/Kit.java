package com.valrabex.bt.server;

import com.alibaba.fastjson.JSONObject;
import com.valrabex.bt.core.ApiUrls;

import org.junit.rules.ExternalResource;

import java.util.List;

/**
 * Test kit for screen tests, a test class's rule ({@code @Rule public final Kit kit = new Kit();}): before each
 * test the singletons are fresh and ApiUrls points at a new server in this JVM, stopped after the test; then
 * reads of what it stored (the steps are in Calls).
 */
public class Kit extends ExternalResource {

    public ApiServer server;

    @Override
    protected void before() throws Exception {
        com.valrabex.bt.Fresh.reset();
        server = ApiServer.start();
        ApiUrls.baseUrl = server.getBaseUrl();
    }

    @Override
    protected void after() {
        server.stop();
    }

    // ---- store reads

    public JSONObject post(String id) {
        return server.getStore().posts.get(id);
    }

    public boolean likesPost(String uid, String postId) {
        return server.getStore().postLikes.contains(uid + "|" + postId);
    }

    public boolean follows(String uid, String otherId) {
        return server.getStore().follows.contains(uid + "|" + otherId);
    }

    public boolean member(String uid, String groupId) {
        return server.getStore().members.contains(uid + "|" + groupId);
    }

    public List<JSONObject> postComments(String postId) {
        return server.getStore().commentsOn("4", postId);
    }

    public java.util.Map<String, JSONObject> brands() {
        return server.getStore().brands;
    }
}
