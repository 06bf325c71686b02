/*
 * Shows a fixed set of products, chosen by the "ids" argument, in a list under a header action
 * bar, and lets the user like them or add liked ones to a folder. One request fetches the whole
 * set, so paging, pull-to-refresh and load-more are all off. A like goes through LikeManager, and
 * the fragment stays registered with it from onActivityCreated to onDestroy, so like events from
 * any source reach the adapter. A folder pick that comes back through onActivityResult with code
 * 1000 becomes an add-to-folder HTTP task for pendingProduct.
 */
package com.valrabex.BanTang.activity.product;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;

import com.rentalor.util.DisplayInfo;
import com.rentalor.util.ViewParams;
import com.rentalor.util.ViewUtils;
import com.valrabex.BanTang.AppFlags;
import com.valrabex.BanTang.BanTangApp;
import com.valrabex.BanTang.R;
import com.valrabex.BanTang.activity.Login;
import com.valrabex.BanTang.activity.aframe.BtHttpFrameXlvFragment;
import com.valrabex.BanTang.adapter.product.GoodThingsAdapter;
import com.valrabex.BanTang.adapter.product.ProductItemListener;
import com.valrabex.BanTang.api.ApiUrls;
import com.valrabex.BanTang.api.GoodThingsApi;
import com.valrabex.BanTang.bean.EditBoxId;
import com.valrabex.BanTang.bean.common.Result;
import com.valrabex.BanTang.bean.pesonal.Folder;
import com.valrabex.BanTang.bean.product.Product;
import com.valrabex.BanTang.constant.ActionListener;
import com.valrabex.BanTang.dialog.FolderSelectDialog;
import com.valrabex.BanTang.event.like.LikeEvent;
import com.valrabex.BanTang.event.like.LikeEventListener;
import com.valrabex.BanTang.event.like.LikeManager;
import com.valrabex.BanTang.widget.GoodThingsActionBar;
import com.valrabex.lib.http.RequestParams;

public class ProductListFra extends BtHttpFrameXlvFragment<Product> implements ActionListener, ProductItemListener,
		LikeEventListener {

	private GoodThingsAdapter productAdapter;
	/**
	 * Passed unchanged into the product list URL; it is null if the "ids" argument is absent.
	 */
	private String productIds;
	GoodThingsActionBar headerHelper;
	/**
	 * The product a folder choice applies to; handleFolderResult needs it non-null and clears it
	 * after each result.
	 */
	Product pendingProduct;
	private final int requestCode = 1000;
	private FolderSelectDialog folderDialog;

	@Override
	protected void initData() {
		// getArguments() must not be null here, so the fragment must be created with an arguments
		// bundle.
		productIds = getArguments().getString("ids");
	}

	@Override
	protected void initTitleView() {
	}

	@Override
	protected void initContentView() {
		setPullRefreshEnabled(false);
		setLoadMoreEnabled(false);

		headerHelper = new GoodThingsActionBar(getActivity());
		// The action bar is added as a top view above the list, and it also plays the like
		// animation.
		getExDecorView().addTopView(headerHelper.getContentView(), ViewParams.create(ViewParams.MATCH_PARENT, 48 * dp));

		// The adapter and the top and bottom spacer views all use this one spacing value, so list
		// items and the list edges stay evenly spaced.
		int p16 = 5 * dp;
		productAdapter = new GoodThingsAdapter(p16, false);
		productAdapter.setItemListener(this);

		addHeader(ViewUtils.createSpaceView(getActivity(), p16));
		addFooter(ViewUtils.createSpaceView(getActivity(), p16));

		getXListView().setAdapter(productAdapter);
	}

	@Override
	public void onActivityCreated(Bundle savedInstanceState) {
		super.onActivityCreated(savedInstanceState);

		// The list is set up and the like listener is registered before the first load, so events
		// that arrive during the load still update the adapter.
		initListView();
		LikeManager.getInstance().register(this);
		loadFrameData(new Object[0]);
	}

	@Override
	public void onDestroy() {
		super.onDestroy();

		LikeManager.getInstance().unregister(this);
	}

	@Override
	protected RequestParams buildPageRequest(int startPage, int pageSize) {
		// startPage and pageSize are ignored, because the ids fix the whole result and it comes
		// back in one request.
		return new RequestParams(GoodThingsApi.getProductListUrl(productIds), Product.class);
	}

	@Override
	protected RequestParams buildRequest(Object... args) {
		return buildPageRequest(getStartPage(), getPageSize());
	}

	@Override
	public void onItemClick(View v, Product data) {
		// A null item is ignored. A tap on the like-count view likes the product; a tap on any
		// other view opens its detail screen with the product id and 1.
		if (data != null) {
			switch (v.getId()) {
			case R.id.dcllvLikeCount:
				likeProduct(data);
				break;
			default:
				ProductInfoAct.start(getActivity(), data.getId(), 1);
				break;
			}
		}
	}

	private void likeProduct(Product data) {
		// A user who is not logged in is sent to the login screen and nothing is liked, so they
		// must tap again after logging in.
		if (!BanTangApp.getInstance().getAccount().isLogin()) {
			Login.start(getActivity());
		}
		else {
			if (DisplayInfo.isNetworkUnavailable()) {
				showToast(R.string.toast_network_none);
			}
			else if (data.islike()) {
				showFolderDialog(data);
			}
			else if (LikeManager.getInstance().addLike(data)) {
				headerHelper.showLikeAnimation(data.getPic(), 2);
			}
		}
	}

	private void showFolderDialog(final Product data) {
		Folder folder = new Folder();
		folder.setBox_id("");

		// The reference is kept so dismissFolderDialog can close it once a folder result arrives;
		// each call replaces it.
		folderDialog = new FolderSelectDialog(getActivity(), "2", folder, data.getId());
		folderDialog.setFolderListener(new FolderDialogListener(this, data));
		folderDialog.show();
	}

	@Override
	public void onLikeEvent(LikeEvent event) {
		// Events include the ones raised by this fragment's own addLike calls, and the adapter
		// refreshes the matching item.
		productAdapter.updateLikeState(event);
	}

	@Override
	public void onActivityResult(int requestCode, int resultCode, Intent data) {
		super.onActivityResult(requestCode, resultCode, data);

		// Only this fragment's own request code with RESULT_OK is handled; every other result goes
		// only to super.
		if (requestCode == this.requestCode && resultCode == Activity.RESULT_OK) {
			handleFolderResult(data);
		}
	}

	@Override
	public void onPause() {
		super.onPause();
		// The header animation is stopped only while the fragment is visible.
		if (isFragmentVisible()) {
			headerHelper.stopAnimation();
		}
	}

	private void handleFolderResult(Intent data) {
		// A null intent or no pending product ends the handling, and pendingProduct is then left
		// as it was.
		if (data == null || pendingProduct == null) {
			return;
		}

		// The "result" extra holds the chosen folder as an EditBoxId, and its box id and title are
		// copied into a new Folder for the request.
		EditBoxId result = (EditBoxId) data.getSerializableExtra("result");
		if (result != null) {
			Folder folder = new Folder();
			folder.setBox_id(result.getBox_id());
			folder.setTitle(result.getTitle());

			addToFolder(folder, pendingProduct);
			// The shared flag is set as soon as the request is started, without waiting for it to
			// succeed.
			AppFlags.folderChanged = true;
			dismissFolderDialog();
		}
		// Cleared whether or not a folder came back, so a later result cannot apply to an old
		// product.
		pendingProduct = null;
	}

	final void dismissFolderDialog() {
		if (folderDialog != null) {
			folderDialog.dismiss();
		}
	}

	private void addToFolder(final Folder Folder, final Product product) {
		if (product == null) {
			return;
		}
		// The task key is the hash of the product id, so a second add for the same product cancels
		// the running one. Products whose ids hash alike share one slot.
		int dataId = product.getId().hashCode();
		if (isHttpTaskRunning(dataId)) {
			abortHttpTask(dataId);
		}
		// The callback gets both the product and the folder, so it can act on the server's Result.
		executeHttpTask(dataId, ApiUrls.getFolderAddUrl(Folder.getBox_id(), "", product.getId()),
				new AddToFolderCallback(this, Result.class, product, Folder));
	}
}
