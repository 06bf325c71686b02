/*
 * Bottom-anchored dialog offering two WeChat targets, a single chat and the moments feed, both
 * handled in onClick. Each target's method picks a link, title and text by mShareType and passes
 * them with activitySharePic and WX_APPID to ShareWeixin, after which a Umeng event is logged and
 * the optional listener runs. For topic shares the link gets a source=weixin query parameter, and
 * when setTopicId has been called the share is reported to the server with a channel name. The
 * setters and setShareType must be called before the user taps, since the share methods read those
 * fields at click time.
 */
package com.valrabex.BanTang.dialog;

import android.app.Activity;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.rentalor.http.params.HttpTaskParams;
import com.rentalor.http.task.HttpTask;
import com.rentalor.util.TextUtil;
import com.rentalor.util.ToastUtil;
import com.rentalor.zshare.ShareWeixin;
import com.valrabex.BanTang.BanTangApp;
import com.valrabex.BanTang.R;
import com.valrabex.BanTang.bean.User;
import com.valrabex.BanTang.httptask.UserHttpParamsUtil;
import com.valrabex.BanTang.umeng.UmengEvent;
import com.valrabex.lib.dialog.BanTangBaseDialog;
import com.valrabex.lib.umeng.UmengAgent;

/**
 * 类描述：自定义弹窗--分享微信
 */
public class ShareWXDialog extends BanTangBaseDialog implements View.OnClickListener, UmengEvent {

	private Activity mActivity;

	/**
	 * Optional callback run after either share option is handled; when null nothing extra happens.
	 */
	private BanTangBaseDialog.OnBanTangDialogClickListener mSharClickLisn;

	private String activityShareTitle = "";
	private String activityShareText = "";
	private String activityShareLinkUrl = "";
	private String activitySharePic = "";
	private String activityPic = "";
	
	/**
	 * Empty means sendShareEvent reports nothing; setTopicId fills it.
	 */
	private String topicId = "";
	
    // WXAppId
    private static final String WX_APPID = "YOUR_WX_APP_ID";

    // 需要分享的是应用
    public static int SHARE_TYPE_APP = 1;
    // 需要分享的是主题
    public static int SHARE_TYPE_TOPIC = 2;

    /**
     * Defaults to 0, which matches neither SHARE_TYPE_APP nor SHARE_TYPE_TOPIC, so the share
     * methods then pass null link, title and text to ShareWeixin.
     */
    private int mShareType;

    public static final int SHARE_SUCESS = 3;
    public static final int SHARE_FAIL = 4;


	public String getActivityPic() {
		return activityPic;
	}

	public void setActivityPic(String activityPic) {
		this.activityPic = activityPic;
	}

	public String getActivitySharePic() {
		return activitySharePic;
	}

	public void setActivitySharePic(String activitySharePic) {
		this.activitySharePic = activitySharePic;
	}

	public void setShareType(int type){
        mShareType = type;
    }

	public void setOnShareClickListener(BanTangBaseDialog.OnBanTangDialogClickListener lisn) {
		mSharClickLisn = lisn;
	}

	/**
	 * Uses the push-from-bottom dialog style; the Activity is also stored in mActivity.
	 */
	public ShareWXDialog(Activity context) {
		super(context, R.style.app_theme_dialog_push_btm);
        mActivity = context;
	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.dialog_wx_share);
		// Bottom gravity plus a full-width, wrap-height layout make the dialog span the bottom
		// edge of the screen.
		getWindow().setGravity(Gravity.BOTTOM);
        getWindow().setLayout(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);

		initContentView();
	}

	private void initContentView() {

		TextView tvWeixin = (TextView) findViewById(R.id.tvWeixin);
		tvWeixin.setOnClickListener(this);

		TextView tvWeixinQuan = (TextView) findViewById(R.id.tvWeixinQuan);
		tvWeixinQuan.setOnClickListener(this);

	}

	@Override
	public void onClick(View v) {
		// The share call comes first, then the Umeng event, then the external listener, so a
		// listener that dismisses the dialog does so after the share has been started.
		if (v.getId() == R.id.tvWeixin) {
            shareWeixin();
            UmengAgent.onEvent(getContext(), "clickShareToWechatFriends", "微信好友");
		}
		else if(v.getId() == R.id.tvWeixinQuan){
            shareWeixinQuan();
            UmengAgent.onEvent(getContext(), "clickShareToCircleOfFriends", "微信朋友圈");
		}
		if (mSharClickLisn != null) {
			mSharClickLisn.onClick(this);
		}
	}

    private void shareWeixin(){
        String shareLinkUrl = null;
        String shareTitle = null;
        String shareText = null;
        // App shares take title and text from string resources and the link unchanged; topic
        // shares use the caller-set fields and a wrapped link.
        if(mShareType == SHARE_TYPE_APP){
            shareLinkUrl = activityShareLinkUrl;
            shareTitle = getContext().getString(R.string.share_app_title);
            shareText = getContext().getString(R.string.share_app_text);
        }
        else if(mShareType == SHARE_TYPE_TOPIC){
            shareLinkUrl = wrapWeixinRegcodeLinkUrl(activityShareLinkUrl);
            shareTitle = activityShareTitle;
            shareText = activityShareText;

			// Reported as channel weixin_friends; app shares send no report.
			sendShareEvent("weixin_friends");
        }
        ShareWeixin.shareWeixinFriend(getContext(), WX_APPID, activitySharePic, shareLinkUrl, shareTitle, shareText);
    }

    private void shareWeixinQuan(){
        String shareLinkUrl = null;
        String shareTitle = null;
        String shareText = null;
        if(mShareType == SHARE_TYPE_APP){
            shareLinkUrl = activityShareLinkUrl;
            // For moments the app text also serves as the title, unlike the friend share, which
            // has its own title resource.
            shareText = getContext().getString(R.string.share_app_text);
            shareTitle = shareText;
        }
        else if(mShareType == SHARE_TYPE_TOPIC){
            shareLinkUrl = wrapWeixinRegcodeLinkUrl(activityShareLinkUrl);
            shareTitle = activityShareTitle;
            shareText = activityShareText;

			// Moments shares report channel weixin.
			sendShareEvent("weixin");

        }
        ShareWeixin.shareWeixinQuan(getContext(), WX_APPID, activitySharePic, shareLinkUrl, shareTitle, shareText);
    }
    
    /**
     * Appends source=weixin with the right separator: topic?id=5 becomes topic?id=5&source=weixin,
     * topic becomes topic?source=weixin, and an empty link stays empty.
     */
    private String wrapWeixinRegcodeLinkUrl(String linkUrl){
        if(TextUtil.isEmpty(linkUrl)){
            return "";
        }
        if(linkUrl.indexOf('?') != -1){
            return linkUrl + "&source=weixin";
        }
        return linkUrl + "?source=weixin";
    }

    /**
     * These three setters turn null into an empty string, so the share methods and the link
     * wrapping always receive a non-null value.
     */
    public void setActivityShareTitle(String activityShareTitle) {
        this.activityShareTitle = activityShareTitle == null ? "" : activityShareTitle;
    }

    public void setActivityShareText(String activityShareText) {
        this.activityShareText = activityShareText == null ? "" : activityShareText;
    }

    public void setActivityShareLinkUrl(String activityShareLinkUrl) {
        this.activityShareLinkUrl = activityShareLinkUrl == null ? "" : activityShareLinkUrl;
    }

	/**
	 * Sends a share report only when a topic id is set, using the stored user's access token; the
	 * HttpTask is started and no result is read here.
	 */
	public void sendShareEvent(String channel){
		if(!topicId.equals("")){
			User user = BanTangApp.getCommonPrefs().getUser();
			HttpTaskParams params = UserHttpParamsUtil.getShareEvent(user.getAccess_token(),topicId,channel);
			HttpTask ht = new HttpTask();
			ht.setHttpTaskParams(params);
			ht.execute();
		}
	}

	/**
	 * Stores the id as text, e.g. 42 becomes "42"; any int, even 0, makes topicId non-empty and so
	 * enables reporting.
	 */
	public void setTopicId(int topId){
		topicId = ""+topId;
	}

    /**
     * Maps SHARE_SUCESS to a success toast plus a report on channel qq_space, SHARE_FAIL to a
     * failure toast, and ignores other codes.
     */
    private Handler mHandler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            switch (msg.what) {
                case SHARE_SUCESS:
                    ToastUtil.showToast(R.string.toast_share_success);
                    sendShareEvent("qq_space");

                    break;
                case SHARE_FAIL:
                    ToastUtil.showToast(R.string.toast_share_failed);
                    break;
                default:
                    break;
            }
        }
    };
}
