package com.valrabex.bt.bean.product.Info;

import java.util.List;

/**
 * Row of related topics; the code is com.valrabex.BanTang.bean.product.Info.Topics, these are the
 * names the current screens call its list by.
 */
public class Topics extends com.valrabex.BanTang.bean.product.Info.Topics implements BaseProductType {

    public List<InfoTopic> getInfoTopics() {
        return getTopics();
    }

    public void setInfoTopics(List<InfoTopic> topics) {
        setTopics(topics);
    }
}
