/*
 * Parameters for a photo gallery screen: the full photo list, the selected subset, a selection cap
 * and a starting position. Both lists are caller-supplied references set through setters.
 * addSelectPhoto and removeSelectPhoto change the selected list in place. Both quietly do nothing
 * while that list or the photo is null. maxCount is only stored here; nothing in this class checks
 * the selected count against it.
 */
package com.valrabex.bt.bean.album;

import com.rentalor.util.CollectionUtils;

import java.util.List;

/**
 * Des: 相册组参数
 */
public class AlbumGalleryParam
{

	/** 所有图片 */
	private List<PhotoItem> photoItems;

	/** 已选图片 */
	private List<PhotoItem> selectPhotoItems;

	/** 最大数量 */
	private int maxCount;

	/** 选中位置 */
	private int position;

	public List<PhotoItem> getPhotoItems()
	{
		return photoItems;
	}

	public int getSelectPhotoSize()
	{
		return CollectionUtils.size(selectPhotoItems);
	}

	public List<PhotoItem> getSelectPhotoItems()
	{
		return selectPhotoItems;
	}

	public int getMaxCount()
	{
		return maxCount;
	}

	public int getPosition()
	{
		return position;
	}

	public void setPhotoItems(List<PhotoItem> photoItems)
	{
		this.photoItems = photoItems;
	}

	public void setSelectPhotoItems(List<PhotoItem> selectPhotoItems)
	{
		this.selectPhotoItems = selectPhotoItems;
	}

	public void addSelectPhoto(PhotoItem photoItem)
	{
		// Adds without checking for duplicates or for maxCount, so the same photo can end up in
		// the list twice.
		if (selectPhotoItems != null && photoItem != null)
		{
			selectPhotoItems.add(photoItem);
		}
	}

	public void removeSelectPhoto(PhotoItem photoItem)
	{
		if (selectPhotoItems != null && photoItem != null)
		{
			// List.remove(Object) drops the first element equal to the argument. PhotoItem does
			// not override equals, so only that exact instance is removed.
			selectPhotoItems.remove(photoItem);
		}
	}

	public void setMaxCount(int maxCount)
	{
		this.maxCount = maxCount;
	}

	public void setPosition(int position)
	{
		this.position = position;
	}

	public AlbumGalleryParam()
	{
		super();
	}

}
