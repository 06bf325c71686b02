/*
 * Base fragment that wraps every subclass's UI in an ExDecorView and gives it helpers for
 * title-bar items, child fragments, arguments, activity results and HTTP requests. onCreateView
 * builds the decor through createDecorView and returns it as the root view, so every decor helper
 * needs onCreateView to have run first. A subclass then calls setContentView or setContentViewRes,
 * which also fires initViews, initData and initListeners in that order. Requests go through a
 * lazily created HttpRequestManager that receives this fragment as its HttpHandler, and all of
 * them are cancelled in onDestroy. Lifecycle and visibility changes are also reported to the
 * VdsAgent.
 */
package com.rentalor.activity;

import android.content.Intent;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.rentalor.http.manager.HttpHandler;
import com.rentalor.http.manager.HttpRequestManager;
import com.rentalor.http.request.HttpRequest;
import com.rentalor.http.task.callback.RequestCallback;
import com.rentalor.util.CollectionUtils;
import com.rentalor.util.LogUtils;
import com.rentalor.util.ToastUtils;
import com.rentalor.view.ExDecorView;
import com.growingio.android.sdk.agent.VdsAgent;
import com.growingio.android.sdk.instrumentation.Instrumented;

import java.io.Serializable;
import java.util.List;

/**
 * 简单Fragment扩展
 *
 * @ fragment必须是public类
 *
 */
@Instrumented
public abstract class ExFragment extends Fragment implements HttpHandler {
	protected abstract void initViews();

	protected abstract void initData();

	protected abstract void initListeners();

	/**
	 * Set in onCreateView and null before that, so any decor helper below throws a
	 * NullPointerException if called earlier.
	 */
	private ExDecorView decorView;
	/**
	 * Created on first use by getRequestManager; isRequestRunning and the cancel methods leave it
	 * null rather than create one.
	 */
	private HttpRequestManager requestManager;

	/**
	 * Shared path for request and requestCache, which differ only in the useCache flag; the
	 * returned boolean comes straight from the manager's execute.
	 */
	private boolean doRequest(int requestCode, HttpRequest request, boolean useCache, RequestCallback<?> callback) {
		return getRequestManager().execute(requestCode, request, useCache, callback);
	}

	/**
	 * Reads from the fragment arguments, returning defval when no arguments Bundle was set or the
	 * key is absent; the other get*Arg methods follow the same pattern.
	 */
	public int getIntArg(String key, int defval) {
		return getArguments() != null ? getArguments().getInt(key, defval) : defval;
	}
	
	/**
	 * 增加图片
	 */
	protected ImageView addImageView(int drawableResId, View.OnClickListener listener) {
		return decorView.addTitleImageView(drawableResId, listener);
	}

	/**
	 * 增加图片
	 */
	protected ImageView addImageView(View.OnClickListener listener) {
		return decorView.addTitleBackView(listener);
	}

	/**
	 * 增加文字
	 */
	protected TextView addTextView(CharSequence text) {
		return decorView.addTitleTextView(text);
	}

	/**
	 * 增加文字
	 */
	protected TextView addTextView(CharSequence text, View.OnClickListener listener) {
		return decorView.addTitleTextView(text, listener);
	}
	
	public String getStringArg(String key, String defval) {
		return getArguments() != null ? getArguments().getString(key, defval) : defval;
	}

	/**
	 * Adds into a container of this fragment's own view through the child FragmentManager;
	 * commitAllowingStateLoss lets it run even after state was saved, and a null fragment is
	 * skipped.
	 */
	protected void addFragment(int containerId, Fragment fragment) {
		if (fragment != null) {
			getChildFragmentManager().beginTransaction().add(containerId, fragment).commitAllowingStateLoss();
		}
	}
	
	protected void addView(View view, LinearLayout.LayoutParams lp) {
		decorView.setContentView(view, lp);
	}

	public void showToast(String msg) {
		ToastUtils.showMessage(msg);
	}
	
	/**
	 * Returns false and does nothing when detached; otherwise sets the activity result, using the
	 * one-argument setResult when data is null, and finishes the activity.
	 */
	protected boolean finishWithResult(int resultCode, Intent data) {
		if (getActivity() == null) {
			return false;
		}

		if (data == null) {
			getActivity().setResult(resultCode);
		} else {
			getActivity().setResult(resultCode, data);
		}

		getActivity().finish();
		return true;
	}
	
	public boolean request(int requestCode, HttpRequest request, RequestCallback<?> callback) {
		return doRequest(requestCode, request, false, callback);
	}
	
	public boolean getBooleanArg(String key, boolean defval) {
		return getArguments() != null ? getArguments().getBoolean(key, defval) : defval;
	}

	/**
	 * Installs the view into the decor before running the three init hooks, so initViews can
	 * already reach views through findView, and listeners are attached only after initData has
	 * run.
	 */
	protected void setContentView(View view) {
		decorView.setContentView(view);
		
		initViews();
		initData();
		initListeners();
	}
	
	public int getIntArg(String key) {
		return getIntArg(key, 0);
	}
	
	/**
	 * 增加按钮
	 */
	protected ImageView addImageButton(int normalResId, View.OnClickListener listener) {
		return decorView.addTitleImageButton(normalResId, listener);
	}

	/**
	 * 设置标题
	 */
	protected TextView addTitleText(CharSequence text) {
		// Adds the back button first and the title text after it.
		addBackButton();
		return decorView.addTitleTextView(text);
	}
	
	protected void replaceFragment(int containerId, Fragment fragment) {
		if (fragment != null) {
			getChildFragmentManager().beginTransaction().replace(containerId, fragment).commitAllowingStateLoss();
		}
	}

	protected void addContentView(View view) {
		decorView.addContentView(view);
	}

	protected void addContentView(View view, LinearLayout.LayoutParams layoutParams) {
		decorView.addContentView(view, layoutParams);
	}
	
	/**
	 * With no manager yet, no request can have been made, so false is returned without creating
	 * one.
	 */
	public boolean isRequestRunning(int requestCode) {
		return requestManager == null ? false : requestManager.isRunning(requestCode);
	}
	
	public boolean requestCache(int requestCode, HttpRequest request, RequestCallback<?> callback) {
		return doRequest(requestCode, request, true, callback);
	}
	
	/**
	 * Called from onCreateView; a subclass can override it to supply a different decor.
	 */
	protected ExDecorView createDecorView() {
		return new ExDecorView(getActivity());
	}
	
	protected TextView addRightText(CharSequence text) {
		return decorView.addTitleRightTextView(text);
	}
	
	public void cancelRequest(int requestCode) {
		if (requestManager != null) {
			requestManager.cancel(requestCode);
		}
	}
	
	protected void addFooterView(View view) {
		decorView.addFooterView(view);
	}
	
	public boolean getBooleanArg(String key) {
		return getBooleanArg(key, false);
	}
	
	public String getStringArg(String key) {
		return getStringArg(key, "");
	}
	
	public void showToast(int msgId) {
		ToastUtils.showResId(msgId);
	}
	
	protected View findView(int id) {
		return decorView.findViewById(id);
	}
	
	public Serializable getSerializableArg(String key) {
		return getArguments() == null ? null : getArguments().getSerializable(key);
	}

	public void cancelAllRequests() {
		if (requestManager != null) {
			requestManager.cancelAll();
		}
	}
	
	/**
	 * Lazily creates the single manager for this fragment, passing the fragment itself as its
	 * HttpHandler; later calls return the same instance.
	 */
	public HttpRequestManager getRequestManager() {
		if (requestManager == null) {
			requestManager = new HttpRequestManager(this);
		}
		return requestManager;
	}

	/**
	 * A null Intent takes the setResult(resultCode) branch of finishWithResult.
	 */
	public boolean finishWithResultCode(int resultCode) {
		return finishWithResult(resultCode, (Intent) null);
	}
	
	/**
	 * 如果存在则获取，如果不存在则返回空。
	 *
	 */
	public String[] getStringArrayArg(String key) {
		return getArguments() == null ? null : getArguments().getStringArray(key);
	}
	
	@Override
	protected void finalize() throws Throwable {
		super.finalize();
		// Logs only when debug logging is on, which shows when an instance is garbage-collected.
		if (LogUtils.isDebug())
			LogUtils.debug(getClassName(), getClassName() + " finalize()");
	}
	
	public ExDecorView getDecorView() {
		return decorView;
	}
	
	protected LinearLayout getContentLayout() {
		return decorView.getContentLayout();
	}
	
	@Override
	public void onSaveInstanceState(Bundle outState) {
	}
	
	/**
	 * 加载布局并设为内容
	 */
	protected void setContentViewRes(int layoutResID) {
		// Inflates with a null parent, so the layout params of the resource's root are not
		// applied; getActivity() is dereferenced, so the fragment must be attached.
		setContentView(getActivity().getLayoutInflater().inflate(layoutResID, null));
	}
	
	protected int getDecorHeight() {
		return decorView.getDecorHeight();
	}

	@Override
	public boolean isFinishing() {
		// HttpHandler check: true when there is no activity, the activity is finishing, or this
		// fragment is being removed.
		return isActivityInvalid() || isRemoving();
	}
	
	protected ImageView addBackButton() {
		// The back button finishes the whole host activity through FragmentFinishListener, not
		// only this fragment.
		return decorView.addTitleBackView(new FragmentFinishListener(this));
	}

	public boolean finishActivity() {
		if (getActivity() == null) {
			return false;
		} else {
			getActivity().finish();
			return true;
		}
	}

	public String getClassName() {
		return getClass().getSimpleName();
	}

	private boolean isActivityInvalid() {
		return getActivity() == null || getActivity().isFinishing();
	}
	
	@Override
	public void onActivityResult(int requestCode, int resultCode, Intent data) {
	    // Forwards the result to each non-null child fragment; the call ends early when
	    // CollectionUtils reports the list empty.
	    List<Fragment> fragmentLis = getChildFragmentManager().getFragments();
	    if(CollectionUtils.isEmpty(fragmentLis)){
	    	return;
	    }
	    
	    for (int i = 0; i < fragmentLis.size(); i++) {
	    	if (fragmentLis.get(i) != null) {
	    		fragmentLis.get(i).onActivityResult(requestCode, resultCode, data);
			}
		}
	}
	
	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container,
			Bundle savedInstanceState) {
		// The decor becomes the fragment's root view; content is later placed inside it by
		// setContentView or addContentView.
		decorView = createDecorView();
		return decorView;
	}
	
	@Override
	public void onDestroy() {
		super.onDestroy();
		// Runs after the framework teardown; if no request was ever made the manager is null and
		// nothing happens.
		cancelAllRequests();
	}

	@Override
	public void onHiddenChanged(boolean hidden) {
		super.onHiddenChanged(hidden);
		// Each lifecycle and visibility override below calls super first and then reports the
		// change to the VdsAgent.
		VdsAgent.onFragmentHiddenChanged(this, hidden);
	}

	@Override
	public void setUserVisibleHint(boolean isVisibleToUser) {
		super.setUserVisibleHint(isVisibleToUser);
		VdsAgent.setFragmentUserVisibleHint(this, isVisibleToUser);
	}

	@Override
	public void onPause() {
		super.onPause();
		VdsAgent.onFragmentPause(this);
	}

	@Override
	public void onResume() {
		super.onResume();
		VdsAgent.onFragmentResume(this);
	}
}
