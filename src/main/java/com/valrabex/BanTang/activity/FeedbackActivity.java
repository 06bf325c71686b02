/*
 * Collects a feedback message and contact details from two text fields and posts them along with
 * the stored user's access token. initData fills mUser and mSoftInputHandler. The title bar wires
 * cancel to finish and commit to sendFeedback. After the first layout pass, initContentView sizes
 * the feedback field to its scroll container. sendFeedback checks both inputs and the network
 * before any request, shows a loading dialog while the request runs, and closes the screen only on
 * success.
 */
package com.valrabex.BanTang.activity;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.view.ViewTreeObserver;
import android.widget.EditText;
import android.widget.ScrollView;

import com.rentalor.activity.SoftInputHandler;
import com.rentalor.util.DeviceUtil;
import com.rentalor.util.TextUtil;
import com.valrabex.BanTang.BanTangApp;
import com.valrabex.BanTang.R;
import com.valrabex.BanTang.bean.User;
import com.valrabex.BanTang.bean.common.Result;
import com.valrabex.BanTang.httptask.UserHttpParamsUtil;
import com.valrabex.lib.activity.BanTangHttpActivity;
import com.valrabex.lib.httptask.BanTangJsonListener;

/*****************************************************************************************
 * 意见反馈
 */
public class FeedbackActivity extends BanTangHttpActivity {

    private EditText mEtFeedback;

    private EditText mEtContactInfo;
    
    private SoftInputHandler mSoftInputHandler;
    
    /**
     * Read once in initData. The access token sent with feedback comes from this snapshot, so a
     * login change made after the screen opens is not picked up.
     */
    private User mUser;

    
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.act_more_feedback);
    }

    @Override
    protected void initData() {
        mUser = BanTangApp.getCommonPrefs().getUser();
        mSoftInputHandler = new SoftInputHandler(this);
    }

    @Override
    protected void initTitleView() {
        addTitleLeftTextView(R.string.cancel, new View.OnClickListener() {
            
            @Override
            public void onClick(View v) {
                finish();
            }
        });

        addTitleMiddleTextView(R.string.feed_back);
        addTitleRightTextView(R.string.commit, new View.OnClickListener() {
            
            @Override
            public void onClick(View v) {
                sendFeedback();
            }
        });
    }

    @Override
    protected void initContentView() {
        final ScrollView svFeedbackDiv = (ScrollView) findViewById(R.id.svFeedbackDiv);
        mEtFeedback = (EditText) findViewById(R.id.etFeedback);
        mEtContactInfo = (EditText) findViewById(R.id.etContactInfo);
        // The scroll view has no height until it has been laid out, so the resize waits for a
        // global layout callback. Callbacks that see height 0 are ignored and the listener stays
        // registered. Once a nonzero height arrives, the listener removes itself, so the field is
        // sized only once.
        svFeedbackDiv.getViewTreeObserver().addOnGlobalLayoutListener(new ViewTreeObserver.OnGlobalLayoutListener() {  
            
            @Override  
            public void onGlobalLayout() {
                if (svFeedbackDiv.getHeight() != 0) { 
                    mEtFeedback.getLayoutParams().height = svFeedbackDiv.getHeight();  
                    mEtFeedback.requestLayout();  
                    svFeedbackDiv.getViewTreeObserver().removeGlobalOnLayoutListener(this);  
                }  
            }  
        });  

    }

    /**
     * Stops at the first failing check, in this order: empty trimmed feedback, empty trimmed
     * contact info, no network. Each failure shows its own toast and sends nothing. Input made
     * only of spaces counts as empty, because trimming happens before the test.
     */
    private void sendFeedback() {
        String feedback = mEtFeedback.getText().toString();
        if (null != feedback) {
            feedback = feedback.trim();
        }
        
        if (TextUtil.isEmpty(feedback)) {
            showToast(R.string.toast_feedback_empty);
            return;
        }

        String contactInfo = mEtContactInfo.getText().toString();
        if (null != contactInfo) {
            contactInfo = contactInfo.trim();
        }
        
        if (TextUtil.isEmpty(contactInfo)) {
            showToast(R.string.toast_contact_empty);
            return;
        }
        
        if (DeviceUtil.isNetworkDisable()) {
            showToast(R.string.toast_network_error);
            return;
        }
        
        // Hides the keyboard before the request starts. The request uses id 0, and the listener
        // drives the loading dialog for its whole lifetime.
        mSoftInputHandler.hideSoftInput(mEtFeedback);
        executeHttpTask(0, UserHttpParamsUtil.getFeedback(feedback, contactInfo, mUser.getAccess_token()), new BanTangJsonListener<Result>(Result.class) {

            @Override
            public void onTaskPre() {
                showLoadingDialog();
            }

            @Override
            public void onTaskResult(Result result) {
                // On success the dialog is dismissed before the toast, and then the activity
                // finishes, returning to whichever screen opened it.
                dismissLoadingDialog();
                showToast(R.string.toast_feedback_success);
                FeedbackActivity.this.finish();
            }

            @Override
            public void onTaskFailed(int failedCode, String msg) {
                // On failure the activity stays open and both fields keep their text, so commit
                // can be pressed again without retyping.
                dismissLoadingDialog();
                showToast(R.string.toast_feedback_failed);
            }
        });
    }

    /*****************************************************************************************************************************************************
     *************************************************************** 页面打开静态方法 ******************************************************************
     *****************************************************************************************************************************************************/

    public static void startActivity(Activity activity){
        // Opens this screen with an explicit intent that carries no extras.
        Intent intent = new Intent();
        intent.setClass(activity, FeedbackActivity.class);
        activity.startActivity(intent);
    }
}
