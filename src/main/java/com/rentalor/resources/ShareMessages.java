package com.rentalor.resources;

import com.valrabex.bt.R;

/**
 * Toast messages (R.string) of the WeChat share.
 */
public final class ShareMessages {

    private ShareMessages() {
    }

    public static final int WECHAT_NOT_INSTALLED = R.string.WECHAT_NOT_INSTALLED;
    public static final int WECHAT_VERSION_TOO_LOW = R.string.WECHAT_VERSION_TOO_LOW;
}
