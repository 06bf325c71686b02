/*
 * Callback stored on PostDetailAdapter that receives a tapped product view along with its post and
 * product.
 */
package com.valrabex.bt.adapter.post;

import android.view.View;

import com.valrabex.bt.bean.post.PostDetail;
import com.valrabex.bt.bean.product.BrandProductDetail;

public interface PostProductClickListener
{
    void onProductClick(View view, PostDetail postDetail, BrandProductDetail productDetail);
}
