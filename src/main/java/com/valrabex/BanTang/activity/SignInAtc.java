/*
 * Daily sign-in screen. onCreate fetches the user's sign-in state, and initWebData fills the
 * message, streak, total, card count and button states from it. Normal sign-in and make-up sign-in
 * post the same add request with flag "0" or "1". On success the local SignIn totals are updated
 * and the screen is redrawn with a floating "+credits" animation. The calendar dialog is rebuilt
 * from the current SignIn on each redraw. Both TextSwitchers get their views from factories set in
 * initContentView.
 */
package com.valrabex.BanTang.activity;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.widget.ImageView;
import android.widget.TextSwitcher;
import android.widget.TextView;
import android.widget.ViewSwitcher;

import com.rentalor.util.ToastUtil;
import com.valrabex.BanTang.BanTangApp;
import com.valrabex.BanTang.R;
import com.valrabex.BanTang.bean.SignIn;
import com.valrabex.BanTang.bean.User;
import com.valrabex.BanTang.dialog.CalendarDialog;
import com.valrabex.BanTang.dialog.SignRuleDialog;
import com.valrabex.BanTang.httptask.UserHttpParamsUtil;
import com.valrabex.BanTang.umeng.UmengEvent;
import com.valrabex.lib.activity.BanTangHttpActivity;
import com.valrabex.lib.httptask.BanTangJsonListener;

public class SignInAtc extends BanTangHttpActivity implements UmengEvent,View.OnClickListener,ViewSwitcher.ViewFactory {
	private TextSwitcher tvSignInDays,tvTotleCredits;
	private TextView tvSignInCard;
	private ImageView ivSignIn,ivSeeCalendar;
	private TextView tvMsg,tvCredits;
	/**
	 * Null until the first fetch succeeds; the sign-in and make-up clicks do nothing while it is
	 * null.
	 */
	private SignIn signIn;
	private CalendarDialog calendarDialog;
	private ImageView ivBuQian;
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentViewWithFloatTitle(R.layout.act_sign_in);
		// Failure is ignored, so the screen stays empty and the action buttons stay inert.
		executeHttpTask(0, UserHttpParamsUtil.getUserSignInList(BanTangApp.getCommonPrefs().getUser().getAccess_token()),new BanTangJsonListener<SignIn>(SignIn.class) {
			
			@Override
			public void onTaskResult(SignIn result) {
				initWebData(result,false,"0");
			}
			
			@Override
			public void onTaskFailed(int failedCode, String msg) {
			}
		});
	}
	
	
	@Override
	public View makeView() {
		TextView t = new TextView(this);
		t.setTextSize(60);
		t.setTextColor(0xffffffff);
		return t;
	}
	
	/**
	 * With isRefresh true the credits string is shown as "+credits" with an upward animation;
	 * otherwise that label is hidden.
	 */
	private void initWebData(SignIn result,boolean isRefresh,String credits){
		signIn = result;
		tvMsg.setText(result.getBefore_msg());
		tvSignInDays.setText(result.getSignin_cont());//连续签到x天
		if(isRefresh){
			tvCredits.setText("+"+credits);
			tvCredits.setVisibility(View.VISIBLE);
			Animation animation = AnimationUtils.loadAnimation(this, R.anim.move_up_remind);
			animation.setFillAfter(true);
			tvCredits.startAnimation(animation);
		}else{
			tvCredits.setVisibility(View.INVISIBLE);
		}
		tvTotleCredits.setText("积分："+result.getTotal_credits());
		tvSignInCard.setText(String.format(getString(R.string.fmt_sign_card), result.getLast_number()));
		
		// Any value other than "0" means today is already signed, so the button is disabled. This
		// method never re-enables it.
		if (!"0".equals(result.getToday())) {
			ivSignIn.setEnabled(false);
		}
		// A new dialog per redraw keeps the calendar in step with the latest SignIn.
		calendarDialog = new CalendarDialog(this);
		calendarDialog.setData(signIn);
		// Make-up is enabled only when cards remain and is_repair is true. For example,
		// last_number "2" with is_repair true enables it, and "0" disables it.
		if (!"0".equals(signIn.getLast_number())&&signIn.getIs_repair()) {//补签 可用
			ivBuQian.setEnabled(true);
		}else{
			ivBuQian.setEnabled(false);
		}
	}
	@Override
	protected void initTitleView() {
		addTitleMiddleTextViewWithBack("签到");
		// A colour of 0 makes the floating title transparent.
		getTitleView().setBackgroundColor(0);
		addTitleRightImageViewHoriWrap(R.drawable.ic_about_sign_in,new View.OnClickListener() {
			
			@Override
			public void onClick(View v) {
				onUmengEvent("click_MoreInfo");
				SignRuleDialog dialog = new SignRuleDialog(SignInAtc.this);
				dialog.show();
			}
		});
	}
	
	@Override
	protected void initContentView() {
		ivSeeCalendar = (ImageView) findViewById(R.id.ivSeeCalendar);
		ivSignIn = (ImageView) findViewById(R.id.ivSignIn);
		ivBuQian = (ImageView) findViewById(R.id.ivBuQian);
		tvMsg = (TextView) findViewById(R.id.tvMsg);
		tvSignInDays = (TextSwitcher) findViewById(R.id.tvSignInDays);
		tvCredits = (TextView) findViewById(R.id.tvCredits);
 		tvTotleCredits = (TextSwitcher) findViewById(R.id.tvTotleCredits);
 		// Both factories are set here, before initWebData calls setText, because each switcher
 		// creates its two TextViews from its factory.
 		tvTotleCredits.setFactory(new ViewSwitcher.ViewFactory() {
			
			@Override
			public View makeView() {
				TextView t = new TextView(SignInAtc.this);
				t.setTextColor(0xffffffff);
				return t;
			}
		});
 		
		tvSignInDays.setFactory(this);
        // One pair of fade animations is shared by both switchers.
        Animation in = AnimationUtils.loadAnimation(this, android.R.anim.fade_in);
        Animation out = AnimationUtils.loadAnimation(this, android.R.anim.fade_out);
        tvSignInDays.setInAnimation(in);
        tvSignInDays.setOutAnimation(out);
        tvTotleCredits.setInAnimation(in);
        tvTotleCredits.setOutAnimation(out);
		tvSignInCard = (TextView) findViewById(R.id.tvSignInCard);
		
		ivSeeCalendar.setOnClickListener(this);
		ivBuQian.setOnClickListener(this);
		ivSignIn.setOnClickListener(this);
	}

	@Override
	protected void initData() {
	}
	
	@Override
	public void onClick(View v) {
		// The current user's token goes into both sign-in requests.
		User user =BanTangApp.getCommonPrefs().getUser();
		switch (v.getId()) {
		case R.id.ivSignIn://签到
			if (signIn!=null) {
				onUmengEvent("click_CheckNow");
				// Flag "0" marks a normal sign-in and sends the credits value from the loaded
				// state.
				executeHttpTask(1, UserHttpParamsUtil.getUserAddSignIn(user.getAccess_token(), signIn.getCredits(), "0"),new BanTangJsonListener<SignIn>(SignIn.class) {
					
					@Override
					public void onTaskResult(SignIn result) {
						if (result.isSucess()) {
							ToastUtil.showToast("签到成功");
							signIn.setSignin_cont(result.getSignin_cont());//连续签到 x 天
							signIn.setDays(result.getDays());
							tvMsg.setText(signIn.getAfter_msg());
							ivSignIn.setEnabled(false);
							// The total is updated locally. For example, total "120" plus credits
							// "5" becomes "125"; non-numeric values throw.
							signIn.setTotal_credits(Integer.parseInt(signIn.getTotal_credits())+Integer.parseInt(signIn.getCredits())+"");
							
							initWebData(signIn,true,signIn.getCredits());
						}
					}
					
					@Override
					public void onTaskFailed(int failedCode, String msg) {
						ToastUtil.showToast("签到失败");
					}
				});
			}
			break;
		case R.id.ivBuQian://补签
			if (signIn!=null) {
				onUmengEvent("click_ReCheck");
				// Flag "1" marks a make-up sign-in.
				executeHttpTask(1, UserHttpParamsUtil.getUserAddSignIn(user.getAccess_token(), signIn.getCredits(), "1"),new BanTangJsonListener<SignIn>(SignIn.class) {
					
					@Override
					public void onTaskResult(SignIn result) {
						if (result.isSucess()) {
							ToastUtil.showToast("补签成功");
							// A make-up adds a fixed 10 locally and uses up one card. For example,
							// last_number "1" becomes "0", and the redraw then disables the
							// make-up button.
							signIn.setTotal_credits(Integer.parseInt(signIn.getTotal_credits())+10+"");
							signIn.setSignin_cont(result.getSignin_cont());
							signIn.setDays(result.getDays());
							tvMsg.setText(signIn.getAfter_msg());
							signIn.setLast_number(Integer.parseInt(signIn.getLast_number())-1+"");
							initWebData(signIn, true, "10");
						}
					}
					
					@Override
					public void onTaskFailed(int failedCode, String msg) {
						ToastUtil.showToast("补签失败");
					}
				});
			}
			break;
		case R.id.ivSeeCalendar://查看
			// 签到数据加载完成前日历对话框尚未创建
			if (calendarDialog!=null) {
				calendarDialog.show();
			}
			// The event is logged even when the dialog is not ready yet.
			onUmengEvent("click_CheckHistory");
			break;
		default:
			break;
		}
	}
	public static void startActivity(Activity activity) {
		Intent intent = new Intent();
		intent.setClass(activity, SignInAtc.class);
		activity.startActivity(intent);
	}
	
	/**
	 * Same launch from any Context, for callers that are not an Activity.
	 */
	public static void startActivity(Context activity) {
		Intent intent = new Intent();
		intent.setClass(activity, SignInAtc.class);
		activity.startActivity(intent);
	}
}
