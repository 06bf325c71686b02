/*
 * Bean for a user's sign-in state: whether they signed in today, which days are signed, whether a
 * missed day can be made up, the streak, credits, messages and three background image paths.
 * Counts and credits are carried as strings, so callers parse them. The constructor sets every
 * string field to "". Every string setter except setRepair_count passes its value through
 * StringUtils.filterNull. days and the two booleans have no initializer, so days stays null and
 * both flags stay false until a setter runs.
 */
package com.valrabex.bt.bean;

import com.rentalor.util.StringUtils;

import java.util.List;

/**
 * Des: 签到
 */
public class SignInDetail
{

	/** 用户ID */
	private String user_id;

	/** 判断用户今天是否签到 */
	private boolean is_signin;

	/** 返回日期 */
	private String today;

	/** 补签次数 */
	private String repair_count;

	/** 签到的日期 */
	private List<String> days;

	/** 是否可以补签 */
	private boolean is_forget_signin;

	/** 签到连续天数 */
	private String continuous_signin_count;

	/** 总积分 */
	private String total_credits;

	/** 签到本次获得积分 */
	private String credits;

	/** 补签提示信息 */
	private String before_msg;

	/** 提示信息 */
	private String after_msg;

	/** 时间戳 */
	private String dateline;

	/** 分享语 */
	private String signin_share_message;

	/** 背景图片 */
	private String signin_bg_3;

	/** 背景图片 */
	private String signin_bg_4;

	/** 背景图片 */
	private String signin_bg_5;

	public String getAfter_msg()
	{
		return after_msg;
	}

	public String getBefore_msg()
	{
		return before_msg;
	}

	public String getContinuous_signin_count()
	{
		return continuous_signin_count;
	}

	public String getCredits()
	{
		return credits;
	}

	public String getDateline()
	{
		return dateline;
	}

	/**
	 * May return null, because the constructor creates no list. Otherwise it returns the same list
	 * object that was passed to setDays.
	 */
	public List<String> getDays()
	{
		return days;
	}

	public String getRepair_count()
	{
		return repair_count;
	}

	public String getSignin_bg_3()
	{
		return signin_bg_3;
	}

	public String getSignin_bg_4()
	{
		return signin_bg_4;
	}

	public String getSignin_bg_5()
	{
		return signin_bg_5;
	}

	public String getSignin_share_message()
	{
		return signin_share_message;
	}

	public String getToday()
	{
		return today;
	}

	public String getTotal_credits()
	{
		return total_credits;
	}

	public String getUser_id()
	{
		return user_id;
	}

	public boolean is_forget_signin()
	{
		return is_forget_signin;
	}

	public boolean is_signin()
	{
		return is_signin;
	}

	public void setAfter_msg(String after_msg)
	{
		this.after_msg = StringUtils.filterNull(after_msg);
	}

	public void setBefore_msg(String before_msg)
	{
		this.before_msg = StringUtils.filterNull(before_msg);
	}

	public void setContinuous_signin_count(String continuous_signin_count)
	{
		this.continuous_signin_count = StringUtils.filterNull(continuous_signin_count);
	}

	public void setCredits(String credits)
	{
		this.credits = StringUtils.filterNull(credits);
	}

	public void setDateline(String dateline)
	{
		this.dateline = StringUtils.filterNull(dateline);
	}

	public void setDays(List<String> days)
	{
		// Keeps the caller's list object rather than a copy, so later changes to that list show
		// through getDays.
		this.days = days;
	}

	public void setIs_forget_signin(boolean is_forget_signin)
	{
		this.is_forget_signin = is_forget_signin;
	}

	public void setIs_signin(boolean is_signin)
	{
		this.is_signin = is_signin;
	}

	public void setRepair_count(String repair_count)
	{
		// Stored as passed, without the StringUtils.filterNull call the other string setters make,
		// so a null argument replaces the "" default.
		this.repair_count = repair_count;
	}

	public void setSignin_bg_3(String signin_bg_3)
	{
		this.signin_bg_3 = StringUtils.filterNull(signin_bg_3);
	}

	public void setSignin_bg_4(String signin_bg_4)
	{
		this.signin_bg_4 = StringUtils.filterNull(signin_bg_4);
	}

	public void setSignin_bg_5(String signin_bg_5)
	{
		this.signin_bg_5 = StringUtils.filterNull(signin_bg_5);
	}

	public void setSignin_share_message(String signin_share_message)
	{
		this.signin_share_message = StringUtils.filterNull(signin_share_message);
	}

	public void setToday(String today)
	{
		this.today = StringUtils.filterNull(today);
	}

	public void setTotal_credits(String total_credits)
	{
		this.total_credits = StringUtils.filterNull(total_credits);
	}

	public void setUser_id(String user_id)
	{
		this.user_id = StringUtils.filterNull(user_id);
	}

	/**
	 * Seeds each string field with "" so its getter returns a non-null value until a setter runs;
	 * days is left null.
	 */
	public SignInDetail()
	{
		super();
		this.user_id = "";
		this.today = "";
		this.repair_count = "";
		this.continuous_signin_count = "";
		this.total_credits = "";
		this.credits = "";
		this.before_msg = "";
		this.after_msg = "";
		this.dateline = "";
		this.signin_share_message = "";
		this.signin_bg_3 = "";
		this.signin_bg_4 = "";
		this.signin_bg_5 = "";
	}

}
