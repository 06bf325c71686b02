/*
 * Carries a box id, a title and a result flag. WishEditAct.broadcastAddFolder copies box_id and
 * title into a new Folder.
 */
package com.valrabex.BanTang.bean;

import java.io.Serializable;

// 编辑 心愿单 返回id
 
public class EditBoxId implements Serializable {
	private String  box_id;
	private String title;
	
	/**
	 * result stays false until setResult is called.
	 */
	private  boolean result;
	
	public String getBox_id() {
		return box_id;
	}
	public String getTitle() {
		return title;
	}

	public void setBox_id(String box_id) {
		this.box_id = box_id;
	}
	public void setResult(boolean result) {
		this.result = result;
	}

	public void setTitle(String title) {
		this.title = title;
	}

	public boolean isResult() {
		return result;
	}
	
}
