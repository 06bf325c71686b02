/*
 * Hosts the screen for writing a comment or reply on a community post, optionally with a product
 * card attached. The caller launches it through start, which packs the target ids, a type code and
 * prefilled content into the Intent; fillInput, initTitleView and postComment read them back from
 * there. Picking a product goes out to ProductGetInfoActivity and comes back through
 * onActivityResult into setProductInfo, whose fields postComment then sends along with the text.
 * The title bar holds the send button and a hidden progress bar in one FrameLayout.
 */
package com.valrabex.BanTang.activity.community;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.rentalor.asyncimage.AsyncImageView;
import com.rentalor.http.task.HttpTask;
import com.rentalor.input.InputHelper;
import com.rentalor.util.DensityUtil;
import com.valrabex.BanTang.R;
import com.valrabex.BanTang.activity.product.ProductGetInfoActivity;
import com.valrabex.BanTang.api.ApiUrls;
import com.valrabex.BanTang.bean.EditId;
import com.valrabex.BanTang.bean.User;
import com.valrabex.BanTang.bean.product.ProductJsInfo;
import com.valrabex.BanTang.view.BantangFontEdit;
import com.valrabex.BanTang.view.BantangFontText;
import com.valrabex.lib.activity.JzydActivity;
import com.valrabex.lib.stat.StatAgent;

public class PostCommentAct extends JzydActivity implements View.OnClickListener {

    BantangFontEdit editComment;
    TextView sendButton;
    ProgressBar progressBar;
    private ImageView productIcon;
    private RelativeLayout productLayout;
    private AsyncImageView productImage;
    private TextView productName;
    private TextView productPrice;
    /**
     * Starts as an empty object rather than null, so postComment can read its getters even when no
     * product was picked.
     */
    ProductJsInfo productInfo = new ProductJsInfo();
    InputHelper inputHelper;

    /**
     * Type 2 puts the passed content in as editable text, while types 3 and 5 show it as an "@"
     * hint only. Needs editComment already bound by initContentView.
     */
    private void fillInput() {
        int type = getIntent().getIntExtra("type", 0);
        String content = getIntent().getStringExtra("content");
        if (!"".equals(content) && type == 2) {
            editComment.setText(content);
        } else if (type == 3 || type == 5) {
            editComment.setHint("@" + content);
        }
        // Moves the cursor past any prefilled text so typing continues at the end.
        editComment.setSelection(editComment.getText().length());
    }

    /**
     * Every argument travels as an Intent extra under its own key, and the screen is opened for a
     * result so the caller gets it back under requestCode.
     */
    public static void start(Activity activity, String id, String object_id, String type_id,
                             int type, String content, int requestCode, String noticeId,
                             String commentId) {
        Intent intent = new Intent();
        intent.setClass(activity, PostCommentAct.class);
        intent.putExtra("id", id);
        intent.putExtra("object_id", object_id);
        intent.putExtra("type_id", type_id);
        intent.putExtra("type", type);
        intent.putExtra("content", content);
        intent.putExtra("noticeId", noticeId);
        intent.putExtra("commentId", commentId);
        activity.startActivityForResult(intent, requestCode);
    }

    /**
     * Builds the request from the launch extras, the given text and the current product fields.
     * PostCommentCallback receives the text and parses the reply as EditId.
     */
    final void postComment(User user, String commentText) {
        HttpTask task = new HttpTask(
                ApiUrls.getPostCommentParams(getIntent().getStringExtra("id"),
                          getIntent().getStringExtra("type_id"),
                          getIntent().getStringExtra("object_id"), commentText,
                          getIntent().getStringExtra("noticeId"),
                          getIntent().getStringExtra("commentId"),
                          productInfo.getPic(), productInfo.getPrice(), productInfo.getTitle(),
                          productInfo.getUrl()));
        task.setListener(new PostCommentCallback(this, EditId.class, commentText));
        task.execute();
    }

    private void setProductInfo(ProductJsInfo productInfo) {
        // A null result is ignored, so the earlier or default product stays and the card stays as
        // it was.
        if (productInfo != null) {
            this.productInfo = productInfo;
            productImage.loadImage(productInfo.getPic(), R.color.app_bg_image_gray);
            productName.setText(productInfo.getTitle());
            productPrice.setText(productInfo.getPrice());
            productLayout.setVisibility(View.VISIBLE);
        }
    }

    /**
     * Empty text gives a gray, disabled send button, and any character turns it white and enabled.
     * Depends on sendButton, which initTitleView creates.
     */
    private void updateSendButton(CharSequence content) {
        if (content.length() <= 0) {
            sendButton.setTextColor(getResources().getColor(R.color.app_bg_split_gray));
            sendButton.setEnabled(false);
        } else {
            sendButton.setTextColor(Color.WHITE);
            sendButton.setEnabled(true);
        }
    }

    @Override
    protected void initContentView() {
        editComment =
                BantangFontEdit.class.cast(this.findViewById(R.id.editEmojicon));
        productIcon = (ImageView)findViewById(R.id.ivCommentProduct);
        productLayout = (RelativeLayout)findViewById(R.id.relProduct);
        productImage = (AsyncImageView)findViewById(R.id.asyProduct);
        productName = (TextView)findViewById(R.id.tvProductName);
        productPrice = (TextView)findViewById(R.id.tvProductPrice);
        productIcon.setOnClickListener(this);
        editComment.addTextChangedListener(new CommentTextWatcher(this));
    }

    @Override
    protected void initData() {
        inputHelper = new InputHelper(this);
    }

    @Override
    protected void initTitleView() {
        addTitleLeftBackView(new BackClickListener(this));
        int type = getIntent().getIntExtra("type", 0);
        // Types 1, 2 and 4 get the comment title, and every other type, 5 included, gets the reply
        // title.
        if (type == 1 || type == 2) {
            addTitleMiddleTextView("评论");
        } else if (type == 4) {
            addTitleMiddleTextView("评论");
        } else if (type == 5) {
            addTitleMiddleTextView("回复");
        } else {
            addTitleMiddleTextView("回复");
        }
        // The send button (60x45 dp) and the progress bar (26x26 dp, offset 17 dp left and 10 dp
        // top) share this FrameLayout, so the bar is drawn over the button when shown.
        FrameLayout frameLayout = new FrameLayout(this);
        sendButton = new BantangFontText(this);
        sendButton.setGravity(Gravity.CENTER);
        sendButton.setText("发送");
        ViewGroup.LayoutParams layoutParams =
                new ViewGroup.LayoutParams(DensityUtil.dip2px(60.0F), DensityUtil.dip2px(45.0F));
        sendButton.setLayoutParams(layoutParams);
        frameLayout.addView(sendButton);
        addTitleRightView(frameLayout);

        progressBar = new ProgressBar(this);
        FrameLayout.LayoutParams layoutParams2 =
                new FrameLayout.LayoutParams(DensityUtil.dip2px(26.0F), DensityUtil.dip2px(26.0F));
        layoutParams2.setMargins(DensityUtil.dip2px(17.0F), DensityUtil.dip2px(10.0F), 0, 0);
        progressBar.setLayoutParams(layoutParams2);
        frameLayout.addView(progressBar);
        // Stays hidden until something makes it visible.
        progressBar.setVisibility(View.INVISIBLE);
        sendButton.setOnClickListener(new SendClickListener(this));
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);

        switch (requestCode) {
            // Request code 1 is the one onClick passes to ProductGetInfoActivity.start.
            case 1:
                // -1 is Activity.RESULT_OK, so a cancelled picker leaves the product unchanged.
                if (resultCode == -1) {
                    setProductInfo((ProductJsInfo)data.getSerializableExtra("ProductJsInfo"));
                }
                break;
            default:
                break;
        }
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.ivCommentProduct:
                StatAgent.onEvent(this, "CLICK_COMMUNITY_POST_DETAIL_COMMENT_REPLY_PRODUCT_ADD");
                // Request code 1 routes the picked product back into onActivityResult.
                ProductGetInfoActivity.start(this, 1);
                break;
        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.act_post_comment);
        // Runs after the layout is set, because it writes into editComment.
        fillInput();
    }

}
