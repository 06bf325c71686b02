package com.valrabex.lib.activity;

/** App name of BanTangHttpActivity. */
public abstract class JzydActivity extends BanTangHttpActivity {
}
