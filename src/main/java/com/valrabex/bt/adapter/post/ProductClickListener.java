/*
 * Tap handler for a product row in the post's product list. It forwards its product to
 * PostDetailItem.handleProductClick after VdsAgent sees the click.
 */
package com.valrabex.bt.adapter.post;

import android.view.View;

import com.growingio.android.sdk.agent.VdsAgent;
import com.growingio.android.sdk.instrumentation.Instrumented;
import com.valrabex.bt.bean.product.Product;

class ProductClickListener implements View.OnClickListener
{
	final PostDetailItem owner;
	final Product product;
	
	ProductClickListener(PostDetailItem owner, Product product)
	{
		this.owner = owner;
		this.product = product;
	}
	
	@Override
	@Instrumented
	public void onClick(View v)
	{
		VdsAgent.onClick(this, v);
		owner.handleProductClick(product);
	}
}
