/*
 * Search-result user record built on Result. Profile strings start empty, while attention_type and
 * istow start null. Three boolean helpers read those two codes by exact string match.
 */
package com.valrabex.BanTang.bean.search;

import com.valrabex.bt.bean.common.Result;

/**
 * <p>
 * 搜索结果中的User实体类
 */
public class User extends Result {

    private String user_id = "";
    private String username = "";
    private String nickname = "";
    private String avatar = "";
    private String user_cover = "";
    private String attention_type;
    private String istow;
    private String is_official = "";

    /**
     * Kept apart from attention_type. isAttention never reads it, so changing it does not change
     * the derived attention state.
     */
    private boolean attentionTemp;

    /** 是否已关注：1-已关注，3-互相关注 */
    public boolean isAttention()
    {
        // The literal is on the left of equals, so a null attention_type gives false. For example,
        // "3" makes both this and isBothAttention true, "1" makes only this true, and "2" makes
        // neither true.
        return "1".equals(attention_type) || "3".equals(attention_type);
    }

    /** 是否互相关注 */
    public boolean isBothAttention()
    {
        return "3".equals(attention_type);
    }

    /** 是否是同城 :1 同城 */
    public boolean isTow()
    {
        // Only the exact code "1" counts; null, empty or any other value gives false.
        return "1".equals(istow);
    }

    public String getUser_id()
    {
        return user_id;
    }

    public void setUser_id(String user_id)
    {
        this.user_id = user_id;
    }

    public String getUsername()
    {
        return username;
    }

    public void setUsername(String username)
    {
        this.username = username;
    }

    public String getNickname()
    {
        return nickname;
    }

    public void setNickname(String nickname)
    {
        this.nickname = nickname;
    }

    public String getAvatar()
    {
        return avatar;
    }

    public void setAvatar(String avatar)
    {
        this.avatar = avatar;
    }

    public String getUser_cover()
    {
        return user_cover;
    }

    public void setUser_cover(String user_cover)
    {
        this.user_cover = user_cover;
    }

    public String getAttention_type()
    {
        return attention_type;
    }

    public void setAttention_type(String attention_type)
    {
        this.attention_type = attention_type;
    }

    public String getIstow()
    {
        return istow;
    }

    public void setIstow(String istow)
    {
        this.istow = istow;
    }

    public boolean isAttentionTemp() {
        return attentionTemp;
    }

    public void setAttentionTemp(boolean attentionTemp) {
        this.attentionTemp = attentionTemp;
    }
}
