/*
 * Lets the user write a comment or a reply; callers open it with start() and get a result back
 * under their request code. Whether the at_user_id extra is empty picks both the title ("评论" or
 * "回复") and how the content extra is shown. The send text in the title bar sits in one FrameLayout
 * with a hidden progress bar. The text watcher, send-button listener and global-layout listener
 * each receive this activity. updateSendState enables sending only while the checked text is
 * non-empty.
 */
package com.valrabex.BanTang.activity.product;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.os.Handler;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.view.inputmethod.InputMethodManager;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.ScrollView;
import android.widget.TextView;

import com.rentalor.helper.InputHelper;
import com.rentalor.util.DensityUtil;
import com.rentalor.util.StringUtil;
import com.valrabex.BanTang.R;
import com.valrabex.BanTang.util.FontHelper;
import com.valrabex.BanTang.view.BantangFontEdit;
import com.valrabex.BanTang.view.BantangFontText;
import com.valrabex.lib.activity.JzydActivity;

public class CommentAct extends JzydActivity {

    LinearLayout emojiLayout;
    BantangFontEdit emojiEdit;
    BantangFontText emojiText;
    TextView sendText;
    ProgressBar loadingBar;
    private Button sendButton;
    private ScrollView scrollView;


    public final int maxLength = 140;
    /**
     * Created while the activity is constructed on the main thread, so anything posted to it runs
     * on the UI thread.
     */
    Handler handler = new Handler();
    InputHelper progressHelper;

    private void fillInitialText() {

        //add hint
        String uid = getIntent().getStringExtra("at_user_id");
        String nk = getIntent().getStringExtra("content");
        if (StringUtil.isEmpty(uid)) {
            emojiEdit.setText(nk);
        } else if (!StringUtil.isEmpty(uid)) {
            emojiEdit.setHint("@" + nk);
        }
        // Puts the cursor after any pre-filled text; in the reply case the text is empty, so the
        // cursor sits at position 0.
        emojiEdit.setSelection(emojiEdit.getText().length());
    }


    /**
     * Starts the screen for a result so the caller's onActivityResult sees requestCode. The extras
     * are read here under the same keys: "at_user_id" and "content".
     */
    public static void start(Activity act, String objectId, String content, String toid, String commentId, int requestCode) {
        Intent mIntent = new Intent();
        mIntent.setClass(act, CommentAct.class);
        mIntent.putExtra("object_id",objectId);
        mIntent.putExtra("content", content);
        mIntent.putExtra("at_user_id", toid);
        mIntent.putExtra("commentId", commentId);
        act.startActivityForResult(mIntent, requestCode);
    }



    @Override
    protected void initContentView() {


    }

    @Override
    protected void initData() {
        progressHelper = new InputHelper(this);
    }

    @Override
    protected void initTitleView() {
        addTitleLeftBackView(new CommentBackListener(this));
        TextView tv = addTitleMiddleTextView("");
        FontHelper.setFont(tv);
        // Uses the same empty-user-id test as fillInitialText, so the title and the field's
        // prefill always agree.
        if (StringUtil.isEmpty(getIntent().getStringExtra("at_user_id"))) {
            tv.setText("评论");
        } else {
            tv.setText("回复");
        }

        // A FrameLayout lets the loading bar sit over the same spot as the send text instead of
        // beside it.
        FrameLayout rightFrameLayout = new FrameLayout(this);
        sendText = new BantangFontText(this);
        sendText.setGravity(Gravity.CENTER);
        sendText.setText("发送");
        sendText.setLayoutParams(new ViewGroup.LayoutParams(DensityUtil.dip2px(60.0F), DensityUtil
                .dip2px(45.0F)));
        rightFrameLayout.addView(sendText);
        addTitleRightView(rightFrameLayout);


        FrameLayout.LayoutParams loadingParams = new FrameLayout.LayoutParams(DensityUtil.dip2px(26.0F), DensityUtil
                .dip2px(26.0F));
        // Centers the 26 dp bar inside the 60 x 45 dp send area: (60 - 26) / 2 = 17 dp from the
        // left and (45 - 26) / 2 ≈ 10 dp from the top.
        loadingParams.setMargins(DensityUtil.dip2px(17.0F), DensityUtil.dip2px(10.0F), 0, 0);

        //loading
        loadingBar = new ProgressBar(this);
        loadingBar.setLayoutParams(loadingParams);
        rightFrameLayout.addView(loadingBar);
        // INVISIBLE keeps the bar's layout space, so showing it later does not shift the send
        // text.
        loadingBar.setVisibility(View.INVISIBLE);

        sendText.setOnClickListener(new SendClickListener(this));

    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.act_comment);
        emojiEdit = (BantangFontEdit) findViewById(R.id.editEmojicon);
        emojiText = (BantangFontText) findViewById(R.id.txtEmojicon);
        scrollView = (ScrollView) findViewById(R.id.scrollView);

        //input message listener
        emojiEdit.addTextChangedListener(new CommentTextWatcher(this));

        emojiLayout = (LinearLayout) findViewById(R.id.linEmoji);
        sendButton = (Button) findViewById(R.id.button);
        this.fillInitialText();

        final InputMethodManager imm = (InputMethodManager) getSystemService(Context.INPUT_METHOD_SERVICE);

        // The keyboard service is handed to the send-button listener, so that listener can work
        // with the soft keyboard.
        sendButton.setOnClickListener(new SendKeyboardListener(this, imm));

        final View decorView = this.getExDecorView();
        // Runs on every layout pass of the decor view; the listener is given that view so it can
        // measure it.
        decorView.getViewTreeObserver().addOnGlobalLayoutListener(new KeyboardLayoutListener(this, decorView));

        // Sets the starting enabled state. It needs sendText, which only initTitleView creates.
        updateSendState(emojiText.getText());
    }

    /**
     * Package-private so other classes in this package can call it. Zero length gives gray text
     * and a disabled send; any other length gives white text and an enabled send.
     */
    final void updateSendState(CharSequence s) {
        if (s.length() <= 0) {
            sendText.setTextColor(this.getResources().getColor(R.color.app_bg_split_gray));
            sendText.setEnabled(false);
        } else {
            sendText.setTextColor(Color.WHITE);
            sendText.setEnabled(true);
        }
    }
}
