package com.valrabex.lib.zsns.activity;

/** Other name of WeiboShareActivity. */
public class WeiboShareHelper extends WeiboShareActivity {
}
