package com.valrabex.bt.bean.product;

/**
 * Related topics and products of a product; the code is
 * com.valrabex.BanTang.bean.product.RelativeProductInfo.
 */
public class RelativeProductInfo extends com.valrabex.BanTang.bean.product.RelativeProductInfo {
}
