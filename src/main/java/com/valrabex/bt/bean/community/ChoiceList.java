/*
 * Pairs a list of PostDetail entries with a list of recommended CUser entries. Both lists are null
 * until set, and the getters hand back the stored list objects themselves.
 */
package com.valrabex.bt.bean.community;

import com.valrabex.bt.bean.common.CUser;
import com.valrabex.bt.bean.post.PostDetail;

import java.io.Serializable;
import java.util.List;

/**
 * 精选列表
 *
 */
public class ChoiceList implements Serializable
{
	private static final long serialVersionUID = 1L;
	
	private List<PostDetail> list;
	private List<CUser> rec_users;
	public List<PostDetail> getList() 
	{
		return list;
	}
	
	public List<CUser> getRec_users()
	{
		return rec_users;
	}
	
	public void setList(List<PostDetail> list) 
	{
		this.list = list;
	}
	
	public void setRec_users(List<CUser> rec_users) 
	{
		this.rec_users = rec_users;
	}
	
	
}
