/*
 * Collects the interaction figures of one item: praise, view, like and comment counts held as
 * strings, the liking users by id and as objects, a collected flag, and topic ranking data. The
 * constructor sets only five of the strings to empty. part_in_num, the three lists and
 * current_user stay null until their setters run, and the list setters keep the reference they are
 * given.
 */
package com.valrabex.BanTang.bean.community;

import com.rentalor.util.StringUtil;

import java.io.Serializable;
import java.util.List;

/**
 * 动态信息。
 *
 */
public class Dynamic implements Serializable
{

	private String praises;//赞（点喜欢）个数
	private String views;//浏览个数
	/**点喜欢*/
	private String likes;//点喜欢人个数
	private String is_comment;//当前用户是否评论
	private String comments;//用户评论数量
	private String part_in_num;//参与话题活动次数
	/*用户点喜欢*/
	private List<String> likes_user_ids;//点喜欢人编号
	/**
	 * Kept apart from likes_user_ids; nothing here keeps the two lists in step or in the same
	 * order.
	 */
	private List<Author> likes_users;//点喜欢人
	/**收藏*/
	private boolean is_collect;//当前用户是否收藏了
	/**话题排行*/
	private List<Author> rank_list;//话题排名相关
	/**
	 * Null until setCurrent_user runs. It is held apart from rank_list, so nothing here ties this
	 * user to an entry in that list.
	 */
	private Author current_user;//当前用户参与话题相关

	public Dynamic()
	{
		super();
		praises = "";
		views = "";
		likes = "";
		is_comment = "";
		comments = "";
	}

	public String getComments()
	{
		return comments;
	}

	public Author getCurrent_user() {
		return current_user;
	}

	public String getIs_comment()
	{
		return is_comment;
	}

	public String getLikes()
	{
		return likes;
	}

	public List<String> getLikes_user_ids()
	{
		return likes_user_ids;
	}

	public List<Author>  getLikes_users()
	{
		return likes_users;
	}

	public String getPart_in_num() {
		return part_in_num;
	}

	public String getPraises()
	{
		return praises;
	}

	public List<Author> getRank_list() {
		return rank_list;
	}

	public String getViews()
	{
		return views;
	}

	/**
	 * Gives false for a fresh object, because the boolean field has no initializer.
	 */
	public boolean is_collect() {
		return is_collect;
	}

	public void setComments(String comments)
	{
		this.comments = StringUtil.filterNull(comments);
	}

	public void setCurrent_user(Author current_user) {
		this.current_user = current_user;
	}

	public void setIs_collect(boolean is_collect) {
		this.is_collect = is_collect;
	}

	public void setIs_comment(String is_comment)
	{
		this.is_comment = StringUtil.filterNull(is_comment);
	}

	public void setLikes(String likes)
	{
		this.likes = StringUtil.filterNull(likes);
	}

	public void setLikes_user_ids(List<String> likes_user_ids)
	{
		this.likes_user_ids = likes_user_ids;
	}

	public void setLikes_users(List<Author> likes_users)
	{
		this.likes_users = likes_users;
	}

	public void setPart_in_num(String part_in_num) {
		this.part_in_num = part_in_num;
	}

	public void setPraises(String praises)
	{
		this.praises = StringUtil.filterNull(praises);
	}

	public void setRank_list(List<Author> rank_list) {
		this.rank_list = rank_list;
	}

	public void setViews(String views)
	{
		this.views = StringUtil.filterNull(views);
	}
}
