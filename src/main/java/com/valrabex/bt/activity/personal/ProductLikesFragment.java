/*
 * Shows the liked products of one wish folder, taken from the "folder" argument, as a paged list
 * with a folder header above it. When the logged-in user owns the folder, a title button and a
 * bottom bar let them check items, move them to another folder through ProductWishDialogAct, or
 * delete them after a confirm dialog. A delete removes rows locally, reloads when less than a page
 * remains, and broadcasts the updated folder. ProductWishManager events and a broadcast receiver
 * keep the list in step with changes made elsewhere; both are registered in onActivityCreated and
 * removed in onDestroy.
 */
package com.valrabex.bt.activity.personal;

import android.content.Intent;
import android.content.IntentFilter;
import android.os.Bundle;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AbsListView;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.rentalor.activity.ExFragmentActivity;
import com.rentalor.asyncimage.AsyncImageView;
import com.rentalor.util.CollectionUtil;
import com.rentalor.util.DensityUtil;
import com.rentalor.util.NetworkUtil;
import com.rentalor.util.TextUtil;
import com.rentalor.util.ViewUtil;
import com.rentalor.view.ExDecorView;
import com.valrabex.bt.BtApp;
import com.valrabex.bt.R;
import com.valrabex.bt.activity.aframe.BtHttpFrameXlvFragment;
import com.valrabex.bt.activity.product.ProductWishDialogAct;
import com.valrabex.bt.adapter.favorite.PersonalLikeProductAdapter;
import com.valrabex.bt.api.ApiUrls2;
import com.valrabex.bt.bean.common.Result;
import com.valrabex.bt.bean.pesonal.Folder;
import com.valrabex.bt.bean.pesonal.PersonalLikeProduct;
import com.valrabex.bt.bean.product.ProductCategoryGroup;
import com.valrabex.bt.common.GlobalFlags;
import com.valrabex.bt.dialog.CategoryDialog;
import com.valrabex.bt.dialog.OptionDialog;
import com.valrabex.BanTang.receiver.LikeChangeReciver;
import com.valrabex.bt.product.wish.ProductBatchMove;
import com.valrabex.bt.product.wish.ProductLikeState;
import com.valrabex.bt.product.wish.ProductListener;
import com.valrabex.bt.product.wish.ProductMoveToWish;
import com.valrabex.bt.product.wish.ProductWishManager;
import com.valrabex.bt.util.FooterStyle;
import com.valrabex.bt.view.BantangFontText;
import com.valrabex.lib.http.ApiRequest;

import java.util.Iterator;
import java.util.List;

/**
 * 用户中心喜欢单品Fragment
 */
public class ProductLikesFragment extends
		BtHttpFrameXlvFragment<List<PersonalLikeProduct>> implements
		View.OnClickListener, ProductListener {

	/**
	 * Read from the arguments and replaced by onFolderUpdated; its box id selects which folder
	 * createRequest loads.
	 */
	Folder folder;
	private View headerView;
	AsyncImageView coverImage;
	TextView titleView;
	TextView descView;
	TextView selectedCountView;
	TextView actionButton;
	private ExDecorView decorView;
	PersonalLikeProductAdapter listAdapter;
	private LinearLayout emptyLayout;
	AsyncImageView emptyImage;
	TextView emptyText;
	private View bottomBar;
	private boolean isOwner;
	private List<ProductCategoryGroup> categories;
	CategoryDialog categoryDialog;
	TextView countView;
	private TextView emptyHint;

	View footerView;
	/**
	 * Sent with every request as the category filter; the value "0" also picks the empty hint in
	 * showContent.
	 */
	String categoryId = "";
	boolean footerVisible = false;
	/**
	 * Set by removeDeleted just before it reloads. While set, the loading view is suppressed, and
	 * the next showContent calls notifyFolderChanged and clears it; refreshEmptyState clears it
	 * without that call.
	 */
	private boolean needReload = false;


	private void showMoveDialog() {
		if (getCheckedCount() > 0) {
			ProductWishDialogAct.start(getActivity(),
					"2", folder, getCheckedIds());
		}
	}

	/**
	 * Joins the ids of checked items with commas and drops the trailing one; for example, checked
	 * ids 12 and 40 build "12,40," and return "12,40", while no checked items give "".
	 */
	private String getCheckedIds() {
		List<PersonalLikeProduct> list = listAdapter.getData();
		if (CollectionUtil.isEmpty(list)) {
			return "";
		}

		String ids = "";
		for (int i = 0; i < list.size(); i++) {
			ids = list.get(i).isChecked() ? ids + list.get(i).getId() + "," : ids;
		}
		return TextUtil.isEmpty(ids) ? "" : ids.substring(0, ids.length() - 1);
	}

	private void initFolderHeader() {
		headerView = getActivity().getLayoutInflater().inflate(R.layout.header_folder_info, null);
		coverImage = (AsyncImageView) headerView.findViewById(R.id.folder_cover);
		coverImage.setRound(true);
		titleView = (TextView) headerView.findViewById(R.id.folder_title);
		descView = (TextView) headerView.findViewById(R.id.folder_desc);
		countView = (TextView) headerView.findViewById(R.id.folder_count);
		bindFolder();
	}

	/**
	 * Registered in onActivityCreated for the action "com.valrabex.bt.like.update.folder" and
	 * unregistered in onDestroy.
	 */
	private LikeChangeReciver likeReceiver = new LikeReceiver(this);

	/**
	 * Can be called again at any time to refresh the header. The fields become clickable only for
	 * the owner, and those clicks open the folder editor in onClick.
	 */
	private void bindFolder() {
		coverImage.loadImage(folder.getPic());
		titleView.setText(folder.getTitle());

		if (TextUtil.isEmpty(folder.getDesc())) {
			descView.setText("\u70b9\u51fb\u7f16\u8f91\u5fc3\u613f\u5355");
		} else {
			descView.setText(folder.getDesc());
		}
		countView.setText(String.format("", folder.getCount()));
		if (isOwner) {
			titleView.setOnClickListener(this);
			descView.setOnClickListener(this);
			coverImage.setOnClickListener(this);
		}
	}

	/**
	 * Does nothing if the activity has no decor view; the middle title view it adds is later
	 * reused to show the selection count.
	 */
	private void initDecor() {
		decorView = ((ExFragmentActivity) getActivity()).getExDecorView();
		if (decorView != null) {
			selectedCountView = decorView.addTitleMiddleTextView(folder.getTitle());
			FooterStyle.apply(selectedCountView);
			if (isOwner) {
				addRightButton();
			}
		}
	}

	/**
	 * Each call builds a new layout and hint and overwrites both fields, so showContent removes
	 * the old layout before calling this.
	 */
	private LinearLayout createEmptyView() {
		emptyLayout = new LinearLayout(getActivity());
		emptyLayout.setOrientation(LinearLayout.VERTICAL);
		emptyLayout.setGravity(Gravity.TOP);

		emptyHint = new BantangFontText(getActivity());
		emptyHint.setTextSize(TypedValue.COMPLEX_UNIT_DIP, 14);
		emptyHint.setGravity(Gravity.CENTER);

		// The -1 values mean MATCH_PARENT; the height is then overridden to 210dp, below a 210dp
		// top margin.
		ViewGroup.MarginLayoutParams params = new ViewGroup.MarginLayoutParams(-1, -1);
		params.topMargin = DensityUtil.dpToPx(210);
		params.height = DensityUtil.dpToPx(210);

		emptyHint.setLayoutParams(params);

		emptyLayout.addView(emptyHint);

		return emptyLayout;
	}

	private void addRightButton() {
		actionButton = decorView.addTitleRightTextView("", new ActionClickListener(this));
		actionButton.setCompoundDrawablePadding(DensityUtil.dpToPx(5));
		FooterStyle.apply(actionButton);
	}

	private void confirmDelete() {
		// Opens the dialog only when at least one item is checked.
		if (getCheckedCount() > 0) {
			OptionDialog dialog = new OptionDialog(getActivity());
			dialog.setIconRes(R.drawable.ic_dialog_delete);
			dialog.setTitle("");
			dialog.setMessage("  \u662f\u5426\u771f\u7684\u53d6\u6d88\u559c\u6b22\uff1f");
			dialog.setTitleText("");
			dialog.setMessageText("");
			dialog.setPositiveListener(new PositiveListener(this));
			dialog.setNegativeListener(new NegativeListener(this));

			// 点击删除
			dialog.show();
			trackEvent("click_Delete");
		}
	}

	/**
	 * 取消选中
	 */
	final void uncheckAll() {
		// Only clears the flags; the adapter is not notified here.
		if (listAdapter.getData() != null && listAdapter.getData().size() > 0) {
			for (int i = 0; i < listAdapter.getData().size(); i++) {
				listAdapter.getItem(i).setIsChecked(false);
			}
		}
	}

	/**
	 * 删除选中
	 */
	final void deleteChecked() {
		// Builds two forms of the checked ids: "7,13" is sent to the API, and ",7,13," is passed
		// to the callback for removeDeleted. The outer commas make matching exact, so the id 3
		// does not match inside ",13,". The count of checked items goes with it, and an empty box
		// id is sent when the folder has none.
		List<PersonalLikeProduct> list = listAdapter.getData();

		if (CollectionUtil.isEmpty(list)) {
			return;
		}
		String ids = "";
		int count = 0;
		for (int i = 0; i < list.size(); i++) {
			if (list.get(i).isChecked()) {
				count++;
				ids = ids + list.get(i).getId() + ",";
			}
		}

		if (TextUtil.isEmpty(ids)) {
			return;
		}

		ids = ids.substring(0, ids.length() - 1);
		String wishId = ",";
		wishId = wishId + ids + ",";

		String boxId = TextUtil.isEmpty(folder.getBox_id()) ? "" : folder.getBox_id();
		executeHttpTask(0, ApiUrls2.deleteLikeProducts(BtApp.getInstance().getLoginUser().getAccess_token(),
				boxId, ids), new DeleteRequestCallback(this,
				Result.class, count, wishId));
	}

	/**
	 * 更新选中数量
	 */
	final void updateSelectedCount() {
		// When nothing is checked, this also resets the action button text and hides footerView.
		int count = getCheckedCount();
		if (count > 0) {
			if (selectedCountView != null) {
				selectedCountView.setText(String.format("", count));
			}
		} else {
			if (selectedCountView != null) {
				selectedCountView.setText("");
			}
			actionButton.setText("");
			footerView.setVisibility(View.GONE);
		}
	}

	/**
	 * A null or empty list gives 0.
	 */
	private int getCheckedCount() {
		List<PersonalLikeProduct> list = listAdapter.getData();

		int count = 0;
		if (!CollectionUtil.isEmpty(list)) {
			for (int i = 0; i < list.size(); i++) {
				if (list.get(i).isChecked()) {
					count++;
				}
			}
		}

		return count;
	}

	/**
	 * When the list is empty, the folder's count is set to "0" and its cover is cleared; otherwise
	 * the cover becomes the first item's picture and the count is left as it was. The header is
	 * rebound, and the folder is broadcast under "datas".
	 */
	private void notifyFolderChanged() {

		// 发广播，修改了心愿单
		Intent intent = new Intent();
		intent.setAction("");
		if (listAdapter.getData() == null
				|| listAdapter.getData().size() == 0) {
			folder.setCount("0");
			folder.setPic("");
		} else if (listAdapter.getData().size() > 0) {
			folder.setPic(listAdapter.getData().get(0).getPic());
		}
		bindFolder();
		intent.putExtra("datas", folder);
		getActivity().sendBroadcast(intent);
	}

	/**
	 * Expects ids wrapped in commas, as deleteChecked builds them. If fewer rows than one page
	 * remain, the list reloads with needReload set; otherwise it only refreshes the adapter. For
	 * example, with a page size of 20 and 30 rows, deleting 12 leaves 18 and triggers the reload.
	 */
	void removeDeleted(String ids) {

		Iterator<PersonalLikeProduct> iterator = listAdapter.getData().iterator();
		while (iterator.hasNext()) {
			PersonalLikeProduct entity = iterator.next();
			if (ids.contains("," + entity.getId() + ",")) {
				iterator.remove();
			}
		}

		// 不足一页时重新请求
		if (listAdapter.getData().size() < getPageSize()) {
			needReload = true;
			executeRequest();
		} else {
			listAdapter.notifyDataSetChanged();
		}

		notifyFolderChanged();
	}

	@Override
	protected ApiRequest createRequest(int page, int pageSize) {
		// The owner is identified by access token with menu 1, and anyone else by the "userId"
		// argument with menu 2; isOwner is set in setupViews, so that must have run first.
		String id;
		int menu;
		if (isOwner) {
			id = BtApp.getInstance().getLoginUser().getAccess_token();
			menu = 1;
		} else {
			id = getArguments().getString("userId");
			menu = 2;
		}

		return new ApiRequest(ApiUrls2.getFolderProducts(folder.getBox_id(), "2", page,
				pageSize, menu, id, categoryId), PersonalLikeProduct.class);
	}

	/**
	 * Expects the updated folder under the "folder" extra.
	 */
	public void onFolderUpdated(Intent intent) {
		folder = (Folder) intent.getSerializableExtra("folder");
		bindFolder();
		listAdapter.notifyDataSetChanged();
	}

	@Override
	public void onProductBatchMoveToWish(ProductBatchMove event) {
		// After a batch move it reloads the list, sets the global wish-changed flag, and puts the
		// folder title back in place of the selection count.
		if(isFinishing() || folder == null){
			return;
		}
		executeRequest();
		GlobalFlags.wishChanged = true;
		if (selectedCountView != null) {
			selectedCountView.setText(folder.getTitle());
		}

	}

	@Override
	public void onProductMoveToWish(ProductMoveToWish event) {
	}

	@Override
	public void onProductLikeStateUpdate(ProductLikeState e) {
		if(isFinishing())
			return;
		if (e == null) {
			return;
		}
		// Only unlike events remove a row; like events are ignored.
		if (!e.islike()) {
			listAdapter.removeUnliked(e);
		}
	}


	/**
	 * May run before setupViews, since ProductLikesCategoryFragment calls it before adding this
	 * fragment; in that case the dialog is null here and setupViews passes the stored list
	 * instead.
	 */
	public void setCategories(List<ProductCategoryGroup> categoriesList) {
		categories = categoriesList;
		if (categoryDialog != null && categories != null) {
			categoryDialog.setCategories(categories);
		}
	}

	@Override
	protected void renderList(List<?> list, boolean needclear) {
		super.renderList(list, needclear);
	}

	@Override
	protected void readArguments() {
		folder = (Folder) getArguments().getSerializable("folder");
		listAdapter = new PersonalLikeProductAdapter();
		listAdapter.setOnItemClickListener(new CheckListener(this));
	}

	@Override
	protected void setupHeader() {
	}

	@Override
	protected ApiRequest createDefaultRequest(Object... args) {
		return createRequest(getPageIndex(), getPageSize());
	}

	@Override
	protected void setupViews() {
		// Computed first because initDecor and initFolderHeader both read it.
		isOwner = BtApp.getInstance().getLoginUser().getUser_id().equals(getArguments().getString("userId"));

		initDecor();
		initFolderHeader();
		getListView().addHeaderView(headerView);
		getListView().setAdapter(listAdapter);
		// 为了获取更多不被FooterView覆盖的处理
		View footer = new View(getActivity());
		footer.setLayoutParams(new AbsListView.LayoutParams(AbsListView.LayoutParams.MATCH_PARENT, DensityUtil.dpToPx(64)));
		getListView().addFooterView(footer);
		setPullRefreshEnabled(true);
		setLoadMoreEnabled(true);
		categoryDialog = new CategoryDialog(getActivity());
		categoryDialog.setCategories(categories);
		categoryDialog.setCancelable(true);
		categoryDialog.setCanceledOnTouchOutside(true);
		categoryDialog.setOnCategorySelectListener(new CategorySelectListener(this));
		bottomBar = getActivity().getLayoutInflater().inflate(R.layout.layout_like_bottom_bar,
				null);
		footerView = getActivity().getLayoutInflater().inflate(
				R.layout.layout_like_footer, null);
		bottomBar.findViewById(R.id.move_button)
				.setOnClickListener(this);
		bottomBar.findViewById(R.id.delete_button).setOnClickListener(
				this);
		emptyImage = (AsyncImageView) footerView
				.findViewById(R.id.footer_image);
		emptyImage.loadImage("resource://" + R.drawable.ic_footer);
		emptyText = (TextView) footerView.findViewById(R.id.footer_text);
		footerView.setOnClickListener(new FooterClickListener(this));

		// The bottom bar is attached only for the owner, while the footer view is attached for
		// everyone.
		if (isOwner) {
			FrameLayout.LayoutParams paramsbottom = new FrameLayout.LayoutParams(
					FrameLayout.LayoutParams.MATCH_PARENT, FrameLayout.LayoutParams.WRAP_CONTENT);
			paramsbottom.gravity = Gravity.BOTTOM;
			getFrameView().addFrameView(bottomBar, paramsbottom);
		}
		FrameLayout.LayoutParams params = new FrameLayout.LayoutParams(
				FrameLayout.LayoutParams.MATCH_PARENT, FrameLayout.LayoutParams.WRAP_CONTENT);
		params.gravity = Gravity.BOTTOM;

		getFrameView().addFrameView(footerView, params);
	}

	@Override
	public void onActivityCreated(Bundle savedInstanceState) {
		super.onActivityCreated(savedInstanceState);
		bindListView();
		IntentFilter filter = new IntentFilter();
		filter.addAction("com.valrabex.bt.like.update.folder");
		ProductWishManager.getInstance().registerListener(this);
		getActivity().registerReceiver(likeReceiver, filter);
		executeRequest();
	}

	@Override
	public void onClick(View v) {
		if (v.getId() == R.id.move_button) {
			showMoveDialog();
			trackEvent("click_RemoveToOther");
		} else if (v.getId() == R.id.delete_button) {
			confirmDelete();
			trackEvent("click_DeleteSubject");
		} else if (v.getId() == R.id.folder_title
				|| v.getId() == R.id.folder_desc
				|| v.getId() == R.id.folder_cover) {
			if (!folder.is_default()) {
				// 不是默认心愿单
				WishEditAct.startFromFragment(this, folder, 1);
			}
		}
	}

	@Override
	public void onDestroy() {
		super.onDestroy();
		ProductWishManager.getInstance().unregisterListener(this);
		getActivity().unregisterReceiver(likeReceiver);
	}

	@Override
	public void onResume() {
		super.onResume();

	}

	@Override
	protected void showLoading() {
		// Suppressed during the reload that follows a delete, so the list stays on screen.
		if (!needReload) {
			super.showLoading();
		}
	}

	@Override
	protected void showContent() {
		super.showContent();
		// When content is shown, the bottom bar is hidden and the footer follows footerVisible.
		ViewUtil.hideView(bottomBar);
		if (footerVisible) {
			ViewUtil.showView(footerView);
		} else {
			ViewUtil.hideView(footerView);
		}
		if (needReload) {
			notifyFolderChanged();
			needReload = false;
		}
		// The empty view is rebuilt only when the list is empty and the network is available;
		// otherwise any old one is removed.
		if (CollectionUtil.isEmpty(listAdapter.getData()) && NetworkUtil.isNetworkAvailable()) {
			if (emptyLayout != null) {
				getListView().removeExtraView(emptyLayout);
			}
			createEmptyView();
			getListView().addExtraView(emptyLayout);
		} else {
			if (emptyLayout != null) {
				getListView().removeExtraView(emptyLayout);
			}
		}
		if (emptyHint != null) {
			// The hint has text only when categoryId is "0".
			if ("0".equals(categoryId)) {
				emptyHint.setText("\u8be5\u5fc3\u613f\u5355\u8fd8\u672a\u6536\u85cf\u4efb\u4f55\u5355\u54c1");
			} else {
				emptyHint.setText("");
			}
		}
	}

	@Override
	protected void hideContent() {
		super.hideContent();
		// Hiding the content brings the bottom bar and footer into view.
		ViewUtil.showView(bottomBar);
		ViewUtil.showView(footerView);
	}

	@Override
	protected void refreshEmptyState() {
		// needReload is cleared before showContent, so this path skips notifyFolderChanged.
		if (needReload) {
			needReload = false;
		}
		showContent();
	}

}
