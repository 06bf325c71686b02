/*
 * Activity whose screen is one FrameLayout: onCreate creates it through initContentView, then
 * buildLayout runs a long series of drawable, layout and animation resource loads before handing
 * it back to setContentView. Each background call replaces the one before, so the frame ends with
 * bg_main_tab as its background and no children. The layouts inflated along the way are replaced
 * by the final setContentView in onCreate.
 */
package com.valrabex.BanTang.activity.setting;

import android.os.Bundle;
import android.view.animation.AnimationUtils;
import android.widget.FrameLayout;

import com.valrabex.BanTang.R;
import com.valrabex.lib.activity.JzydActivity;

/**
 * Only initContentView does work among the three init hooks, and onCreate calls it directly.
 */
public class BaiChuanYwActivity extends JzydActivity
{

	/**
	 * Null until initContentView runs; buildLayout both modifies it and returns it.
	 */
	private FrameLayout rootLayout;

	@Override
	protected void onCreate(Bundle savedInstanceState)
	{
		super.onCreate(savedInstanceState);
		// Must come before buildLayout, whose first line dereferences rootLayout and would throw
		// NullPointerException on a null field.
		initContentView();
		setContentView(buildLayout());
	}

	/**
	 * Returns the same FrameLayout held in the field and adds no child views to it.
	 */
	private FrameLayout buildLayout()
	{
		// setBackgroundResource replaces the whole background each time, so only the last call in
		// this run stays visible, yet each resource is resolved into a drawable when its call
		// runs.
		rootLayout.setBackgroundResource(R.drawable.yw_1222);
		rootLayout.setBackgroundResource(R.drawable.ic_personal_sign_in_default);

		rootLayout.setBackgroundResource(R.drawable.ic_pesonal_create_wish);
		rootLayout.setBackgroundResource(R.drawable.ic_pesonal_default_resource);
		rootLayout.setBackgroundResource(R.drawable.ic_share_long_pic);

		// The sticker drawables form five numbered groups with 5, 21, 10, 15 and 14 entries in
		// turn.
		rootLayout.setBackgroundResource(R.drawable.ic_category_all);
		rootLayout.setBackgroundResource(R.drawable.ic_pimage_sticker_1_1);
		rootLayout.setBackgroundResource(R.drawable.ic_pimage_sticker_1_2);
		rootLayout.setBackgroundResource(R.drawable.ic_pimage_sticker_1_3);
		rootLayout.setBackgroundResource(R.drawable.ic_pimage_sticker_1_4);
		rootLayout.setBackgroundResource(R.drawable.ic_pimage_sticker_1_5);
		rootLayout.setBackgroundResource(R.drawable.ic_pimage_sticker_2_1);
		rootLayout.setBackgroundResource(R.drawable.ic_pimage_sticker_2_2);
		rootLayout.setBackgroundResource(R.drawable.ic_pimage_sticker_2_3);
		rootLayout.setBackgroundResource(R.drawable.ic_pimage_sticker_2_4);
		rootLayout.setBackgroundResource(R.drawable.ic_pimage_sticker_2_5);
		rootLayout.setBackgroundResource(R.drawable.ic_pimage_sticker_2_6);
		rootLayout.setBackgroundResource(R.drawable.ic_pimage_sticker_2_7);
		rootLayout.setBackgroundResource(R.drawable.ic_pimage_sticker_2_8);
		rootLayout.setBackgroundResource(R.drawable.ic_pimage_sticker_2_9);
		rootLayout.setBackgroundResource(R.drawable.ic_pimage_sticker_2_10);
		rootLayout.setBackgroundResource(R.drawable.ic_pimage_sticker_2_11);
		rootLayout.setBackgroundResource(R.drawable.ic_pimage_sticker_2_12);
		rootLayout.setBackgroundResource(R.drawable.ic_pimage_sticker_2_13);
		rootLayout.setBackgroundResource(R.drawable.ic_pimage_sticker_2_14);
		rootLayout.setBackgroundResource(R.drawable.ic_pimage_sticker_2_15);
		rootLayout.setBackgroundResource(R.drawable.ic_pimage_sticker_2_16);
		rootLayout.setBackgroundResource(R.drawable.ic_pimage_sticker_2_17);
		rootLayout.setBackgroundResource(R.drawable.ic_pimage_sticker_2_18);
		rootLayout.setBackgroundResource(R.drawable.ic_pimage_sticker_2_19);
		rootLayout.setBackgroundResource(R.drawable.ic_pimage_sticker_2_20);
		rootLayout.setBackgroundResource(R.drawable.ic_pimage_sticker_2_21);
		rootLayout.setBackgroundResource(R.drawable.ic_pimage_sticker_3_1);
		rootLayout.setBackgroundResource(R.drawable.ic_pimage_sticker_3_2);
		rootLayout.setBackgroundResource(R.drawable.ic_pimage_sticker_3_3);
		rootLayout.setBackgroundResource(R.drawable.ic_pimage_sticker_3_4);
		rootLayout.setBackgroundResource(R.drawable.ic_pimage_sticker_3_5);
		rootLayout.setBackgroundResource(R.drawable.ic_pimage_sticker_3_6);
		rootLayout.setBackgroundResource(R.drawable.ic_pimage_sticker_3_7);
		rootLayout.setBackgroundResource(R.drawable.ic_pimage_sticker_3_8);
		rootLayout.setBackgroundResource(R.drawable.ic_pimage_sticker_3_9);
		rootLayout.setBackgroundResource(R.drawable.ic_pimage_sticker_3_10);
		rootLayout.setBackgroundResource(R.drawable.ic_pimage_sticker_4_1);
		rootLayout.setBackgroundResource(R.drawable.ic_pimage_sticker_4_2);
		rootLayout.setBackgroundResource(R.drawable.ic_pimage_sticker_4_3);
		rootLayout.setBackgroundResource(R.drawable.ic_pimage_sticker_4_4);
		rootLayout.setBackgroundResource(R.drawable.ic_pimage_sticker_4_5);
		rootLayout.setBackgroundResource(R.drawable.ic_pimage_sticker_4_6);
		rootLayout.setBackgroundResource(R.drawable.ic_pimage_sticker_4_7);
		rootLayout.setBackgroundResource(R.drawable.ic_pimage_sticker_4_8);
		rootLayout.setBackgroundResource(R.drawable.ic_pimage_sticker_4_9);
		rootLayout.setBackgroundResource(R.drawable.ic_pimage_sticker_4_10);
		rootLayout.setBackgroundResource(R.drawable.ic_pimage_sticker_4_11);
		rootLayout.setBackgroundResource(R.drawable.ic_pimage_sticker_4_12);
		rootLayout.setBackgroundResource(R.drawable.ic_pimage_sticker_4_13);
		rootLayout.setBackgroundResource(R.drawable.ic_pimage_sticker_4_14);
		rootLayout.setBackgroundResource(R.drawable.ic_pimage_sticker_4_15);
		rootLayout.setBackgroundResource(R.drawable.ic_pimage_sticker_5_1);
		rootLayout.setBackgroundResource(R.drawable.ic_pimage_sticker_5_2);
		rootLayout.setBackgroundResource(R.drawable.ic_pimage_sticker_5_3);
		rootLayout.setBackgroundResource(R.drawable.ic_pimage_sticker_5_4);
		rootLayout.setBackgroundResource(R.drawable.ic_pimage_sticker_5_5);
		rootLayout.setBackgroundResource(R.drawable.ic_pimage_sticker_5_6);
		rootLayout.setBackgroundResource(R.drawable.ic_pimage_sticker_5_7);
		rootLayout.setBackgroundResource(R.drawable.ic_pimage_sticker_5_8);
		rootLayout.setBackgroundResource(R.drawable.ic_pimage_sticker_5_9);
		rootLayout.setBackgroundResource(R.drawable.ic_pimage_sticker_5_10);
		rootLayout.setBackgroundResource(R.drawable.ic_pimage_sticker_5_11);
		rootLayout.setBackgroundResource(R.drawable.ic_pimage_sticker_5_12);
		rootLayout.setBackgroundResource(R.drawable.ic_pimage_sticker_5_13);
		rootLayout.setBackgroundResource(R.drawable.ic_pimage_sticker_5_14);
		// From here the calls move to the tab and comment selectors, each followed by the plain
		// icons with matching names.
		rootLayout.setBackgroundResource(R.drawable.selector_main_tab_community);
		rootLayout.setBackgroundResource(R.drawable.ic_main_tab_community);
		rootLayout.setBackgroundResource(R.drawable.ic_main_tab_community_checked);
		rootLayout.setBackgroundResource(R.drawable.selecter_comment_bottom_detail);
		rootLayout.setBackgroundResource(R.drawable.selector_main_tab_publish);
		rootLayout.setBackgroundResource(R.drawable.ic_main_tab_publish);
		rootLayout.setBackgroundResource(R.drawable.ic_main_tab_publish_pressed);
		rootLayout.setBackgroundResource(R.drawable.selector_main_tab_msg);
		rootLayout.setBackgroundResource(R.drawable.ic_main_tab_msg);
		rootLayout.setBackgroundResource(R.drawable.ic_main_tab_msg_checked);
		// This is the last background call, so bg_main_tab is the frame's background when the
		// method returns.
		rootLayout.setBackgroundResource(R.drawable.bg_main_tab);
		// Each setContentView inflates its layout and replaces the previous window content; all
		// four are replaced again by rootLayout in onCreate.
		setContentView(R.layout.act_product_info_header);
		setContentView(R.layout.product_info_item_topics);
		setContentView(R.layout.item_join_subject_widget);
		setContentView(R.layout.list_empty_post);
		// The returned Animation is neither kept nor started; the call only loads the
		// move_up_scale resource.
		AnimationUtils.loadAnimation(this, R.anim.move_up_scale);

		return rootLayout;
	}


	@Override
	protected void initContentView()
	{
		// Built with this activity as its Context, with no layout params or children.
		rootLayout = new FrameLayout(this);
	}
	@Override
	protected void initData()
	{

	}
	@Override
	protected void initTitleView()
	{

	}
}
