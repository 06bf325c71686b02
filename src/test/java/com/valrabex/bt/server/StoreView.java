package com.valrabex.bt.server;

import com.alibaba.fastjson.JSONObject;

import java.util.ArrayList;
import java.util.List;

/** Read access for tests of other packages to what the replacement server stored. */
public final class StoreView {

    private final Store s;

    public StoreView(ApiServer server) {
        s = server.getStore();
    }

    public JSONObject like(String userId, String productId) {
        return s.likeOf(userId, productId);
    }

    public JSONObject comment(String id) {
        return s.comments.get(id);
    }

    public boolean praised(String userId, String commentId) {
        return s.praises.contains(userId + "|" + commentId);
    }

    /** The logged calls (reports, order results, pingbacks) of one path. */
    public List<JSONObject> logs(String path) {
        List<JSONObject> out = new ArrayList<>();
        for (JSONObject e : s.logs) {
            if (path.equals(e.getString("kind"))) {
                out.add(e);
            }
        }
        return out;
    }
}
