/*
 * Holds one candidate friend for the invite page: identity, avatar, verified flag, follow
 * relation, social-network id and a phone number kept in encrypted form. Every field starts as an
 * empty string, and setters pass values through StringUtil.filterNull. setPhone encrypts the
 * number before storing it, while setPhoneNoDes stores the value unchanged. The copy constructor
 * uses setPhoneNoDes, so an already-encrypted number is not encrypted a second time.
 */
package com.valrabex.bt.bean.community.invite;

import com.rentalor.util.DebugUtils;
import com.valrabex.BanTang.bean.community.AttentionType;
import com.rentalor.util.StringUtil;
import com.valrabex.bt.util.DesCipher;

/**
 * 邀请朋友。
 * 话题详情邀请朋友页面。
 */
public class InviteFriend implements AttentionType
{

	private String user_id;//用户ID
	private String username;//用户名称
	private String nickname;//昵称
	private String avatar;//头像
	private String is_official;//是否认证
	private String attention_type;//关注类型
	private String sns_user_id;//新浪微博返回的id
	private String phone;//好友手机号（加密）

	public InviteFriend()
	{
		super();
		user_id = "";
		username = "";
		nickname = "";
		avatar = "";
		is_official = "";
		attention_type = "";
		sns_user_id = "";
		phone = "";
	}

	/**
	 * Reads the source through its getters, so copying an InviteFriendWeiboSina takes that
	 * subclass's own sns_user_id. The copy itself is a plain InviteFriend.
	 */
	public InviteFriend(InviteFriend v)
	{
		this();
		setUser_id(v.getUser_id());
		setUsername(v.getUsername());
		setNickname(v.getNickname());
		setAvatar(v.getAvatar());
		setIs_official(v.getIs_official());
		setAttention_type(v.getAttention_type());
		setSns_user_id(v.getSns_user_id());
		setPhoneNoDes(v.getPhone());
	}

	public String getAttention_type()
	{
		return attention_type;
	}

	public String getAvatar()
	{
		return avatar;
	}

	public String getIs_official()
	{
		return is_official;
	}

	public String getNickname()
	{
		return nickname;
	}

	public String getPhone(){
		return phone;
	}

	public String getSns_user_id()
	{
		return sns_user_id;
	}

	public String getUser_id()
	{
		return user_id;
	}

	public String getUsername()
	{
		return username;
	}

	public void setAttention_type(String attention_type)
	{
		this.attention_type = StringUtil.filterNull(attention_type);
	}

	public void setAvatar(String avatar)
	{
		this.avatar = StringUtil.filterNull(avatar);
	}

	public void setIs_official(String is_official)
	{
		this.is_official = StringUtil.filterNull(is_official);
	}

	public void setNickname(String nickname)
	{
		this.nickname = StringUtil.filterNull(nickname);
	}

	public void setPhone(String phone) {
		//手机号为敏感数据，需要进行DES加密。
		try
		{
			// If encryption throws, the exception is caught and the stack trace is printed only in
			// debug mode. phone then keeps its previous value.
			this.phone=DesCipher.encrypt(StringUtil.filterNull(phone), "YOUR_KEY");
		}
		catch(Exception e)
		{
			if(DebugUtils.isDebug())
			{
				e.printStackTrace();
			}
		}
	}
	public void setPhoneNoDes(String phone) {
		this.phone=StringUtil.filterNull(phone);
	}

	public void setSns_user_id(String sns_user_id)
	{
		this.sns_user_id = StringUtil.filterNull(sns_user_id);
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
