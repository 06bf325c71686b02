// API server replacement: the in-memory store, its seed loading and the JSON views the app's beans read.
package com.valrabex.bt.server;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONArray;
import com.alibaba.fastjson.JSONObject;

import java.io.File;
import java.io.IOException;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.security.SecureRandom;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.LinkedHashSet;
import java.util.List;
import java.util.Map;
import java.util.Set;
import java.util.UUID;
import java.util.zip.CRC32;

/**
 * Every entity is a JSONObject keyed by its id (ids are strings). Relations are sets of
 * "a|b" pairs. Views build fresh objects for the viewer {@code me} (null when logged out).
 */
public class Store {

    final String base;
    private long seq = 1000;
    private final SecureRandom random = new SecureRandom();

    final Map<String, JSONObject> users = new LinkedHashMap<>();
    final Map<String, JSONObject> topics = new LinkedHashMap<>();
    final Map<String, JSONObject> products = new LinkedHashMap<>();
    final Map<String, JSONObject> posts = new LinkedHashMap<>();
    final Map<String, JSONObject> groups = new LinkedHashMap<>();
    final Map<String, JSONObject> boxes = new LinkedHashMap<>();
    final Map<String, JSONObject> comments = new LinkedHashMap<>();
    final Map<String, JSONObject> subjects = new LinkedHashMap<>();
    final Map<String, JSONObject> activities = new LinkedHashMap<>();
    final Map<String, JSONObject> brands = new LinkedHashMap<>();
    final Map<String, JSONObject> postCategories = new LinkedHashMap<>();
    final Map<String, String> sessions = new HashMap<>();
    final Map<String, String> sms = new HashMap<>();
    final Map<String, String> uploadTokens = new HashMap<>();
    final Map<String, byte[]> uploads = new HashMap<>();
    /** WeChat's web API: access token → its sign-in (openid, unionid, scope); each code is taken once. */
    final Map<String, JSONObject> wxTokens = new HashMap<>();
    final Set<String> wxCodes = new LinkedHashSet<>();
    /** Weibo's web API: access token → its sign-in (uid); each code is taken once; posted statuses in order. */
    final Map<String, JSONObject> weiboTokens = new HashMap<>();
    final Set<String> weiboCodes = new LinkedHashSet<>();
    final List<JSONObject> weiboStatuses = new ArrayList<>();
    /** follower|friend, user|topic, user|post, user|comment, user|group, user|topic (pictures). */
    final Set<String> follows = new LinkedHashSet<>();
    final Set<String> collects = new LinkedHashSet<>();
    final Set<String> postLikes = new LinkedHashSet<>();
    final Set<String> praises = new LinkedHashSet<>();
    final Set<String> members = new LinkedHashSet<>();
    final Set<String> picLikes = new LinkedHashSet<>();
    final List<JSONObject> productLikes = new ArrayList<>();
    final List<JSONObject> notices = new ArrayList<>();
    final List<JSONObject> board = new ArrayList<>();
    final List<JSONObject> signins = new ArrayList<>();
    final List<JSONObject> logs = new ArrayList<>();
    /** Singletons and taxonomies of the seed: tabs, banners, config, categories, options, tags. */
    JSONObject seed = new JSONObject();

    Store(String base) {
        this.base = base;
    }

    void load(File file) throws IOException {
        String text = new String(Files.readAllBytes(file.toPath()), StandardCharsets.UTF_8);
        seed = (JSONObject) resolve(JSON.parseObject(text));
        fill(users, "users", "user_id");
        fill(topics, "topics", "id");
        fill(products, "products", "id");
        fill(posts, "posts", "id");
        fill(groups, "groups", "id");
        fill(subjects, "subjects", "id");
        fill(activities, "activities", "id");
        fill(brands, "brands", "id");
        fill(postCategories, "post_categories", "id");
        for (Object o : arr(seed, "follows")) {
            JSONArray pair = (JSONArray) o;
            follows.add(pair.getString(0) + "|" + pair.getString(1));
        }
        for (JSONObject g : groups.values()) {
            for (Object u : arr(g, "members")) {
                members.add(u + "|" + g.getString("id"));
            }
        }
        for (JSONObject t : topics.values()) {
            t.putIfAbsent("create_time", now() - 3600L * Integer.parseInt(t.getString("id")));
        }
        for (JSONObject p : posts.values()) {
            p.putIfAbsent("publish_time", now() - 1800L * Integer.parseInt(p.getString("id")));
        }
        for (JSONObject u : users.values()) {
            defaultBox(u.getString("user_id"));
        }
    }

    private void fill(Map<String, JSONObject> map, String key, String idKey) {
        for (Object o : arr(seed, key)) {
            JSONObject e = (JSONObject) o;
            map.put(e.getString(idKey), e);
        }
    }

    /** Seed image paths ("img/…") become URLs on this server. */
    private Object resolve(Object o) {
        if (o instanceof JSONObject) {
            JSONObject j = (JSONObject) o;
            for (Map.Entry<String, Object> e : j.entrySet()) {
                e.setValue(resolve(e.getValue()));
            }
        } else if (o instanceof JSONArray) {
            JSONArray a = (JSONArray) o;
            for (int i = 0; i < a.size(); i++) {
                a.set(i, resolve(a.get(i)));
            }
        } else if (o instanceof String && ((String) o).startsWith("img/")) {
            return base + o;
        }
        return o;
    }

    // ---- plumbing

    static long now() {
        return System.currentTimeMillis() / 1000;
    }

    String nextId() {
        return String.valueOf(++seq);
    }

    static JSONArray arr(JSONObject o, String key) {
        JSONArray a = o == null ? null : o.getJSONArray(key);
        return a == null ? new JSONArray() : a;
    }

    static String str(JSONObject o, String key) {
        String s = o == null ? null : o.getString(key);
        return s == null ? "" : s;
    }

    static String date(long seconds, String pattern) {
        return new SimpleDateFormat(pattern).format(new Date(seconds * 1000));
    }

    static int count(Set<String> pairs, String right) {
        int n = 0;
        for (String s : pairs) {
            if (s.endsWith("|" + right)) {
                n++;
            }
        }
        return n;
    }

    static List<String> lefts(Set<String> pairs, String right) {
        List<String> out = new ArrayList<>();
        for (String s : pairs) {
            if (s.endsWith("|" + right)) {
                out.add(s.substring(0, s.indexOf('|')));
            }
        }
        return out;
    }

    static List<String> rights(Set<String> pairs, String left) {
        List<String> out = new ArrayList<>();
        for (String s : pairs) {
            if (s.startsWith(left + "|")) {
                out.add(s.substring(s.indexOf('|') + 1));
            }
        }
        return out;
    }

    String img(String path) {
        return base + "img/" + path;
    }

    // ---- sessions, SMS, uploads

    String sessionUser(List<String> tokens) {
        for (String t : tokens) {
            String u = t == null ? null : sessions.get(t);
            if (u != null && users.containsKey(u)) {
                return u;
            }
        }
        return null;
    }

    String newSession(String uid) {
        String token = UUID.randomUUID().toString().replace("-", "");
        sessions.put(token, uid);
        return token;
    }

    String issueSms(String phone, String type) {
        String code = String.format("%06d", random.nextInt(1000000));
        sms.put(phone + "|" + type, code);
        System.out.println("[api-server] SMS code for " + phone + " type " + type + ": " + code);
        return code;
    }

    String smsCode(String phone, String type) {
        synchronized (this) {
            return sms.get(phone + "|" + type);
        }
    }

    boolean checkSms(String phone, String type, String code, boolean consume) {
        String want = sms.get(phone + "|" + type);
        boolean ok = want != null && want.equals(code);
        if (ok && consume) {
            sms.remove(phone + "|" + type);
        }
        return ok;
    }

    /** Trades a code WeChat gave the app id (codes read "appid-…") for a token of a new WeChat sign-in; null if not good. */
    JSONObject wxSignIn(String appid, String code) {
        // Unlike WeChat's code exchange, which also needs the app secret and only accepts codes
        // WeChat itself issued, this stub checks no secret and takes any unused code that starts
        // with the app id and a hyphen.
        if (appid.isEmpty() || !code.startsWith(appid + "-") || !wxCodes.add(code)) {
            return null;
        }
        JSONObject t = new JSONObject(true);
        t.put("access_token", UUID.randomUUID().toString().replace("-", ""));
        t.put("expires_in", 7200);
        t.put("openid", "o" + UUID.randomUUID().toString().replace("-", "").substring(0, 27));
        t.put("scope", "snsapi_userinfo");
        t.put("unionid", "u" + UUID.randomUUID().toString().replace("-", "").substring(0, 27));
        wxTokens.put(t.getString("access_token"), t);
        return t;
    }

    /** Trades a code Weibo gave the app key (codes read "appkey-…") for a token of a new Weibo sign-in; null if not good. */
    JSONObject weiboSignIn(String appKey, String code) {
        // Unlike Weibo's token exchange, which also needs the client secret and the redirect URI
        // and only accepts codes Weibo issued, this stub checks neither and takes any unused code
        // that starts with the app key and a hyphen.
        if (appKey.isEmpty() || !code.startsWith(appKey + "-") || !weiboCodes.add(code)) {
            return null;
        }
        JSONObject t = new JSONObject(true);
        t.put("access_token", "2.00" + UUID.randomUUID().toString().replace("-", ""));
        t.put("remind_in", "157679999");
        t.put("expires_in", 157679999);
        // Unlike Weibo, where the uid is the account's own id, here the uid counts up from
        // 1000000001 with each token issued, so two sign-ins by the same person get different
        // uids.
        t.put("uid", String.valueOf(1000000000L + weiboTokens.size() + 1));
        weiboTokens.put(t.getString("access_token"), t);
        return t;
    }

    /** The Weibo user of a uid (named after its last digits). */
    JSONObject weiboUser(String uid) {
        JSONObject u = new JSONObject(true);
        u.put("id", Long.parseLong(uid));
        u.put("idstr", uid);
        // Unlike Weibo, which returns the account's real profile, the name is built from the uid's
        // last six digits (uid 1000000003 gives wb000003) and the avatar is a URL on this server.
        u.put("screen_name", "wb" + uid.substring(uid.length() - 6));
        u.put("name", u.getString("screen_name"));
        u.put("profile_image_url", img("wb-" + uid + ".png"));
        return u;
    }

    String uploadToken(String uid) {
        String token = UUID.randomUUID().toString();
        uploadTokens.put(token, uid);
        return token;
    }

    /** The /upload route: stores the bytes under the key if the token was issued here. */
    synchronized JSONObject upload(String key, String token, byte[] file) {
        JSONObject out = new JSONObject();
        if (!uploadTokens.containsKey(token) || key.isEmpty() || file == null) {
            out.put("error", "bad token, key or file");
            return out;
        }
        uploads.put(key, file);
        CRC32 crc = new CRC32();
        crc.update(file);
        out.put("key", key);
        out.put("hash", Long.toHexString(crc.getValue()));
        return out;
    }

    synchronized byte[] image(String key) {
        return uploads.get(key);
    }

    public JSONObject user(String uid) {
        return users.get(uid);
    }

    public JSONObject userByPhone(String phone) {
        for (JSONObject u : users.values()) {
            if (phone.equals(u.getString("username"))) {
                return u;
            }
        }
        return null;
    }

    JSONObject newUser(String phone, String nickname) {
        String uid = nextId();
        JSONObject u = new JSONObject();
        u.put("user_id", uid);
        u.put("username", phone);
        u.put("nickname", nickname);
        u.put("avatar", img("avatar-" + uid + ".png"));
        u.put("credits", 0);
        u.put("created", now());
        users.put(uid, u);
        defaultBox(uid);
        return u;
    }

    JSONObject defaultBox(String uid) {
        for (JSONObject b : boxes.values()) {
            if (uid.equals(b.getString("user_id")) && b.getBooleanValue("is_default")) {
                return b;
            }
        }
        JSONObject b = new JSONObject();
        b.put("box_id", nextId());
        b.put("user_id", uid);
        b.put("title", "Default");
        b.put("desc", "");
        b.put("is_default", true);
        boxes.put(b.getString("box_id"), b);
        return b;
    }

    void notice(String to, String from, int type, String text, String objectId) {
        notice(to, from, type, text, objectId, "");
    }

    /** objectId is the notice's target (article, post, product or user); commentId the comment it is about. */
    void notice(String to, String from, int type, String text, String objectId, String commentId) {
        if (to == null || to.equals(from) || !users.containsKey(to)) {
            return;
        }
        JSONObject n = new JSONObject();
        n.put("msg_id", nextId());
        n.put("to", to);
        n.put("from", from);
        n.put("type_id", type);
        n.put("text", text);
        n.put("object_id", objectId);
        n.put("comment_id", commentId);
        n.put("read", false);
        n.put("dateline", now());
        notices.add(n);
    }

    /** For tests: the user's unread notices, the texts of the user's board and the days the user signed in. */
    public long unreadNotices(String uid) {
        return notices.stream().filter(n -> uid.equals(n.getString("to")) && !n.getBooleanValue("read")).count();
    }

    public List<String> boardTexts(String uid) {
        List<String> out = new ArrayList<>();
        for (JSONObject b : board) {
            if (uid.equals(b.getString("owner"))) {
                out.add(b.getString("content"));
            }
        }
        return out;
    }

    public List<String> logged(String kind, String key) {
        List<String> out = new ArrayList<>();
        for (JSONObject e : logs) {
            if (kind.equals(e.getString("kind"))) {
                out.add(e.getString(key));
            }
        }
        return out;
    }

    public List<String> signinDays(String uid) {
        List<String> out = new ArrayList<>();
        for (JSONObject e : signins) {
            if (uid.equals(e.getString("user_id"))) {
                out.add(e.getString("day"));
            }
        }
        return out;
    }

    // ---- views

    String attention(String me, String uid) {
        if (me == null) {
            return "0";
        }
        if (me.equals(uid)) {
            return "2";
        }
        boolean a = follows.contains(me + "|" + uid);
        boolean b = follows.contains(uid + "|" + me);
        return a && b ? "3" : a ? "1" : "0";
    }

    JSONObject cuser(String uid, String me) {
        JSONObject u = users.get(uid);
        JSONObject v = new JSONObject();
        if (u == null) {
            return v;
        }
        v.put("user_id", uid);
        v.put("nickname", str(u, "nickname"));
        v.put("avatar", str(u, "avatar"));
        v.put("is_official", u.getString("is_official") == null ? "0" : u.getString("is_official"));
        v.put("attention_type", attention(me, uid));
        return v;
    }

    /** ComUserPicer: the user with the pictures of their latest posts. */
    JSONObject picer(String uid, String me) {
        JSONObject v = cuser(uid, me);
        JSONArray pics = new JSONArray();
        for (JSONObject p : postsBy(uid)) {
            for (Object pic : arr(p, "pics")) {
                if (pics.size() < 3) {
                    JSONObject x = new JSONObject();
                    x.put("url", ((JSONObject) pic).getString("url"));
                    x.put("post_id", p.getString("id"));
                    pics.add(x);
                }
            }
        }
        v.put("pics", pics);
        return v;
    }

    JSONObject loginUser(JSONObject u, String token, boolean first) {
        JSONObject v = new JSONObject();
        v.put("user_id", u.getString("user_id"));
        v.put("access_token", token);
        v.put("nickname", str(u, "nickname"));
        v.put("avatar", str(u, "avatar"));
        v.put("is_first_login", first ? "1" : "");
        v.put("init_user_type", "0");
        v.put("is_circle", u.containsKey("circle") ? "1" : "0");
        v.put("is_hobby", u.containsKey("hobby") ? "1" : "0");
        v.put("expires_in", "2592000");
        v.put("credits", String.valueOf(u.getIntValue("credits")));
        v.put("is_set_password", u.containsKey("password") ? "1" : "0");
        v.put("is_set_phone", str(u, "username").isEmpty() ? "0" : "1");
        return v;
    }

    JSONObject userInfo(String uid, String me) {
        JSONObject u = users.get(uid);
        JSONObject v = cuser(uid, me);
        v.put("user_sign", str(u, "user_sign"));
        v.put("user_cover", str(u, "user_cover"));
        v.put("attentions", String.valueOf(rights(follows, uid).size()));
        v.put("fans", String.valueOf(lefts(follows, uid).size()));
        v.put("credits", String.valueOf(u.getIntValue("credits")));
        v.put("is_set_password", u.containsKey("password") ? "1" : "0");
        v.put("is_set_phone", str(u, "username").isEmpty() ? "0" : "1");
        int postLiked = 0;
        for (JSONObject p : postsBy(uid)) {
            postLiked += count(postLikes, p.getString("id"));
        }
        int articleLiked = 0;
        List<JSONObject> articles = topicsBy(uid);
        for (JSONObject t : articles) {
            articleLiked += count(collects, t.getString("id"));
        }
        v.put("post_like", String.valueOf(postLiked));
        v.put("article_like", String.valueOf(articleLiked));
        v.put("post_rec", String.valueOf(postsBy(uid).stream().filter(p -> p.getIntValue("is_rec") == 1).count()));
        v.put("article_topic_count", String.valueOf(articles.size()));
        v.put("last_article_topic_pic", articles.isEmpty() ? "" : str(articles.get(0), "pic"));
        v.put("badge_url", str(u, "badge_url"));
        v.put("badges", new JSONArray());
        return v;
    }

    List<JSONObject> postsBy(String uid) {
        List<JSONObject> out = new ArrayList<>();
        for (JSONObject p : newest(posts.values(), "publish_time")) {
            if (uid.equals(p.getString("user_id"))) {
                out.add(p);
            }
        }
        return out;
    }

    List<JSONObject> topicsBy(String uid) {
        List<JSONObject> out = new ArrayList<>();
        for (JSONObject t : newest(topics.values(), "create_time")) {
            if (uid.equals(t.getString("user_id"))) {
                out.add(t);
            }
        }
        return out;
    }

    static List<JSONObject> newest(Iterable<JSONObject> items, String timeKey) {
        List<JSONObject> out = new ArrayList<>();
        for (JSONObject o : items) {
            if (!o.getBooleanValue("deleted")) {
                out.add(o);
            }
        }
        out.sort((a, b) -> Long.compare(b.getLongValue(timeKey), a.getLongValue(timeKey)));
        return out;
    }

    JSONObject topic(JSONObject t, String me) {
        JSONObject v = new JSONObject();
        for (String k : new String[]{"id", "type", "type_id", "title", "subtitle", "desc", "pic", "tags", "channel", "video"}) {
            if (t.containsKey(k)) {
                v.put(k, t.get(k));
            }
        }
        String id = t.getString("id");
        long created = t.getLongValue("create_time");
        v.put("trace_id", id);
        v.put("pics", t.containsKey("pics") ? t.get("pics") : new JSONArray());
        v.put("user", cuser(str(t, "user_id"), me));
        v.put("is_show_like", true);
        v.put("islike", me != null && collects.contains(me + "|" + id));
        v.put("likes", String.valueOf(count(collects, id)));
        v.put("views", String.valueOf(t.getIntValue("views")));
        v.put("comments", String.valueOf(commentsOn("t", id).size()));
        v.put("datestr", date(created, "MM-dd"));
        v.put("create_time_str", date(created, "yyyy-MM-dd HH:mm"));
        v.put("order_time_str", date(created, "yyyy-MM-dd"));
        v.put("datestr_lify", date(created, "MM-dd"));
        v.put("update_time", t.containsKey("update_time") ? t.getLongValue("update_time") : created);
        v.put("status", 1);
        v.put("is_recommend", t.getIntValue("is_rec") == 1);
        return v;
    }

    JSONArray topics(List<JSONObject> list, String me) {
        JSONArray a = new JSONArray();
        for (JSONObject t : list) {
            a.add(topic(t, me));
        }
        return a;
    }

    JSONObject product(JSONObject p, String me) {
        JSONObject v = new JSONObject();
        for (String k : new String[]{"id", "title", "desc", "pic", "price", "url", "item_id", "platform", "category"}) {
            v.put(k, str(p, k));
        }
        String id = p.getString("id");
        v.put("trace_id", id);
        v.put("product_type", "0");
        v.put("likes", String.valueOf(productLikers(id).size()));
        v.put("islike", me != null && likeOf(me, id) != null);
        return v;
    }

    /** BrandProductDetail without its lists: the product as a brand product, its brand, pictures and purchase ways. */
    JSONObject brandProduct(JSONObject p, String me) {
        JSONObject v = product(p, me);
        JSONObject brand = brands.get(str(p, "brand_id"));
        v.put("product_type", "6");
        v.put("brand", brand == null ? new JSONObject() : brand);
        v.put("min_price", str(p, "price"));
        v.put("score", str(p, "score"));
        v.put("share_url", base + "share/product/" + p.getString("id"));
        JSONArray pics = new JSONArray();
        pics.add(str(p, "pic"));
        v.put("pics", pics);
        // The product's own ways to buy; one made of its shop fields when it names none.
        JSONArray ways = new JSONArray(new ArrayList<>(arr(p, "purchase_way")));
        if (ways.isEmpty()) {
            JSONObject way = new JSONObject(true);
            for (String k : new String[]{"platform", "pic", "item_id", "url", "price"}) {
                way.put(k, str(p, k));
            }
            way.put("name", str(p, "platform"));
            ways.add(way);
        }
        v.put("purchase_way", ways);
        return v;
    }

    JSONArray products(Iterable<JSONObject> list, String me) {
        JSONArray a = new JSONArray();
        for (JSONObject p : list) {
            a.add(product(p, me));
        }
        return a;
    }

    List<JSONObject> productsOf(JSONObject owner) {
        List<JSONObject> out = new ArrayList<>();
        for (Object id : arr(owner, "products")) {
            JSONObject p = products.get(String.valueOf(id));
            if (p != null) {
                out.add(p);
            }
        }
        return out;
    }

    List<String> productLikers(String pid) {
        List<String> out = new ArrayList<>();
        for (JSONObject l : productLikes) {
            if (pid.equals(l.getString("product_id"))) {
                out.add(l.getString("user_id"));
            }
        }
        return out;
    }

    JSONObject likeOf(String uid, String pid) {
        for (JSONObject l : productLikes) {
            if (uid.equals(l.getString("user_id")) && pid.equals(l.getString("product_id"))) {
                return l;
            }
        }
        return null;
    }

    /** PersonalLikeProduct: a liked product with the time it was liked. */
    JSONObject likedProduct(JSONObject like, String me) {
        JSONObject p = products.get(like.getString("product_id"));
        JSONObject v = product(p, me);
        v.put("product_id", p.getString("id"));
        v.put("pic_id", "");
        v.put("type_id", "2");
        v.put("create_time", like.getLongValue("time"));
        v.put("datestr", date(like.getLongValue("time"), "MM-dd"));
        return v;
    }

    JSONObject folder(JSONObject b) {
        JSONObject v = new JSONObject();
        String id = b.getString("box_id");
        List<JSONObject> in = new ArrayList<>();
        for (JSONObject l : productLikes) {
            if (id.equals(l.getString("box_id"))) {
                in.add(l);
            }
        }
        v.put("box_id", id);
        v.put("title", str(b, "title"));
        v.put("desc", str(b, "desc"));
        v.put("count", String.valueOf(in.size()));
        v.put("pic", in.isEmpty() ? "" : str(products.get(in.get(in.size() - 1).getString("product_id")), "pic"));
        v.put("width", "1");
        v.put("height", "1");
        v.put("icon", "");
        v.put("is_default", b.getBooleanValue("is_default"));
        v.put("is_similar", false);
        return v;
    }

    List<JSONObject> commentsOn(String type, String objectId) {
        List<JSONObject> out = new ArrayList<>();
        for (JSONObject c : comments.values()) {
            if (type.equals(c.getString("type_id")) && objectId.equals(c.getString("object_id"))) {
                out.add(c);
            }
        }
        out.sort((a, b) -> Long.compare(b.getLongValue("dateline"), a.getLongValue("dateline")));
        return out;
    }

    JSONObject comment(JSONObject c, String me) {
        JSONObject v = new JSONObject();
        String uid = c.getString("user_id");
        JSONObject u = users.get(uid);
        v.put("id", c.getString("id"));
        v.put("conent", str(c, "conent"));
        v.put("content", str(c, "conent"));
        v.put("user_id", uid);
        v.put("nickname", str(u, "nickname"));
        v.put("avatar", str(u, "avatar"));
        v.put("username", str(u, "nickname"));
        v.put("user", cuser(uid, me));
        String at = str(c, "at_user_id");
        if (users.containsKey(at)) {
            v.put("at_user", cuser(at, me));
        }
        v.put("dateline", c.getLongValue("dateline"));
        v.put("datestr", date(c.getLongValue("dateline"), "MM-dd HH:mm"));
        v.put("praise", String.valueOf(count(praises, c.getString("id"))));
        v.put("is_praise", me != null && praises.contains(me + "|" + c.getString("id")));
        v.put("is_hot", false);
        v.put("is_official", str(u, "is_official").equals("1"));
        return v;
    }

    JSONArray comments(List<JSONObject> list, String me) {
        JSONArray a = new JSONArray();
        for (JSONObject c : list) {
            a.add(comment(c, me));
        }
        return a;
    }

    JSONObject post(JSONObject p, String me) {
        JSONObject v = new JSONObject();
        String id = p.getString("id");
        long t = p.getLongValue("publish_time");
        JSONArray pics = arr(p, "pics");
        String first = pics.isEmpty() ? "" : pics.getJSONObject(0).getString("url");
        v.put("id", id);
        v.put("trace_id", id);
        v.put("content", str(p, "content"));
        v.put("datetime", t);
        v.put("publish_time", t);
        v.put("create_time", t);
        v.put("datestr", date(t, "MM-dd HH:mm"));
        v.put("mini_pic_url", first);
        v.put("middle_pic_url", first);
        v.put("user", cuser(str(p, "user_id"), me));
        List<JSONObject> cs = commentsOn("4", id);
        JSONObject dyn = new JSONObject();
        dyn.put("likes", String.valueOf(count(postLikes, id)));
        dyn.put("comments", String.valueOf(cs.size()));
        dyn.put("is_like", me != null && postLikes.contains(me + "|" + id));
        dyn.put("is_comment", me != null && cs.stream().anyMatch(c -> me.equals(c.getString("user_id"))));
        v.put("dynamic", dyn);
        v.put("pics", pics);
        JSONArray tags = new JSONArray();
        for (Object tag : arr(p, "tags")) {
            for (Object o : arr(seed, "tags")) {
                if (((JSONObject) o).getString("id").equals(String.valueOf(tag))) {
                    tags.add(o);
                }
            }
        }
        v.put("tags", tags);
        v.put("product", products(productsOf(p), me));
        JSONArray brandProducts = new JSONArray();
        for (Object pid : arr(p, "brand_products")) {
            JSONObject bp = products.get(String.valueOf(pid));
            if (bp != null) {
                brandProducts.add(brandProduct(bp, me));
            }
        }
        v.put("brand_product", brandProducts);
        v.put("comments", comments(cs.subList(0, Math.min(3, cs.size())), me));
        v.put("share_url", base + "share/post/" + id);
        v.put("is_recommend", String.valueOf(p.getIntValue("is_rec")));
        return v;
    }

    JSONArray posts(List<JSONObject> list, String me) {
        JSONArray a = new JSONArray();
        for (JSONObject p : list) {
            a.add(post(p, me));
        }
        return a;
    }

    JSONObject group(JSONObject g, String me) {
        JSONObject v = new JSONObject();
        String id = g.getString("id");
        v.put("id", id);
        v.put("name", str(g, "name"));
        v.put("desc", str(g, "desc"));
        v.put("pic", str(g, "pic"));
        v.put("pic2", str(g, "pic"));
        v.put("share_url", base + "share/group/" + id);
        v.put("attention_type", me != null && members.contains(me + "|" + id) ? "1" : "0");
        v.put("members", String.valueOf(count(members, id)));
        JSONObject dynamic = new JSONObject();
        dynamic.put("attentions", String.valueOf(count(members, id)));
        v.put("dynamic", dynamic);
        v.put("posts", String.valueOf(posts.values().stream().filter(p -> id.equals(p.getString("group_id"))).count()));
        return v;
    }

    /** One row of the notice list: notices of one type on one target, the newest first; their users are its user_list. */
    JSONObject notice(List<JSONObject> same, String me) {
        JSONObject n = same.get(0);
        JSONObject v = new JSONObject();
        v.put("msg_id", str(n, "object_id"));
        v.put("type_id", n.getString("type_id"));
        v.put("msg_content", str(n, "text"));
        v.put("msg_pic", "");
        v.put("msg_url", "");
        v.put("msg_reason", "");
        v.put("comment_id", str(n, "comment_id"));
        v.put("datestr", date(n.getLongValue("dateline"), "MM-dd HH:mm"));
        v.put("credits", 0);
        v.put("coins", 0);
        JSONArray us = new JSONArray();
        Set<String> who = new LinkedHashSet<>();
        for (JSONObject x : same) {
            if (who.add(x.getString("from"))) {
                us.add(cuser(x.getString("from"), me));
            }
        }
        v.put("user_count", us.size());
        v.put("user_list", us);
        return v;
    }
}
