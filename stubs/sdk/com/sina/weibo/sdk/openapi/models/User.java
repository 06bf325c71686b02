// Stand-in for the Weibo SDK (not served): a Weibo profile parsed from the users/show answer.
package com.sina.weibo.sdk.openapi.models;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * Absent text fields become empty strings and absent counts zero; null or non-object text yields
 * null instead of throwing.
 */
public class User {

    public String screen_name;
    public String avatar_large;
    public String gender;
    public String province;
    public String city;
    public String location;
    public String description;
    public String url;
    public int followers_count;
    public int friends_count;

    /** Null when the text is not a JSON object. */
    public static User parse(String json) {
        try {
            JSONObject obj = new JSONObject(json);
            User user = new User();
            user.screen_name = obj.optString("screen_name", "");
            user.avatar_large = obj.optString("avatar_large", "");
            user.gender = obj.optString("gender", "");
            user.province = obj.optString("province", "");
            user.city = obj.optString("city", "");
            user.location = obj.optString("location", "");
            user.description = obj.optString("description", "");
            user.url = obj.optString("url", "");
            user.followers_count = obj.optInt("followers_count", 0);
            user.friends_count = obj.optInt("friends_count", 0);
            return user;
        } catch (JSONException | NullPointerException e) {
            return null;
        }
    }
}
