package com.valrabex.bt.common;

/**
 * The same flags as com.valrabex.bt.config.GlobalFlags.
 */
public class GlobalFlags extends com.valrabex.bt.config.GlobalFlags {
}
