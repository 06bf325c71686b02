package com.valrabex.bt.activity.sns;

import com.valrabex.lib.zshare.activity.EditActivity;

/**
 * The app's Weibo share editor: the library's edit screen.
 */
public class BtSnsEditActivity extends EditActivity {
}
