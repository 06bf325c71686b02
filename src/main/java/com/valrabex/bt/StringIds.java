/*
 * Gathers string resource ids, read with Context.getString or Resources.getString.
 */
package com.valrabex.bt;

/**
 * More strings (R.string).
 */
public final class StringIds {

    private StringIds() {
    }

    public static final int aq = R.string.aq;
    public static final int au = R.string.au;
    public static final int commentSending = R.string.commentSending;
    public static final int emptyMessageTip = R.string.emptyMessageTip;
    public static final int empty_post = R.string.empty_post;
    public static final int networkUnavailable = R.string.networkUnavailable;
    /**
     * getString(id, formatArgs) runs String.format over the stored text. Without args, the text
     * comes back as stored.
     */
    public static final int post_comments_format = R.string.post_comments_format;
    public static final int post_likes_format = R.string.post_likes_format;
    public static final int send = R.string.send;
}
