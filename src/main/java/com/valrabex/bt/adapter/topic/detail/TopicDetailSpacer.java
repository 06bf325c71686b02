package com.valrabex.bt.adapter.topic.detail;

/**
 * Has no members or behaviour.
 */
class TopicDetailSpacer {
}
