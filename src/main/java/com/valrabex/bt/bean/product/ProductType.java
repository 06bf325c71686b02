package com.valrabex.bt.bean.product;

/**
 * Marks the beans that are a product of some type ("product_type").
 */
public interface ProductType {
}
