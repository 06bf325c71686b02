/*
 * Loads the regular typeface from the app assets once and keeps it in a static field that every
 * caller shares.
 */
package com.valrabex.BanTang.util;

import android.content.Context;
import android.graphics.Typeface;

/**
 * @desc 描述：字体设置入口.
 */
public class FontUtil {
	// 字体变量
	public static Typeface normalFace = null;

	public static Typeface blodFace = null;

	/**
	 * 获取常规字体
	 */
	public static Typeface getNormaTypeface(Context context) {
		Typeface face = null;
		if (normalFace == null) {
			// If loading throws, normalFace stays null, null is returned, and the next call tries
			// the load again.
			try {
				normalFace = Typeface.createFromAsset(context.getAssets(),
						"fangzhenglanting.TTF");
				face = normalFace;
			} catch (Exception e) {

			}
		} else {
			face = normalFace;
		}
		return face;
	}
}
