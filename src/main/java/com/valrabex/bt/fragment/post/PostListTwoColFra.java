package com.valrabex.bt.fragment.post;

import com.rentalor.adapter.ItemClickListener;
import com.valrabex.bt.adapter.post.OnPostDetailClickListener;

/**
 * PostListTwoColFra.
 * 文章列表两列的Fragment基类
 */
public abstract class PostListTwoColFra<T> extends PostListBaseFra<T> implements ItemClickListener, OnPostDetailClickListener
{

}
