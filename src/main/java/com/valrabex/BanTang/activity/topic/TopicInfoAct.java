/*
 * Shows one topic. onCreate turns a deep-link URI's id query into extras and then loads
 * TopicInfoAct$TopicInfoFragment, which fetches the topic and reports it back through
 * setTopicFragment. The stored topic and child fragment then feed sharing, result forwarding and
 * the value returned on back. The three static starters differ in their extras: start passes only
 * a URI, startForResult sets refrsh_result to 1, and startWithFirstRead leaves it out.
 * showProgress and dismissProgress share a handler message with what=1, which is queued
 * refreshDelay ms after a progress dialog opens.
 */
package com.valrabex.BanTang.activity.topic;

import android.app.Activity;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.os.Handler;
import android.support.v4.app.Fragment;
import android.widget.ImageView;
import android.widget.TextView;

import com.valrabex.BanTang.BanTangApp;
import com.valrabex.BanTang.R;
import com.valrabex.BanTang.listener.ActionListener;
import com.valrabex.BanTang.bean.User;
import com.valrabex.BanTang.bean.topic.TopicInfo;
import com.valrabex.BanTang.dialog.DialogUtil;
import com.valrabex.BanTang.dialog.ProgressDialog;
import com.valrabex.BanTang.dialog.ShareDialog;
import com.valrabex.BanTang.util.FontHelper;
import com.valrabex.BanTang.widget.TitleBarController;
import com.valrabex.lib.activity.JzydFragmentActivity;

public class TopicInfoAct extends JzydFragmentActivity implements ActionListener {

    public TopicInfoAct() {

    }

    final public int topicRequestCode = 1;

    /**
     * topic info
     */
    TopicInfo topic;

    /**
     * Child fragment stored together with topic by setTopicFragment; it receives the forwarded
     * activity results.
     */
    Fragment contentFragment;

    protected TitleBarController titleBar;

    private ImageView favoriteButton;

    private ShareDialog shareDialog;

    ProgressDialog progressDialog;

    /**
     * Delay in milliseconds before message 1 is sent after showProgress; 1000 means one second.
     */
    long refreshDelay = 1000;

    boolean firstRead = true;

    /**
     * Intent data url
     *
     * @param url
     */
    public static void start(Activity context, String url) {
        final Intent intent = new Intent();
        intent.setClass(context, TopicInfoAct.class);
        // Only the URI is set here; applyUriParams in onCreate turns its id query into the extras
        // the fragment reads.
        intent.setData(Uri.parse(url));
        context.startActivity(intent);
    }

    public static void startForResult(Activity context, String topicId, int requestCode, String firstRead) {
        context.startActivityForResult(buildIntent(context, topicId, firstRead), requestCode);
    }

    public static void startWithFirstRead(Activity context, String topicId, String firstRead) {
        final Intent intent = new Intent();
        intent.setClass(context, TopicInfoAct.class);
        intent.putExtra("topic_id", topicId);
        intent.putExtra("FIRST_READ", firstRead);
        context.startActivity(intent);
    }

    private static void applyUriParams(Intent intent) {
        Uri uri = intent.getData();
        // Only a URI with an id query parameter is converted. For example, a query id=42 sets
        // topic_id "42", refrsh_result 1 and FIRST_READ "1", so a back press returns a result.
        // Without it the intent is left unchanged.
        if (uri != null) {
            if (uri.getQueryParameter("id") != null) {
                intent.putExtra("topic_id", uri.getQueryParameter("id"));
                intent.putExtra("refrsh_result", 1);
                intent.putExtra("FIRST_READ", "1");
            }
        }
    }

    /**
     * refrsh_result is always 1 here, so onBackPressed returns the topic to the caller.
     */
    private static Intent buildIntent(Activity context, String topicId, String firstRead) {
        final Intent intent = new Intent();
        intent.setClass(context, TopicInfoAct.class);
        intent.putExtra("topic_id", topicId);
        intent.putExtra("refrsh_result", 1);
        intent.putExtra("FIRST_READ", firstRead);
        return intent;
    }

    private void checkTaobaoAccount() {
        final User user = BanTangApp.getInstance().getUser();
        // Looks up the read status for the current user and this topic; getUser must return a
        // non-null user, or getUser_id throws.
        int readStatus = BanTangApp.getTopicManager().getReadStatus(
                user.getUser_id(), getIntent().getStringExtra("topic_id"));
        if (3 == readStatus) {
        }
    }


    @Override
    protected void initData() {
    }

    public void updateFavoriteIcon(TopicInfo info) {
        // favoriteButton is assigned in initTitleView, which must have run before this is called.
        if (info.isIslike()) {
            favoriteButton.setImageResource(R.drawable.ic_topic_info_favorited);
        } else {
            favoriteButton.setImageResource(R.drawable.ic_topic_info_favorite);
        }
    }

    /**
     * Called by the child fragment after it binds loaded data, so these fields hold the latest
     * bound topic.
     */
    public void setTopicFragment(TopicInfo topic, Fragment fragment) {
        this.topic = topic;
        this.contentFragment = fragment;
    }

    @Override
    protected void initTitleView() {
        TextView tv = addTitleMiddleTextView("购物清单");
        FontHelper.applyTitleFont(tv);
        // Kept in a field so updateFavoriteIcon can swap its image later.
        favoriteButton = addTitleRightImageView(R.drawable.ic_topic_info_favorite,
                new FavoriteClickListener(this));
        addTitleRightImageView(R.drawable.ic_title_bar_share,
                new ShareClickListener(this));
        addTitleLeftImageView(R.drawable.ic_back, new BackClickListener(this));
        // onStart calls refreshTitleBar on this controller, so it must be created before onStart
        // runs.
        titleBar = new TitleBarController(this, getTitleBar(), true, tv);
        setTitleBarMode(true, false);
    }

    @Override
    protected void initContentView() {
    }

    Handler handler = new DismissHandler(this);

    protected void showProgress(final int status) {
        // Any earlier dialog is closed so only one stays open. The new one cannot be cancelled by
        // the user, and message 1 is queued for DismissHandler refreshDelay ms later.
        if (progressDialog != null) {
            progressDialog.dismiss();
        }
        progressDialog = new ProgressDialog(this, status);
        progressDialog.setCancelable(false);
        progressDialog.show();
        handler.sendEmptyMessageDelayed(1, refreshDelay);
    }

    public void showShareDialog() {
        // Built once from the topic fields and then reused, so topic must already be set through
        // setTopicFragment; later calls only show it again.
        if (shareDialog == null) {
            shareDialog = DialogUtil.createShareDialog(
                    this, ShareDialog.SHARE_TOPIC, new ShareCallback(this));
            shareDialog.setType("1");
            shareDialog.setDesc(topic.getDesc());
            shareDialog.setUrl(topic.getShare_url());
            shareDialog.setTitle(topic.getTitle());
            shareDialog.setPic(topic.getShare_pic());
            shareDialog.setId(topic.getId());
        }
        if (!shareDialog.isShowing()) {
            shareDialog.show();
        }
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Forwards results so the child fragment gets the results of activities started through
        // the host; nothing happens before a child is set.
        if (contentFragment != null) {
            contentFragment.onActivityResult(requestCode, resultCode, data);
        }
    }

    @Override
    public void onBackPressed() {
        // Errors while building the result are printed and ignored, so the screen still closes.
        try {
            dismissProgress();
            int refresh = getIntent().getIntExtra("refrsh_result", 0);
            // Only refrsh_result 1 returns the topic under TOPIC; a startWithFirstRead launch
            // leaves the default result.
            if (refresh == 1) {
                Intent intent = new Intent();
                intent.putExtra("TOPIC", topic);
                setResult(RESULT_OK, intent);
            }
        } catch (Exception ex) {
            ex.printStackTrace();
        }
        onUmengEvent("clickBackToIndex");
        finish();
    }

    private void dismissProgress() {
        // The pending message 1 is removed first so it cannot fire after the dialog has been
        // closed here.
        handler.removeMessages(1);
        if (progressDialog != null) {
            progressDialog.dismiss();
        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Must run before the fragment loads, because the fragment reads topic_id and
        // refrsh_result from this intent.
        applyUriParams(getIntent());
        loadFragment(TopicInfoAct$TopicInfoFragment.class.getName());
        // 检查
        checkTaobaoAccount();
    }

    @Override
    protected void onStart() {
        super.onStart();
        titleBar.refreshTitleBar();
    }

}
