/*
 * Carries one user as shown next to content: identity, avatar, verified flag, follow relation, and
 * a topic-activity rank, rate and time. Every string field starts as an empty string or "-1", and
 * each string setter passes its argument through StringUtil.filterNull. The follow checks compare
 * attention_type with the AttentionType codes, so at most one of them is true. None of them is
 * true while the field keeps its empty default.
 */
package com.valrabex.BanTang.bean.community;

import com.rentalor.util.NumberUtil;
import com.rentalor.util.StringUtil;

import java.io.Serializable;

/**
 * 作者。
 *
 */
public class Author implements Serializable
{

	private String user_id;//用户ID
	private String username;//用户名
	private String nickname;//昵称
	private String avatar;//头像
	private String is_official;//是否认证用户标示
	/**关注类型*/
	private String attention_type;
	private String part_in_rank_no;//话题活动名次标示
	private String part_in_rate;//话题活动参与值
	private String dateline;//时间戳
	private String datestr;//参与的话题活动时间,上次活动时间
	private boolean isCheck;//是否选中标签


	public Author()
	{
		super();
		user_id = "";
		username = "";
		nickname = "";
		avatar = "";
		is_official = "";
		attention_type = "";
		// "-1" is the no-rank and no-rate default that hasRank and getHandleRate test for.
		part_in_rank_no = "-1";
		part_in_rate = "-1";
		isCheck=true;//初始化，默认状态下选中
		datestr = "";
		dateline = "";
	}

	/**
	 * 是否为认证用户。
	 */
	public boolean checkOfficial()
	{
		// Only the exact string "1" counts; "0", an empty value or anything else gives false.
		return  "1".equals(is_official);
	}

	/**
	 * 是否已经关注。
	 */
	public boolean isFollowAlready()
	{
		return  AttentionType.ALREADY.equals(attention_type);
	}

	/**
	 * 是否是指定用户自己。
	 */
	public boolean isFollowSelf()
	{
		return  AttentionType.SELF.equals(attention_type);
	}

	/**
	 * 是否彼此都没有关注。
	 */
	public boolean isFollowNone()
	{
		return  AttentionType.NOT.equals(attention_type);
	}

	/**
	 * 是否彼此关注。
	 */
	public boolean isFollowBoth()
	{
		return  AttentionType.BOTH.equals(attention_type);
	}

	/**
	 * 有排行。
	 */
	public boolean hasRank()
	{
		// With the default "-1", or with "0", this gives false, while a value such as "3" gives
		// true.
		return  NumberUtil.parseInt(part_in_rank_no, -1) > 0;
	}

	public String getAttention_type()
	{
		return attention_type;
	}

	public String getAvatar()
	{
		return avatar;
	}

	public String getDateline() {
		return dateline;
	}

	public String getDatestr() {
		return datestr;
	}

	/**
	 * A rate of "45" is returned as is, and a freshly constructed Author, still holding "-1",
	 * reports "0".
	 */
	public String getHandleRate()
	{
		/*
		 * 为-1时返回0
		 */
		return "-1".equals(part_in_rate) ? "0" : part_in_rate;
	}

	public String getIs_official()
	{
		return is_official;
	}

	public String getNickname()
	{
		return nickname;
	}

	public String getPart_in_rank_no()
	{
		return part_in_rank_no;
	}

	public String getPart_in_rate() {
		return part_in_rate;
	}

	public String getUser_id()
	{
		return user_id;
	}

	public String getUsername()
	{
		return username;
	}

	public boolean isCheck() {
		return isCheck;
	}

	public void setAttention_type(String attention_type)
	{
		this.attention_type = StringUtil.filterNull(attention_type);
	}

	public void setAvatar(String avatar)
	{
		this.avatar = StringUtil.filterNull(avatar);
	}

	public void setDateline(String dateline) {
		this.dateline = StringUtil.filterNull(dateline);
	}

	public void setDatestr(String datestr) {
		this.datestr = StringUtil.filterNull(datestr);
	}

	/**
	 * Replaces the true default that the constructor sets.
	 */
	public void setIsCheck(boolean isCheck) {
		this.isCheck=isCheck;
	}

	public void setIs_official(String is_official)
	{
		this.is_official = StringUtil.filterNull(is_official);
	}

	public void setNickname(String nickname)
	{
		this.nickname = StringUtil.filterNull(nickname);
	}

	public void setPart_in_rank_no(String part_in_rank_no)
	{
		this.part_in_rank_no = StringUtil.filterNull(part_in_rank_no);
	}

	public void setPart_in_rate(String part_in_rate) {
		this.part_in_rate = StringUtil.filterNull(part_in_rate);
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
