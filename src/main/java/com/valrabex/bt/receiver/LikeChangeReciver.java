package com.valrabex.bt.receiver;

/**
 * The like/wish-folder change receiver under the name the current screens import; the code is
 * com.valrabex.BanTang.receiver.LikeChangeReciver.
 */
public class LikeChangeReciver extends com.valrabex.BanTang.receiver.LikeChangeReciver {
}
