/*
 * Pairs a left and a right product in one RELATIVE_PRODUCT_TYPE item. Product here is the type
 * imported from the bt package, which the single-type import picks over the same-package Product.
 * The two fields are public as well as having accessors.
 */
package com.valrabex.BanTang.bean.product.Info;

import com.valrabex.bt.bean.product.Info.Product;

import java.io.Serializable;

/**
 * 专题详情双列相关产品数据 Bean
 *
 */
public class Products implements BaseProductType, Serializable {

    public Product lProduct;
    public Product rProduct;

    @Override
    public int getType() {
        return RELATIVE_PRODUCT_TYPE;
    }

    public Product getlProduct() {
        return lProduct;
    }

    public Product getrProduct() {
        return rProduct;
    }

    public void setlProduct(Product lProduct) {
        this.lProduct = lProduct;
    }

    public void setrProduct(Product rProduct) {
        this.rProduct = rProduct;
    }
}
