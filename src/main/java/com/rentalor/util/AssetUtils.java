/*
 * Streams one asset to a path through FileUtils.copy and closes the asset stream in every case.
 */
package com.rentalor.util;

import com.rentalor.context.ExApplication;

import java.io.File;
import java.io.IOException;
import java.io.InputStream;

/** Copies files out of the APK's assets. */
public class AssetUtils {

	public static boolean copyAsset(String assetName, String destPath) {
		try {
			InputStream in = ExApplication.getContext().getAssets().open(assetName);
			try {
				return FileUtils.copy(in, new File(destPath));
			} finally {
				in.close();
			}
		} catch (IOException e) {
			// Any I/O failure, including a missing asset name, is reported as false.
			return false;
		}
	}
}
