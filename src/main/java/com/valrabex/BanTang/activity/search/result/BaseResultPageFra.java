/*
 * Base class for one page of search results shown as a list. initData reads the search key and
 * page position from the fragment arguments and asks the subclass for its adapter. When the
 * activity is created, loadData first asks the shared SearchMainResultFra for a SearchResultState
 * saved at this position and shows it instead of issuing a request; onDestroy writes the adapter's
 * non-empty data back there. updateSearchKey only marks the page dirty so that a later
 * refreshIfDirty reloads it, while reloadWithKey reloads at once after creation.
 */
package com.valrabex.BanTang.activity.search.result;

import android.os.Bundle;
import android.view.View;
import android.widget.AbsListView;

import com.rentalor.adapter.DataAdapter;
import com.rentalor.adapter.OnItemViewClickListener;
import com.rentalor.util.CollectionUtils;
import com.rentalor.util.ViewUtils;
import com.rentalor.view.Listview.OnXScrollListener;
import com.valrabex.BanTang.R;
import com.valrabex.BanTang.activity.aframe.BtHttpFrameXlvFragment;
import com.valrabex.BanTang.activity.search.SearchMainResultFra;
import com.valrabex.BanTang.activity.search.SearchResultState;

/**
 * 搜索结果
 */
public abstract class BaseResultPageFra<T> extends BtHttpFrameXlvFragment<T> implements OnItemViewClickListener, OnXScrollListener
{

	/**
	 * Subclasses read this when building their requests; it is replaced by updateSearchKey and
	 * reloadWithKey.
	 */
	protected String searchKey;
	/**
	 * Set at the end of onActivityCreated; before that, reloadWithKey only stores the key, because
	 * onActivityCreated loads with it anyway.
	 */
	private boolean activityCreated;
	/**
	 * True after updateSearchKey receives a different key; refreshIfDirty clears it once it has
	 * reloaded.
	 */
	private boolean dirty;

	private DataAdapter adapter;
	/**
	 * Index of this page, used as the key for getPage and putPage on the search fragment.
	 */
	private int position;

	/**
	 * May stay null, in which case nothing is cached and scroll changes are not forwarded.
	 */
	private SearchMainResultFra searchFragment;

	protected abstract DataAdapter createAdapter();

	public DataAdapter getAdapter2()
	{
		return adapter;
	}

	public void refreshIfDirty()
	{
		if (dirty)
		{
			loadData();
			dirty = false;
		}
	}

	@Override
	public void initViews(View rootView)
	{

	}

	public void setSearchFragment(SearchMainResultFra fragment)
	{
		searchFragment = fragment;
	}

	public void logStatistics(String row, String id, String type)
	{

	}
	@Override
	protected void initData()
	{
		// Expects the arguments set by the subclasses' newInstance factories, which put both keys.
		searchKey = getArguments().getString("searchKey");
		position = getArguments().getInt("position");
		adapter = createAdapter();
	}

	/**
	 * The key must not be null, since equals is called on it. Example: "a" then "b" sets dirty;
	 * "a" then "a" leaves it unchanged. No load happens here.
	 */
	public void updateSearchKey(String key)
	{
		if (!key.equals(searchKey))
		{
			dirty = true;
		}
		searchKey = key;
	}
	@Override
	protected void initTitleView()
	{
	}

	public void reloadWithKey(String key)
	{
		searchKey = key;
		if (activityCreated)
		{
			loadData();
		}
	}

	@Override
	protected void initContentView()
	{
		setPullRefreshEnable(false);
		setPullLoadEnable(true);
		// Spacer footer of five spacing units below the last result.
		getListView().addFooterView(ViewUtils.createSpaceView(getActivity(), spacingUnit * 5));
		// Registers this fragment so that onScrollStateChanged can notify the search fragment.
		getListView().setOnScrollListener(this);
	}

	@Override
	public boolean loadData(Object... params)
	{
		boolean success = false;
		if (searchFragment != null)
		{
			// 优先使用已缓存的结果
			SearchResultState state = searchFragment.getPage(position);
			// A page counts as cached only if both the state and its data exist; the unchecked
			// cast relies on the data being the list that saveSearchState took from the adapter.
			if (state != null && state.data != null)
			{
				showContent();
				showData((T) state.data);
				retryOnError(state.loadState);
				success = true;
			}
			else
			{
				success = super.loadData(params);
			}
		}
		else
		{
			success = super.loadData(params);
		}
		return success;
	}

	@Override
	public void onActivityCreated(Bundle savedInstanceState)
	{
		super.onActivityCreated(savedInstanceState);
		showLoading();
		loadData();
		setEmptyImage(R.drawable.ic_search_result_list_empty);
		setEmptyText(R.string.search_result_empty);
		activityCreated = true;
	}

	@Override
	public void onDestroy()
	{
		super.onDestroy();
		saveSearchState();
	}

	private void saveSearchState()
	{
		// Only non-empty results are cached, so a page that found nothing is requested again next
		// time.
		if (searchFragment != null && !CollectionUtils.isEmpty(adapter.getData()))
		{
			SearchResultState state = new SearchResultState();
			state.data = adapter.getData();
			state.loadState = getLoadState();
			searchFragment.putPage(position, state);
		}
	}

	@Override
	public void onScroll(AbsListView view, int firstVisibleItem, int visibleItemCount, int totalItemCount)
	{
	}

	@Override
	public void onScrollStateChanged(AbsListView view, int scrollState)
	{
		// Each change of scroll state is passed on to the search fragment.
		if (searchFragment != null)
		{
			searchFragment.notifyListener();
		}
	}
}
