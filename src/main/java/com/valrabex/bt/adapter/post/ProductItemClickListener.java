/*
 * Tap handler for the product bar under a preview comment. Like the product row handler, it
 * forwards its product to PostDetailItem.handleProductClick once VdsAgent sees the click.
 */
package com.valrabex.bt.adapter.post;

import android.view.View;

import com.growingio.android.sdk.agent.VdsAgent;
import com.growingio.android.sdk.instrumentation.Instrumented;
import com.valrabex.bt.bean.product.Product;

class ProductItemClickListener implements View.OnClickListener
{
	final PostDetailItem owner;
	final Product product;
	
	ProductItemClickListener(PostDetailItem owner, Product product)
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
