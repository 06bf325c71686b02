package com.valrabex.bt.bean.product.Info;

/**
 * Row of two related products; the code is com.valrabex.BanTang.bean.product.Info.Products.
 */
public class Products extends com.valrabex.BanTang.bean.product.Info.Products implements BaseProductType {
}
