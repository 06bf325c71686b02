/*
 * Opens a list of users selected by an "ids" value, shown under a title. The values come either
 * from explicit extras or from a URL whose "id" and "title" query parameters are copied into those
 * extras in onCreate. KolListFra makes one request per load from "ids", with pull-to-refresh off.
 * Results show in the photo rows inherited from ComUserListPicerBaseFra.
 */
package com.valrabex.bt.activity.community;

import android.app.Activity;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;

import com.rentalor.util.StringUtils;
import com.valrabex.bt.activity.aframe.BtFragmentActivity;
import com.valrabex.bt.bean.community.ComUserPicer;
import com.valrabex.bt.bean.community.ComUserPicerListJsonResult;
import com.valrabex.bt.user.CommunityApi;
import com.valrabex.bt.util.TypefaceManager;
import com.valrabex.lib.http.HttpTaskParams;

import java.util.List;

/**
 * 大咖列表 <br>
 */
public class KolListAct extends BtFragmentActivity {

    public static class KolListFra extends ComUserListPicerBaseFra<ComUserPicerListJsonResult> {

        @Override
        protected HttpTaskParams getHttpTaskParams(int page, int pageSize) {
            // The request uses only "ids"; page and pageSize are not passed, so each load asks for
            // the same list.
            return new HttpTaskParams(CommunityApi.groupActiveUsers(getArgumentString("ids")), ComUserPicerListJsonResult.class);
        }

        @Override
        protected void initContentView() {
            // Pull-to-refresh is turned off before the base setup attaches the adapter.
            setPullRefreshEnabled(false);
            setPullRefreshEnabled(false);
            super.initContentView();
        }

        @Override
        protected List<? extends ComUserPicer> getUserList(ComUserPicerListJsonResult jsonResult) {
            return jsonResult.getList();
        }

        @Override
        public void onActivityCreated(Bundle savedInstanceState) {
            super.onActivityCreated(savedInstanceState);
            loadData(new Object[0]);
        }
    }

    /**
     * Behaves exactly like startByUrl.
     */
    public static void startWithUri(Activity activity, String uri) {
        startByUrl(activity, uri);
    }

    public static void startByUrl(Activity activity, String url) {
        Intent intent = new Intent();
        intent.setClass(activity, KolListAct.class);
        // The whole URL becomes the intent data, which parseIntentData reads when the activity is
        // created.
        intent.setData(Uri.parse(url));
        activity.startActivity(intent);
    }

    public static void start(Activity activity, String ids, String title) {
        Intent intent = new Intent();
        intent.setClass(activity, KolListAct.class);
        intent.putExtra("ids", ids);
        intent.putExtra("title", title);
        activity.startActivity(intent);
    }

    /**
     * Acts only when the intent carries a URI. It then overwrites "ids" and "title" with the query
     * parameters and turns missing ones into empty strings; for example, a URL ending in
     * ?id=7&title=abc gives "ids" "7" and "title" "abc".
     */
    private static void parseIntentData(Intent intent) {
        Uri uri = intent.getData();
        if (uri != null) {
            intent.putExtra("ids", StringUtils.nullToEmpty(uri.getQueryParameter("id")));
            intent.putExtra("title", StringUtils.nullToEmpty(uri.getQueryParameter("title")));
        }
    }

    @Override
    protected void initData() {
    }

    @Override
    protected void initTitleView() {

        addTitleLeftBackView();

        String titleString = StringUtils.nullToEmpty(getIntent().getStringExtra("title"));
        // A missing title shows as empty, and the exact title "种草" is shown as the longer "种草小分队";
        // any other value shows as given.
        TypefaceManager.applyTypeface(addTitleMiddleTextView(titleString.equals("种草") ? "种草小分队" : titleString));
    }

    @Override
    protected void initContentView() {

    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Runs before the fragment is set, so the extras from a URL launch already exist by then.
        parseIntentData(getIntent());
        setFragmentContentView(KolListFra.class.getName());
    }
}
