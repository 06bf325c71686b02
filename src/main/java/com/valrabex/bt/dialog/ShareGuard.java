/*
 * Single check that ShareDialog consults before a WeChat timeline share when a guard is set.
 */
package com.valrabex.bt.dialog;

public interface ShareGuard {
    boolean isAllowed();
}
