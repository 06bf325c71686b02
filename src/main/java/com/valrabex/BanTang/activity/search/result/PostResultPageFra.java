/*
 * Search result page that lists posts. It builds a PostAdapter, registers itself as that adapter's
 * post click listener, and requests results of type "4" for the current key. A post click opens
 * the post's detail screen, and generic item clicks are ignored.
 */
package com.valrabex.BanTang.activity.search.result;

import android.content.Context;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.view.View;

import com.rentalor.adapter.DataAdapter;
import com.valrabex.BanTang.activity.community.PostInfoAct;
import com.valrabex.BanTang.adapter.search.PostAdapter;
import com.valrabex.BanTang.adapter.search.PostClickListener;
import com.valrabex.BanTang.api.CategoryApi;
import com.valrabex.BanTang.bean.search.Post;
import com.valrabex.lib.http.RequestParams;

import java.util.List;

// 帖子列表
public class PostResultPageFra extends BaseResultPageFra<List<Post>> implements PostClickListener
{

	private PostAdapter postAdapter;

	/**
	 * Argument keys match those read by BaseResultPageFra.initData; page is stored as the cache
	 * position.
	 */
	public static PostResultPageFra newInstance(Context context, String key, int page)
	{
		Bundle bundle = new Bundle();
		bundle.putString("searchKey", key);
		bundle.putInt("position", page);
		return (PostResultPageFra) Fragment.instantiate(context, PostResultPageFra.class.getName(), bundle);
	}

	@Override
	protected DataAdapter createAdapter()
	{
		// Also kept in a field so that initContentView can attach it to the list.
		postAdapter = new PostAdapter();
		postAdapter.setPostClickListener((PostClickListener) this);
		return postAdapter;
	}

	@Override
	protected RequestParams getPageRequest(int sinceId, int nextOffset)
	{
		// A null key is replaced by "" and written back to the shared field.
		if (searchKey == null)
		{
			searchKey = "";
		}
		return new RequestParams(CategoryApi.search(searchKey, "4", sinceId, nextOffset), Post.class);
	}

	@Override
	protected RequestParams getRefreshRequest(Object... params)
	{
		// A refresh builds the same paged request from the current sinceId and nextOffset.
		return getPageRequest(getSinceId(), getNextOffset());
	}

	@Override
	public void onPostClick(View view, Post post)
	{
		PostInfoAct.start(getActivity(), post.getId());
		logStatistics("4", post.getId(), "2");
	}
	@Override
	public void onItemViewClick(int position, View view)
	{

	}
	@Override
	protected void initContentView()
	{
		super.initContentView();
		getListView().setAdapter(postAdapter);
	}
}
