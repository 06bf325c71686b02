package com.valrabex.bt.util;

import java.util.HashMap;
import java.util.Map;

/**
 * Counts, for this run of the app, how often a user opened each product's buy link.
 */
public class ProductClickCounter {

    private final Map<String, Integer> counts = new HashMap<>();

    /** Adds one tap of the user (by token) on the product; returns the count so far, from 1. */
    public synchronized int recordClick(String accessToken, String productId) {
        String key = accessToken + "\n" + productId;
        Integer count = counts.get(key);
        int next = count == null ? 1 : count + 1;
        counts.put(key, next);
        return next;
    }
}
