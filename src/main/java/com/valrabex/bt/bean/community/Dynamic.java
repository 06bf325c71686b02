/*
 * Gathers the counters and lists attached to one item: the current user as an Author, counts held
 * as strings, collect and comment flags, the users who liked it both as ids and as Author objects,
 * and a rank list. Most string counters start empty and their setters pass input through
 * StringUtils. posts and part_in_num start null, and setPart_in_num stores its argument as given.
 * The lists and current_user stay null until set.
 */
package com.valrabex.bt.bean.community;

import com.rentalor.util.StringUtils;
import com.valrabex.bt.bean.community.group.square.ComUserRanker;

import java.io.Serializable;
import java.util.List;

/**
 * 动态
 *
 */
public class Dynamic implements Serializable, Cloneable
{	
	private Author current_user;					//当前用户
	private String praises = "";									//赞数
	private String views = "";										//浏览数
	private String likes = "";										//点赞数
	private String comments = "";										//评论数
	private String posts;										//帖子数
	private boolean is_collect;												//是否收藏
	private boolean is_comment;												//是否评论
	/**
	 * Kept separately from likes_users; nothing here keeps the two lists in step.
	 */
	private List<String> likes_user_ids; 				//点赞用户ids
	private List<Author> likes_users; 				//点赞用户
	private List<ComUserRanker> rank_list;				//贡献列表
	private String part_in_num;									//参与人数
	private String attentions = "";								//加入人数
	
	
	@Override
	public Dynamic clone()
	{
		// Object.clone gives a shallow copy, so the new Dynamic shares current_user and all three
		// lists with the original. Changing a list through one object changes it for the other;
		// only the String and boolean field values are separate.
		Dynamic dynamic = null;		
	  try{
	    dynamic = (Dynamic)super.clone();
	    
	  }catch(CloneNotSupportedException e){
	    System.out.println(e.toString());
	  }
	  return dynamic;
	}

	
	public String getAttentions() {
		return attentions;
	}

	public void setAttentions(String attentions) {
		this.attentions = StringUtils.nullToEmpty(attentions);
	}

	public String getComments() {
		return comments;
	}
	
	public Author getCurrent_user() 
	{
		return current_user;
	}
	
	public String getLikes() 
	{
		return likes;
	}
	
	public List<String> getLikes_user_ids()
	{
		return likes_user_ids;
	}
	public List<Author> getLikes_users() 
	{
		return likes_users;
	}
	
	public String getPart_in_num() 
	{
		return part_in_num;
	}
	public String getPosts() 
	{
		return posts;
	}
	
	
	public String getPraises()
	{
		return praises;
	}
	public List<ComUserRanker> getRank_list() 
	{
		return rank_list;
	}
	public String getViews() 
	{
		return views;
	}
	
	public boolean is_collect() 
	{
		return is_collect;
	}
	
	public boolean is_comment()
	{
		return is_comment;
	}
	public void setComments(String comments) {
		this.comments = StringUtils.nullToEmpty(comments);;
	}
	
	
	
	public void setCurrent_user(Author current_user)
	{
		this.current_user = current_user;
	}
	
	public void setIs_collect(boolean is_collect) 
	{
		this.is_collect = is_collect;
	}
	
	public void setIs_comment(boolean is_comment) 
	{
		this.is_comment = is_comment;
	}
	
	
	
	
	
	public void setLikes(String likes) 
	{
		this.likes = StringUtils.nullToEmpty(likes);
	}
	
	public void setLikes_user_ids(List<String> likes_user_ids)
	{
		this.likes_user_ids = likes_user_ids;
	}
	
	
	public void setLikes_users(List<Author> likes_users) {
		this.likes_users = likes_users;
	}
	
	public void setPart_in_num(String part_in_num) 
	{
		this.part_in_num = part_in_num;
	}
	public void setPosts(String posts)
	{
		this.posts = StringUtils.nullToEmpty(posts);
	}
	
	
	public void setPraises(String praises)
	{
		this.praises = StringUtils.nullToEmpty(praises);
	}
	public void setRank_list(List<ComUserRanker> rank_list) 
	{
		this.rank_list = rank_list;
	}
	public void setViews(String views) 
	{
		this.views = StringUtils.nullToEmpty(views);
	}
}
