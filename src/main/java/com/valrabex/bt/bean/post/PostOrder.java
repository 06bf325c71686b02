/*
 * Holds one order entry: its id, text, date string, the user as a CUser and a picture list, with
 * helpers that read user details.
 */
package com.valrabex.bt.bean.post;

import com.rentalor.util.StringUtils;
import com.valrabex.bt.bean.common.CUser;
import com.valrabex.bt.bean.common.Pic;

import java.io.Serializable;
import java.util.List;

/**
 * 已购买定单宝贝
 *
 */
public class PostOrder implements Serializable
{
    private static final long serialVersionUID = 1L;
    /**
     * 定单ID
     */
    private String id = "";
    /**
     * 内容
     */
    private String content = "";
    /**
     * 宝贝发表时间
     */
    private String datestr = "";
    /**
     * 用户
     */
    private CUser user;
    /**
     * 图片列表
     */
    private List<Pic> pics;
   
    public String getContent()
    {
        return content;
    }

    public String getDatestr()
    {
        return datestr;
    }

    public String getId()
    {
        return id;
    }
    
    public List<Pic> getPics()
    {
        return pics;
    }
    public CUser getUser()
    {
        return user;
    }

    
    /**
     * With no user, the avatar and id helpers return null while getUserName returns an empty
     * string, so callers must null-check the first two.
     */
    public String getUserAvatar()
    {
        return user == null ? null : user.getAvatar();
    }
    
    public String getUserId()
    {
        return user == null ? null : user.getUser_id();
    }
    
    public String getUserName()
    {
        return user == null ? "" : user.getNickname();
    }
    
    /**
     * Only datestr goes through StringUtils.filterNull; content and id keep whatever is passed,
     * including null, replacing their empty-string defaults.
     */
    public void setContent(String content)
    {
        this.content = content;
    }

    public void setDatestr(String datestr)
    {
        this.datestr = StringUtils.filterNull(datestr);
    }
    
    public void setId(String id)
    {
        this.id = id;
    }
    
    public void setPics(List<Pic> pics)
    {
        this.pics = pics;
    }

    public void setUser(CUser user)
    {
        this.user = user;
    }

}
