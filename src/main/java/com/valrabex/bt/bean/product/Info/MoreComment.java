package com.valrabex.bt.bean.product.Info;

/**
 * "More comments" / "add a comment" row; the code is com.valrabex.BanTang.bean.product.Info.MoreComment.
 */
public class MoreComment extends com.valrabex.BanTang.bean.product.Info.MoreComment implements BaseProductType {
}
