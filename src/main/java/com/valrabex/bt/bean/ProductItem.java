/*
 * Product bean that adds a description, topic id, comments, share link and a list of pictures to
 * Product. The picture data can arrive as JSON text: the string setter parses it with fastjson
 * into PicItem objects and stores it through the list setter, so both setters write the same
 * field. getPicItemFirst reads the first picture's path from that list. setPrice also copies the
 * price into localPriceRmb.
 */
package com.valrabex.bt.bean;

import com.alibaba.fastjson.JSON;
import com.rentalor.util.CollectionUtils;
import com.rentalor.util.StringUtils;
import com.valrabex.bt.bean.product.Product;

import java.util.List;

/**
 * Des: 商品
 */
public class ProductItem extends Product
{

	private static final long serialVersionUID = 1L;

	/** 描述 */
	private String desc;

	/** 本地-官方定价人民币 */
	private String localPriceRmb;

	/** 所属专题 */
	private String topic_id;

	/** 评论 */
	private String comments;

	/** 分享链接 */
	private String share_url;

	/** 图片 */
	private List<PicItem> pic;

	private boolean iscomments;

	private int index;

	public String getComments()
	{
		return comments;
	}

	@Override
	public String getDesc()
	{
		return desc;
	}

	public int getIndex()
	{
		return index;
	}

	public String getLocalPriceRmb()
	{
		return localPriceRmb;
	}

	/**
	 * Returns null, not "", when the list is null or empty or its first element is null, so
	 * callers must handle null.
	 */
	public String getPicItemFirst()
	{
		if (CollectionUtils.isEmpty(pic))
		{
			return null;
		}
		PicItem picItem = pic.get(0);
		return picItem == null ? null : picItem.getPic();
	}

	public List<PicItem> getPicObj()
	{
		return pic;
	}

	public String getShare_url()
	{
		return share_url;
	}

	@Override
	public String getTopicId() {
		// Answers Product's getTopicId from this class's own topic_id field.
		return getTopic_id();
	}

	public String getTopic_id()
	{
		return topic_id;
	}

	public boolean iscomments()
	{
		return iscomments;
	}

	public void setComments(String comments)
	{
		this.comments = StringUtils.filterNull(comments);
	}

	@Override
	public void setDesc(String desc)
	{
		this.desc = StringUtils.filterNull(desc);
	}

	public void setIndex(int index)
	{
		this.index = index;
	}

	public void setIscomments(boolean iscomments)
	{
		this.iscomments = iscomments;
	}

	@Override
	public void setPic(String pic)
	{
		// Overrides Product's string setter: the text is parsed as a JSON array of PicItem and
		// handed to setPic(List), so the string is not stored as it is.
		setPic(JSON.parseArray(StringUtils.filterNull(pic), PicItem.class));
	}

	public void setPic(List<PicItem> pic)
	{
		this.pic = pic;
	}

	@Override
	public void setPrice(String price)
	{
		super.setPrice(price);
		// localPriceRmb has no setter of its own, so it changes only here and holds the argument
		// exactly as it was passed to setPrice.
		localPriceRmb = price;
	}

	public void setShare_url(String share_url)
	{
		this.share_url = StringUtils.filterNull(share_url);
	}

	public void setTopic_id(String topic_id)
	{
		this.topic_id = StringUtils.filterNull(topic_id);
	}

	public ProductItem()
	{
		super();
		this.desc = "";
		this.localPriceRmb = "";
		this.topic_id = "";
		this.comments = "";
		this.share_url = "";
	}

}
