/*
 * Shows one brand in a brand search list: the logo, plus the name with the adapter's keyword
 * highlighted. Taps on the item layout are passed to the adapter as an item click with this row's
 * position.
 */
package com.valrabex.bt.adapter.article.editor;

import android.text.SpannableStringBuilder;
import android.view.View;
import android.view.View.OnClickListener;
import android.widget.TextView;

import com.rentalor.adapter.BaseViewHolder;
import com.rentalor.asyncimage.AsyncImageView;
import com.rentalor.util.SpanUtils;
import com.rentalor.util.StringUtils;
import com.growingio.android.sdk.agent.VdsAgent;
import com.growingio.android.sdk.instrumentation.Instrumented;
import com.valrabex.bt.LayoutIds;
import com.valrabex.bt.ViewIds;
import com.valrabex.bt.bean.publish.article.ArticleBrand;
import com.valrabex.bt.theme.ThemeManager;

final class BrandItemHolder extends BaseViewHolder implements OnClickListener
{
	final BrandListAdapter adapter;

	/**
	 * Chosen once, when the holder is created, from whether night mode is on, and passed to
	 * highlightMatches along with the keyword.
	 */
	private int textColor = ThemeManager.getInstance().isNightMode() ? 0xffbfbfbf : 0xff565656;
	private View container;
	private AsyncImageView logo;
	private TextView nameText;

	BrandItemHolder(BrandListAdapter adapter)
	{
		this.adapter = adapter;
	}

	@Override
	public int getLayoutId()
	{
		return LayoutIds.articleBrandItem;
	}

	@Override
	public void initViews(View rootView)
	{
		container = rootView.findViewById(ViewIds.brandItemLayout);
		container.setOnClickListener(this);
		logo = (AsyncImageView) rootView.findViewById(ViewIds.ivItemPic);
		nameText = (TextView) rootView.findViewById(ViewIds.tvItemName);
	}

	@Override
	public void bindData()
	{
		ArticleBrand brand = adapter.getItem(position);

		logo.loadImage(brand.getPic());
		String name_zh = brand.getName();
		// When an alias exists it is appended after an underscore, so the keyword can match either
		// part; for example, name "Brand" and alias "B" give "Brand_B".
		SpannableStringBuilder nameBuilder = SpanUtils
				.highlightMatches(StringUtils.isEmpty(brand.getAlias()) ? name_zh : name_zh + "_" + brand.getAlias(), adapter.keyword, textColor);
		nameText.setText(nameBuilder);
	}

	@Override
	@Instrumented
	public void onClick(View v)
	{
		VdsAgent.onClick(this, v);
		adapter.dispatchItemClick(position, v);
	}
}
