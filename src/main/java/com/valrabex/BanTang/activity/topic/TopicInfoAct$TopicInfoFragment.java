/*
 * Loads a topic for the host TopicInfoAct and shows it in a child fragment. The request URL comes
 * from the host intent's topic_id and refrsh_result extras. When the TopicInfo arrives, bindTopic
 * places either a single-product fragment or a TopicInfoFra in a FrameLayout container and passes
 * both to the host through setTopicFragment. Later loads update the existing child instead of
 * replacing it.
 */
package com.valrabex.BanTang.activity.topic;

import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.widget.FrameLayout;

import com.valrabex.BanTang.R;
import com.valrabex.BanTang.activity.aframe.BtHttpFrameVFragment;
import com.valrabex.BanTang.bean.topic.TopicInfo;
import com.valrabex.BanTang.api.HomeUrlBuilder;
import com.valrabex.lib.http.RequestParams;

public class TopicInfoAct$TopicInfoFragment extends BtHttpFrameVFragment {
    private FrameLayout container;
    private Fragment contentFragment;

    /**
     * Casts the host to TopicInfoAct, so this fragment works only inside that activity; the call
     * is skipped while detached.
     */
    private void notifyTopicLoaded(TopicInfo topicInfo, Fragment fragment) {
        if (getActivity() != null) {
            ((TopicInfoAct) getActivity())
                    .setTopicFragment(topicInfo, fragment);
        }
    }

    public TopicInfoAct$TopicInfoFragment() {
    }

    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        // The container with ex_custom_view_id must be in the layout before bindTopic's
        // replaceFragment targets that id.
        setContentLayout(createContainer());
        loadData();
    }

    private FrameLayout createContainer() {
        container = new FrameLayout(getActivity());
        container.setId(R.id.ex_custom_view_id);
        return container;
    }

    @Override
    protected void initData() {

    }

    @Override
    protected RequestParams createRequestParams(Object... params) {
        String topic_id = getActivity().getIntent()
                .getStringExtra("topic_id");

        // Defaults to 0 when the extra is absent. A launch through startWithFirstRead sends "0",
        // while a URI or startForResult launch sends "1".
        int refresh = getActivity().getIntent().getIntExtra(
                "refrsh_result", 0);
        String url = HomeUrlBuilder.buildTopicUrl(topic_id, refresh + "");
        return new RequestParams(url, TopicInfo.class);
    }

    protected boolean bindTopic(TopicInfo data) {
        // Returns false without touching any fragment if the host is finishing.
        if (isActivityFinishing()) {
            return false;
        }
        if (contentFragment == null) {
            // Type "1" picks the single-product fragment; any other value, null included, picks
            // TopicInfoFra.
            if ("1".equals(data.getType())) {
                contentFragment =
                        TopicInfoSingleProductFragment.newInstance(getActivity(), data);
                replaceFragment(R.id.ex_custom_view_id, contentFragment);
                notifyTopicLoaded(data, contentFragment);
            } else {
                contentFragment = TopicInfoFra.newInstance(getActivity(), data);
                replaceFragment(R.id.ex_custom_view_id, contentFragment);
                notifyTopicLoaded(data, contentFragment);
            }
        } else {
            // A child of neither type is left alone and the host is not notified, yet true is
            // still returned.
            if (contentFragment instanceof TopicInfoFra) {
                ((TopicInfoFra) contentFragment).setTopicInfo(data);
                notifyTopicLoaded(data, contentFragment);
            } else if (contentFragment instanceof TopicInfoSingleProductFragment) {
                ((TopicInfoSingleProductFragment) contentFragment)
                        .bindTopicInfo(data);
                notifyTopicLoaded(data, contentFragment);
            }
        }
        return true;
    }

    @Override
    protected boolean onDataLoaded(Object data) {
        return bindTopic((TopicInfo) data);
    }

    @Override
    protected void initTitleView() {
    }

    @Override
    protected void initContentView() {
    }
}
