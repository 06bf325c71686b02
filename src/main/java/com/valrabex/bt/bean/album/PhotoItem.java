/*
 * Serializable photo entry with an id, a path, a pixel size and a selection flag. Its constructor
 * is private, so instances come only from the two factory methods. The type field tells a camera
 * entry (0) from an image entry (1); only isPhotoCameraType exposes it, and no method changes it
 * after construction.
 */
package com.valrabex.bt.bean.album;

import com.rentalor.util.StringUtils;

import java.io.Serializable;

/**
 * Des: 照片
 */
public class PhotoItem implements Serializable
{

	private static final long serialVersionUID = 1L;

	/** 类型 */
	private static final int TYPE_PHOTO_CAMERA = 0;
	private static final int TYPE_PHOTO_IMAGE = 1;
	/**
	 * Has no setter, so the kind chosen at creation stays fixed for the object's lifetime.
	 */
	private int type;

	private String id;

	/** 路径 */
	private String path;

	/** 宽度 */
	private int width;

	/** 高度 */
	private int height;

	/** 本地选中状态 */
	private boolean localSelected;

	public int getHeight()
	{
		return height;
	}

	public String getId()
	{
		return id;
	}

	public String getPath()
	{
		return path;
	}

	public int getWidth()
	{
		return width;
	}

	public boolean isLocalSelected()
	{
		return localSelected;
	}

	public void setHeight(int height)
	{
		this.height = height;
	}

	public void setId(String id)
	{
		this.id = StringUtils.filterNull(id);
	}

	public void setLocalSelected(boolean localSelected)
	{
		this.localSelected = localSelected;
	}

	public void setPath(String path)
	{
		this.path = StringUtils.filterNull(path);
	}

	public void setWidth(int width)
	{
		this.width = width;
	}

	public boolean isPhotoCameraType()
	{
		return type == TYPE_PHOTO_CAMERA;
	}

	/**
	 * Private so that callers must choose a factory; id and path start as "", width and height at
	 * 0, and localSelected at false.
	 */
	private PhotoItem(int type)
	{
		super();
		this.type = type;
		this.id = "";
		this.path = "";
	}

	/**
	 * 相机类型
	 */
	public static PhotoItem newPhotoCameraInstance()
	{
		return new PhotoItem(TYPE_PHOTO_CAMERA);
	}

	/**
	 * 图片类型
	 */
	public static PhotoItem newPhotoImageInstance()
	{
		return new PhotoItem(TYPE_PHOTO_IMAGE);
	}
}
