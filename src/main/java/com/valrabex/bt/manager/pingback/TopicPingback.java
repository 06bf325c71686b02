package com.valrabex.bt.manager.pingback;

import com.valrabex.bt.bean.topic.Topic;

/**
 * Builds the pingback of a topic seen or clicked on the home page's first tab.
 */
public final class TopicPingback {

    private TopicPingback() {
    }

    public static Pingback create(Topic topic, boolean isClick) {
        Pingback pingback = new Pingback();
        pingback.setPingback_type(isClick ? Pingback.PINGBACK_TYPE_CLICK : Pingback.PINGBACK_TYPE_SHOW);
        pingback.setContent_type(Pingback.CONTENT_TYPE_TOPIC);
        pingback.setId(topic.getId());
        pingback.setPage_type(Pingback.PAGE_TYPE_HOME_MAIN_TAB);
        pingback.setDate_time(System.currentTimeMillis() / 1000);
        return pingback;
    }
}
