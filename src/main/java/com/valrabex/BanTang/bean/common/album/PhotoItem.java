/*
 * Describes one entry of an album grid: either an ordinary image with an id and path, or a camera
 * entry. Which one it is depends on the static factory that created it. The constructor is private
 * and there is no type setter, so the kind cannot change after creation.
 */
package com.valrabex.BanTang.bean.common.album;

import com.rentalor.util.StringUtil;

/**
 * 相册图片。
 *
 */
public class PhotoItem
{

	private static final int TYPE_PHOTO_CAMERA = 0;//相机
	private static final int TYPE_PHOTO_IMAGE = 1;//图片

	private String id;//编号
	private String path="";//图片地址
	private int type = TYPE_PHOTO_IMAGE;//图片类型

	private PhotoItem(int type)
	{
		super();
		this.id = "";
		this.path = "";
		this.type = type;
	}

	public static PhotoItem newPhotoCameraInstance()
	{
		return new PhotoItem(TYPE_PHOTO_CAMERA);
	}

	public static PhotoItem newPhotoImageInstance()
	{
		return new PhotoItem(TYPE_PHOTO_IMAGE);
	}

	public String getId()
	{
		return id;
	}

	public String getPath()
	{
		return path;
	}

	public boolean isPhotoCameraType()
	{
		// True only for items made by newPhotoCameraInstance.
		return type == TYPE_PHOTO_CAMERA;
	}

	public void setId(String id)
	{
		this.id = StringUtil.filterNull(id);
	}

	public void setPath(String path)
	{
		this.path = StringUtil.filterNull(path);
	}

}
