/*
 * Turns the RelativeProductInfo passed as an argument into pairs of products for
 * RelativeProductAdapter. Tapping a pair's left or right half opens that product's detail page. No
 * request is made here, and load-more is turned off. A pull on the list does not reload; instead
 * it asks the PublishListener to move back and ends the refresh right away.
 */
package com.valrabex.bt.activity.topic;

import android.app.Activity;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.view.View;
import android.widget.AbsListView;

import com.rentalor.adapter.OnItemViewClickListener;
import com.rentalor.util.CollectionUtil;
import com.rentalor.util.DensityUtil;
import com.rentalor.util.ViewUtil;
import com.rentalor.view.Listview.RefreshStyle;
import com.valrabex.bt.ColorRes;
import com.valrabex.bt.DrawableIds;
import com.valrabex.bt.IdRes;
import com.valrabex.bt.activity.aframe.BtHttpFrameXlvFragment;
import com.valrabex.bt.activity.product.ProductDetailAct;
import com.valrabex.bt.activity.topic.detail.PublishListener;
import com.valrabex.bt.adapter.product.RelativeProductAdapter;
import com.valrabex.bt.bean.product.Info.BaseProductType;
import com.valrabex.bt.bean.product.Info.Product;
import com.valrabex.bt.bean.product.Info.Products;
import com.valrabex.bt.bean.product.RelativeProductInfo;
import com.valrabex.bt.callback.CommentActionCallback;
import com.valrabex.bt.theme.ThemeUtils;
import com.valrabex.lib.http.HttpFrameParams;

import java.util.ArrayList;
import java.util.List;

/**
 * Related products of a topic, shown two per row.
 */
public class TopicInfoWebRelativeFra extends BtHttpFrameXlvFragment<RelativeProductInfo> implements AbsListView.OnScrollListener, OnItemViewClickListener, CommentActionCallback {
	public static TopicInfoWebRelativeFra newInstance(Activity a, RelativeProductInfo relativeInfo){
		Bundle b = new Bundle(a.getIntent().getExtras());
		b.putSerializable("RelativeProductInfo", relativeInfo);
		return (TopicInfoWebRelativeFra)Fragment.instantiate(a, TopicInfoWebRelativeFra.class.getName(), b);
	}
	
	private RelativeProductAdapter productAdapter;
	private RelativeProductInfo relativeInfo;
	
	@Override
	protected void initData() {
		// The adapter is created here so it already exists when initContentView attaches it and
		// when setRelativeInfo fills it.
		productAdapter = new RelativeProductAdapter();
		productAdapter.setOnItemViewClickListener((OnItemViewClickListener)this);
	}
	
	@Override
	protected void initTitleView() {
		
	}
	
	@Override
	protected void initContentView() {
		getFrameView().setBackgroundColor(ThemeUtils.getColor(getActivity().getTheme(), ColorRes.pageBackground));
		
		getXListView().setPullRefreshEnable(true);
		getXListView().setPullLoadEnable(false);
		getXListView().setOverScrollMode(View.OVER_SCROLL_NEVER);
		
		// A blank 58 dp footer is added below the last row.
		getXListView().addFooter(ViewUtil.createSpaceView(getActivity(), DensityUtil.dpToPx(58.0F)));
		getXListView().setAdapter(productAdapter);
		
		// Pull header style
		RefreshStyle refreshStyle = getXListView().getHeaderView().getRefreshStyle();
		// The pull header is given its own texts, arrow and size. With refreshingText empty,
		// nothing is shown during the brief refresh.
		refreshStyle.pullText = "下拉查看专题详情";
		refreshStyle.releaseText = "松开查看专题详情";
		refreshStyle.refreshingText = "";
		refreshStyle.textColor = 0xffed735a;
		refreshStyle.textSize = 12;
		refreshStyle.arrowResId = DrawableIds.pullArrow;
		refreshStyle.arrowVisible = true;
		getXListView().getHeaderView().setRefreshStyle(refreshStyle);
	}

	@Override
	public void onScroll(AbsListView view, int firstVisibleItem, int visibleItemCount, int totalItemCount) {}

	@Override
	public void onScrollStateChanged(AbsListView view, int scrollState) {}

	@Override
	public void onItemViewClick(int position, View view) {
		BaseProductType item = productAdapter.getDataItem(position);
		// Items that are null or are not Products pairs are ignored.
		if(item == null || !(item instanceof Products)){
			return;
		}
		
		int id = view.getId();
		if(id == IdRes.leftProduct){
			// 跳转到左边商品详情页
			if(((Products)item).getlProduct() == null) return;
			ProductDetailAct.start(getActivity(), ((Products)item).getlProduct().getId());
		}else if(id == IdRes.rightProduct){
			// 跳转到右边商品详情页
			if(((Products)item).getrProduct() == null) return;
			ProductDetailAct.start(getActivity(), ((Products)item).getrProduct().getId());
		}
	}
	
	public void setDetailListener(PublishListener detailListener){
		this.detailListener = detailListener;
	}
	
	private PublishListener detailListener;
	
	/** A pull on the list goes back up to the topic. */
	@Override
	public void refresh() {
		if(detailListener != null){
			detailListener.scrollToPrevious();
		}
		// The refresh is ended at once, since nothing is loaded.
		getXListView().stopRefresh();
	}
	
	public void setRelativeInfo(RelativeProductInfo relativeInfo){
		if(relativeInfo != null){
			this.relativeInfo = relativeInfo;
			
			if(relativeInfo != null){
				if(!CollectionUtil.isEmpty(relativeInfo.getProduct())){
					List<Products> brandProliferList = new ArrayList<Products>();
					// The index moves two steps per pass, once in the loop header and once in the
					// body. For example, 5 products give the pairs (0,1), (2,3) and (4, none). The
					// call get(5) throws, and the right slot is left unset.
					for (int i = 0; i < relativeInfo.getProduct().size(); i++) {
						Products productBrand = new Products();

						productBrand.setlProduct((Product) relativeInfo.getProduct().get(i));
						i++;
						try {
							productBrand.setrProduct((Product) relativeInfo.getProduct().get(i));
						} catch (Exception e) {
						}

						brandProliferList.add(productBrand);
					}

					// An empty or null product list leaves the adapter's earlier data in place,
					// but the adapter is still notified.
					productAdapter.setData(brandProliferList);
				}
				productAdapter.notifyDataSetChanged();
			}
		}
	}

	@Override
	public void onActivityCreated(Bundle savedInstanceState) {
	    super.onActivityCreated(savedInstanceState);
	    
	    bindListView();
	    RelativeProductInfo relativeInfo = (RelativeProductInfo)getArguments().getSerializable("RelativeProductInfo");
	    setRelativeInfo(relativeInfo);
	}

	/** The products come with the page's arguments: the page asks the server for nothing. */
	@Override
    protected HttpFrameParams createRequest(int page, int pageSize) {
	    return null;
    }

	@Override
	public void onDestroy() {
	    super.onDestroy();
	}
}
