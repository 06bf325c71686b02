package com.valrabex.bt.bean.common;

/**
 * Marks the beans that carry a user's gender.
 */
public interface Gender {
}
