package com.valrabex.bt.bean.product.Info;

/**
 * Split row after the hot comments; the code is com.valrabex.BanTang.bean.product.Info.HotCommentSplit.
 */
public class HotCommentSplit extends com.valrabex.BanTang.bean.product.Info.HotCommentSplit implements BaseProductType {
}
