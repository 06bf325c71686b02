/*
 * Groups the photos of one album folder in an insertion-ordered list and keeps an index naming the
 * cover photo. That index is resolved against the list on each lookup, so the cover is whatever
 * sits at that position at the time.
 */
package com.valrabex.BanTang.bean.common.album;

import com.rentalor.util.StringUtil;

import java.util.ArrayList;
import java.util.List;

/**
 * 相册目录。
 *
 */
public class PhotoDir
{

	private String id;//编号
	private String name;//目录名称
	private int mCoverIndex;//封面图
	private List<PhotoItem> photos;//图片

	public PhotoDir()
	{
		super();
		this.id = "";
		this.name = "";
		this.photos = new ArrayList<PhotoItem>();
	}

	public void addPhoto(PhotoItem item)
	{
		this.photos.add(item);
	}

	public PhotoItem getCoverPhotoItem()
	{
		// The index starts at 0, so an empty folder gives null and a filled folder gives its first
		// photo. With three photos, an index of 3 is out of range and also gives null.
		return mCoverIndex > -1 && mCoverIndex < photos.size() ? photos.get(mCoverIndex) : null;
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
		// Returns the stored list itself, so changes made through it alter this folder and its
		// photo count.
		return photos;
	}

	public void setCoverPhotoItemIndex(int coverPhotoItemIndex)
	{
		mCoverIndex = coverPhotoItemIndex;
	}

	public void setId(String id)
	{
		this.id = StringUtil.filterNull(id);
	}

	public void setName(String name)
	{
		this.name = StringUtil.filterNull(name);
	}

}
