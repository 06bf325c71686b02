/*
 * Carries the result of an image upload token request: a token, a list of keys handed out one per
 * image, picture source text, and the image bytes to send.
 */
package com.valrabex.bt.bean.publish.article;

import com.rentalor.util.CollectionUtils;
import com.rentalor.util.StringUtils;

import java.io.Serializable;
import java.util.List;

/**
 * desc:bt 文章图片服务器上传Token请求结果对象
 */
public class ArticleImageQiniuTokenResult implements Serializable {

    private String token = "";
    private List<String> keys;
    private String pic_sources = "";

    private byte[] imageBytes;

    public byte[] getImageBytes() {
        return imageBytes;
    }

    public void setImageBytes(byte[] imageBytes) {
        this.imageBytes = imageBytes;
    }

    public String getToken() {
        return token;
    }

    public void setToken(String token) {
        this.token = StringUtils.filterNull(token);
    }

    public List<String> getKeys() {
        return keys;
    }

    public void setKeys(List<String> keys) {
        this.keys = keys;
    }

    public String getPic_sources() {
        return pic_sources;
    }

    public void setPic_sources(String pic_sources) {
        this.pic_sources = StringUtils.filterNull(pic_sources);
    }

    /**
     * Removes and returns the first entry of keys, so successive calls hand out keys in list
     * order, and a null or empty list gives "". This changes the same list that was passed to
     * setKeys.
     */
    public String removeFirstKey(){
        return !CollectionUtils.isEmpty(keys)?keys.remove(0):"";
    }


}
