/*
 * Hosts a topic in a VerticalViewPager with swiping turned off, so the page changes only through
 * scrollToNext (page 1) and scrollToPrevious (page 0). newInstance packs the topic into the
 * fragment's arguments. onActivityCreated reads it back and passes it to the pager adapter.
 * likeTopic requires a logged-in user and leaves the actual toggle to CollectionNotifier.
 */
package com.valrabex.bt.activity.topic;

import android.app.Activity;
import android.graphics.Color;
import android.os.Bundle;
import android.support.v4.app.Fragment;

import com.valrabex.bt.BtApp;
import com.valrabex.bt.ColorRes;
import com.valrabex.bt.IdRes;
import com.valrabex.bt.activity.setting.Login;
import com.valrabex.bt.activity.topic.detail.PublishListener;
import com.valrabex.bt.bean.topic.TopicInfo;
import com.valrabex.bt.manager.collection.CollectionNotifier;
import com.valrabex.bt.theme.ThemeUtils;
import com.valrabex.bt.view.VerticalViewPager;
import com.valrabex.lib.activity.JzydFragment;

public class TopicDetailFra extends JzydFragment implements PublishListener {
	
	TopicInfo topicInfo;
	
	@Override
	public void scrollToNext() {
		pager.setCurrentItem(1, true);
	}
	
	@Override
	public void scrollToPrevious() {
		pager.setCurrentItem(0, true);
	}
	
	VerticalViewPager pager;
	
	public static TopicDetailFra newInstance(Activity a, TopicInfo topicItem){
		// The bundle starts as a copy of the host activity's intent extras, so those entries also
		// reach the fragment as arguments next to the topic.
		Bundle b = new Bundle(a.getIntent().getExtras());
		b.putSerializable("TopicItem", topicItem);
		return (TopicDetailFra)Fragment.instantiate(a, TopicDetailFra.class.getName(), b);
	}
	
	@Override
	protected void initData() {
		
	}
	
	@Override
	protected void initTitleView() {
		
	}
	
	@Override
	protected void initContentView() {
		getFrameView().setBackgroundColor(Color.RED);
	}
	
	protected void likeTopic(){
		if(topicInfo != null){
			if(BtApp.getInstance().getUser().isLogin()){
				// The like tip is shown only when going from unliked to liked. The host activity
				// must be a TopicDetailAct for the cast to work.
				if(!topicInfo.islike()){
					((TopicDetailAct)getActivity()).showLikeTip(ThemeUtils.getResourceId(getActivity().getTheme(), ColorRes.likeTip));
				}
				CollectionNotifier.getInstance().toggleLike(topicInfo);
			}else{
				// A logged-out user is sent to the login screen and nothing is toggled.
				Login.start(getActivity());
			}
		}
	}

	@Override
    public void onActivityCreated(Bundle savedInstanceState) {
	    super.onActivityCreated(savedInstanceState);
	    pager = new VerticalViewPager(getActivity());
	    pager.setId(IdRes.topicPager);
	    pager.setPagingEnabled(false);
	    setContentView(pager);
	    // topicInfo is assigned only here, so likeTopic does nothing before the activity is
	    // created.
	    topicInfo = (TopicInfo) getArguments().getSerializable("TopicItem");
	    pager.setAdapter(
		    new TopicDetailFra$TopicItemPagerAdapter(TopicDetailFra.this, getActivity(),
			    getChildFragmentManager(), topicInfo));
    }
}
