/*
 * Holds one post's data as parsed or set by callers: identifiers, text, timestamps, picture URLs,
 * the author as a CUser and like and comment counters in a PostDynamic. Author-derived getters
 * read through user and fall back to an empty string or false when it is null, while the dynamic
 * getters fall back to 0 or false. The dynamic setters create the PostDynamic on first use, so
 * counters can be written before any dynamic object has been set. setContent also rebuilds
 * localContentList from the same text, which keeps the two in step.
 */
package com.valrabex.bt.bean.post;

import com.rentalor.util.CollectionUtils;
import com.rentalor.util.StringUtils;
import com.valrabex.bt.bean.common.CUser;
import com.valrabex.bt.bean.community.post.PostInfo;
import com.valrabex.bt.observer.follow.FollowEvent;

import java.io.Serializable;
import java.util.List;

/**
 * 帖子信息
 */
public class Post implements PostBaseType, FollowEvent, PostInfo, Serializable
{
    private static final long serialVersionUID = 1L;
    /**
     * 一般为帖子ID
     */
    private String id = "";
    /**
     * 追踪ID
     */
    private String trace_id = "";
    /**
     * 内容
     */
    private String content = "";
    /**
     * 发表时间
     */
    private long datetime;
    /**
     * 日期描述
     */
    private String datestr = "";
    /**
     * mini图
     */
    private String mini_pic_url = "";
    /**
     * middle图
     */
    private String middle_pic_url = "";
    /**
     * 作者
     */
    private CUser user;
    /**
     * 动态数据
     */
    private PostDynamic dynamic;
    /**
     * 创建时间
     */
    private long create_time;
    /**
     * 发布时间
     */
    private long publish_time;

    /**
     * 本地使用-----------------------------------------------------------------------------
     */

    /**
     * 本地解析后存储
     */
    private List<String> localContentList;

    /**
     * 动态数据，不为空
     */
    private void initDynamicIfNull()
    {
        // Lazily creates the counters object so the setDynamic* methods below never dereference
        // null; an existing instance, including one passed to setDynamic, is kept and changed in
        // place.
        if (dynamic == null)
        {
            dynamic = new PostDynamic();
        }
    }

    public void setId(String id)
    {
        // id, trace_id and content go through StringUtils.filterNull, unlike datestr and the two
        // picture URLs, which store whatever they are given, including null.
        this.id = StringUtils.filterNull(id);
    }

    public void setTrace_id(String trace_id)
    {
        this.trace_id = StringUtils.filterNull(trace_id);
    }

    public void setContent(String content)
    {
        this.content = StringUtils.filterNull(content);
        // localContentList has no other writer in this class, so it always reflects the last
        // setContent call split on newline characters.
        this.localContentList = CollectionUtils.split(content, "\n", true);
    }

    public void setDatetime(long datetime)
    {
        this.datetime = datetime;
    }

    public void setDatestr(String datestr)
    {
        this.datestr = datestr;
    }

    public void setMini_pic_url(String mini_pic_url)
    {
        this.mini_pic_url = mini_pic_url;
    }

    public void setMiddle_pic_url(String middle_pic_url)
    {
        this.middle_pic_url = middle_pic_url;
    }

    /**
     * getAuthor/setAuthor and getUser/setUser read and write the same user field, so either pair
     * can be used.
     */
    public CUser getAuthor()
    {
        return user;
    }

    public void setAuthor(CUser user)
    {
        this.user = user;
    }

    public void setDynamic(PostDynamic dynamic)
    {
        this.dynamic = dynamic;
    }
    
    public void setPublish_time(long publish_time)
    {
        this.publish_time = publish_time;
    }

    public void setCreate_time(long create_time)
    {
        this.create_time = create_time;
    }


    public String getId()
    {
        return id;
    }

    public String getTrace_id()
    {
        return trace_id;
    }

    public String getContent()
    {
        return content;
    }

    public long getDatetime()
    {
        return datetime;
    }

    public String getDatestr()
    {
        return datestr;
    }

    public String getMini_pic_url()
    {
        return mini_pic_url;
    }

    public String getMiddle_pic_url()
    {
        return middle_pic_url;
    }

    public CUser getUser()
    {
        return user;
    }

    public void setUser(CUser user)
    {
        this.user = user;
    }

    public PostDynamic getDynamic()
    {
        return dynamic;
    }

    public long getPublish_time()
    {
        return publish_time;
    }

    public long getCreate_time()
    {
        return create_time;
    }

    /**
     * Each author helper returns a neutral value, false or an empty string, instead of failing
     * when no author is set.
     */
    public boolean isFollowAuthor()
    {
        return user == null ? false : user.isFollowed();
    }

    public String getAuthorName()
    {
        return user == null ? "" : user.getNickname();
    }

    public String getAuthorAvatar()
    {
        return user == null ? "" : user.getAvatar();
    }

    public String getAuthorId()
    {
        return user == null ? "" : user.getUser_id();
    }
    
    public boolean isAuthorOffical()
    {
        return user == null ? false : user.isOfficial();
    }

    public boolean isDynamicComment()
    {
        return dynamic == null ? false : dynamic.is_comment();
    }

    public boolean isDynamicLike()
    {
        return dynamic == null ? false : dynamic.is_like();
    }

    public int getDynamicComments()
    {
        return dynamic == null ? 0 : dynamic.getComments();
    }

    public int getDynamicLikes()
    {
        return dynamic == null ? 0 : dynamic.getLikes();
    }

    /**
     * Writing one counter before a PostDynamic exists creates one whose other values keep their
     * defaults: setDynamicLike(true) on a fresh post leaves likes at 0.
     */
    public void setDynamicLike(boolean is_like)
    {
        initDynamicIfNull();
        dynamic.setIs_like(is_like);
    }

    public void setDynamicComment(boolean is_comment)
    {
        initDynamicIfNull();
        dynamic.setIs_comment(is_comment);
    }

    public void setDynamicLikes(int likes)
    {
        initDynamicIfNull();
        dynamic.setLikes(likes);
    }

    public void setDynamicComments(int comments)
    {
        initDynamicIfNull();
        dynamic.setComments(comments);
    }

    public List<String> getLocalContentList()
    {
        return localContentList;
    }

    @Override
    public int getType()
    {
        // Always reports POST_INFO_TYPE, which lets code holding a PostBaseType tell a post from a
        // subject entry.
        return POST_INFO_TYPE;
    }

    @Override
    public String getAttrUserId()
    {
        // Same value as getAuthorId.
        return user == null ? "" : user.getUser_id();
    }
    
    @Override
    public String getAttrFollowType()
    {
        return user == null ? "" : user.getAttention_type();
    }

    @Override
    public void setAttrFollowType(String follow_type)
    {
        // With no author the follow type is dropped silently, and getAttrFollowType keeps
        // returning an empty string.
        if (user != null)
        {
            user.setAttention_type(follow_type);
        }
    }
}
