package com.valrabex.bt.bean.qinu;

/**
 * Upload token for the image store (key, token, pic_sources); the fields are those of
 * com.valrabex.BanTang.bean.qinu.QinuToken.
 */
public class QinuToken extends com.valrabex.BanTang.bean.qinu.QinuToken {
}
