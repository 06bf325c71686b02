package com.valrabex.lib.activity;

import com.valrabex.lib.fragment.BanTangHttpFragment;

/** App name of BanTangHttpFragment. */
public abstract class JzydFragment extends BanTangHttpFragment {
}
