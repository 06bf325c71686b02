package com.valrabex.bt.bean.product;

/**
 * Marks the beans that name the shop platform a product is sold on.
 */
public interface ProductPlatformType {
}
