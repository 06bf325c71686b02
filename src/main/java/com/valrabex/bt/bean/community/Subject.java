/*
 * Describes a community topic marked @Deprecated. It holds an id, title, description, author id,
 * start time, a date string, share and rank-share addresses, a recommend flag, two picture
 * addresses and tags, plus the author as an Author and its counters as a Dynamic. String fields
 * start empty except tags, which starts null, and every string setter passes input through
 * StringUtils.
 */
package com.valrabex.bt.bean.community;

import com.rentalor.util.StringUtils;

import java.io.Serializable;

/**
 * 社区帖子
 * id	话题ID
 * title	话题标题
 * description	话题描述
 * author_id	用户ID
 * start_time	开始时间
 * share_url	分享地址
 * rank_share_url	分享排行榜地址
 * is_recommend	是否推荐
 */
@Deprecated
public class Subject implements Serializable	
{
	private String id = "";							//话题ID	
	private String title = "";						//话题标题
	private String description = "";				//话题描述
	private String author_id = "";					//用户id
	private String start_time = "";					//开始时间
	/**
	 * Held apart from start_time; nothing here derives one from the other.
	 */
	private String datestr = "";
	private String share_url = "";					//分享地址
	private String rank_share_url = "";				//排行榜地址
	/**
	 * Kept as a string, and no method here turns it into a boolean, unlike Author's checkOfficial.
	 */
	private String is_recommend = "";               //是否推荐
	private String pic1 = "";							//图片1
	private String pic2 = "";							//图片2
	
	/**
	 * Author and dynamic are nested objects stored by reference and stay null until set, so
	 * callers must check them before reading their fields.
	 */
	private Author author;							//用户信息
	private Dynamic dynamic; 						//动态信息
	/**
	 * Defaults to null rather than empty, so getTags returns null on an object whose setter was
	 * never called.
	 */
	private String tags;							//标签
	
	
	
	public Author getAuthor() 
	{
		return author;
	}
	
	public String getAuthor_id() 
	{
		return author_id;
	}
	
	public String getDatestr()
	{
		return datestr;
	}
	
	public String getDescription() 
	{
		return description;
	}
	public Dynamic getDynamic() 
	{
		return dynamic;
	}
	
	public String getId()
	{
		return id;
	}
	
	public String getIs_recommend() 
	{
		return is_recommend;
	}
	
	public String getPic1()
	{
		return pic1;
	}
	public String getPic2()
	{
		return pic2;
	}
	public String getRank_share_url() 
	{
		return rank_share_url;
	}
	
	public String getShare_url()
	{
		return share_url;
	}
	
	public String getStart_time() 
	{
		return start_time;
	}
	
	public String getTags() 
	{
		return tags;
	}	
	
	public String getTitle() 
	{
		return title;
	}
	
	
	public void setAuthor(Author author)
	{
		this.author = author;
	}
	public void setAuthor_id(String author_id) 
	{
		this.author_id = StringUtils.nullToEmpty(author_id);
	}
	
	public void setDatestr(String datestr)
	{
		this.datestr = StringUtils.nullToEmpty(datestr);
	}
	
	public void setDescription(String description)
	{
		this.description = StringUtils.nullToEmpty(description);
	}
	
	public void setDynamic(Dynamic dynamic) 
	{
		this.dynamic = dynamic;
	}
	
	public void setId(String id)
	{
		this.id = StringUtils.nullToEmpty(id);
	}
	
	public void setIs_recommend(String is_recommend)
	{
		this.is_recommend = StringUtils.nullToEmpty(is_recommend);
	}
	
	public void setPic1(String pic1)
	{
		this.pic1 = StringUtils.nullToEmpty(pic1);
	}
	
	public void setPic2(String pic2)
	{
		this.pic2 = StringUtils.nullToEmpty(pic2);
	}
	public void setRank_share_url(String rank_share_url) 
	{
		this.rank_share_url = StringUtils.nullToEmpty(rank_share_url);
	}
	
	public void setShare_url(String share_url) 
	{
		this.share_url = StringUtils.nullToEmpty(share_url);
	}
	
	public void setStart_time(String start_time) 
	{
		this.start_time = StringUtils.nullToEmpty(start_time);
	}
	
	public void setTags(String tags)
	{
		this.tags = StringUtils.nullToEmpty(tags);
	}
	
	public void setTitle(String title)
	{
		this.title = StringUtils.nullToEmpty(title);
	}
	
}
