// API server replacement: the table of routes (paths as the app's builders name them) and their handlers.
package com.valrabex.bt.server;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONArray;
import com.alibaba.fastjson.JSONObject;
import com.valrabex.bt.server.ApiServer.ApiError;
import com.valrabex.bt.server.ApiServer.Req;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Collection;
import java.util.Collections;
import java.util.Comparator;
import java.util.HashMap;
import java.util.LinkedHashSet;
import java.util.List;
import java.util.Map;
import java.util.Set;
import java.util.function.Function;
import java.util.function.Predicate;

import static com.valrabex.bt.server.Store.arr;
import static com.valrabex.bt.server.Store.count;
import static com.valrabex.bt.server.Store.date;
import static com.valrabex.bt.server.Store.lefts;
import static com.valrabex.bt.server.Store.newest;
import static com.valrabex.bt.server.Store.now;
import static com.valrabex.bt.server.Store.rights;
import static com.valrabex.bt.server.Store.str;

/** Each handler reads the merged params and the store and returns the envelope's data. */
class Routes {

    interface Handler {
        Object handle(Req r);
    }

    /** Notice types as the client reads them: the "notice" tab shows 1,2,8,9…, the "comment" tab 4,3,14,10,11
     *  (replies: 3 on an article, 10 on a product, 11 on a post). */
    static final int N_FOLLOW = 2, N_POST_LIKE = 6, N_REPLY = 3, N_POST_COMMENT = 4, N_TOPIC_COLLECT = 15,
            N_PRODUCT_COMMENT = 10, N_POST_REPLY = 11, N_TOPIC_COMMENT = 14;

    private final Store s;
    private final Map<String, Handler> table = new HashMap<>();

    Handler get(String path) {
        return table.get(path);
    }

    private void on(String path, Handler h) {
        table.put(path, h);
    }

    private void on(String[] paths, Handler h) {
        for (String p : paths) {
            table.put(p, h);
        }
    }

    // ---- small helpers

    static JSONObject obj(Object... kv) {
        JSONObject o = new JSONObject(true);
        for (int i = 0; i < kv.length; i += 2) {
            o.put((String) kv[i], kv[i + 1]);
        }
        return o;
    }

    static JSONObject ok() {
        return obj("result", true);
    }

    static List<String> csv(String s) {
        List<String> out = new ArrayList<>();
        for (String x : s.split(",")) {
            if (!x.trim().isEmpty()) {
                out.add(x.trim());
            }
        }
        return out;
    }

    static boolean matches(String keyword, String... texts) {
        String k = keyword.toLowerCase();
        for (String t : texts) {
            if (t != null && t.toLowerCase().contains(k)) {
                return true;
            }
        }
        return false;
    }

    /** The result tabs send the keyword URL-encoded once more (BaseResultPageFra.getSearchKey). */
    static String searchKey(Req r) {
        try {
            return java.net.URLDecoder.decode(r.p("keyword"), java.nio.charset.StandardCharsets.UTF_8);
        } catch (IllegalArgumentException e) {
            return r.p("keyword");
        }
    }

    /** The page [page*pagesize, (page+1)*pagesize); pagesize clamped to 1..50 (default 20). */
    static <T> List<T> page(List<T> all, Req r) {
        int size = r.i("pagesize", 20);
        if (size < 1 || size > 50) {
            size = size < 1 ? 20 : 50;
        }
        int page = Math.max(0, r.i("page", 0));
        int from = Math.min(all.size(), page * size);
        return new ArrayList<>(all.subList(from, Math.min(all.size(), from + size)));
    }

    /** Cursor paging: with a known id in the cursor key, the page starts after it. */
    static List<JSONObject> after(List<JSONObject> all, Req r, String cursorKey, String idKey) {
        String cursor = r.p(cursorKey);
        for (int i = 0; i < all.size() && !cursor.isEmpty(); i++) {
            if (cursor.equals(all.get(i).getString(idKey))) {
                List<JSONObject> rest = new ArrayList<>(all.subList(i + 1, all.size()));
                int size = r.i("pagesize", 20);
                return rest.subList(0, Math.min(rest.size(), size < 1 || size > 50 ? 20 : size));
            }
        }
        return page(all, r);
    }

    static <T> List<T> filter(Collection<T> all, Predicate<T> keep) {
        List<T> out = new ArrayList<>();
        for (T t : all) {
            if (keep.test(t)) {
                out.add(t);
            }
        }
        return out;
    }

    static <T> JSONArray map(List<T> list, Function<T, Object> f) {
        JSONArray a = new JSONArray();
        for (T t : list) {
            a.add(f.apply(t));
        }
        return a;
    }

    private JSONObject need(Map<String, JSONObject> map, String id, int status, String what) {
        JSONObject o = map.get(id);
        if (o == null || o.getBooleanValue("deleted")) {
            throw new ApiError(status, what + " not found");
        }
        return o;
    }

    /** visit_user_id, or the caller when it is empty. */
    private String visited(Req r) {
        String v = r.p("visit_user_id");
        if (v.isEmpty()) {
            return r.me();
        }
        if (!s.users.containsKey(v)) {
            throw new ApiError(20001, "user not found");
        }
        return v;
    }

    private List<JSONObject> liveTopics() {
        return newest(s.topics.values(), "create_time");
    }

    private List<JSONObject> livePosts() {
        return newest(s.posts.values(), "publish_time");
    }

    private JSONObject topicList(Req r, List<JSONObject> list) {
        JSONObject o = obj("topic", s.topics(page(list, r), r.user), "topic_rec", new JSONArray());
        o.put("append_extend", obj("update_topic_count", String.valueOf(list.size())));
        return o;
    }

    private void log(String kind, Req r) {
        JSONObject e = new JSONObject();
        e.put("kind", kind);
        e.put("user_id", r.user);
        e.put("time", now());
        for (Map.Entry<String, List<String>> p : r.params.entrySet()) {
            e.put(p.getKey(), p.getValue().get(p.getValue().size() - 1));
        }
        s.logs.add(e);
    }

    private JSONObject loggedIn(JSONObject u, boolean first) {
        return s.loginUser(u, s.newSession(u.getString("user_id")), first);
    }

    private JSONObject box(String uid, String boxId) {
        JSONObject b = s.boxes.get(boxId);
        return b != null && uid.equals(b.getString("user_id")) ? b : s.defaultBox(uid);
    }

    private void like(String uid, String pid, String boxId, String parentId) {
        JSONObject l = s.likeOf(uid, pid);
        if (l == null) {
            l = new JSONObject();
            l.put("user_id", uid);
            l.put("product_id", pid);
            l.put("time", now());
            l.put("parent_id", parentId);
            s.productLikes.add(l);
        }
        l.put("box_id", box(uid, boxId).getString("box_id"));
    }

    private List<JSONObject> likesOf(String uid) {
        List<JSONObject> out = filter(s.productLikes, l -> uid.equals(l.getString("user_id")));
        out.sort(Comparator.comparingLong((JSONObject l) -> l.getLongValue("time")).reversed());
        return out;
    }

    private JSONObject addComment(Req r, String type, String objectId, String text, String atUser, String parent) {
        String me = r.me();
        if (text.trim().isEmpty()) {
            throw new ApiError(30001, "comment is empty");
        }
        JSONObject c = new JSONObject();
        c.put("id", s.nextId());
        c.put("type_id", type);
        c.put("object_id", objectId);
        c.put("user_id", me);
        c.put("conent", text);
        c.put("at_user_id", atUser);
        c.put("parent_id", parent);
        c.put("dateline", now());
        s.comments.put(c.getString("id"), c);
        return c;
    }

    private String owner(String type, String objectId) {
        Map<String, JSONObject> m = type.equals("2") ? s.products : type.equals("4") ? s.posts : s.topics;
        return str(m.get(objectId), "user_id");
    }

    private JSONObject signinDetail(String uid, int gained) {
        Set<String> days = new LinkedHashSet<>();
        for (JSONObject e : s.signins) {
            if (uid.equals(e.getString("user_id"))) {
                days.add(e.getString("day"));
            }
        }
        Calendar c = Calendar.getInstance();
        String today = date(c.getTimeInMillis() / 1000, "yyyy-MM-dd");
        int streak = 0;
        if (!days.contains(today)) {
            c.add(Calendar.DAY_OF_YEAR, -1);
        }
        while (days.contains(date(c.getTimeInMillis() / 1000, "yyyy-MM-dd"))) {
            streak++;
            c.add(Calendar.DAY_OF_YEAR, -1);
        }
        Calendar y = Calendar.getInstance();
        y.add(Calendar.DAY_OF_YEAR, -1);
        JSONObject u = s.users.get(uid);
        JSONObject cfg = s.seed.getJSONObject("config");
        JSONObject v = new JSONObject();
        v.put("user_id", uid);
        v.put("today", today);
        v.put("is_signin", days.contains(today));
        // One entry a day of this month up to today, as the calendar reads it: "1" signed in, "0" not.
        JSONArray month = new JSONArray();
        Calendar d = Calendar.getInstance();
        for (int i = 1, n = d.get(Calendar.DAY_OF_MONTH); i <= n; i++) {
            d.set(Calendar.DAY_OF_MONTH, i);
            month.add(days.contains(date(d.getTimeInMillis() / 1000, "yyyy-MM-dd")) ? "1" : "0");
        }
        v.put("days", month);
        v.put("repair_count", String.valueOf(Math.max(0, 3 - u.getIntValue("repairs"))));
        v.put("is_forget_signin", !days.isEmpty() && !days.contains(date(y.getTimeInMillis() / 1000, "yyyy-MM-dd")));
        v.put("continuous_signin_count", String.valueOf(streak));
        v.put("total_credits", String.valueOf(u.getIntValue("credits")));
        v.put("credits", String.valueOf(gained));
        v.put("before_msg", "");
        v.put("after_msg", gained > 0 ? "+" + gained : "");
        v.put("dateline", String.valueOf(now()));
        for (String k : new String[]{"signin_share_message", "signin_bg_3", "signin_bg_4", "signin_bg_5"}) {
            v.put(k, str(cfg, k));
        }
        return v;
    }

    private JSONObject productInfo(Req r, JSONObject p) {
        String id = p.getString("id");
        JSONObject v = s.product(p, r.user);
        JSONObject item = s.product(p, r.user);
        JSONArray pics = new JSONArray();
        pics.add(obj("pic", str(p, "pic"), "width", "1", "height", "1"));
        item.put("pic", pics);
        List<JSONObject> cs = s.commentsOn("2", id);
        item.put("comments", String.valueOf(cs.size()));
        item.put("share_url", s.base + "share/product/" + id);
        v.put("product", item);
        v.put("comments", String.valueOf(cs.size()));
        v.put("comment_list", s.comments(cs.subList(0, Math.min(cs.size(), r.i("comments_pagesize", 10))), r.user));
        v.put("commodity", pics);
        v.put("likes_list", map(s.productLikers(id), u -> s.cuser(u, r.user)));
        v.put("iscomments", true);
        v.put("conent", "");
        return v;
    }

    private JSONObject brandProduct(Req r, JSONObject p) {
        String id = p.getString("id");
        JSONObject v = s.brandProduct(p, r.user);
        v.put("product_list", s.products(filter(s.products.values(), o -> !o.getString("id").equals(id)
                && str(o, "brand_id").equals(str(p, "brand_id"))), r.user));
        List<JSONObject> related = postsWithProduct(id);
        v.put("post_list", map(related, o -> postOrder(o, r.user)));
        v.put("post_count", String.valueOf(related.size()));
        List<JSONObject> articles = topicsWithProduct(id);
        v.put("article_topic_list", s.topics(articles, r.user));
        v.put("article_topic_count", String.valueOf(articles.size()));
        return v;
    }

    private JSONObject postOrder(JSONObject p, String me) {
        JSONObject full = s.post(p, me);
        return obj("id", full.get("id"), "content", full.get("content"), "datestr", full.get("datestr"),
                "user", full.get("user"), "pics", full.get("pics"));
    }

    private List<JSONObject> postsWithProduct(String pid) {
        return filter(livePosts(), p -> arr(p, "products").contains(pid));
    }

    private List<JSONObject> topicsWithProduct(String pid) {
        return filter(liveTopics(), t -> arr(t, "products").contains(pid));
    }

    private JSONObject article(JSONObject t) {
        JSONObject a = t.getJSONObject("article");
        if (a == null) {
            a = obj("title", str(t, "title"), "cover_url", str(t, "pic"), "desc", str(t, "desc"),
                    "content_list", new JSONArray());
        }
        a.put("activity_id", str(t, "activity_id"));
        return a;
    }

    /** The article's blocks as published, each product block with the product as the store holds it now. */
    private JSONArray contentList(JSONObject t, String me) {
        JSONArray out = new JSONArray();
        for (Object o : arr(article(t), "content_list")) {
            JSONObject e = (JSONObject) ((JSONObject) o).clone();
            JSONObject p = s.products.get(str(e, "product_id"));
            if (e.getIntValue("type") == 5 && p != null) {
                JSONObject v = s.product(p, me);
                for (String k : new String[]{"pic", "price", "likes", "islike", "platform", "item_id", "url"}) {
                    e.put(k, v.get(k));
                }
            }
            out.add(e);
        }
        return out;
    }

    /** HTML of an article for the detail page: texts as paragraphs, pictures as images. */
    private String articleHtml(JSONObject t) {
        StringBuilder sb = new StringBuilder("<p>").append(str(t, "desc")).append("</p>");
        for (Object o : arr(article(t), "content_list")) {
            if (o instanceof JSONObject) {
                JSONObject e = (JSONObject) o;
                String pic = str(e, "image_url");
                String text = str(e, "text_content");
                if (!pic.isEmpty()) {
                    sb.append("<img src=\"").append(pic).append("\"/>");
                }
                if (!text.isEmpty()) {
                    sb.append("<p>").append(text).append("</p>");
                }
            }
        }
        return sb.toString();
    }

    private JSONObject myOwn(Map<String, JSONObject> map, Req r, String id, String what) {
        JSONObject o = need(map, id, 20002, what);
        if (!r.me().equals(o.getString("user_id"))) {
            throw new ApiError(20003, "not yours");
        }
        return o;
    }

    private String sorted(Req r) {
        return r.p("sort_type");
    }

    private List<JSONObject> sortPosts(List<JSONObject> list, String typeId) {
        if ("0".equals(typeId) || "hot".equals(typeId)) {
            list.sort(Comparator.comparingInt((JSONObject p) -> count(s.postLikes, p.getString("id"))).reversed());
        }
        return list;
    }

    private JSONArray groupPosts(Req r, String gid, boolean hot) {
        List<JSONObject> list = filter(livePosts(), p -> gid.equals(str(p, "group_id")));
        return s.posts(page(sortPosts(list, hot ? "0" : "1"), r), r.user);
    }

    Routes(Store store) {
        this.s = store;
        account();
        profile();
        users();
        topics();
        products();
        folders();
        community();
        messages();
        system();
        weixin();
        weibo();
    }

    // ---- A. account, login, SMS

    private void account() {
        on("base/sms/send", r -> {
            String phone = r.p("username");
            String type = r.p("type_id");
            if (phone.isEmpty()) {
                throw new ApiError(80003, "phone number required");
            }
            if (type.equals("2") && s.userByPhone(phone) == null) {
                throw new ApiError(80004, "phone not registered");
            }
            if (type.equals("3") && s.userByPhone(phone) != null) {
                throw new ApiError(80001, "phone already registered");
            }
            s.issueSms(phone, type);
            return "";
        });
        on("base/sms/check", r -> {
            if (!s.checkSms(r.p("username"), r.p("type_id"), r.p("rand_code"), false)) {
                throw new ApiError(80002, "wrong verification code");
            }
            return ok();
        });
        on("account/account/register", r -> {
            String phone = r.p("username");
            if (!s.checkSms(phone, "1", r.p("rand_code"), false)) {
                throw new ApiError(80002, "wrong verification code");
            }
            if (s.userByPhone(phone) != null) {
                throw new ApiError(80001, "phone already registered");
            }
            s.checkSms(phone, "1", r.p("rand_code"), true);
            JSONObject u = s.newUser(phone, "user" + phone.substring(Math.max(0, phone.length() - 4)));
            if (r.has("password")) {
                u.put("password", r.p("password"));
            }
            return loggedIn(u, true);
        });
        on("account/account/login", r -> {
            JSONObject u = s.userByPhone(r.p("username"));
            if (u == null || !u.containsKey("password") || !u.getString("password").equals(r.p("password"))) {
                throw new ApiError(10001, "wrong phone or password");
            }
            return loggedIn(u, false);
        });
        on("user/password", r -> {
            JSONObject u = s.userByPhone(r.p("username"));
            if (u == null) {
                throw new ApiError(80004, "phone not registered");
            }
            if (!s.checkSms(r.p("username"), "2", r.p("rand_code"), true)) {
                throw new ApiError(80002, "wrong verification code");
            }
            u.put("password", r.p("password"));
            return loggedIn(u, false);
        });
        on("account/account/setPassword", r -> {
            if (r.p("password").isEmpty()) {
                throw new ApiError(10002, "password required");
            }
            s.users.get(r.me()).put("password", r.p("password"));
            return ok();
        });
        on("account/account/setPhone", r -> {
            String me = r.me();
            String phone = r.p("username");
            JSONObject other = s.userByPhone(phone);
            if (other != null && !me.equals(other.getString("user_id"))) {
                throw new ApiError(80001, "phone already registered");
            }
            if (!s.checkSms(phone, "3", r.p("rand_code"), true)) {
                throw new ApiError(80002, "wrong verification code");
            }
            JSONObject u = s.users.get(me);
            u.put("username", phone);
            if (r.has("password")) {
                u.put("password", r.p("password"));
            }
            return ok();
        });
        on("account/account/sso", r -> {
            String key = r.p("type") + ":" + r.p("sns_user_id");
            if (r.p("sns_user_id").isEmpty()) {
                throw new ApiError(10003, "no account of the sign-in service");
            }
            for (JSONObject u : s.users.values()) {
                if (key.equals(u.getString("sns"))) {
                    return loggedIn(u, false);
                }
            }
            String name = r.p("sns_username");
            JSONObject u = s.newUser("", name.isEmpty() ? "sns" + r.p("sns_user_id") : name);
            u.put("sns", key);
            return loggedIn(u, true);
        });
        on("account/account/syncUserInfo", r -> {
            JSONObject u = s.users.get(r.me());
            for (String k : new String[]{"gender", "birth", "province", "city", "location", "introduction",
                    "blog_url", "tags", "work", "income", "education"}) {
                if (r.has(k)) {
                    u.put(k, r.p(k));
                }
            }
            if (r.has("sign")) {
                u.put("user_sign", r.p("sign"));
            }
            return ok();
        });
    }

    /** WeChat's web API (answered bare, see ApiServer): a code for a token and open id, the token for the profile. */
    private void weixin() {
        on("sns/oauth2/access_token", r -> {
            // WeChat rejects a secret that does not belong to the appid, but here any non-empty
            // secret passes, and only grant_type is compared exactly.
            if (!"authorization_code".equals(r.p("grant_type")) || r.p("secret").isEmpty()) {
                throw new ApiError(40002, "invalid grant_type or secret");
            }
            JSONObject t = s.wxSignIn(r.p("appid"), r.p("code"));
            if (t == null) {
                throw new ApiError(40029, "invalid code");
            }
            return t;
        });
        on("sns/userinfo", r -> {
            JSONObject t = s.wxTokens.get(r.p("access_token"));
            if (t == null) {
                throw new ApiError(40001, "invalid access_token");
            }
            String openid = t.getString("openid");
            if (!openid.equals(r.p("openid"))) {
                throw new ApiError(40003, "invalid openid");
            }
            // WeChat answers the account's real profile, but here the profile is built from the
            // open id alone: the nickname is "wx" plus the open id's last six characters, sex is
            // 0, the places are empty, and the avatar is a URL under the server's image route.
            return obj("openid", openid, "nickname", "wx" + openid.substring(openid.length() - 6), "sex", 0,
                    "province", "", "city", "", "country", "", "headimgurl", s.img("wx-" + openid + ".png"),
                    "privilege", new JSONArray(), "unionid", t.getString("unionid"));
        });
    }

    /** Weibo's web API (answered bare, see ApiServer): a code for a token and uid, the token for the user, a posted status. */
    private void weibo() {
        on("oauth2/access_token", r -> {
            // Weibo rejects a client_secret that does not match the client_id, but here any
            // non-empty secret passes, and only grant_type is compared exactly.
            if (!"authorization_code".equals(r.p("grant_type")) || r.p("client_secret").isEmpty()) {
                throw new ApiError(21323, "invalid_request");
            }
            JSONObject t = s.weiboSignIn(r.p("client_id"), r.p("code"));
            if (t == null) {
                throw new ApiError(21325, "invalid_grant");
            }
            return t;
        });
        on("2/users/show.json", r -> {
            JSONObject t = s.weiboTokens.get(r.p("access_token"));
            if (t == null) {
                throw new ApiError(21332, "invalid_access_token");
            }
            // Weibo shows any existing uid's profile to a valid token, but here only the token's
            // own uid is answered, and any other uid gets error 20003.
            if (!t.getString("uid").equals(r.p("uid"))) {
                throw new ApiError(20003, "User does not exists!");
            }
            return s.weiboUser(t.getString("uid"));
        });
        // The friends of a Weibo account: the other Weibo accounts that signed in here.
        on("2/friendships/friends.json", r -> {
            JSONObject t = s.weiboTokens.get(r.p("access_token"));
            if (t == null) {
                throw new ApiError(21332, "invalid_access_token");
            }
            JSONArray users = new JSONArray();
            for (JSONObject other : s.weiboTokens.values()) {
                if (!other.getString("uid").equals(t.getString("uid"))) {
                    users.add(s.weiboUser(other.getString("uid")));
                }
            }
            return obj("users", users, "total_number", users.size());
        });
        on("2/statuses/update.json", r -> {
            JSONObject t = s.weiboTokens.get(r.p("access_token"));
            if (t == null) {
                throw new ApiError(21332, "invalid_access_token");
            }
            if (!r.has("status")) {
                throw new ApiError(10016, "miss required parameter (status)");
            }
            // Weibo assigns status ids itself, but here they count up from a fixed base by the
            // number of statuses posted so far, so the first post gets 4000000000000001 and the
            // second 4000000000000002.
            long id = 4000000000000000L + s.weiboStatuses.size() + 1;
            JSONObject status = obj("created_at", new java.text.SimpleDateFormat("EEE MMM dd HH:mm:ss Z yyyy", java.util.Locale.US).format(new java.util.Date()),
                    "id", id, "idstr", String.valueOf(id), "text", r.p("status"), "user", s.weiboUser(t.getString("uid")));
            s.weiboStatuses.add(status);
            return status;
        });
    }

    // ---- B. profile, avatar, interests, sign-in, feedback, logs

    private void profile() {
        on("users/center/userInfo", r -> s.userInfo(visited(r), r.user));
        on("user/nickname", r -> {
            JSONObject u = s.users.get(r.me());
            if (r.has("nickname")) {
                u.put("nickname", r.p("nickname"));
            }
            if (r.params.containsKey("sign")) {
                u.put("user_sign", r.p("sign"));
            }
            return ok();
        });
        on("base/upload/avatarToken", r -> {
            String me = r.me();
            String key = "avatar-" + me + "-" + s.nextId() + ".png";
            return obj("token", s.uploadToken(me), "key", key, "pic_sources", s.img(key));
        });
        on("base/upload/picToken", r -> {
            String me = r.me();
            JSONArray keys = new JSONArray();
            for (int i = 0; i < Math.max(1, Math.min(50, r.i("count", 1))); i++) {
                keys.add("pic-" + me + "-" + s.nextId() + ".png");
            }
            return obj("token", s.uploadToken(me), "keys", keys, "pic_sources", s.base + "img/");
        });
        on("base/upload/avatarCallBack", r -> {
            JSONObject u = s.users.get(r.me());
            String src = r.p("pic_sources");
            if (src.isEmpty()) {
                throw new ApiError(10004, "no picture");
            }
            u.put("avatar", src.startsWith("http") ? src : s.img(src));
            return obj("result", true, "avatar", u.getString("avatar"));
        });
        on(new String[]{"account/hobby/option", "account/circle/option"}, r -> s.seed.getJSONArray("hobby_options"));
        on(new String[]{"account/hobby/edit", "account/circle/edit"}, r -> {
            JSONObject u = s.users.get(r.me());
            u.put(r.p("_path").startsWith("account/circle") ? "circle" : "hobby", r.p("hobby"));
            u.put("gender", r.p("gender"));
            u.put("birth", r.p("birth"));
            return ok();
        });
        on(new String[]{"account/hobby/user", "account/circle/user"}, r -> {
            JSONObject u = s.users.get(r.me());
            String key = r.p("_path").startsWith("account/circle") ? "circle" : "hobby";
            // birth is stored as the app sends it (1988-03-02, or a year alone) and answered in seconds.
            String stored = str(u, "birth");
            long birth;
            try {
                birth = new SimpleDateFormat(stored.length() == 4 ? "yyyy" : "yyyy-MM-dd").parse(stored).getTime() / 1000;
            } catch (ParseException e) {
                birth = 0;
            }
            return obj("user_id", r.me(), "hobby", str(u, key), "gender", str(u, "gender"), "birth", birth);
        });
        on("account/signin/list", r -> signinDetail(r.me(), 0));
        on("account/signin/add", r -> {
            String me = r.me();
            JSONObject u = s.users.get(me);
            Set<String> days = new LinkedHashSet<>();
            for (JSONObject e : s.signins) {
                if (me.equals(e.getString("user_id"))) {
                    days.add(e.getString("day"));
                }
            }
            Calendar c = Calendar.getInstance();
            String day = date(c.getTimeInMillis() / 1000, "yyyy-MM-dd");
            if (r.p("is_supplement").equals("1")) {
                if (u.getIntValue("repairs") >= 3) {
                    throw new ApiError(40002, "no make-up sign-ins left");
                }
                day = null;
                for (int i = 1; i <= 30 && day == null; i++) {
                    c.add(Calendar.DAY_OF_YEAR, -1);
                    String d = date(c.getTimeInMillis() / 1000, "yyyy-MM-dd");
                    if (!days.contains(d)) {
                        day = d;
                    }
                }
                u.put("repairs", u.getIntValue("repairs") + 1);
            } else if (days.contains(day)) {
                // Already signed in today: nothing is counted and no credits are given.
                JSONObject v = signinDetail(me, 0);
                v.put("result", false);
                return v;
            }
            s.signins.add(obj("user_id", me, "day", day, "time", now()));
            int gained = 5;
            u.put("credits", u.getIntValue("credits") + gained);
            JSONObject v = signinDetail(me, gained);
            v.put("result", true);
            return v;
        });
        on(new String[]{"feedback/add", "report/add", "share/add", "app/searchPingback", "base/logs/batchPingbackLog",
                "base/push/callBack", "order/baichuanCallBack"}, r -> {
            if (r.p("_path").equals("feedback/add") && r.p("content").trim().isEmpty()) {
                throw new ApiError(30001, "content is empty");
            }
            log(r.p("_path"), r);
            return ok();
        });
    }

    // ---- C. users and follows

    private void users() {
        on("users/fllow/add", r -> {
            String me = r.me();
            // friend_id may name several users, comma-separated (invite friends: follow all).
            for (String friend : r.p("friend_id").split(",")) {
                if (!s.users.containsKey(friend) || friend.equals(me)) {
                    throw new ApiError(20001, "user not found");
                }
            }
            for (String friend : r.p("friend_id").split(",")) {
                if (s.follows.add(me + "|" + friend)) {
                    s.notice(friend, me, N_FOLLOW, "followed you", me);
                }
            }
            return ok();
        });
        on("users/fllow/delete", r -> {
            s.follows.remove(r.me() + "|" + r.p("friend_id"));
            return ok();
        });
        on("users/fllow/listAttention", r -> obj("list",
                map(page(rights(s.follows, visited(r)), r), u -> s.picer(u, r.user))));
        on("users/fllow/listBeAttention", r -> obj("list",
                map(page(lefts(s.follows, visited(r)), r), u -> s.picer(u, r.user))));
        on(new String[]{"search/user/listByKeyword", "base/search/user"}, r -> map(page(filter(new ArrayList<>(s.users.values()),
                u -> matches(searchKey(r), str(u, "nickname"))), r), u -> s.cuser(u.getString("user_id"), r.user)));
        on("user/userRec", r -> map(page(filter(new ArrayList<>(s.users.keySet()),
                u -> !u.equals(r.user) && !s.follows.contains(r.user + "|" + u)), r), u -> s.cuser(u, r.user)));
        on("user/inviteFriendRec", r -> obj("rec_users", map(filter(new ArrayList<>(s.users.keySet()),
                u -> !u.equals(r.me()) && !s.follows.contains(r.me() + "|" + u)), u -> s.cuser(u, r.user))));
        // Which of the phone's contacts (DES-encrypted numbers, in the order sent) have an account.
        on("users/relation/contacts", r -> {
            String me = r.me();
            List<JSONObject> found = new ArrayList<>();
            String[] phones = r.p("phones").split(",");
            for (int i = 0; i < phones.length; i++) {
                JSONObject u = s.userByPhone(desDecrypt(phones[i]));
                if (u != null && !u.getString("user_id").equals(me)) {
                    JSONObject v = s.cuser(u.getString("user_id"), me);
                    v.put("contact", i);
                    found.add(v);
                }
            }
            return found;
        });
        // Which Weibo users (ids) have an account signed in with Weibo.
        on("users/relation/weibo", r -> {
            String me = r.me();
            List<JSONObject> found = new ArrayList<>();
            for (String id : r.p("sns_ids").split(",")) {
                for (JSONObject u : s.users.values()) {
                    String sns = u.getString("sns");
                    if (sns != null && sns.endsWith(":" + id) && !u.getString("user_id").equals(me)) {
                        JSONObject v = s.cuser(u.getString("user_id"), me);
                        v.put("sns_user_id", id);
                        found.add(v);
                    }
                }
            }
            return found;
        });
        on("community/group/activeUser", r -> {
            String gid = r.has("group_id") ? r.p("group_id") : r.p("ids");
            return obj("list", map(page(lefts(s.members, gid), r), u -> s.picer(u, r.user)));
        });
        on("community/post/postActiveUser", r -> map(page(lefts(s.postLikes, r.p("post_id")), r), u -> {
            JSONObject a = s.cuser(u, r.user);
            a.put("datestr", "");
            a.put("dateline", "");
            return a;
        }));
    }

    // ---- D. home feed and topics (articles)

    private void topics() {
        on("recommend/operationElement", r -> obj("banner", s.seed.getJSONArray("banners"),
                "category_element", s.seed.getJSONArray("tabs"), "insert_element", s.seed.getJSONArray("insert_element")));
        on("recommend/index", r -> topicList(r, filter(liveTopics(), t -> !"article".equals(t.getString("kind")))));
        on("recommend/newestTopic", r -> topicList(r, liveTopics()));
        on("recommend/hotTopicList", r -> {
            List<JSONObject> list = liveTopics();
            list.sort(Comparator.comparingInt((JSONObject t) -> count(s.collects, t.getString("id")) * 10
                    + t.getIntValue("views")).reversed());
            return topicList(r, list);
        });
        on("recommend/userRecommendArticleList", r -> topicList(r, filter(liveTopics(), t -> "article".equals(t.getString("kind")))));
        on("topics/news/listByAll", r -> topicList(r, filter(liveTopics(), t -> "news".equals(t.getString("kind")))));
        on("topics/video/listByAll", r -> topicList(r, filter(liveTopics(), t -> t.containsKey("video"))));
        on("topics/topic/listByScene", r -> topicList(r, filter(liveTopics(), t -> r.p("id").equals(str(t, "scene_id")))));
        on("topics/topic/listByAttribute", r -> topicList(r, filter(liveTopics(),
                t -> !Collections.disjoint(csv(str(t, "attribute_ids")), csv(r.p("ids"))))));
        on("topics/topic/listByIds", r -> {
            List<JSONObject> list = new ArrayList<>();
            for (String id : csv(r.p("ids"))) {
                JSONObject t = s.topics.get(id);
                if (t != null && !t.getBooleanValue("deleted")) {
                    list.add(t);
                }
            }
            return obj("topic", s.topics(list, r.user), "topic_rec", new JSONArray(),
                    "append_extend", obj("update_topic_count", "0"));
        });
        on("search/topic/listByKeyword", r -> s.topics(page(filter(liveTopics(),
                t -> matches(searchKey(r), str(t, "title"), str(t, "desc"))), r), r.user));
        on("search/topic/listByScene", r -> {
            List<JSONObject> list = filter(liveTopics(), t -> r.p("id").equals(str(t, "scene_id")));
            if (sorted(r).equals("1")) {
                list.sort(Comparator.comparingInt((JSONObject t) -> count(s.collects, t.getString("id"))).reversed());
            }
            return s.topics(page(list, r), r.user);
        });
        on("category/scene", r -> s.seed.getJSONArray("scenes"));
        on("topic/newInfo", r -> {
            JSONObject t = s.topics.get(r.p("id"));
            if (t == null || t.getBooleanValue("deleted")) {
                throw new ApiError(80006, "this article was deleted");
            }
            if (!"0".equals(r.p("statistics_uv"))) {
                t.put("views", t.getIntValue("views") + 1);
            }
            JSONObject v = s.topic(t, r.user);
            String id = t.getString("id");
            v.put("share_url", s.base + "share/topic/" + id);
            v.put("share_pic", str(t, "pic"));
            v.put("article_content", articleHtml(t));
            v.put("content_list", contentList(t, r.user));
            JSONObject act = s.activities.get(str(t, "activity_id"));
            if (act != null) {
                v.put("relation_activity", obj("id", act.getString("id"), "title", str(act, "title"), "url", s.base + "share/activity/" + act.getString("id")));
            }
            v.put("is_edit", r.user != null && r.user.equals(t.getString("user_id")) ? "1" : "0");
            v.put("apply_activity_url", "");
            v.put("msg_reason", "");
            v.put("post_list", s.posts(filter(livePosts(), p -> id.equals(str(p, "topic_id"))), r.user));
            v.put("product_list", map(s.productsOf(t), p -> {
                JSONObject x = s.product(p, r.user);
                JSONArray pics = new JSONArray();
                pics.add(obj("url", str(p, "pic")));
                x.put("pics", pics);
                return x;
            }));
            return v;
        });
        on("topics/activity/info", r -> {
            JSONObject a = need(s.activities, r.p("id"), 80007, "activity");
            String id = a.getString("id");
            JSONObject v = obj("id", id, "title", str(a, "title"), "pic", str(a, "pic"), "content", str(a, "content"),
                    "share_url", s.base + "share/activity/" + id, "url", s.base + "share/activity/" + id);
            v.put("product_list", s.products(s.productsOf(a), r.user));
            v.put("activity_rule", arr(a, "rules"));
            v.put("activity_explain", arr(a, "explain"));
            v.put("article_list", s.topics(filter(liveTopics(), t -> id.equals(str(t, "activity_id"))), r.user));
            v.put("is_expired", a.getLongValue("end_time") > 0 && a.getLongValue("end_time") < now());
            v.put("views", String.valueOf(a.getIntValue("views")));
            return v;
        });
        on("topics/article/listByActivity", r -> s.topics(page(filter(liveTopics(),
                t -> r.p("id").equals(str(t, "activity_id"))), r), r.user));
        on("topics/article/listByMyAttention", r -> {
            List<String> followed = rights(s.follows, r.me());
            return obj("topic", s.topics(page(filter(liveTopics(), t -> followed.contains(str(t, "user_id"))), r), r.user));
        });
        on("topics/topic/listByUsers", r -> {
            List<JSONObject> list = filter(liveTopics(), t -> "article".equals(t.getString("kind")));
            if (sorted(r).equals("1")) {
                list.sort(Comparator.comparingInt((JSONObject t) -> count(s.collects, t.getString("id"))).reversed());
            }
            return obj("topic", s.topics(page(list, r), r.user));
        });
        on("topics/topic/relationRec", r -> {
            JSONObject t = s.topics.get(r.p("id"));
            String scene = str(t, "scene_id");
            return obj("topic", s.topics(filter(liveTopics(), o -> !o.getString("id").equals(r.p("id"))
                    && (scene.isEmpty() || scene.equals(str(o, "scene_id")))), r.user));
        });
        on("topics/collect/add", r -> {
            String me = r.me();
            JSONObject t = need(s.topics, r.p("id"), 80006, "article");
            if (s.collects.add(me + "|" + t.getString("id"))) {
                s.notice(str(t, "user_id"), me, N_TOPIC_COLLECT, "liked your article", t.getString("id"));
            }
            return obj("id", t.getString("id"), "result", true);
        });
        on("topics/collect/delete", r -> {
            s.collects.remove(r.me() + "|" + r.p("id"));
            return obj("id", r.p("id"), "result", true);
        });
        on("topics/comment/add", r -> {
            JSONObject t = need(s.topics, r.p("id"), 80006, "article");
            JSONObject c = addComment(r, "t", t.getString("id"), r.p("content"), r.p("at_user_id"), r.p("at_comment_id"));
            s.notice(str(t, "user_id"), r.user, N_TOPIC_COMMENT, r.p("content"), t.getString("id"), c.getString("id"));
            s.notice(r.p("at_user_id"), r.user, N_REPLY, r.p("content"), t.getString("id"), c.getString("id"));
            return obj("id", c.getString("id"), "result", true, "credits", "0");
        });
        on("topics/comment/delete", r -> {
            myOwn(s.comments, r, r.p("id"), "comment");
            s.comments.remove(r.p("id"));
            return ok();
        });
        on("topics/comment/list", r -> s.comments(page(s.commentsOn("t", r.p("id")), r), r.user));
        on("users/center/collectTopic", r -> {
            String uid = visited(r);
            return s.topics(page(filter(liveTopics(), t -> s.collects.contains(uid + "|" + t.getString("id"))), r), r.user);
        });
        on("users/center/publishTopic", r -> s.topics(page(s.topicsBy(visited(r)), r), r.user));
        on("products/brandProduct/relationArticleTopicList", r -> s.topics(page(topicsWithProduct(r.p("id")), r), r.user));
        // pictures of topics ("news pics"): a picture is named by its topic id
        on("topics/newsPic/info", r -> {
            JSONObject t = need(s.topics, r.p("id"), 80006, "picture");
            JSONObject v = s.topic(t, r.user);
            v.put("islike", r.user != null && s.picLikes.contains(r.user + "|" + t.getString("id")));
            v.put("likes", String.valueOf(count(s.picLikes, t.getString("id"))));
            v.put("likes_list", map(lefts(s.picLikes, t.getString("id")), u -> s.cuser(u, r.user)));
            v.put("product_count", String.valueOf(s.productsOf(t).size()));
            return v;
        });
        on("topics/newsPic/products", r -> s.products(s.productsOf(need(s.topics, r.p("id"), 80006, "picture")), r.user));
        on("topics/newsPic/addLike", r -> {
            s.picLikes.add(r.me() + "|" + need(s.topics, r.p("id"), 80006, "picture").getString("id"));
            return ok();
        });
        on("topics/newsPic/deleteLike", r -> {
            s.picLikes.remove(r.me() + "|" + r.p("id"));
            return ok();
        });
        on("topics/newsPic/batchDeleteLike", r -> {
            for (String id : csv(r.p("ids"))) {
                s.picLikes.remove(r.me() + "|" + id);
            }
            return ok();
        });
        on("topics/newsPic/publishProduct", r -> {
            JSONObject t = need(s.topics, r.p("pic_id"), 80006, "picture");
            r.me();
            JSONObject p = obj("id", s.nextId(), "title", r.p("product_title"), "desc", "", "pic", r.p("product_pic_url"),
                    "price", r.p("product_price"), "url", r.p("product_url"), "platform", r.p("product_platform"), "item_id", "");
            s.products.put(p.getString("id"), p);
            JSONArray ps = arr(t, "products");
            ps.add(p.getString("id"));
            t.put("products", ps);
            return obj("id", p.getString("id"), "result", true);
        });
        on("users/center/likeNewsPic", r -> {
            String uid = visited(r);
            return s.topics(page(filter(liveTopics(), t -> s.picLikes.contains(uid + "|" + t.getString("id"))), r), r.user);
        });
        // user-written articles
        on("topics/article/publish", r -> {
            String me = r.me();
            JSONObject content = JSON.parseObject(r.p("content").isEmpty() ? "{}" : r.p("content"));
            if (str(content, "title").trim().isEmpty()) {
                throw new ApiError(30002, "the article needs a title");
            }
            JSONObject t = r.has("id") ? myOwn(s.topics, r, r.p("id"), "article") : new JSONObject();
            if (!t.containsKey("id")) {
                t.put("id", s.nextId());
                t.put("user_id", me);
                t.put("kind", "article");
                t.put("type", "2");
                t.put("type_id", "1");
                t.put("create_time", now());
                s.topics.put(t.getString("id"), t);
            }
            t.put("title", str(content, "title"));
            t.put("desc", str(content, "desc"));
            t.put("pic", str(content, "cover_url"));
            // the lists read the cover as the first of pics
            t.put("pics", str(content, "cover_url").isEmpty() ? new JSONArray()
                    : new JSONArray(Collections.singletonList(obj("url", str(content, "cover_url")))));
            t.put("article", content);
            t.put("update_time", now());
            if (r.has("activity_id")) {
                t.put("activity_id", r.p("activity_id"));
            }
            return obj("result", true, "id", t.getString("id"));
        });
        on("topics/article/info", r -> article(myOwn(s.topics, r, r.p("id"), "article")));
        on("topics/article/delete", r -> {
            myOwn(s.topics, r, r.p("id"), "article").put("deleted", true);
            return ok();
        });
        on("topics/article/bindActivity", r -> {
            JSONObject t = myOwn(s.topics, r, r.p("id"), "article");
            // "0" (no box checked on the success page) leaves the article out of any activity.
            if (r.p("activity_id").equals("0")) {
                t.remove("activity_id");
                return ok();
            }
            need(s.activities, r.p("activity_id"), 80007, "activity");
            t.put("activity_id", r.p("activity_id"));
            return ok();
        });
        on("topics/article/publishRemind", r -> obj("activity_list", map(filter(new ArrayList<>(s.activities.values()),
                a -> a.getLongValue("end_time") == 0 || a.getLongValue("end_time") > now()),
                a -> obj("id", a.getString("id"), "title", str(a, "title"), "url", s.base + "share/activity/" + a.getString("id"))),
                "article_list", s.topics(s.topicsBy(r.me()), r.user)));
    }

    // ---- E. products, comments, likes

    private void products() {
        on("category/list", r -> s.seed.getJSONArray("product_categories"));
        on("category/subclassInfo", r -> {
            for (Object g : s.seed.getJSONArray("product_categories")) {
                for (Object sc : arr((JSONObject) g, "subclass")) {
                    if (r.p("id").equals(((JSONObject) sc).getString("id"))) {
                        return sc;
                    }
                }
            }
            throw new ApiError(50002, "no such subclass");
        });
        on("search/product/listByKeyword", r -> {
            List<JSONObject> list = filter(new ArrayList<>(s.products.values()),
                    p -> matches(searchKey(r), str(p, "title"), str(p, "desc")));
            if (sorted(r).equals("1")) {
                list.sort(Comparator.comparingInt((JSONObject p) -> s.productLikers(p.getString("id")).size()).reversed());
            }
            return s.products(page(list, r), r.user);
        });
        on("search/product/listByClass", r -> s.products(page(filter(new ArrayList<>(s.products.values()),
                p -> r.p("id").equals(str(p, "category"))), r), r.user));
        on("search/product/listBySubclass", r -> s.products(page(filter(new ArrayList<>(s.products.values()),
                p -> r.p("id").equals(str(p, "subclass"))), r), r.user));
        // The older search category page: a subclass's products, wrapped in "list".
        on("search/product/listByCategory", r -> obj("list", s.products(page(filter(new ArrayList<>(s.products.values()),
                p -> r.p("id").equals(str(p, "subclass"))), r), r.user)));
        on("product/list", r -> {
            List<JSONObject> list = new ArrayList<>();
            for (String id : csv(r.p("ids"))) {
                if (s.products.containsKey(id)) {
                    list.add(s.products.get(id));
                }
            }
            return s.products(list, r.user);
        });
        on(new String[]{"product/newInfo", "product/info"}, r -> productInfo(r, need(s.products, r.p("id"), 50001, "product")));
        on("product/relation", r -> {
            String id = r.p("object_id");
            if (r.p("type_id").equals("1")) {
                JSONObject t = need(s.topics, id, 80006, "article");
                return obj("product", s.products(s.productsOf(t), r.user),
                        "topic", s.topics(filter(liveTopics(), o -> !o.getString("id").equals(id)
                                && str(o, "scene_id").equals(str(t, "scene_id"))), r.user));
            }
            JSONObject p = need(s.products, id, 50001, "product");
            return obj("product", s.products(filter(s.products.values(), o -> !o.getString("id").equals(id)
                    && str(o, "category").equals(str(p, "category"))), r.user),
                    "topic", s.topics(topicsWithProduct(id), r.user));
        });
        on("product/productLikes", r -> map(page(s.productLikers(r.p("id")), r), u -> s.cuser(u, r.user)));
        on("products/brandProduct/info", r -> brandProduct(r, need(s.products, r.p("id"), 50001, "product")));
        on("products/brandProduct/relationPostList", r -> map(page(postsWithProduct(r.p("id")), r), p -> postOrder(p, r.user)));
        on("products/like/add", r -> {
            String me = r.me();
            JSONObject p = need(s.products, r.p("id"), 50001, "product");
            like(me, p.getString("id"), r.p("box_id"), r.p("parent_id"));
            return obj("id", p.getString("id"), "result", true);
        });
        on("users/likes/box", r -> {
            JSONObject p = need(s.products, r.p("productId"), 50001, "product");
            like(r.me(), p.getString("id"), "", "");
            return ok();
        });
        on("products/like/delete", r -> {
            s.productLikes.remove(s.likeOf(r.me(), r.p("id")));
            return obj("id", r.p("id"), "result", true);
        });
        // The older goods pages: one category's goods (good_id is the product id); update_count is
        // how many goods come before the good the timeline last started at (gid), 0 without one.
        on("products/goodThings/list", r -> {
            List<JSONObject> list = filter(new ArrayList<>(s.products.values()),
                    p -> r.p("category_id").equals(str(p, "category")));
            int ahead = 0;
            while (ahead < list.size() && !list.get(ahead).getString("id").equals(r.p("gid"))) {
                ahead++;
            }
            JSONArray goods = s.products(page(list, r), r.user);
            for (Object g : goods) {
                ((JSONObject) g).put("good_id", ((JSONObject) g).getString("id"));
            }
            return obj("product", goods, "update_count", ahead < list.size() ? ahead : 0);
        });
        // The older expert page: the expert (likes counts the likes given from the page, whose
        // parent_id is the expert) and the products the expert liked, newest first.
        on("users/daren/list", r -> {
            JSONObject u = need(s.users, r.p("user_id"), 20001, "user");
            String uid = u.getString("user_id");
            JSONArray goods = new JSONArray();
            for (JSONObject l : page(likesOf(uid), r)) {
                JSONObject p = s.products.get(l.getString("product_id"));
                if (p != null) {
                    JSONObject g = s.product(p, r.user);
                    g.put("thumb_pic", g.getString("pic"));
                    g.put("update_time", l.getLongValue("time"));
                    goods.add(g);
                }
            }
            int likes = filter(s.productLikes, l -> uid.equals(l.getString("parent_id"))).size();
            return obj("user", obj("user_id", uid, "nickname", str(u, "nickname"), "avatar", str(u, "avatar"),
                    "sign", str(u, "user_sign"), "likes", String.valueOf(likes)), "product", goods);
        });
        on("products/like/batchDelete", r -> {
            String me = r.me();
            for (String id : csv(r.p("ids"))) {
                s.productLikes.remove(s.likeOf(me, id));
            }
            return ok();
        });
        on("comm/comments/add", r -> {
            String type = r.p("type_id");
            String object = r.p("object_id");
            if (owner(type, object).isEmpty() && !(type.equals("2") && s.products.containsKey(object))) {
                throw new ApiError(type.equals("4") ? 90004 : 50001, "not found");
            }
            String text = r.has("conent") ? r.p("conent") : r.p("content");
            String at = r.p("at_user_id");
            JSONObject c = addComment(r, type, object, text, at.equals("0") ? "" : at, r.p("commentId"));
            s.notice(owner(type, object), r.user, type.equals("4") ? N_POST_COMMENT : type.equals("2") ? N_PRODUCT_COMMENT : N_TOPIC_COMMENT,
                    text, object, c.getString("id"));
            s.notice(at, r.user, type.equals("4") ? N_POST_REPLY : type.equals("2") ? N_PRODUCT_COMMENT : N_REPLY, text, object, c.getString("id"));
            return obj("id", c.getString("id"), "result", true, "credits", "0");
        });
        on("comm/comments/newDelete", r -> {
            myOwn(s.comments, r, r.p("id"), "comment");
            s.comments.remove(r.p("id"));
            return ok();
        });
        on("comm/comments/newList", r -> s.comments(page(s.commentsOn(r.p("type_id"), r.p("object_id")), r), r.user));
        on("comm/comments/praise", r -> {
            String me = r.me();
            JSONObject c = need(s.comments, r.p("object_id"), 30003, "comment");
            if (r.p("is_cancel").equals("1")) {
                s.praises.remove(me + "|" + c.getString("id"));
            } else {
                // The app has no notice type for a praised comment, so the author gets none.
                s.praises.add(me + "|" + c.getString("id"));
            }
            return ok();
        });
        on("search/brand/listByKeyword", r -> page(filter(new ArrayList<>(s.brands.values()),
                b -> matches(r.p("keyword"), str(b, "name"), str(b, "alias"))), r));
        on("search/brandProduct/listByKeyword", r -> map(page(filter(new ArrayList<>(s.products.values()),
                p -> (r.p("brand_id").isEmpty() || r.p("brand_id").equals(str(p, "brand_id")))
                        && matches(r.p("keyword"), str(p, "title"))), r), p -> articleProduct(p)));
        on("products/brand/productList", r -> obj("list", map(page(filter(new ArrayList<>(s.products.values()),
                p -> r.p("brand_id").equals(str(p, "brand_id"))), r), p -> articleProduct(p))));
    }

    private JSONObject articleProduct(JSONObject p) {
        JSONObject b = s.brands.get(str(p, "brand_id"));
        return obj("id", p.getString("id"), "title", str(p, "title"), "price", str(p, "price"), "pic", str(p, "pic"),
                "desc", str(p, "desc"), "brand", b == null ? new JSONObject() : b);
    }

    // ---- F. wish folders and liked products

    private void folders() {
        on("users/center/boxList", r -> {
            String uid = visited(r);
            s.defaultBox(uid);
            List<JSONObject> own = filter(new ArrayList<>(s.boxes.values()), b -> uid.equals(b.getString("user_id")));
            // the default folder comes last: the folder list hands its last folder on as the default one
            own.sort(Comparator.comparing(b -> b.getBooleanValue("is_default")));
            JSONArray list = map(page(own, r), s::folder);
            // the liked news pictures show as one more folder, the "similar wish" one
            List<JSONObject> pics = filter(liveTopics(), t -> s.picLikes.contains(uid + "|" + t.getString("id")));
            if (!pics.isEmpty() && r.i("page", 0) == 0) {
                JSONObject similar = obj("box_id", "similar-" + uid, "title", "Similar wishes", "desc", "",
                        "count", String.valueOf(pics.size()), "pic", s.topic(pics.get(0), r.user).getString("pic"), "width", "1", "height", "1", "icon", "");
                similar.put("is_default", false);
                similar.put("is_similar", true);
                list.add(0, similar);
            }
            return obj("boxlist", list);
        });
        on("users/center/likeProductByBox", r -> {
            // some callers put the visited user in box_id and the box in type_id
            String boxId = s.boxes.containsKey(r.p("box_id")) ? r.p("box_id") : r.p("type_id");
            JSONObject b = s.boxes.get(boxId);
            if (b == null) {
                throw new ApiError(60001, "folder not found");
            }
            // category: the folder's filter ("0" or none for all)
            String category = r.p("category");
            return map(page(filter(likesOf(b.getString("user_id")), l -> boxId.equals(l.getString("box_id"))
                    && (category.isEmpty() || category.equals("0")
                    || category.equals(str(s.products.get(l.getString("product_id")), "category")))), r),
                    l -> s.likedProduct(l, r.user));
        });
        on("users/center/likeProduct", r -> map(page(likesOf(visited(r)), r), l -> s.likedProduct(l, r.user)));
        on("users/center/similarLikeProduct", r -> {
            String uid = visited(r);
            Set<String> mine = new LinkedHashSet<>();
            for (JSONObject l : likesOf(uid)) {
                mine.add(l.getString("product_id"));
            }
            Set<String> others = new LinkedHashSet<>();
            for (JSONObject l : s.productLikes) {
                if (!uid.equals(l.getString("user_id")) && mine.contains(l.getString("product_id"))) {
                    others.add(l.getString("user_id"));
                }
            }
            List<JSONObject> out = new ArrayList<>();
            Set<String> seen = new LinkedHashSet<>();
            for (JSONObject l : s.productLikes) {
                String pid = l.getString("product_id");
                if (others.contains(l.getString("user_id")) && !mine.contains(pid) && seen.add(pid)) {
                    out.add(l);
                }
            }
            return map(page(out, r), l -> s.likedProduct(l, r.user));
        });
        on("search/userCenter/listByKeyword", r -> map(page(filter(likesOf(r.me()), l ->
                (r.p("box_id").isEmpty() || r.p("box_id").equals(l.getString("box_id")))
                        && matches(r.p("keyword"), str(s.products.get(l.getString("product_id")), "title"))), r),
                l -> s.likedProduct(l, r.user)));
        on("users/center/collect", r -> {
            String uid = visited(r);
            return obj("product", map(page(likesOf(uid), r), l -> s.product(s.products.get(l.getString("product_id")), r.user)),
                    "topic", s.topics(page(filter(liveTopics(), t -> s.collects.contains(uid + "|" + t.getString("id"))), r), r.user));
        });
        on("users/likes/editBox", r -> {
            String me = r.me();
            if (r.p("title").trim().isEmpty()) {
                throw new ApiError(60002, "the folder needs a name");
            }
            JSONObject b;
            if (r.has("box_id")) {
                b = myOwn(s.boxes, r, r.p("box_id"), "folder");
            } else {
                b = obj("box_id", s.nextId(), "user_id", me, "is_default", false);
                s.boxes.put(b.getString("box_id"), b);
            }
            b.put("title", r.p("title"));
            b.put("desc", r.p("desc"));
            return obj("box_id", b.getString("box_id"), "title", b.getString("title"), "result", true);
        });
        on("users/likes/deleteBox", r -> {
            String me = r.me();
            JSONObject b = myOwn(s.boxes, r, r.p("box_id"), "folder");
            if (b.getBooleanValue("is_default")) {
                throw new ApiError(60003, "the default folder stays");
            }
            String def = s.defaultBox(me).getString("box_id");
            for (JSONObject l : new ArrayList<>(s.productLikes)) {
                if (b.getString("box_id").equals(l.getString("box_id"))) {
                    if (r.p("remove_product").equals("1")) {
                        l.put("box_id", def);
                    } else {
                        s.productLikes.remove(l);
                    }
                }
            }
            s.boxes.remove(b.getString("box_id"));
            return ok();
        });
        on("users/likes/move", r -> {
            String me = r.me();
            String to = myOwn(s.boxes, r, r.p("to_box_id"), "folder").getString("box_id");
            List<String> ids = csv(r.has("ids") ? r.p("ids") : r.p("product_id"));
            for (String id : ids) {
                if (s.products.containsKey(id)) {
                    like(me, id, to, "");
                }
            }
            return ok();
        });
    }

    // ---- G. community posts and groups

    private void community() {
        on("community/post/index", r -> obj("banner", s.seed.getJSONArray("community_banners"),
                "category_list", map(new ArrayList<>(s.postCategories.values()), c -> obj("id", c.getString("id"),
                        "name", str(c, "name"), "pic", str(c, "pic"), "en_name", str(c, "en_name"), "icon", str(c, "pic")))));
        on("community/post/article", r -> obj("insert_element", s.seed.getJSONArray("community_banners"),
                "rank_url", s.base + "share/rank"));
        on("community/post/communityHome", r -> obj("banner", s.seed.getJSONArray("community_banners"),
                "group_list", map(new ArrayList<>(s.groups.values()), g -> s.group(g, r.user)),
                "post_list", s.posts(page(livePosts(), r), r.user)));
        on("community/post/recGroup", r -> map(filter(new ArrayList<>(s.groups.values()),
                g -> r.p("ids").isEmpty() || csv(r.p("ids")).contains(g.getString("id"))), g -> s.group(g, r.user)));
        on("category/categoryInfo", r -> {
            JSONObject c = need(s.postCategories, r.p("id"), 70001, "category");
            return obj("id", c.getString("id"), "name", str(c, "name"), "subclass_list", arr(c, "subclass_list"),
                    "subject_list", map(filter(new ArrayList<>(s.subjects.values()), x -> c.getString("id").equals(str(x, "category_id"))),
                            x -> obj("id", x.getString("id"), "title", str(x, "title"), "pic", str(x, "pic"), "datetime", now())),
                    "show_post_list", true);
        });
        on("community/post/info", r -> {
            JSONObject p = s.posts.get(r.p("id"));
            if (p == null || p.getBooleanValue("deleted")) {
                throw new ApiError(90004, "this post is not available");
            }
            return obj("post", s.post(p, r.user));
        });
        on("community/post/delete", r -> {
            myOwn(s.posts, r, r.p("id"), "post").put("deleted", true);
            return ok();
        });
        on("community/post/elementPost", r -> obj("list", s.posts(page(filter(livePosts(),
                p -> csv(str(p, "element_ids")).contains(r.p("element_id"))), r), r.user)));
        on("community/post/hotRecommend", r -> s.posts(page(sortPosts(filter(livePosts(),
                p -> p.getIntValue("is_rec") == 1), "0"), r), r.user));
        on("community/post/listByCategory", r -> s.posts(page(sortPosts(filter(livePosts(),
                p -> r.p("id").equals(str(p, "category_id"))), r.p("type_id")), r), r.user));
        on("community/post/listBySubclass", r -> s.posts(page(sortPosts(filter(livePosts(),
                p -> csv(r.p("ids")).contains(str(p, "subclass_id"))), r.p("type_id")), r), r.user));
        on("community/post/listByTag", r -> obj("list", s.posts(after(sortPosts(filter(livePosts(),
                p -> arr(p, "tags").contains(r.p("tag_id"))), r.p("type_id")), r, "last_id", "id"), r.user)));
        on("community/post/listByTopic", r -> {
            List<String> tags = csv(r.p("tag_ids"));
            boolean primary = !r.p("is_primary").equals("0");
            List<JSONObject> list = after(filter(livePosts(), p -> r.p("topic_id").equals(str(p, "topic_id"))
                    && (p.getIntValue("is_rec") == 1) == primary
                    && (tags.isEmpty() || !Collections.disjoint(tags, arr(p, "tags").toJavaList(String.class)))),
                    r, "last_id", "id");
            if (list.isEmpty()) {
                throw new ApiError(90001, "no posts yet");
            }
            return obj("list", s.posts(list, r.user), "rec_users", new JSONArray());
        });
        on("users/center/publishPost", r -> {
            // every stored post counts as reviewed; is_rec=1 keeps the recommended ones
            String uid = visited(r);
            return obj("list", s.posts(page(filter(s.postsBy(uid),
                    p -> !r.p("is_rec").equals("1") || p.getIntValue("is_rec") == 1), r), r.user));
        });
        on("users/center/publish", r -> {
            String uid = visited(r);
            return obj("post", s.posts(page(s.postsBy(uid), r), r.user), "topic", s.topics(page(s.topicsBy(uid), r), r.user));
        });
        on("community/post/myAttentionPost", r -> {
            List<String> followed = rights(s.follows, r.me());
            if (r.i("page", 0) == 0) {
                s.users.get(r.me()).put("attention_seen", now());
            }
            return obj("list", s.posts(page(filter(livePosts(), p -> followed.contains(str(p, "user_id"))), r), r.user));
        });
        on("search/post/listByKeyword", r -> {
            List<JSONObject> list = filter(livePosts(), p -> matches(searchKey(r), str(p, "content")));
            if (sorted(r).equals("1")) {
                list.sort(Comparator.comparingInt((JSONObject p) -> count(s.postLikes, p.getString("id"))).reversed());
            } else if (sorted(r).equals("2")) {
                list.sort(Comparator.comparingLong((JSONObject p) -> p.getLongValue("publish_time")).reversed());
            }
            return s.posts(page(list, r), r.user);
        });
        on("community/post/addLike", r -> {
            String me = r.me();
            JSONObject p = need(s.posts, r.p("id"), 90004, "post");
            if (s.postLikes.add(me + "|" + p.getString("id"))) {
                s.notice(str(p, "user_id"), me, N_POST_LIKE, "liked your post", p.getString("id"));
            }
            return ok();
        });
        on("community/post/deleteLike", r -> {
            s.postLikes.remove(r.me() + "|" + r.p("id"));
            return ok();
        });
        // A subject's "subclass" in the store is its category subclass id; the picker's subclass
        // list holds the subjects filed under it (parent_id).
        on("community/post/subjectList", r -> map(filter(new ArrayList<>(s.subjects.values()), x -> str(x, "parent_id").isEmpty()),
                x -> obj("id", x.getString("id"), "name", str(x, "title"), "subclass",
                        map(filter(new ArrayList<>(s.subjects.values()), c -> x.getString("id").equals(str(c, "parent_id"))),
                                c -> obj("id", c.getString("id"), "name", str(c, "title"))))));
        on("community/post/publish", r -> {
            String me = r.me();
            JSONArray pics = r.has("pics") ? JSON.parseArray(r.p("pics")) : new JSONArray();
            if (pics.isEmpty() && r.p("content").trim().isEmpty()) {
                throw new ApiError(30001, "the post is empty");
            }
            JSONObject p = obj("id", s.nextId(), "user_id", me, "content", r.p("content"), "pics", pics,
                    "tags", new JSONArray(new ArrayList<>(csv(r.p("tag_ids")))),
                    "products", new JSONArray(new ArrayList<>(csv(r.p("product_ids")))),
                    "brand_products", new JSONArray(new ArrayList<>(csv(r.p("brand_product_ids")))),
                    "subject_id", r.p("subject_id"), "group_id", r.p("group_id"), "category_id", r.p("category_id"),
                    "subclass_id", r.p("subclass_id"), "topic_id", r.p("topic_id"), "is_rec", 0, "publish_time", now());
            // The photo post names its subject and tags as text.
            for (JSONObject x : s.subjects.values()) {
                if (str(p, "subject_id").isEmpty() && !r.p("subject").isEmpty() && r.p("subject").equals(str(x, "title"))) {
                    p.put("subject_id", x.getString("id"));
                }
            }
            p.put("tag_names", new JSONArray(new ArrayList<>(csv(r.p("tags")))));
            s.posts.put(p.getString("id"), p);
            return obj("post", s.post(p, r.user));
        });
        on("community/subject/info", r -> {
            JSONObject x = need(s.subjects, r.p("subject_id"), 70002, "subject");
            JSONObject v = (JSONObject) x.clone();
            v.put("post_count", String.valueOf(filter(livePosts(), p -> x.getString("id").equals(str(p, "subject_id"))).size()));
            return v;
        });
        on("community/subject/listPost", r -> obj("list", s.posts(after(sortPosts(filter(livePosts(),
                p -> r.p("subject_id").equals(str(p, "subject_id"))), r.p("type_id")), r, "last_id", "id"), r.user)));
        on("community/group/info", r -> {
            JSONObject g = need(s.groups, r.p("group_id"), 70003, "group");
            JSONObject info = s.group(g, r.user);
            info.put("author", s.cuser(g.getString("user_id"), r.user));
            return obj("info", info, "list", groupPosts(r, g.getString("id"), !r.p("type_id").equals("1")));
        });
        on("community/group/groupDync", r -> obj("list", groupPosts(r, need(s.groups, r.p("group_id"), 70003, "group").getString("id"), false)));
        on("community/group/groupIn", r -> map(page(rights(s.members, visited(r)), r), g -> s.group(s.groups.get(g), r.user)));
        on("user/addCommunityGroup", r -> {
            s.members.add(r.me() + "|" + need(s.groups, r.p("group_id"), 70003, "group").getString("id"));
            return ok();
        });
        on("user/deleteCommunityGroup", r -> {
            s.members.remove(r.me() + "|" + r.p("group_id"));
            return ok();
        });
    }

    // ---- H. messages and notices

    private void messages() {
        on("users/notice/list", r -> {
            String me = r.me();
            List<String> types = csv(r.p("type_ids"));
            List<JSONObject> list = filter(s.notices, n -> me.equals(n.getString("to"))
                    && (types.isEmpty() || types.contains(n.getString("type_id"))));
            list.sort(Comparator.comparingLong((JSONObject n) -> n.getLongValue("dateline"))
                    .thenComparingLong(n -> n.getLongValue("msg_id")).reversed());
            // Follows are one row; likes and collects one row a target; every other notice its own row.
            Map<String, List<JSONObject>> rows = new java.util.LinkedHashMap<>();
            for (JSONObject n : list) {
                int type = n.getIntValue("type_id");
                String key = type == N_FOLLOW ? "2" : type == N_POST_LIKE || type == N_TOPIC_COLLECT
                        ? type + "|" + str(n, "object_id") : "m" + n.getString("msg_id");
                rows.computeIfAbsent(key, k -> new ArrayList<>()).add(n);
            }
            List<List<JSONObject>> shown = page(new ArrayList<>(rows.values()), r);
            JSONArray out = map(shown, same -> s.notice(same, me));
            for (List<JSONObject> same : shown) {
                for (JSONObject n : same) {
                    n.put("read", true);
                }
            }
            JSONObject o = obj("list", out);
            if (r.p("need_board_msg").equals("1") || r.p("need_board_msg").equals("true")) {
                List<JSONObject> mine = boardOf(me);
                JSONObject last = mine.get(mine.size() - 1);
                int unread = filter(mine, b -> !me.equals(b.getString("user_id")) && !b.getBooleanValue("read")).size();
                o.put("message", Collections.singletonList(obj("content", str(last, "content"),
                        "datestr", date(last.getLongValue("dateline"), "MM-dd HH:mm"), "unread", unread,
                        "is_default", str(last, "is_default"), "user", s.cuser(last.getString("user_id"), me))));
            }
            return o;
        });
        on("users/notice/pushList", r -> obj("list", page(new ArrayList<>(arr(s.seed, "pushes").toJavaList(JSONObject.class)), r)));
        on("users/notice/unread", r -> {
            String me = r.me();
            int n = filter(s.notices, x -> me.equals(x.getString("to")) && !x.getBooleanValue("read")).size();
            return obj("total", n);
        });
        on("users/message/unreadPag", r -> {
            // New posts and articles of the followed users since the user last opened the followed feed.
            String me = r.me();
            long seen = s.users.get(me).getLongValue("attention_seen");
            List<String> followed = rights(s.follows, me);
            List<JSONObject> posts = filter(livePosts(), p -> followed.contains(str(p, "user_id")) && p.getLongValue("publish_time") > seen);
            List<JSONObject> articles = filter(liveTopics(), t -> followed.contains(str(t, "user_id")) && t.getLongValue("create_time") > seen);
            Set<String> who = new LinkedHashSet<>();
            for (JSONObject x : posts) {
                who.add(x.getString("user_id"));
            }
            for (JSONObject x : articles) {
                who.add(x.getString("user_id"));
            }
            return obj("new_user_list", map(new ArrayList<>(who), u -> s.cuser(u, me)), "total", posts.size() + articles.size(),
                    "post_count", posts.size(), "article_count", articles.size());
        });
        on("users/message/list", r -> {
            String me = r.me();
            // type_id may name several types ("4,3,10"); msg_id is the notice's target, as in users/notice/list.
            List<String> types = csv(r.p("type_id"));
            List<JSONObject> list = filter(s.notices, n -> me.equals(n.getString("to"))
                    && (types.isEmpty() || types.contains(n.getString("type_id"))));
            List<JSONObject> shown = page(list, r);
            JSONObject o = obj("list", map(shown, n -> {
                JSONObject u = s.users.get(n.getString("from"));
                return obj("msg_id", str(n, "object_id"), "type_id", n.getString("type_id"), "content", str(n, "text"),
                        "msg_url", "", "src_user_id", n.getString("from"), "src_user_name", str(u, "nickname"),
                        "src_user_avatar", str(u, "avatar"), "datestr", date(n.getLongValue("dateline"), "MM-dd HH:mm"));
            }));
            for (JSONObject n : shown) {
                n.put("read", true);
            }
            return o;
        });
        on("users/board/list", r -> {
            String me = r.me();
            List<JSONObject> list = new ArrayList<>(boardOf(me));
            Collections.reverse(list);
            List<JSONObject> shown = after(list, r, "last_id", "id");
            for (JSONObject b : shown) {
                b.put("read", true);
            }
            return obj("list", map(shown, b -> obj("id", b.getIntValue("id"),
                    "content", str(b, "content"), "datestr", date(b.getLongValue("dateline"), "MM-dd HH:mm"),
                    "is_default", str(b, "is_default"), "user", s.cuser(b.getString("user_id"), me))));
        });
        on("users/board/add", r -> {
            String me = r.me();
            if (r.p("content").trim().isEmpty()) {
                throw new ApiError(30001, "message is empty");
            }
            boardOf(me);
            JSONObject b = obj("id", s.nextId(), "owner", me, "user_id", me, "content", r.p("content"), "dateline", now(), "read", true);
            s.board.add(b);
            return obj("last_id", b.getIntValue("id"));
        });
    }

    /** The user's board with the service account, oldest first; it opens with the service account's greeting. */
    private List<JSONObject> boardOf(String me) {
        List<JSONObject> mine = filter(s.board, b -> me.equals(b.getString("owner")));
        if (mine.isEmpty()) {
            JSONObject official = filter(s.users.values(), u -> str(u, "is_official").equals("1")).get(0);
            JSONObject b = obj("id", s.nextId(), "owner", me, "user_id", official.getString("user_id"),
                    "content", str(s.seed.getJSONObject("config"), "board_greeting"), "dateline", now(), "is_default", "1", "read", false);
            s.board.add(b);
            mine.add(b);
        }
        return mine;
    }

    // ---- J. system, config, search

    private void system() {
        on("base/app/init", r -> s.seed.getJSONObject("config"));
        on("base/app/startAd", r -> s.seed.getJSONObject("start_ad"));
        on("base/device/androidActivation", r -> {
            log("device", r);
            return "";
        });
        on("base/sync/downData", r -> obj("appdown", s.seed.getJSONArray("apps")));
        on("base/search/hottags", r -> s.seed.getJSONArray("hot_tags"));
        for (Map.Entry<String, Handler> e : new ArrayList<>(table.entrySet())) {
            String path = e.getKey();
            Handler h = e.getValue();
            table.put(path, r -> {
                r.add("_path", path);
                return h.handle(r);
            });
        }
    }

    /** All paths served, for the report and tests. */
    List<String> paths() {
        List<String> out = new ArrayList<>(table.keySet());
        out.sort(null);
        return out;
    }

    /** A phone number the app sent DES-encrypted (ECB, Base64) under the key the app's InviteFriend uses; "" if unreadable. */
    private static String desDecrypt(String encrypted) {
        try {
            javax.crypto.Cipher c = javax.crypto.Cipher.getInstance("DES/ECB/PKCS5Padding");
            c.init(javax.crypto.Cipher.DECRYPT_MODE, new javax.crypto.spec.SecretKeySpec("YOUR_KEY".getBytes("UTF-8"), "DES"));
            return new String(c.doFinal(java.util.Base64.getMimeDecoder().decode(encrypted)), "UTF-8");
        } catch (Exception e) {
            return "";
        }
    }
}
