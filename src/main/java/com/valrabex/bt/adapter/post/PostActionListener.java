/*
 * Callbacks for a tap on a post's tag (key and value), on its detail, or on a linked product.
 */
package com.valrabex.bt.adapter.post;

import com.valrabex.bt.bean.post.PostDetail;
import com.valrabex.bt.bean.product.Product;

public interface PostActionListener
{

    void onTagClick(String key, String value);

    void onDetailClick(PostDetail postDetail);

    void onProductClick(Product product);

}
