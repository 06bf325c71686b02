package com.valrabex.lib.analytics;

/** Other name of lib.umeng.UmengAgent. */
public class UmengAgent extends com.valrabex.lib.umeng.UmengAgent {
}
