/*
 * A named group of photos with a cover chosen by index. The constructor creates an empty photo
 * list, and addPhoto grows it. getCoverPhotoItem reads the cover from that list using the index
 * stored by setCoverPhotoItemIndex.
 */
package com.valrabex.bt.bean.album;

import com.rentalor.util.StringUtils;

import java.util.ArrayList;
import java.util.List;

/**
 * Des: 照片集
 */
public class PhotoDir
{

	/** id */
	private String id;

	/** 组名 */
	private String name;

	/** 组 所有照片 */
	private List<PhotoItem> photos;

	/** 封面照片位置 */
	private int mCoverIndex;

	public void addPhoto(PhotoItem photoItem)
	{
		this.photos.add(photoItem);
	}

	public PhotoItem getCoverPhotoItem()
	{
		// An out-of-range index yields null instead of throwing. The default index is 0, so a new
		// empty group returns null and a filled one returns its first photo. For example, index 3
		// with two photos gives null.
		if (mCoverIndex > -1 && mCoverIndex < photos.size())
		{
			return photos.get(mCoverIndex);
		}
		else
		{
			return null;
		}
	}

	public String getId()
	{
		return id;
	}

	public String getName()
	{
		return name;
	}

	public int getPhotoCount()
	{
		return photos.size();
	}

	public List<PhotoItem> getPhotos()
	{
		// Returns the live list, so changes made through it also change getPhotoCount and the
		// cover lookup.
		return photos;
	}

	/**
	 * 设置封面照片Index
	 */
	public void setCoverPhotoItemIndex(int coverIndex)
	{
		this.mCoverIndex = coverIndex;
	}

	public void setId(String id)
	{
		this.id = StringUtils.filterNull(id);
	}

	public void setName(String name)
	{
		this.name = StringUtils.filterNull(name);
	}

	public PhotoDir()
	{
		super();
		this.id = "";
		this.name = "";
		this.photos = new ArrayList<PhotoItem>();
	}

}
