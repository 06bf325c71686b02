/*
 * Carries one comment on some object: its ids, text, moderation flags, author details, counts and
 * timestamps, plus an optional mentioned user and a linked product. Every string field starts as
 * an empty string, and most string setters pass their argument through StringUtil.filterNull.
 * Counts such as praise and reply, and flags such as is_praise and is_hot, are kept as the strings
 * received rather than as numbers or booleans. The two object fields stay null until their setters
 * run.
 */
package com.valrabex.BanTang.bean.community;

import com.rentalor.util.StringUtil;
import com.valrabex.bt.bean.community.Author;
import com.valrabex.bt.bean.product.Product;

import java.io.Serializable;

/**
 * 评论内容。
 *
 */
public class Comments implements Serializable
{

	private String id = "";//元素ID
	private String object_id = "";//评论对象编号
	private String type_id = "";//评论类型
	private String conent = "";//主要点评内容
	/**
	 * Kept exactly as received; this class does not check the comment text against it.
	 */
	private String badword = "";//非法关键词
	private String user_id = "";//用户id
	private String create_time = "";//创建时间
	private String update_time = "";//更新时间
	private String source = "";//来源
	/**
	 * Stored only as text; nothing here parses or validates it as an address.
	 */
	private String last_ip = "";//最后一次操作ip
	private String status = "";//状态
	private String is_sys_pass = "";//系统审核
	private String is_ignore = "";//是否忽略
	/**
	 * This id, at_comment_id and the at_user object each start out separate. Setting one does not
	 * fill or change the others.
	 */
	private String at_user_id = "";//提及对象user_id
	private String at_comment_id = "";//提及的父级评论id
	private String publish_time = "";//发布时间
	/**评论发布人名*/
	private String username = "";//用户名
	private String publish_user = "";//发布人用户编号
	private String avatar = "";//头像
	private String dateline = "";//时间戳
	private String datestr = "";//时间描述
	/**
	 * Held as a string such as "12", so any arithmetic or sorting by count has to parse it first.
	 */
	private String praise = "";//点赞人个数
	private String reply = "";//回复人个数
	/**
	 * A flag held as a string, not a boolean; this class gives no meaning to particular values.
	 */
	private String is_praise = "";//当前登陆人是否点赞过
	private String is_hot = "";//是否是热门
	/**
	 * Has no initializer, so it is null until setAt_user runs. Its type is the Author imported
	 * from the bt package, not the Author declared in this package.
	 */
	private Author at_user;
	/**
	 * Null until setProduct runs, so readers must allow for a comment that has no linked product.
	 */
	private Product product;//关联商品信息

	public String getAt_comment_id()
	{
		return at_comment_id;
	}

	public Author getAt_user()
	{
		return at_user;
	}

	public String getAt_user_id()
	{
		return at_user_id;
	}

	public String getAvatar()
	{
		return avatar;
	}

	public String getBadword()
	{
		return badword;
	}

	public String getConent()
	{
		return conent;
	}

	public String getCreate_time()
	{
		return create_time;
	}

	public String getDateline()
	{
		return dateline;
	}

	public String getDatestr()
	{
		return datestr;
	}

	public String getId()
	{
		return id;
	}

	public String getIs_hot()
	{
		return is_hot;
	}

	public String getIs_ignore()
	{
		return is_ignore;
	}

	public String getIs_praise()
	{
		return is_praise;
	}

	public String getIs_sys_pass()
	{
		return is_sys_pass;
	}

	public String getLast_ip()
	{
		return last_ip;
	}

	public String getObject_id()
	{
		return object_id;
	}

	public String getPraise()
	{
		return praise;
	}

	public Product getProduct()
	{
		return product;
	}

	public String getPublish_time()
	{
		return publish_time;
	}

	public String getPublish_user()
	{
		return publish_user;
	}

	public String getReply()
	{
		return reply;
	}

	public String getSource()
	{
		return source;
	}

	public String getStatus()
	{
		return status;
	}

	public String getType_id()
	{
		return type_id;
	}

	public String getUpdate_time()
	{
		return update_time;
	}

	public String getUser_id()
	{
		return user_id;
	}

	public String getUsername()
	{
		return username;
	}

	public void setAt_comment_id(String at_comment_id)
	{
		this.at_comment_id = StringUtil.filterNull(at_comment_id);
	}

	/**
	 * Stores the reference as given, without the filterNull step the string setters use.
	 */
	public void setAt_user(Author at_user)
	{
		this.at_user = at_user;
	}

	public void setAt_user_id(String at_user_id)
	{
		this.at_user_id = StringUtil.filterNull(at_user_id);
	}

	public void setAvatar(String avatar)
	{
		this.avatar = StringUtil.filterNull(avatar);
	}

	public void setBadword(String badword)
	{
		this.badword = StringUtil.filterNull(badword);
	}

	public void setConent(String conent)
	{
		// The field, getter and setter all use the spelling conent, so renaming any of them
		// changes the accessor names other code calls.
		this.conent = StringUtil.filterNull(conent);
	}

	public void setCreate_time(String create_time)
	{
		this.create_time = StringUtil.filterNull(create_time);
	}

	public void setDateline(String dateline)
	{
		this.dateline = StringUtil.filterNull(dateline);
	}

	public void setDatestr(String datestr)
	{
		this.datestr = StringUtil.filterNull(datestr);
	}

	public void setId(String id)
	{
		this.id = StringUtil.filterNull(id);
	}

	public void setIs_hot(String is_hot)
	{
		this.is_hot = StringUtil.filterNull(is_hot);
	}

	public void setIs_ignore(String is_ignore)
	{
		this.is_ignore = StringUtil.filterNull(is_ignore);
	}

	public void setIs_praise(String is_praise)
	{
		this.is_praise = StringUtil.filterNull(is_praise);
	}

	public void setIs_sys_pass(String is_sys_pass)
	{
		this.is_sys_pass = StringUtil.filterNull(is_sys_pass);
	}

	public void setLast_ip(String last_ip)
	{
		this.last_ip = StringUtil.filterNull(last_ip);
	}

	public void setObject_id(String object_id)
	{
		this.object_id = StringUtil.filterNull(object_id);
	}

	public void setPraise(String praise)
	{
		this.praise = StringUtil.filterNull(praise);
	}

	/**
	 * Stores the reference as given; passing null clears the linked product.
	 */
	public void setProduct(Product product)
	{
		this.product = product;
	}

	public void setPublish_time(String publish_time)
	{
		this.publish_time = publish_time;
	}

	public void setPublish_user(String publish_user)
	{
		this.publish_user = StringUtil.filterNull(publish_user);
	}

	public void setReply(String reply)
	{
		this.reply = StringUtil.filterNull(reply);
	}

	public void setSource(String source)
	{
		this.source = StringUtil.filterNull(source);
	}

	public void setStatus(String status)
	{
		this.status = StringUtil.filterNull(status);
	}

	public void setType_id(String type_id)
	{
		this.type_id = StringUtil.filterNull(type_id);
	}

	public void setUpdate_time(String update_time)
	{
		this.update_time = StringUtil.filterNull(update_time);
	}

	public void setUser_id(String user_id)
	{
		this.user_id = StringUtil.filterNull(user_id);
	}

	public void setUsername(String username)
	{
		this.username = StringUtil.filterNull(username);
	}

}
