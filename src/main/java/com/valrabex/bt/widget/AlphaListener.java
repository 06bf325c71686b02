/*
 * Receives each new clamped background alpha, 0 to 255, from BackgroundFadeView.
 */
package com.valrabex.bt.widget;

/**
 * 提示切换 Alpha监听
 */
public interface AlphaListener {

    public void onAlphaChanged(int alpha);

}
