/*
 * Lists the folders of the signed-in user or of another user and keeps them in step with folder
 * broadcasts. initContent asks for up to 500 items with load-more off, so the whole list arrives
 * in one request. Besides the base receiver, likeChangeReceiver is registered in onCreate for five
 * actions and unregistered in onDestroy. Its callbacks edit the adapter's data list in place,
 * matching entries by getBox_id, then refresh the adapter. sendFolderDeleteBroadcast sets
 * AppFlags.folderDeleted and sends the like.del.folder action with the folder under "folder".
 */
package com.valrabex.BanTang.fragment.pesonal;

import android.content.Intent;
import android.content.IntentFilter;
import android.os.Bundle;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AbsListView;

import com.rentalor.util.DensityUtil;
import com.valrabex.BanTang.AppFlags;
import com.valrabex.BanTang.BanTangApp;
import com.valrabex.BanTang.adapter.personal.FolderAdapter;
import com.valrabex.BanTang.api.ApiUrls;
import com.valrabex.BanTang.bean.User;
import com.valrabex.BanTang.bean.pesonal.Folder;
import com.valrabex.BanTang.bean.pesonal.FolderList;
import com.valrabex.BanTang.dialog.DialogUtil;
import com.valrabex.BanTang.dialog.OptionDialog;
import com.valrabex.BanTang.receiver.LikeChangeReciver;
import com.valrabex.lib.http.RequestParams;

import java.util.List;

public class ProductFra extends BaseFrameXlvFragment<FolderList> {

	FolderAdapter adapter;
	private int position;
	private List<Folder> folders;
	private View footerView;
	
	/**
	 * Maps the callbacks to edits: onPostAdd inserts, onPostAddWithLog replaces, onPostRemove
	 * updates the cover and onPostLikeAdd removes. The first, second and fourth read the "folder"
	 * extra; the third reads "datas".
	 */
	private LikeChangeReciver likeChangeReceiver = new LikeChangeReciver() {

		@Override
		protected void onPostAdd(Intent intent) {
			ProductFra.this.addFolder(intent);
		}

		@Override
		protected void onPostAddWithLog(Intent intent) {
			ProductFra.this.replaceFolder(intent);
		}

		@Override
		protected void onPostRemove(Intent intent) {
			ProductFra.this.updateFolderCover(intent);
		}

		@Override
		protected void onPostLikeAdd(Intent intent) {
			ProductFra.this.removeFolder(intent);
		}
	};
	
	private void adjustBottomMargin() {
		ViewGroup.MarginLayoutParams layoutParams = (ViewGroup.MarginLayoutParams) getErrorText().getLayoutParams();
		layoutParams.bottomMargin = DensityUtil.dip2px(120f);
		getErrorText().setLayoutParams(layoutParams);
	}

	public static ProductFra newInstance(int position, boolean isSelf, String userId) {
		ProductFra mProductFra = new ProductFra();
		Bundle arg = new Bundle();
		arg.putInt("position", position);
		arg.putBoolean("is_self", isSelf);
		arg.putString("userId", userId);
		mProductFra.setArguments(arg);
		return mProductFra;
	}

	/**
	 * Makes the same type 1 or type 2 choice as the other personal lists, here against the folder
	 * list URL.
	 */
	@Override
	protected RequestParams buildRequest(int page, int pageSize) {
		User user = BanTangApp.getInstance().getLoginUser();
		if (getArguments().getBoolean("is_self", false)) {
			return new RequestParams(ApiUrls.getFolderListUrl(page, pageSize, 1, user.getAccess_token()),FolderList.class);
		} else {
			return new RequestParams(ApiUrls.getFolderListUrl(page, pageSize, 2, getArguments().getString("userId")), FolderList.class);
		}
	}

	@Override
	protected RequestParams buildRequest(Object... args) {
		return buildRequest(getStartPage(), getPageSize());
	}

	@Override
	protected List<?> getItems(FolderList result) {
		return result.getBoxlist();
	}

	@Override
	protected void onRequestError(int errorNo, String errorMessage) {
		adjustBottomMargin();
		super.onRequestError(errorNo, errorMessage);
	}

	@Override
	protected void onRefresh() {
	}

	/**
	 * Inserts at index 1, leaving index 0 in place. With an empty or missing list the insert
	 * throws and is swallowed, so the data is unchanged and the adapter is not notified.
	 */
	public void addFolder(Intent intent) {
		try {
			Folder folder = (Folder) intent.getSerializableExtra("folder");
			adapter.getData().add(1, folder);
			adapter.notifyDataSetChanged();
		} catch (Exception e) {

		}
	}

	/**
	 * Puts the received object in place of every entry with the same box_id, keeping its position.
	 * The loop has no break, so duplicates are all replaced. A missing extra makes getBox_id
	 * throw; the exception is caught before notify runs.
	 */
	public void replaceFolder(Intent intent) {
		try {
			Folder folder = (Folder) intent.getSerializableExtra("folder");
			for (int i = 0; i < adapter.getData().size(); i++) {
				Folder entry = (Folder) adapter.getData().get(i);
				if (folder.getBox_id().equals(entry.getBox_id())) {
					adapter.getData().remove(i);
					adapter.getData().add(i, folder);
				}
			}
			adapter.notifyDataSetChanged();
		} catch (Exception e) {

		}
	}

	/**
	 * Copies only pic and count onto the matching entries and keeps every other field of each
	 * entry as it was.
	 */
	public void updateFolderCover(Intent intent) {
		try {
			Folder folder = (Folder) intent.getSerializableExtra("datas");
			for (int i = 0; i < adapter.getData().size(); i++) {
				Folder entry = (Folder) adapter.getData().get(i);
				if (folder.getBox_id().equals(entry.getBox_id())) {
					entry.setPic(folder.getPic());
					entry.setCount(folder.getCount());
				}
			}
			adapter.notifyDataSetChanged();
		} catch (Exception e) {
		}
	}

	/**
	 * Removes the first matching folder. There is no try block here, so the intent must carry a
	 * Folder under "folder" and the adapter must hold a list; otherwise the exception leaves the
	 * receiver.
	 */
	public void removeFolder(Intent intent) {
		Folder folder = (Folder) intent.getSerializableExtra("folder");
		for (int i = 0; i < adapter.getData().size(); i++) {
			Folder entry = (Folder) adapter.getData().get(i);
			if (folder.getBox_id().equals(entry.getBox_id())) {
				adapter.getData().remove(i);
				break;
			}
		}
		adapter.notifyDataSetChanged();
	}

	@Override
	protected void initContent() {
		// Treats the folder list as a single page of at most 500 entries.
		setPageSize(500);
		setLoadMoreEnabled(false);
		setPullRefreshEnabled(false);
		getXListView().setOverScrollMode(View.OVER_SCROLL_NEVER);
		// Asks the list's ancestors, starting at its grandparent, not to intercept touch events,
		// so the list handles its own gestures.
		getXListView().getParent().getParent().requestDisallowInterceptTouchEvent(true);
		// Removes the spacer from any earlier initContent call, so repeated setup leaves only one
		// 60dp footer.
		if (footerView != null) {
			getXListView().removeFooterView(footerView);
		}
		footerView = new View(getActivity());
		footerView.setLayoutParams(new AbsListView.LayoutParams(-1, DensityUtil.dip2px(60f)));
		getXListView().addFooterView(footerView);
	}

	@Override
	protected void initList() {
		adapter.setItemListener(new FolderItemListener(this));
		getXListView().setAdapter(adapter);
		getXListView().setFooterEnabled(true);
	}

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		position = getArguments().getInt("position");
		adapter = new FolderAdapter();
		adapter.setSelf(getArguments().getBoolean("is_self", false));
		adapter.setData(folders);
		IntentFilter intentFilter = new IntentFilter();
		intentFilter.addAction("com.valrabex.bantang.like.add");
		intentFilter.addAction("com.valrabex.bantang.like.del");
		intentFilter.addAction("com.valrabex.bantang.like.del.folder");
		intentFilter.addAction("com.valrabex.bantang.like.add.folder");
		intentFilter.addAction("com.valrabex.bantang.like.update.folder");
		// This second registration on the activity sits alongside the base receiver; each one is
		// undone in onDestroy.
		getActivity().registerReceiver(likeChangeReceiver, intentFilter);
	}

	@Override
	public void onDestroy() {
		// Wrapped in try so that a failed unregister does not stop super.onDestroy, which
		// unregisters the base receiver.
		try {
			getActivity().unregisterReceiver(likeChangeReceiver);
		} catch (Exception e) {
		}
		super.onDestroy();
	}

	@Override
	public void onViewCreated(View view, Bundle savedInstanceState) {
		super.onViewCreated(view, savedInstanceState);
		initListView();
		setAutoLoadMore(false);
		executeLoad(new Object[0]);
	}

	@Override
	protected void onShowLoading() {
		ViewGroup.MarginLayoutParams layoutParams = (ViewGroup.MarginLayoutParams) getLoadingView().getLayoutParams();
		layoutParams.bottomMargin = DensityUtil.dip2px(120f);
		getLoadingView().setLayoutParams(layoutParams);
		super.onShowLoading();
	}

	@Override
	protected void onShowError() {
		adjustBottomMargin();
		super.onShowError();
	}

	/**
	 * 显示删除选项
	 * 
	 * @param info
	 */
	private void showFolderOptions(final Folder info, View v) {
		// The options read "delete wishlist and items", "move items to my likes" and "cancel".
		// Clicks go to FolderOptionListener, which gets this fragment, the folder and the dialog.
		final String[] OPTIONS = new String[] { "删除心愿单和单品", "将单品移动至我的喜欢", "取消" };
		trackEvent("click_DeleteBox");
		final OptionDialog dlg = DialogUtil.showOptionDialog(getActivity(), OPTIONS);
		dlg.setOnOptionClickListener(new FolderOptionListener(this, info, dlg));
	}

	/**
	 * 广播删除信息
	 * 
	 * @param folderInfo
	 */
	private void sendFolderDeleteBroadcast(Folder folderInfo) {
		AppFlags.folderDeleted = true;
		Intent intent = new Intent();
		intent.setAction("com.valrabex.bantang.like.del.folder");
		intent.putExtra("folder", folderInfo);
		// Sent through the activity. Because this fragment's own likeChangeReceiver is registered
		// for like.del.folder, it receives this broadcast too.
		getActivity().sendBroadcast(intent);
	}
}
