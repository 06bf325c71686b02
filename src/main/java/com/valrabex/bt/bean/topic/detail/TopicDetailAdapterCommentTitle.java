/*
 * Declares no members; instances carry only their type.
 */
package com.valrabex.bt.bean.topic.detail;

public class TopicDetailAdapterCommentTitle {
}
