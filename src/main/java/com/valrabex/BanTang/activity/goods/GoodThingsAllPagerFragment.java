/*
 * Shows one category's goods in a paged pull-to-refresh list and keeps each item's like state in
 * step with like changes from the shared LikeManager. The category id and style come from the
 * arguments set in newInstance. In time-line style, the id of the newest good is carried between
 * instances through the app settings and sent with each first-page request. Like changes either go
 * straight to the like view the user just tapped or are queued. Queued changes are applied to the
 * adapter data when the page starts, when the pager instantiates it, or at once if the page is
 * active.
 */
package com.valrabex.BanTang.activity.goods;

import android.content.Context;
import android.os.Bundle;
import android.view.View;

import com.rentalor.http.request.HttpRequestParams;
import com.rentalor.utils.CollectionUtil;
import com.rentalor.utils.TextUtil;
import com.rentalor.utils.ViewUtil;
import com.valrabex.BanTang.BanTangApp;
import com.valrabex.BanTang.R;
import com.valrabex.BanTang.constants.DimensConstants;
import com.valrabex.BanTang.activity.Login;
import com.valrabex.BanTang.activity.aframe.BtHttpFrameXlvFragment;
import com.valrabex.BanTang.activity.product.ProductInfoAct;
import com.valrabex.BanTang.adapter.goods.GoodThingAdapter;
import com.valrabex.BanTang.adapter.goods.GoodThingClickListener;
import com.valrabex.BanTang.bean.goods.GoodThing;
import com.valrabex.BanTang.bean.goods.GoodThingsResult;
import com.valrabex.BanTang.bean.product.IProduct;
import com.valrabex.BanTang.api.ProductApi;
import com.valrabex.BanTang.like.LikeChangeListener;
import com.valrabex.BanTang.like.LikeManager;
import com.valrabex.BanTang.view.product.ProductLikeView;
import com.valrabex.lib.http.HttpTaskParams;

import java.util.ArrayList;
import java.util.List;

public class GoodThingsAllPagerFragment extends BtHttpFrameXlvFragment<GoodThingsResult> implements DimensConstants, GoodThingClickListener, LikeChangeListener{
	private String mCategoryId;/** 分类 id */
	private boolean mTimeLineStyle;/** 时间轴风格 listview */
	private GoodThingAdapter mAdapter = null;/** 适配器 */
	private OnDataInitListener mDataLisn;
	private String mLastProductId;
	private OnProductLikeClickListener mProductLikeLisn;/** 赞 监听 */
	private ProductLikeView mClickLikeView;/** 点击赞 view */
	/**
	 * Created on the first queued change and set back to null once applied, so null and empty both
	 * mean nothing is pending.
	 */
	private List<IProduct> mUpdateProductList;/** 待更新 like view 集合 */
	
	public interface OnDataInitListener{
		void onDataInitSuccess(int updateCount);
	}
	
	/**
	 * Arguments are stored under the same keys that initData reads back, so the two must change
	 * together.
	 */
	public static GoodThingsAllPagerFragment newInstance(Context context, String categroyId, boolean timeLineStyle) {
		Bundle bundle = new Bundle();
		bundle.putString("categoryId", categroyId);
		bundle.putBoolean("timeLineStyle", timeLineStyle);
		return (GoodThingsAllPagerFragment)GoodThingsAllPagerFragment.instantiate(context, GoodThingsAllPagerFragment.class.getName(), bundle);
	}
	
	public interface OnProductLikeClickListener{
		void onProductLikedClick(GoodThing product);
		void onProductLiked(GoodThing product);
	}
	
	@Override
	public void onActivityCreated(Bundle savedInstanceState) {
		super.onActivityCreated(savedInstanceState);
		setContentListView();
		executeFrameRefresh();
		// Paired with removeListener in onDestroy; until then, like changes arrive even while the
		// fragment's page is off screen.
		LikeManager.getInstance().addListener(this);
	}
	
	@Override
	protected void initContentView() {
		setPageLimit(20);
		int pageDividerSpace = SPACE_UNIT * 5;
		// The adapter gets mTimeLineStyle as it is at this call, so the argument only takes effect
		// if initData has already run.
		mAdapter = new GoodThingAdapter(pageDividerSpace, mTimeLineStyle);
		mAdapter.setOnGoodThingClickListener(this);
		addListViewHeader(ViewUtil.createSpaceView(getActivity(), pageDividerSpace));
		addListViewFooter(ViewUtil.createSpaceView(getActivity(), pageDividerSpace));
		setListViewAdapter(mAdapter);
	}

	@Override
	protected void initData() {
		// A missing id becomes an empty string through filterNull, so the request builder never
		// gets null for the category.
		mCategoryId = TextUtil.filterNull(getArguments().getString("categoryId", ""));
		mTimeLineStyle = getArguments().getBoolean("timeLineStyle", false);
		if(mTimeLineStyle){
			// Starts from the id saved by the last time-line instance in onDestroy, so the server
			// can count what is new since then.
			mLastProductId = BanTangApp.getSettings().getLastGoodThingId();
		}
	}

	@Override
	protected void initTitleView() {
	}

	@Override
	protected HttpTaskParams getHttpParamsOnFrameExecute(Object... params) {
		return getXListViewHttpParams(getPageStartIndex(), getPageLimit());
	}

	@Override
	protected HttpTaskParams getXListViewHttpParams(int pageIndex, int limit) {
		String lastId = "";
		// Only the first page of a time-line list carries the last id; later pages send an empty
		// lastId.
		if(mTimeLineStyle && getPageStartIndex() == pageIndex){/** 时间轴 并且是分页起始页 */
			lastId = mLastProductId;
		}
		HttpRequestParams api = ProductApi.getGoodThingsParams(mCategoryId, pageIndex, limit, lastId);
		return new HttpTaskParams(api, GoodThingsResult.class);
	}

	@SuppressWarnings("unchecked")
	@Override
	protected boolean invalidateContent(GoodThingsResult result) {
		if(super.invalidateContent(result)){
			if(mDataLisn != null){
				// The update count from the server is passed on only when the base class accepts
				// the result.
				mDataLisn.onDataInitSuccess(result.getUpdate_count());
			}
			if(mTimeLineStyle){
				// After each accepted load, the first product's good id becomes the new marker,
				// which is saved in onDestroy and sent on the next refresh.
				mLastProductId = ((GoodThing)result.getProduct().get(0)).getGood_id();
			}
			return true;
		}else{
			return false;
		}
	}

	@Override
	protected List<?> getListOnInvalidateContent(GoodThingsResult result) {
		return result.getProduct();
	}

	@Override
	public void onStart() {
		super.onStart();
		// Applies like changes that were queued while this page was not active.
		notifyGoodThingDataSetChanged();
	}

	/**
	 * 刷新赞ListView数据
	 */
	private void notifyGoodThingDataSetChanged(){
		// Each queued product is matched by id against every adapter item, so a later entry for
		// the same product overwrites an earlier one. The queue is cleared only when the adapter
		// has data, so changes that arrive before the first load wait for the next call.
		if(!CollectionUtil.isEmpty(mUpdateProductList)){
			List<GoodThing> list = mAdapter.getData();
			if(!CollectionUtil.isEmpty(list)){
				GoodThing thing;
				IProduct product;
				for(int i = 0; i < mUpdateProductList.size(); i++){
					product = mUpdateProductList.get(i);
					for(int j = 0; j < list.size(); j++){
						thing = list.get(j);
						if(thing.getId().equals(product.getId())){
							thing.setIslike(product.islike());
							thing.setLikes(product.getLikes());
						}
					}
				}
				mAdapter.notifyDataSetChanged();
				mUpdateProductList.clear();
				mUpdateProductList = null;
			}
		}
	}
	
	public void setOnDataInitListener(OnDataInitListener listener){
		mDataLisn = listener;
	}
	
	public void setOnProductLikeListener(OnProductLikeClickListener listener) {
		mProductLikeLisn = listener;
	}

	/**
	 * Flushes pending like changes before the adapter is told its page exists again; the null
	 * check covers a call made before initContentView has built the adapter.
	 */
	public void onViewPagerInstantiateItem() {
		notifyGoodThingDataSetChanged();
		if(mAdapter != null){
			mAdapter.onPageInstantiated();
		}
	}

	public void onViewPagerDestoryItem() {
		if(mAdapter != null){
			mAdapter.onPageDestroyed();
		}
	}

	@Override
	public void onDestroy() {
		super.onDestroy();
		if(mTimeLineStyle){
			// Saving the marker here lets the next time-line instance pick it up in initData.
			BanTangApp.getSettings().setLastGoodThingId(mLastProductId);
		}
		LikeManager.getInstance().removeListener(this);
	}

	@Override
	public void onGoodThingClick(View view, GoodThing goodThing) {
		if(goodThing == null) return ;
		switch (view.getId()) {
			case R.id.dcllvLikeCount:{/** 赞 */
				// Kept until a like change for its product arrives, which then goes to this view instead
				// of the queue; it is set even when the user is not logged in.
				mClickLikeView = (ProductLikeView)view;
				if(BanTangApp.getSettings().getUser().isLogin()){/** 如果已经登陆 */
					if(goodThing.islike()){/** 已赞 */
						if(mProductLikeLisn != null){
							mProductLikeLisn.onProductLikedClick(goodThing);/** 已赞 点击 回调 */
						}
					}else{/** 未赞 */
						// onProductLiked is called only when likeProduct returns true; otherwise
						// the click gives no callback.
						if(LikeManager.getInstance().likeProduct(goodThing, getHttpTaskExecuter())){
							if(mProductLikeLisn != null){
								mProductLikeLisn.onProductLiked(goodThing);/** 点 success 回调 */
							}
						}
					}
				}else{
					Login.start(getActivity());
				}
				break;
			}
			// Any other clicked view in an item opens the product detail screen for that good's
			// id.
			default:/** 商品详情 */{
				ProductInfoAct.startActivity(getActivity(), goodThing.getId());
				break;
			}
		}
	}

	@Override
	public void onProductLikeChanged(IProduct product) {
		// A pending clicked view takes the next change for its product and is then cleared.
		// Otherwise, the change is queued and applied now only while the page is
		// active.
		if(mClickLikeView != null && mClickLikeView.isSameProduct(product)){/** 是不是相当页点击的 */
			mClickLikeView.updateLike(product);
			mClickLikeView = null;
		}else{
			if(mUpdateProductList == null){
				mUpdateProductList = new ArrayList<IProduct>();
			}
			mUpdateProductList.add(product);
			// While the page is inactive the change only waits in the queue until onStart or
			// onViewPagerInstantiateItem applies it.
			if(mAdapter.isPageActive()){
				notifyGoodThingDataSetChanged();
			}			
		}
	}
}
