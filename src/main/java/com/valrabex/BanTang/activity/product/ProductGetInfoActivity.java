/*
 * Lets the user look up a product to add, either by keyword search or through one of three store
 * entries, all handled by one shared click handler. Every click checks the network and then hides
 * the keyboard before a SearchClickListener runs with the clicked view and the keyword. A result
 * arriving with request code 1 and carrying a ProductJsInfo extra is passed back unchanged to this
 * screen's caller, and the screen finishes.
 */
package com.valrabex.BanTang.activity.product;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import com.rentalor.helper.InputHelper;
import com.rentalor.util.DisplayInfo;
import com.rentalor.util.StringUtil;
import com.rentalor.util.ViewUtils;
import com.valrabex.BanTang.R;
import com.valrabex.bt.bean.product.ProductJsInfo;
import com.valrabex.BanTang.util.DrawableHelper;
import com.valrabex.bt.util.TypefaceManager;
import com.valrabex.lib.activity.JzydActivity;

public class ProductGetInfoActivity extends JzydActivity implements View.OnClickListener
{
    private TextView searchButton;
    EditText searchEdit;
    InputHelper progressHelper;
    /**
     * Request code checked in onActivityResult; it is independent of the code the caller passes to
     * start().
     */
    private final int requestCode = 1;

    public static void start(Activity act, int requestCode)
    {
        Intent mIntent = new Intent();
        mIntent.setClass(act, ProductGetInfoActivity.class);
        act.startActivityForResult(mIntent, requestCode);
    }

    @Override
    protected void initContentView()
    {
        findViewById(R.id.llSearchDiv).setBackgroundDrawable(DrawableHelper.getSearchDivDrawable());
        searchEdit = (EditText) findViewById(R.id.etSearch);
        searchButton = (TextView) findViewById(R.id.tvSearch);
        searchButton.setOnClickListener(this);
        searchButton.setBackgroundDrawable(DrawableHelper.getSearchButtonDrawable());

        findViewById(R.id.tvTaobao).setOnClickListener(this);
        findViewById(R.id.tvTmall).setOnClickListener(this);
        findViewById(R.id.tvJingdong).setOnClickListener(this);

    }

    @Override
    protected void initData()
    {
        progressHelper = new InputHelper(this);
    }

    @Override
    protected void initTitleView()
    {
        this.addTitleLeftImageView(R.drawable.ic_back, new GetInfoBackListener(this));
        TextView titleView = addTitleMiddleTextView("添加商品");

        TypefaceManager.applyRegular(titleView);
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data)
    {
        super.onActivityResult(requestCode, resultCode, data);
        if (requestCode == this.requestCode && resultCode == RESULT_OK)
        {
            this.handleResult(data);
        }
    }

    private void handleResult(Intent data)
    {
        if (data != null)
        {
            ProductJsInfo jsObject = (ProductJsInfo) data.getSerializableExtra("ProductJsInfo");
            if (jsObject != null)
            {
                // The incoming intent is returned as it is, so the caller reads the same
                // "ProductJsInfo" extra. A missing intent or extra leaves the screen open.
                setResult(RESULT_OK, data);
                finish();
            }
        }
    }

    @Override
    public void onClick(View view)
    {
        String key = ViewUtils.getText(searchEdit);
        // Only the search button needs a keyword; the store entries continue even with an empty
        // field.
        if (view.getId() == R.id.tvSearch && StringUtil.isEmpty(key))
        {
            showToast("请输入商品关键词");
            return;
        }

        if (!DisplayInfo.isNetworkDisable())
        {
            // The listener receives the clicked view and keyword and runs as the callback of
            // hideSoftInput.
            progressHelper.hideSoftInput(searchEdit, new SearchClickListener(this, view, key));
        }
        else
        {
            showToast(R.string.toast_network_none);
        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState)
    {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.act_product_get_info);
    }
}
