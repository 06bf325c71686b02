/*
 * Comment subtype for product comments that adds a praise flag and count, a reply count, an
 * official flag and a hot flag. It also implements BaseProductType with the fixed type 6. The
 * counts and the official flag are strings passed through StringUtils.filterNull and start as "",
 * while the two booleans default to false.
 */
package com.valrabex.bt.bean.comment;

import com.rentalor.util.StringUtils;
import com.valrabex.bt.bean.product.Info.BaseProductType;

import java.io.Serializable;

/**
 * Des: 子商品评论
 */
public class ProductComment extends Comment implements BaseProductType, Serializable
{

	private static final long serialVersionUID = 1L;

	/** 是否 点赞 */
	private boolean is_praise;

	/** 回复数量 */
	private String replys;

	/** 是否官方回复 */
	private String is_official;

	/** 点赞数量 */
	private String praise;

	/** 是否 热门 */
	private boolean is_hot;

	public String getIs_official()
	{
		return is_official;
	}

	public String getPraise()
	{
		return praise;
	}

	public String getReplys()
	{
		return replys;
	}

	@Override
	public int getType() {
		// Returns 6 no matter what the comment contains, so every ProductComment reports the same
		// type to callers of getType.
		return 6;
	}

	public boolean is_hot()
	{
		return is_hot;
	}

	public boolean is_praise()
	{
		return is_praise;
	}

	public void setIs_hot(boolean is_hot)
	{
		this.is_hot = is_hot;
	}

	public void setIs_official(String is_official)
	{
		this.is_official = StringUtils.filterNull(is_official);
	}

	public void setIs_praise(boolean is_praise)
	{
		this.is_praise = is_praise;
	}

	public void setPraise(String praise)
	{
		this.praise = StringUtils.filterNull(praise);
	}

	public void setReplys(String replys)
	{
		this.replys = StringUtils.filterNull(replys);
	}

	public ProductComment()
	{
		// super() runs first, so the inherited Comment fields are already "" before these three
		// are set.
		super();
		this.replys = "";
		this.is_official = "";
		this.praise = "";
	}

}
