/*
 * Turns JSON strings into beans: picture tag positions, share settings and product info. Each
 * method catches every exception itself. The tag parser keeps whatever it read before an error,
 * while the other two return null so callers can tell failure from success.
 */
package com.valrabex.bt.util;

import com.rentalor.util.LogUtils;
import com.rentalor.util.StringUtils;
import com.valrabex.bt.bean.post.PostPicTagInfo;
import com.valrabex.bt.bean.product.ProductJsInfo;
import com.valrabex.bt.bean.share.ShareDynamicInfo;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONObject;

public class JsonParser {
    /**
     * 提取post的标签位置信息
     */
    public static List<PostPicTagInfo> parsePostPicTags(String src) {
        List<PostPicTagInfo> postPicTagInfos = new ArrayList<PostPicTagInfo>();
        try {
            // Expects an array of objects in which tagType, x and y are required and text1 to
            // text3 are optional.
            JSONArray jsonArray = new JSONArray(src);
            for (int i = 0; i < jsonArray.length(); ++i) {
                JSONObject jsonObject = jsonArray.getJSONObject(i);
                PostPicTagInfo tagInfo = new PostPicTagInfo();
                tagInfo.setTagType(jsonObject.getInt("tagType"));
                tagInfo.setX((float) jsonObject.getDouble("x"));
                tagInfo.setY((float) jsonObject.getDouble("y"));
                if (jsonObject.has("text1"))
                    tagInfo.setText1(jsonObject.getString("text1"));
                if (jsonObject.has("text2"))
                    tagInfo.setText2(jsonObject.getString("text2"));
                if (jsonObject.has("text3"))
                    tagInfo.setText3(jsonObject.getString("text3"));
                postPicTagInfos.add(tagInfo);
            }
        } catch (Exception e) {
            // A bad element ends the loop, so the returned list holds only the tags parsed before
            // it. The list is never null.
            e.printStackTrace();
        }
        return postPicTagInfos;
    }

    /**
     * 解析分享动态信息
     */
    public static ShareDynamicInfo parseShareDynamicInfo(String src) {
        ShareDynamicInfo shareInfo = null;
        try {
            // Expects an array of name/content objects. Names not listed below are ignored, and a
            // later pair with the same name overwrites an earlier one.
            JSONArray jsonArray = new JSONArray(src);
            // An empty array returns null rather than an empty info.
            if (jsonArray == null || jsonArray.length() == 0)
                return shareInfo;
            shareInfo = new ShareDynamicInfo();
            for (int i = 0; i < jsonArray.length(); ++i) {
                JSONObject nameValuePair = jsonArray.getJSONObject(i);
                String name = nameValuePair.getString("name");
                String content = nameValuePair.getString("content");
                if ("can_be_share".equals(name)) {
                    // Sharing is enabled only when content is exactly "1"; any other value
                    // disables it.
                    shareInfo.setEnable("1".equals(content));
                } else if ("share_title".equals(name)) {
                    shareInfo.setTitle(content);
                } else if ("share_desc".equals(name)) {
                    shareInfo.setContent(content);
                } else if ("share_url".equals(name)) {
                    shareInfo.setLinkUrl(content);
                } else if ("share_pic".equals(name)) {
                    shareInfo.setPicUrl(content);
                } else if ("share_channel".equals(name)) {
                    shareInfo.setChannels(ShareHelper.parseShareChannels(content));
                } else if ("share_callback".equals(name)) {
                    shareInfo.setCallback(content);
                }
            }
        } catch (Exception e) {
            if (LogUtils.isDebug())
                LogUtils.error(JsonParser.class.getSimpleName(), "parse share info error");
            // Any parse error throws away the fields already set and returns null.
            shareInfo = null;
        }
        return shareInfo;
    }

    public static ProductJsInfo parseProductJsInfo(String src) {
        ProductJsInfo productJsInfo = new ProductJsInfo();
        try {
            // Needs status plus a data object with pic, price and url, and any missing key makes
            // the whole result null. The price text goes through StringUtils.parsePrice.
            JSONObject jsonObject = new JSONObject(src);
            productJsInfo.setStatus(jsonObject.getString("status"));
            JSONObject data_obj = jsonObject.getJSONObject("data");
            productJsInfo.setPic(data_obj.getString("pic"));
            productJsInfo.setPrice(StringUtils.parsePrice(data_obj.getString("price")));
            productJsInfo.setUrl(data_obj.getString("url"));
        } catch (Exception e) {
            productJsInfo = null;
            if (LogUtils.isDebug())
                LogUtils.log(JsonParser.class.getSimpleName(), "getProductJsInfo error = " + e.getMessage());
        }
        return productJsInfo;
    }

}
