/*
 * Base list fragment for the personal pages that turns data-change broadcasts into hooks a
 * subclass can override. onCreate registers dataChangeReceiver on the hosting activity for eight
 * actions, and onDestroy unregisters it, so the two calls stay paired for the fragment's life.
 * Each receiver callback passes its intent to a private reader. The reader pulls a serialized
 * PostInfo or Folder from the "datas" extra and hands it to a protected hook, which does nothing
 * unless a subclass overrides it. The list itself is exposed as the ScrollableContainer's
 * scrollable view.
 */
package com.valrabex.BanTang.fragment.pesonal;

import android.content.Intent;
import android.content.IntentFilter;
import android.os.Bundle;
import android.view.View;

import com.rentalor.view.scrolllayout.ScrollableContainer;
import com.valrabex.BanTang.activity.aframe.BtHttpFrameXlvFragment;
import com.valrabex.BanTang.bean.community.PostInfo;
import com.valrabex.BanTang.bean.pesonal.Folder;
import com.valrabex.BanTang.receiver.DataChangeReciver;

/**
 * 监听帖子与收藏夹变化广播的列表页基类
 * 
 * @param <T>
 */
public abstract class BaseFrameXlvFragment<T> extends BtHttpFrameXlvFragment<T> implements ScrollableContainer {

	/**
	 * Fixes which hook each receiver callback ends in. For example, onPostDel ends in
	 * onPostRemoved, onFolderDel ends in onFolderAdded, and onPostDelLike ends in
	 * onPostLikeRemoved. A subclass must therefore override the hook at the end of each chain.
	 */
	private DataChangeReciver dataChangeReceiver = new DataChangeReciver() {

		@Override
		protected void onPostAdd(Intent intent) {
			BaseFrameXlvFragment.this.receivePostAddWithLog(intent);
		}

		@Override
		protected void onPostDel(Intent intent) {
			BaseFrameXlvFragment.this.receivePostAdd(intent);
		}

		@Override
		protected void onPostAddLike(Intent intent) {
			BaseFrameXlvFragment.this.receivePostLikeAdd(intent);
		}

		@Override
		protected void onFolderDel(Intent intent) {
			BaseFrameXlvFragment.this.receiveFolderAdd(intent);
		}

		@Override
		protected void onFolderUpdate(Intent intent) {
			BaseFrameXlvFragment.this.receiveFolderUpdate(intent);
		}

		@Override
		protected void onPostDelLike(Intent intent) {
			BaseFrameXlvFragment.this.receivePostRemove(intent);
		}
	};

	/**
	 * Reads the PostInfo from "datas" and calls onPostRemoved. A missing extra gives null and is
	 * skipped. An extra of another type throws ClassCastException, which is swallowed without any
	 * trace.
	 */
	private void receivePostAdd(Intent intent) {
		try {
			PostInfo tag = (PostInfo) intent.getSerializableExtra("datas");
			if (tag != null) {
				onPostRemoved(tag);
			}
		} catch (Exception e) {

		}
	}

	/**
	 * Works like the other readers but feeds onPostAdded. It is the only reader that prints the
	 * stack trace of a failed read.
	 */
	private void receivePostAddWithLog(Intent intent) {
		try {
			PostInfo tag = (PostInfo) intent.getSerializableExtra("datas");
			if (tag != null) {
				onPostAdded(tag);
			}
		} catch (Exception e) {
			e.printStackTrace();
		}
	}

	private void receivePostRemove(Intent intent) {
		try {
			PostInfo tag = (PostInfo) intent.getSerializableExtra("datas");
			if (tag != null) {
				onPostLikeRemoved(tag);
			}
		} catch (Exception e) {
		}
	}

	private void receivePostLikeAdd(Intent intent) {
		try {
			PostInfo tag = (PostInfo) intent.getSerializableExtra("datas");
			if (tag != null) {
				onPostLikeAdded(tag);
			}
		} catch (Exception e) {
		}
	}

	/**
	 * The folder readers cast the same "datas" extra to Folder, so a PostInfo sent under that key
	 * is dropped by the catch.
	 */
	private void receiveFolderAdd(Intent intent) {
		try {
			Folder tag = (Folder) intent.getSerializableExtra("datas");
			if (tag != null) {
				onFolderAdded(tag);
			}
		} catch (Exception e) {
		}
	}

	private void receiveFolderUpdate(Intent intent) {
		try {
			Folder tag = (Folder) intent.getSerializableExtra("datas");
			if (tag != null) {
				onFolderUpdated(tag);
			}
		} catch (Exception e) {
		}
	}

	/**
	 * 添加帖子 相应操作 重写次方法
	 * 
	 * @param postInfo
	 */
	protected void onPostAdded(PostInfo postInfo) {

	}

	/**
	 * 移除帖子 相应操作 重写此方法
	 * 
	 * @param postInfo
	 */
	protected void onPostLikeRemoved(PostInfo postInfo) {

	}

	/**
	 * 添加喜欢的帖子 重写此方法
	 * 
	 * @param postInfo
	 */
	protected void onPostLikeAdded(PostInfo postInfo) {

	}

	/**
	 * 收藏夹变化 重写此方法
	 * 
	 * @param folderInfo
	 */
	protected void onFolderAdded(Folder folderInfo) {

	}

	/**
	 * 更新专辑操作
	 * 
	 * @param folderInfo
	 */
	protected void onFolderUpdated(Folder folderInfo) {

	}

	/**
	 * 删除帖子 重写此方法
	 * 
	 * @param folderInfo
	 */
	protected void onPostRemoved(PostInfo folderInfo) {

	}

	/**
	 * Turns off the list header. Subclasses that override initContent without calling super do not
	 * get this call.
	 */
	@Override
	protected void initContent() {
		getXListView().setHeaderEnabled(false);
	}

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		IntentFilter intentFilter = new IntentFilter();
		intentFilter.addAction("com.valrabex.bantang.like.add");
		intentFilter.addAction("com.valrabex.bantang.like.del");
		intentFilter.addAction("com.valrabex.bantang.post.add");
		intentFilter.addAction("com.valrabex.bantang.post.del");
		intentFilter.addAction("com.valrabex.bantang.post.addlike");
		intentFilter.addAction("com.valrabex.bantang.post.dellike");
		intentFilter.addAction("com.valrabex.bantang.like.del.folder");
		intentFilter.addAction("com.valrabex.bantang.like.update.folder");
		// Registers with the activity's context, so receiving starts here and lasts until
		// onDestroy unregisters through the same activity. This includes times when the fragment's
		// view has been destroyed.
		getActivity().registerReceiver(dataChangeReceiver, intentFilter);
	}

	@Override
	public void onDestroy() {
		getActivity().unregisterReceiver(dataChangeReceiver);
		super.onDestroy();
	}

	@Override
	public View getScrollableView() {
		return getXListView();
	}
}
