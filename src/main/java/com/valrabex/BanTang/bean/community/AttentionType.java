/*
 * String codes for the follow relation between two users, compared with equals against values held
 * as strings.
 */
package com.valrabex.BanTang.bean.community;

/**
 * 关注类型。
 * 
 */
public interface AttentionType
{

	public static final String NOT = "0";//彼此不关注
	public static final String ALREADY = "1";//已关注
	public static final String SELF = "2";//自己
	public static final String BOTH = "3";//彼此关注

}
