/*
 * Pairs comment text with a ProductJsInfo. The content starts as "" and is passed through
 * StringUtils.filterNull when set, while productJsInfo stays null until setProductJsInfo is
 * called.
 */
package com.valrabex.bt.bean.comment;

import com.rentalor.util.StringUtils;
import com.valrabex.bt.bean.product.ProductJsInfo;

public class CommentDber
{

	/** 评论内容 */
	private String content;

	private ProductJsInfo productJsInfo;

	public String getContent()
	{
		return content;
	}

	public ProductJsInfo getProductJsInfo()
	{
		return productJsInfo;
	}

	public void setContent(String content)
	{
		this.content = StringUtils.filterNull(content);
	}

	public void setProductJsInfo(ProductJsInfo productJsInfo)
	{
		this.productJsInfo = productJsInfo;
	}

	public CommentDber()
	{
		super();
		this.content = "";
	}

}
