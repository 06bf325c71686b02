/*
 * Shows a short toast with an avatar and a one-line white message, then hides it after 1.5
 * seconds. onCreateView builds a padded horizontal row inside a frame that starts invisible and
 * sets the enter and exit animations from its params. showIncomeFor fills the avatar and text,
 * shows the widget and reposts HideTask on the message view, so a new call within 1.5 seconds
 * restarts the countdown. avatar and messageView exist only after onCreateView, so the show
 * methods must be called after creation.
 */
package com.valrabex.bt.widget;

import android.app.Activity;
import android.graphics.Color;
import android.text.SpannableStringBuilder;
import android.text.TextUtils;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.View;
import android.view.animation.AlphaAnimation;
import android.view.animation.Animation;
import android.view.animation.AnimationSet;
import android.view.animation.DecelerateInterpolator;
import android.view.animation.OvershootInterpolator;
import android.view.animation.TranslateAnimation;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.rentalor.asyncimage.AsyncImageView;
import com.rentalor.util.DensityUtils;
import com.rentalor.util.LayoutParamsUtils;
import com.rentalor.util.SpanUtils;
import com.rentalor.widget.ExWidget;
import com.valrabex.bt.DrawableIds;
import com.valrabex.bt.ThemeAttrs;
import com.valrabex.bt.core.AppConstants;
import com.valrabex.bt.theme.ThemeColors;
import com.valrabex.bt.view.BantangFontText;

/**
 * 恭喜收入提示
 */
public class IncomeToast extends ExWidget implements AppConstants {

    private AsyncImageView avatar;

    private TextView messageView;

    /**
     * One shared task, so removeCallbacks in showIncomeFor can find and drop the earlier post.
     */
    private Runnable hideTask = new HideTask(this);

    public IncomeToast(Activity activity) {
        super(activity);
    }

    public IncomeToast(Activity activity, int height) {
        super(activity, height);
    }

    /**
     * 创建进场动画
     */
    private Animation createEnterAnimation(final int index, final int height, int duration) {
        // Y slides from one own height below to the end point given by index and height, while X
        // stays put.
        TranslateAnimation translate = new TranslateAnimation(
                Animation.RELATIVE_TO_SELF, 0f, Animation.RELATIVE_TO_SELF,
                0f, Animation.RELATIVE_TO_SELF, 1.0f, index, -height);

        AlphaAnimation alpha = new AlphaAnimation(0f, 1f);

        // true makes both child animations use the set's interpolator.
        AnimationSet animationSet = new AnimationSet(true);

        animationSet.addAnimation(alpha);
        animationSet.addAnimation(translate);
        animationSet.setDuration(duration);
        // Tension 1 lets the toast pass its end point slightly and settle back.
        animationSet.setInterpolator(new OvershootInterpolator(1));
        // fillAfter keeps the final transform, so the toast stays at its end point after entering
        // and stays faded out after exiting.
        animationSet.setFillAfter(true);

        return animationSet;
    }

    private void playAnimations(Object ... objects){

        int index = 0, height = 0;

        // Null params mean no offset: index becomes RELATIVE_TO_SELF with height 0, so the slide
        // ends at the layout position. Otherwise index stays 0, which is Animation.ABSOLUTE, and
        // the first param, which must be an Integer, lifts the end point by that many pixels; with
        // 120 the toast enters from one height below up to 120 px above its place.
        if(null == objects){
            index = Animation.RELATIVE_TO_SELF;
        }else{
            height = (int)objects[0];
        }
        setEnterAnimation(createEnterAnimation(index, height, 500));
        setExitAnimation(createExitAnimation(index, height, 500));

    }


    /**
     * 创建退场动画
     */
    private Animation createExitAnimation(final int index, final int height, int duration) {

        // Mirror of the enter slide: from the offset end point back down to one own height below.
        TranslateAnimation translate = new TranslateAnimation(
                Animation.RELATIVE_TO_SELF, 0f,
                Animation.RELATIVE_TO_SELF, 0f,
                index, -height, Animation.RELATIVE_TO_SELF, 1.0f);

        AlphaAnimation alpha = new AlphaAnimation(1.0f, 0.0f);

        AnimationSet animationSet = new AnimationSet(true);
        animationSet.addAnimation(alpha);
        animationSet.addAnimation(translate);
        animationSet.setInterpolator(new DecelerateInterpolator());
        animationSet.setDuration(duration);
        animationSet.setFillAfter(true);

        return animationSet;
    }

    private CharSequence buildMessage(String userNickname) {
        SpannableStringBuilder builder = new SpannableStringBuilder();
        builder.append(SpanUtils.createStyledText("成功收入至", 11, Color.WHITE, false));
        // The nickname is wrapped in corner brackets with inner spaces; for "abc" this span reads
        // 「 abc 」.
        builder.append(SpanUtils.createStyledText("「 " + userNickname + " 」", 11, Color.WHITE, false));
        return builder;
    }

    private View createAvatar() {
        avatar = new AsyncImageView(getActivity());
        avatar.setScaleType(ImageView.ScaleType.CENTER_CROP);
        return avatar;
    }

    private View createMessageView() {
        messageView = new BantangFontText(getActivity());
        messageView.setEllipsize(TextUtils.TruncateAt.END);
        // One line with an end ellipsis keeps a long nickname from making the toast taller.
        messageView.setSingleLine();
        messageView.setGravity(Gravity.CENTER_VERTICAL);
        messageView.setTextSize(TypedValue.COMPLEX_UNIT_DIP, 11f);
        messageView.setTextColor(Color.WHITE);
        messageView.setCompoundDrawablesWithIntrinsicBounds(0, 0, DrawableIds.ic_message_arrow, 0);
        return messageView;
    }


    @Override
    protected View onCreateView(Activity activity, Object... params) {

        int padding = DensityUtils.dpToPx(10f);
        int paddingVer = DensityUtils.dpToPx(8f);
        // 背景
        LinearLayout rootView = new LinearLayout(activity);
        rootView.setOrientation(LinearLayout.HORIZONTAL);
        rootView.setGravity(Gravity.CENTER_VERTICAL);
        rootView.setPadding(padding, paddingVer, padding, paddingVer);
        rootView.setBackgroundResource(DrawableIds.bg_income_toast);

        // The avatar is a fixed 30 dp square.
        rootView.addView(createAvatar(), LayoutParamsUtils.newLinearGravityParams(DensityUtils.dpToPx(30f), DensityUtils.dpToPx(30f), Gravity.NO_GRAVITY));

        LinearLayout.LayoutParams lp = LayoutParamsUtils.newLinearGravityParams(LayoutParamsUtils.matchParent, LayoutParamsUtils.wrapContent, Gravity.CENTER_HORIZONTAL);
        // Replaces the gravity set in the params, so the text is centered vertically in the row.
        lp.gravity = Gravity.CENTER_VERTICAL;
        lp.leftMargin = padding;

        rootView.addView(createMessageView(), lp);

        FrameLayout root = new FrameLayout(activity);
        root.setPadding(padding,0,padding,padding);
        // INVISIBLE, unlike GONE, still takes part in layout.
        root.setVisibility(View.INVISIBLE);

        root.addView(rootView, LayoutParamsUtils.newFrameMatchWrapParams());
        // The animations are chosen once, from the params this method receives.
        playAnimations(params);

        return root;
    }

    public void showIncome(String iconUrl) {

        // Shows a fixed label where a nickname would go.
        showIncomeFor(iconUrl, "我的喜欢");
    }

    public void showIncomeFor(String iconUrl, String userNickname) {
        avatar.loadImage(iconUrl, ThemeColors.getResourceId(getActivity().getTheme(), ThemeAttrs.defaultAvatar));
        messageView.setText(buildMessage(userNickname));
        show();

        // Dropping the earlier post first keeps the toast up until 1.5 seconds after the last
        // call.
        messageView.removeCallbacks(hideTask);
        messageView.postDelayed(hideTask, 1500);
    }


}
