/*
 * Holds one banner entry: an id, title, picture address with its width and height, a type with
 * extra data, and topic and product type strings. String fields start empty and their setters pass
 * input through StringUtils instead of storing it as given. Width and height stay 0 until set,
 * which isPhotoBoundsError reports as a bad size.
 */
package com.valrabex.bt.bean.common;

import com.rentalor.util.StringUtils;

import java.io.Serializable;

/**
 * banner类
 *
 */
public class Banner implements ActivityLaunchType, Serializable
{
	private static final long serialVersionUID = 1L;
	
	private String id = "";												//id
	private String title = "";										//标题
	private String photo = "";										//图片地址
	/**
	 * The class implements ActivityLaunchType, so the TYPE_ constants can be named here without
	 * qualification.
	 */
	private String type = "";											//类型
	private String extend = "";										//拓展
	private String topic_type = "";									//话题type
	private String product_type = "";								//商品type
	private int index;
	/**
	 * Stored as float, though the setters below accept int.
	 */
	private float photo_width;
	private float photo_height;
	
	
	public String getExtend()
	{
		return extend;
	}
	public String getId()
	{
		return id;
	}
	public int getIndex()
	{
		return index;
	}
	public String getPhoto()
	{
		return photo;
	}
	public float getPhoto_height()
	{
		return photo_height;
	}
	public float getPhoto_width()
	{
		return photo_width;
	}
	public String getProduct_type() 
	{
		return product_type;
	}
	public String getTitle()
	{
		return title;
	}
	public String getTopic_type() 
	{
		return topic_type;
	}
	public String getType()
	{
		return type;
	}
	
	/**
	 * 判断尺寸是否正常
	 * @return true为异常尺寸 false为正常尺寸
	 */
	public boolean isPhotoBoundsError()
	{
		// True when either side is zero or negative, so an unset banner (0 by 0) or one with width
		// 640 and height 0 counts as bad.
		return (photo_width <= 0 || photo_height <= 0);
	}
	public void setExtend(String extend)
	{
		this.extend = StringUtils.nullToEmpty(extend);
	}
	public void setId(String id)
	{
		this.id = StringUtils.nullToEmpty(id);
	}
	public void setIndex(int index)
	{
		this.index = index;
	}
	public void setPhoto(String photo)
	{
		this.photo =StringUtils.nullToEmpty(photo);
	}
	public void setPhoto_height(int photo_height) {
		this.photo_height = photo_height;
	}
	public void setPhoto_width(int photo_width) {
		this.photo_width = photo_width;
	}
	public void setProduct_type(String product_type) 
	{
		this.product_type = StringUtils.nullToEmpty(product_type);
	}
	public void setTitle(String title)
	{
		this.title = StringUtils.nullToEmpty(title);
	}
	public void setTopic_type(String topic_type) 
	{
		this.topic_type = StringUtils.nullToEmpty(topic_type);
	}
	
	public void setType(String type)
	{
		this.type = StringUtils.nullToEmpty(type);
	}
}
