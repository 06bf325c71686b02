// Stand-in for the Xiaomi push SDK (not served): a pushed message handed to PushMessageReceiver.onReceiveMessage.
package com.xiaomi.mipush.sdk;

public class MiPushMessage {

    private final String messageId;
    private final String content;

    MiPushMessage(String messageId, String content) {
        this.messageId = messageId;
        this.content = content;
    }

    public String getMessageId() {
        return messageId;
    }

    public String getContent() {
        return content;
    }

    @Override
    public String toString() {
        return "MiPushMessage{messageId=" + messageId + ", content=" + content + "}";
    }
}
