/*
 * Declares no state or behaviour; an instance means nothing beyond its class.
 */
package com.valrabex.bt.bean.topic.actsdetail;

public class TopicArticleActsGiftTitleItem {
}
