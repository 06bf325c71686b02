package com.valrabex.bt.activity.sns;

import com.valrabex.lib.zshare.activity.OauthActivity;

/**
 * The app's Weibo sign-in screen for sharing: the library's OAuth screen.
 */
public class BtSnsOauthActivity extends OauthActivity {
}
