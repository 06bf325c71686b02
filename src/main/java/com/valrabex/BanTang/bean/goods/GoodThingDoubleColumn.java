/*
 * Models one row of a two-column goods list: a TYPE_TIME row (the default) carries date and hour
 * text, while a TYPE_PRODUCT row carries GoodThing items in gt1 and gt2.
 */
package com.valrabex.BanTang.bean.goods;

import com.rentalor.util.TextUtil;

/**
 * 最新单品的 数据源 两列model
 * 
 */
public class GoodThingDoubleColumn {

	public static final int TYPE_TIME = 0;
	public static final int TYPE_PRODUCT = 1;

	private int type = TYPE_TIME;

	private String date = "";

	private String hour = "";

	/**
	 * Both stay null until set, and nothing here requires a product row to fill either one.
	 */
	private GoodThing gt1;
	private GoodThing gt2;

	public String getDate() {
		return date;
	}
	public GoodThing getGt1() {
		return gt1;
	}
	public GoodThing getGt2() {
		return gt2;
	}
	public String getHour() {
		return hour;
	}
	public int getType() {
		return type;
	}
	public void setDate(String date) {
		this.date = TextUtil.valueOrEmpty(date);
	}
	public void setGt1(GoodThing gt1) {
		this.gt1 = gt1;
	}
	public void setGt2(GoodThing gt2) {
		this.gt2 = gt2;
	}
	public void setHour(String hour) {
		this.hour = TextUtil.valueOrEmpty(hour);
	}
	public void setType(int type) {
		this.type = type;
	}

}
