/*
 * Lets the user look up a product by keyword, using a default search or one of three store
 * buttons, each of which opens ProductGetInfoWebActivity for a result. The soft keyboard is hidden
 * before the web screen starts or before the screen closes. When the web screen returns OK with a
 * ProductJsInfo extra, the same intent is passed back to this activity's caller and the screen
 * closes. Each search also reports analytics events.
 */
package com.valrabex.BanTang.activity.goods;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import com.rentalor.input.SoftInputHandler;
import com.rentalor.utils.NetworkUtil;
import com.rentalor.utils.TextUtil;
import com.rentalor.utils.ViewUtil;
import com.valrabex.BanTang.BanTangApp;
import com.valrabex.BanTang.R;
import com.valrabex.BanTang.bean.goods.ProductJsInfo;
import com.valrabex.BanTang.utils.SearchDrawables;
import com.valrabex.BanTang.utils.ViewStyles;
import com.valrabex.lib.activity.JzydActivity;

public class ProductGetInfoActivity extends JzydActivity implements View.OnClickListener {
	/**
	 * Key under which the web screen must put the ProductJsInfo; the result intent is forwarded
	 * unchanged, so callers read the same key.
	 */
	public static final String RESULT_KEY_OBJ_PRODUCT_JS_INFO = "ProductJsInfo";
	/**
	 * Request code for every web screen this activity opens; onActivityResult checks only this
	 * one.
	 */
	final private int REQUEST_CODE_WEB = 0x01;
	
	EditText mEtSearch;
	SoftInputHandler mInputHandler;
	private TextView mTvSearch;

	public static void startActivityForResult(Activity act, int requestCode){
		Intent intent = new Intent();
		intent.setClass(act, ProductGetInfoActivity.class);
		act.startActivityForResult(intent, requestCode);
	}
	
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.act_goods_product_get_info);
	}
	
	@Override
	protected void initTitleView() {
		addTitleLeftImageView(R.drawable.ic_back, new View.OnClickListener() {
			public void onClick(View v) {
				// finish runs in the callback so the keyboard is hidden before the screen closes.
				mInputHandler.hideSoftInput(mEtSearch, new Runnable() { 
					@Override
					public void run() {
						finish();
					}
				});
			}
		});
		ViewStyles.setTitleStyle(addTitleMiddleTextView("添加商品"));
	}

	@Override
	protected void initContentView() {
		findViewById(R.id.llSearchDiv).setBackgroundDrawable(SearchDrawables.getSearchDivBg());
		mEtSearch = (EditText)findViewById(R.id.etSearch);
		mTvSearch = (TextView)findViewById(R.id.tvSearch);
		mTvSearch.setOnClickListener(this);
		mTvSearch.setBackgroundDrawable(SearchDrawables.getSearchButtonBg());
		
		findViewById(R.id.tvTaobao).setOnClickListener(this);
		findViewById(R.id.tvTmall).setOnClickListener(this);
		findViewById(R.id.tvJingdong).setOnClickListener(this);
	}
	@Override
	protected void initData() {
		mInputHandler = new SoftInputHandler(this);
	}
	
	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent data) {
		super.onActivityResult(requestCode, resultCode, data);
		switch (requestCode) {
			case REQUEST_CODE_WEB:
				// Cancelled or failed web results are ignored, which leaves this screen open for
				// another search.
				if(resultCode == Activity.RESULT_OK){
					onProductJsInfoResult(data);
				}
				break;
	
			default:
				break;
		}
	}
	
	/**
	 * Without a non-null ProductJsInfo extra nothing happens and the screen stays open.
	 */
	private void onProductJsInfoResult(Intent data){
		/*** 没有得到 ProductJsInfo ，直接返回  */
		if(data!=null
				&&
				((ProductJsInfo)data.getSerializableExtra(RESULT_KEY_OBJ_PRODUCT_JS_INFO))!=null){
			setResult(Activity.RESULT_OK, data);
			finish();
		}
	}

	@Override
	public void onClick(final View v) {
		
		final String keyword = ViewUtil.getText(mEtSearch);
		// Only the plain search button needs a keyword; the store buttons go on even when the
		// keyword is empty.
		if(v.getId() == R.id.tvSearch && TextUtil.isEmpty(keyword)){
			showToast("请输入商品关键词");
			return;
		}else if(NetworkUtil.isNetworkNone()){
			showToast(R.string.toast_network_none);
			return;
		}
		
		// Navigation waits until the keyboard is hidden; v and keyword are final so the callback
		// can use them.
		mInputHandler.hideSoftInput(mEtSearch, new Runnable() {
			@Override
			public void run() {
				switch (v.getId()) {
				case R.id.tvSearch:
					// The default search opens through the Taobao entry point, but with the
					// configured default url and title.
					ProductGetInfoWebActivity.startActivityByTaobao(ProductGetInfoActivity.this, BanTangApp.getSearchUrlConfig().getDefaultSearchUrl(keyword), keyword, BanTangApp.getSearchUrlConfig().getDefaultSearchTitle(), REQUEST_CODE_WEB);
					onUmengEvent("CLICK_PRODUCT_ADD_SEARCH");
					break;
				case R.id.tvTaobao:
					ProductGetInfoWebActivity.startActivityByTaobao(ProductGetInfoActivity.this, BanTangApp.getSearchUrlConfig().getTaobaoSearchUrl(keyword), keyword, "淘宝", REQUEST_CODE_WEB);
					onUmengEvent("CLICK_PRODUCT_ADD_TAOBAO");
					break;
				case R.id.tvTmall:
					ProductGetInfoWebActivity.startActivityByTmall(ProductGetInfoActivity.this, BanTangApp.getSearchUrlConfig().getTmallSearchUrl(keyword), keyword, "天猫", REQUEST_CODE_WEB);
					onUmengEvent("CLICK_PRODUCT_ADD_TMAL");
					break;
				case R.id.tvJingdong:
					ProductGetInfoWebActivity.startActivityByJingdong(ProductGetInfoActivity.this, BanTangApp.getSearchUrlConfig().getJingdongSearchUrl(keyword), keyword, "京东", REQUEST_CODE_WEB);
					onUmengEvent("CLICK_PRODUCT_ADD_JD");
					break;
				default:
					break;
				}
				
				// Runs after the switch for every click that gets this far, so the keyword is
				// reported alongside the button's own event.
				onUmengEvent("CLICK_PRODUCT_ADD_SEARCH_KEY", keyword);
			}
		});
	}
}
