/*
 * Backs the brand list. Each row gets a BrandItemHolder, and the adapter keeps the search keyword
 * its holders highlight, plus page and hasMore state for loading further pages.
 */
package com.valrabex.bt.adapter.article.editor;

import com.rentalor.adapter.BaseListAdapter;
import com.rentalor.adapter.ViewHolder;
import com.valrabex.bt.bean.publish.article.ArticleBrand;
import com.valrabex.bt.core.AppConstants;

public class BrandListAdapter extends BaseListAdapter<ArticleBrand> implements AppConstants
{
	private boolean hasMore;
	private int page;

	/**
	 * Package-visible so BrandItemHolder can read it when binding.
	 */
	String keyword;

	@Override
	protected ViewHolder createViewHolder(int position)
	{
		return new BrandItemHolder(this);
	}

	public void setKeyword(String keyword)
	{
		this.keyword = keyword;
	}

	public void setHasMore(boolean hasMore)
	{
		this.hasMore = hasMore;
	}

	public int getPage()
	{
		return page;
	}

	public void nextPage()
	{
		page++;
	}

	public void setPage(int page)
	{
		this.page = page;
	}

	public boolean isHasMore()
	{
		return hasMore;
	}
}
