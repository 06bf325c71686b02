package com.valrabex.bt.bean.product.Info;

/**
 * Row type of the product detail list (getType and its constants); the code is
 * com.valrabex.BanTang.bean.product.Info.BaseProductType.
 */
public interface BaseProductType extends com.valrabex.BanTang.bean.product.Info.BaseProductType {
}
