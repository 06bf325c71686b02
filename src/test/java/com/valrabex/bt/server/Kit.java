package com.valrabex.bt.server;

import com.alibaba.fastjson.JSONObject;
import com.valrabex.bt.core.ApiUrls;

import java.util.List;

/** Test kit for screen tests: the server in this JVM and reads of what it stored (the steps are in Calls). */
public class Kit {

    public final ApiServer server;

    public Kit() throws Exception {
        com.valrabex.bt.Fresh.reset();
        server = ApiServer.start();
        ApiUrls.baseUrl = server.getBaseUrl();
    }

    public void stop() {
        server.stop();
    }

    // ---- store reads

    public JSONObject post(String id) {
        return server.getStore().posts.get(id);
    }

    public boolean likesPost(String uid, String postId) {
        return server.getStore().postLikes.contains(uid + "|" + postId);
    }

    public boolean member(String uid, String groupId) {
        return server.getStore().members.contains(uid + "|" + groupId);
    }

    public List<JSONObject> postComments(String postId) {
        return server.getStore().commentsOn("4", postId);
    }
}
