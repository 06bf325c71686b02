package com.valrabex.lib.zsns.listener;

/** Other name of SnsShareListener. */
public interface ShareResultListener extends SnsShareListener {
}
