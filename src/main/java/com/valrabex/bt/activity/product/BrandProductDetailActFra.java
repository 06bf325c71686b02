/*
 * Shows one brand product by loading a BrandProductDetail for the "productId" argument. bindData
 * keeps it in detail and fills a buy-channel header, a related-product footer, a bottom like bar
 * and list rows built by BrandProductListBuilder. Taps come back here either directly, for list
 * rows through onItemClick, or through small listener objects that are given this fragment. From
 * onActivityCreated to onDestroy the fragment listens to ProductWishManager, so like changes made
 * elsewhere keep the bar, detail and like count in step. Scrolling fades the title bar as the
 * header moves up.
 */
package com.valrabex.bt.activity.product;

import android.content.Context;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.view.Gravity;
import android.view.View;
import android.widget.AbsListView;
import android.widget.ListView;

import com.rentalor.adapter.ItemClickListener;
import com.rentalor.util.CollectionUtils;
import com.rentalor.util.DensityUtils;
import com.rentalor.util.EditTextUtils;
import com.rentalor.util.LayoutParamsUtils;
import com.rentalor.util.LogUtils;
import com.rentalor.util.NetworkUtils;
import com.rentalor.util.StringUtils;
import com.valrabex.bt.BtApp;
import com.valrabex.bt.StringRes;
import com.valrabex.bt.ViewIds;
import com.valrabex.bt.activity.aframe.BtHttpFrameVFragment;
import com.valrabex.bt.activity.personal.PersonalAct;
import com.valrabex.bt.activity.post.PostDetailAct;
import com.valrabex.bt.activity.post.PostListForBrandProductAct;
import com.valrabex.bt.activity.setting.LoginAct;
import com.valrabex.bt.activity.topic.TopicDetailAct;
import com.valrabex.bt.activity.topic.TopicListForBrandProductAct;
import com.valrabex.bt.adapter.product.PostDetailAdapter;
import com.valrabex.bt.adapter.product.PurchaseWayAdapter;
import com.valrabex.bt.bean.pesonal.Folder;
import com.valrabex.bt.bean.post.PostOrder;
import com.valrabex.bt.bean.product.BrandProductDetail;
import com.valrabex.bt.bean.product.BrandProductDetailItemTitle;
import com.valrabex.bt.bean.product.Product;
import com.valrabex.bt.bean.product.ProductBuyChannel;
import com.valrabex.bt.bean.topic.Topic;
import com.valrabex.bt.dialog.LinearListDialog;
import com.valrabex.bt.dialog.ShareDialog;
import com.valrabex.bt.product.wish.ProductBatchMove;
import com.valrabex.bt.product.wish.ProductLikeState;
import com.valrabex.bt.product.wish.ProductListener;
import com.valrabex.bt.product.wish.ProductMoveToWish;
import com.valrabex.bt.product.wish.ProductWishManager;
import com.valrabex.bt.user.ProductApi;
import com.valrabex.bt.util.AliBaichuanUtil;
import com.valrabex.bt.util.BrandProductListBuilder;
import com.valrabex.bt.util.DialogFactory;
import com.valrabex.bt.util.TypefaceManager;
import com.valrabex.bt.widget.BackgroundFadeView;
import com.valrabex.bt.widget.IncomeToast;

/** 
 * 品牌商品详情Fra. 
 */
public class BrandProductDetailActFra extends BtHttpFrameVFragment<BrandProductDetail> 
		implements AbsListView.OnScrollListener, ItemClickListener, ProductListener
{

	/**
	 * Title bar background whose alpha is driven by onScroll; bindData fades it out when data
	 * arrives.
	 */
	private BackgroundFadeView titleWidget;
	/**
	 * List header that shows purchase channels and the like count; openBuyChannel looks up
	 * channels in it by index.
	 */
	private BrandDetailView buyChannelHeader;
	private ProductHorizontalList relatedProductView;
	private ProductLikeBar likeButton;
	private IncomeToast productLikeTip;

	private PostDetailAdapter adapter;

	/**
	 * Set only by bindData; handlers such as onItemClick, onBuyClick and showPurchaseDialog ignore
	 * taps while it is null.
	 */
	private BrandProductDetail detail;
	
	/**
	 * Header top seen on the previous scroll callback, so the title fade is recomputed only when
	 * the header actually moves.
	 */
	private int lastScrollTop = 0;
	
	public static BrandProductDetailActFra newInstance(Context context, String brandProductId)
	{
		Bundle bundle = new Bundle();
		bundle.putString("productId", brandProductId);
		// Fragment.instantiate attaches the bundle as the fragment's arguments, where
		// createRequest reads productId back.
		return (BrandProductDetailActFra) Fragment.instantiate(context, BrandProductDetailActFra.class.getName(), bundle);
	}
	
	public void showPurchaseDialog()
	{
		if (detail != null)
		{
			PurchaseWayAdapter adapter = new PurchaseWayAdapter();
			adapter.setData(detail.getPurchase_way());
			adapter.setOnItemClickListener(new PurchaseWayClickListener(this));
			LinearListDialog linearListDialog = new LinearListDialog(getActivity(), adapter);
			linearListDialog.setCanceledOnTouchOutside(true);
			linearListDialog.setCancelable(true);
			linearListDialog.show();
		}
	}
	
	void openBuyChannel(int index, boolean isBuy)
	{
		// If the index yields no channel or detail is not loaded yet, nothing opens and no event
		// is logged.
		ProductBuyChannel channel = buyChannelHeader.getBuyChannel(index);
		if (channel != null && detail != null)
		{
			AliBaichuanUtil.showProductInfoDetail(getActivity(), channel.getItem_id(), 
					detail.getId(), channel.getPlatform(), channel.getUrl(), detail.getTitle());
			// The same channel can be opened from a buy item or a price item; only the logged
			// event differs.
			if (isBuy)
			{
				onUmengEvent("CLICK_BRAND_PRODUCT_DETAIL_BUY_ITEM");
			}
			else
			{
				onUmengEvent("CLICK_BRAND_PRODUCT_DETAIL_PRICE_ITEM");
			}
		}
	}
	
	private void onPostClick(PostOrder postOrder, View clickView)
	{
		if (postOrder != null && clickView != null)
		{
			// Tapping the avatar or user name opens the author's profile, and tapping any other
			// part of the row opens the post; the event is logged in both cases.
			if (clickView.getId() == ViewIds.avatar || clickView.getId() == ViewIds.userName)
			{
				PersonalAct.start(getActivity(), postOrder.getUserId());
			}
			else
			{
				PostDetailAct.start(getActivity(), postOrder.getId());
			}
			onUmengEvent("CLICK_BRAND_PRODUCT_DETAIL_POST_ITEM");
		}
	}
	
	private void onItemTitleClick(BrandProductDetailItemTitle title, String brandProductId)
	{
		if (title != null)
		{
			if (title.isPost())
			{
				PostListForBrandProductAct.start(getActivity(), brandProductId);
				onUmengEvent("CLICK_BRAND_PRODUCT_DETAIL_POST_ALL");
			}
			else
			{
				TopicListForBrandProductAct.launch(getActivity(), brandProductId);
				onUmengEvent("CLICK_BRAND_PRODUCT_DETAIL_ARTICAL_ALL");
			}
		}
	}
	
	
	private void onTopicClick(Topic topic, View clickView)
	{
		if (topic != null && clickView != null)
		{
			// The article row (TopicDetailedHolder) gives its avatar aiv_avatar, not the post row's avatar.
			if (clickView.getId() == ViewIds.aiv_avatar || clickView.getId() == ViewIds.userName)
			{
				PersonalAct.start(getActivity(), topic.getUserId());
			}
			else
			{
				TopicDetailAct.launch(getActivity(), topic.getId());
			}
			onUmengEvent("CLICK_BRAND_PRODUCT_DETAIL_ARTICAL_ITEM");
		}
	}
	
	private void onLikeClick(BrandProductDetail detail)
	{
		// Checks run in order: network first, so the toast shows even before detail loads, then
		// the null check, then login.
		if (NetworkUtils.isNetworkUnavailable())
		{
			showToast(StringRes.networkUnavailable);
		}
		else if (detail != null)
		{
			if (BtApp.getInstance().getUser().isLogin())
			{
				// An already liked product opens the wish dialog rather than being unliked
				// directly.
				if (detail.islike())
				{
					ProductWishDialogAct.startWithProduct(getActivity(), "2", new Folder(), detail);
				}
				else
				{
					ProductWishManager.getInstance().toggleLike(detail, "");
					
					// The follow-up reads detail.islike() as it stands after toggleLike returns.
					// When that is false, a notice dialog is shown if the app asks for one;
					// otherwise the tip appears with the product's first picture.
					if (detail.islike() == false)
					{
						if (BtApp.getInstance().needShowNoticeDialog())
						{
							DialogFactory.showNoticeDialog(getActivity());
						}
						else
						{
							productLikeTip.showIncomeFor(detail.getFirstPicFromPics(), "我的喜欢");
						}
					}
				}
			}
			else
			{
				LoginAct.start(getActivity());
			}
		}
	}
	
	void onActionClick(View actionView)
	{
		// Dispatches the bottom bar's share, like and buy buttons by view id; any other id is
		// ignored.
		if (actionView.getId() == ViewIds.share)
		{
			showShareDialog(detail);
			onUmengEvent("CLICK_BRAND_PRODUCT_DETAIL_SHARE");
		}
		else if (actionView.getId() == ViewIds.like)
		{
			onLikeClick(detail);
			onUmengEvent("CLICK_BRAND_PRODUCT_DETAIL_LIKE");
		}
		else if (actionView.getId() == ViewIds.buy)
		{
			onBuyClick(detail);
			onUmengEvent("CLICK_BRAND_PRODUCT_DETAIL_BUY");
		}
	}
	
	private void onBuyClick(BrandProductDetail detail)
	{
		if (detail != null)
		{
			// More than one purchase way opens the chooser dialog. Otherwise the first way is
			// opened directly, and nothing happens if getItem returns null.
			if (CollectionUtils.size(detail.getPurchase_way()) > 1)
			{
				showPurchaseDialog();
			}
			else
			{
				ProductBuyChannel buyChannel = CollectionUtils.getItem(detail.getPurchase_way(), 0);
				if (buyChannel != null)
				{
					AliBaichuanUtil.showProductInfoDetail(getActivity(), buyChannel.getItem_id(), 
							detail.getId(), buyChannel.getPlatform(), buyChannel.getUrl(), detail.getTitle());
				}
			}
		}
	}
	
	final void onLoadStart(int index)
	{
		// Opens the tapped related product in a new detail activity; the event is logged even when
		// no product is found at that index.
		Product product = relatedProductView.getProduct(index);
		if (product != null)
		{
			BrandProductDetailAct.startByProductId(getActivity(), product.getId());
		}

		onUmengEvent("CLICK_BRAND_PRODUCT_DETAIL_RELATE_PRODUCT_ITEM");
	}
	
	@Override
	public void onItemClick(int itemPosition, View clickItemView)
	{
		Object obj = adapter.getItem(itemPosition);
		if (obj != null && detail != null)
		{
			// Rows are told apart by item type: section titles, posts or topics. Other items, and
			// any tap before detail loads, are ignored.
			if (obj instanceof BrandProductDetailItemTitle)
			{
				onItemTitleClick((BrandProductDetailItemTitle) obj, detail.getId());
			}
			else if (obj instanceof PostOrder)
			{
				onPostClick((PostOrder) obj, clickItemView);
			}
			else if (obj instanceof Topic)
			{
				onTopicClick((Topic) obj, clickItemView);
			}
		}
	}

	@Override
	protected boolean bindData(BrandProductDetail data)
	{
		// A null response is reported as not bound. Otherwise detail is replaced and every view is
		// refilled from it, including a freshly built adapter list.
		if (data == null)
		{
			return false;
		}
		detail = data;
		
		titleWidget.fadeOut();
		buyChannelHeader.bind(data);
		relatedProductView.setProducts(data.getProduct_list());
		likeButton.setLiked(data.islike());
		adapter.setData(BrandProductListBuilder.buildBrandProductList(data));
		adapter.notifyDataSetChanged();
		return data != null;
	}

	@Override
	protected void initData()
	{
	}

	@Override
	protected com.valrabex.lib.http.HttpTask createRequest(Object... args)
	{
		return new com.valrabex.lib.http.HttpTask(ProductApi.brandProductInfo(getArgumentString("productId")) , BrandProductDetail.class);
	}

	@Override
	protected void initTitle()
	{
		TypefaceManager.applyRegular(addTitleMiddleTextView("单品详情"));
		titleWidget = new BackgroundFadeView(getActivity(), getFrameRootView(), false);
	}

	@Override
	protected void initContentView()
	{
		// One height, converted from 48dp, is shared by the tip, the like bar and the spacer
		// footer.
		int likeBarHeight = DensityUtils.dip2px(48.0F);
		productLikeTip = new IncomeToast(getActivity(), likeBarHeight);
		getFrameRootView().addView(productLikeTip.getContentView(), LayoutParamsUtils.newFrameGravityParams(LayoutParamsUtils.matchParent, LayoutParamsUtils.wrapContent, Gravity.BOTTOM | Gravity.CENTER_HORIZONTAL));
		likeButton = new ProductLikeBar(getActivity());
		likeButton.setActionListener(new BrandProductActionListener(this));
		getFrameRootView().addView(likeButton.getContentView(), LayoutParamsUtils.newFrameGravityParams(LayoutParamsUtils.matchParent, likeBarHeight, Gravity.BOTTOM));
		
		buyChannelHeader = new BrandDetailView(getActivity());
		buyChannelHeader.setChannelObserver(new BrandBuyChannelListener(this));
		
		relatedProductView = new ProductHorizontalList(getActivity());
		relatedProductView.setItemClickListener(new RelatedProductClickListener(this));
		
		ListView lv = (ListView) findView(ViewIds.listView);
		// Headers and footers are added before setAdapter, which older ListView versions require.
		lv.addHeaderView(buyChannelHeader.getContentView());
		lv.addFooterView(relatedProductView.getContentView());
		// The spacer is as tall as the like bar, so the related-product footer can scroll clear of
		// the bar that sits over the list bottom.
		lv.addFooterView(EditTextUtils.createSpaceView(getActivity(), likeBarHeight));
		
		adapter = new PostDetailAdapter();
		adapter.setOnItemClickListener(this);
		lv.setAdapter(adapter);
		lv.setOnScrollListener(this);
	}

	public void showShareDialog(BrandProductDetail detail)
	{
		// Callers must pass a loaded detail, because its fields are read directly to fill the
		// share dialog.
		ShareDialog shareDialog = DialogFactory.showItemDialog(getActivity(), ShareDialog.TYPE_CUSTOM, new BrandProductShareListener(this));
		shareDialog.setRequestKey("2");
		shareDialog.setRequestUrl(detail.getId());
		shareDialog.setRequestToken("");
		shareDialog.setShareContent(detail.getDesc());
		shareDialog.setShareLink(detail.getShare_url());
		shareDialog.setShareTitle(detail.getTitle());
		shareDialog.setShareImage(StringUtils.filterNull(CollectionUtils.getItem(detail.getPics(), 0)));
		shareDialog.show();
	}

	@Override
	public void onActivityCreated(Bundle savedInstanceState)
	{
		super.onActivityCreated(savedInstanceState);
		setFrameContentView(EditTextUtils.createListView(getActivity(), ViewIds.listView));
		// Listening starts here and ends in onDestroy, so like callbacks reach only a live
		// fragment.
		ProductWishManager.getInstance().addListener(this);
		loadData(new Object[0]);
	}
	
	@Override
	public void onDestroy()
	{
		super.onDestroy();
		ProductWishManager.getInstance().removeListener(this);
	}
	
	@Override
	public void onScroll(AbsListView view, int firstVisibleItem, int visibleItemCount, int totalItemCount)
	{
		int childTop = buyChannelHeader.getContentView().getTop();
		
		// The header's top turns negative as it scrolls up, and only a change from the last value
		// refreshes the fade.
		if (lastScrollTop != childTop)
		{
			// title bar alpha follows how far the header has scrolled up
			int alpha = (int) (-childTop / (float) DensityUtils.dip2px(178.0F) * 255);
			// Example: if 178dp is 356px, a header top of -178 gives 178/356*255 = 127.5, cast to
			// 127, or about half opaque; a top of 0 gives 0.
			titleWidget.fadeTo(alpha);
			lastScrollTop = childTop;
			
			if (LogUtils.isDebug())
			{
				LogUtils.d(getLogTag(), "title onScroll alpha = " + alpha);
			}
		}
	}

	@Override
	public void onScrollStateChanged(AbsListView view, int scrollState)
	{
	}
	
	@Override
	public void onProductBatchMoveToWish(ProductBatchMove productBatchMoveToWish)
	{
	}

	@Override
	public void onProductLikeStateUpdate(ProductLikeState productLikeState)
	{
		if (!isFinishing() && productLikeState != null)
		{
			// The bar follows the new state. setIslike must come before
			// addOrMinus1LikesByLikeState so the count moves in the direction of that state.
			likeButton.setLiked(productLikeState.islike());
			if (detail != null)
			{
				detail.setIslike(productLikeState.islike());
				detail.addOrMinus1LikesByLikeState();
				buyChannelHeader.setLikes(detail.getLikes());
			}
		}
	}

	@Override
	public void onProductMoveToWish(ProductMoveToWish productMoveToWish)
	{
		if (!isFinishing() && productMoveToWish != null)
		{
			Product product = productMoveToWish.getProduct();
			if (product != null)
			{
				// A move into a wish folder sets the like flag and redraws the stored like count
				// without changing it. The tip then names the target folder.
				likeButton.setLiked(product.islike());
				if (detail != null)
				{
					detail.setIslike(product.islike());
					buyChannelHeader.setLikes(detail.getLikes());
					
					Folder toWishFolder = productMoveToWish.getFolder();
					if (toWishFolder != null)
					{
						productLikeTip.showIncomeFor(detail.getFirstPicFromPics(), toWishFolder.getTitle());
					}
				}
			}
		}
	}
	
	@Override
	protected void showContent()
	{
		super.showContent();
		// The like bar sits on the frame root outside the content view, so it follows content
		// visibility here; the tip is also dismissed on hide.
		likeButton.show();
	}
	
	@Override
	protected void hideContent()
	{
		super.hideContent();
		likeButton.hide();
		productLikeTip.dismiss();
	}
	
}
