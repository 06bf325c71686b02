package com.valrabex.bt.bean.launcher;

/**
 * Marks a web order page of a shop channel ("taobao", "jd", "amazon"…).
 */
public interface WebOrderChannel {
}
