package com.rentalor.util;

import android.app.Activity;
import android.content.ActivityNotFoundException;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.provider.MediaStore;
import android.support.v4.content.FileProvider;

import java.io.File;

import com.rentalor.context.ExApplication;

/** Starts other apps: a browser or handler for a link, SMS, the camera. */
public class IntentUtils {

	/** False when nothing handles the uri. */
	public static boolean openUri(Uri uri) {
		return start(new Intent(Intent.ACTION_VIEW, uri));
	}

	/** With newTask the handler starts in its own task. */
	public static boolean openUrl(String url, boolean newTask) {
		Intent intent = new Intent(Intent.ACTION_VIEW, Uri.parse(url));
		if (newTask) {
			intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
		}
		return start(intent);
	}

	public static boolean sendSms(String phone, String body) {
		Intent intent = new Intent(Intent.ACTION_SENDTO, Uri.parse("smsto:" + StringUtils.nullToEmpty(phone)));
		intent.putExtra("sms_body", body);
		return start(intent);
	}

	public static boolean startCameraActivity(Activity activity, File output, int requestCode) {
		Intent intent = new Intent(MediaStore.ACTION_IMAGE_CAPTURE);
		// A file: uri may not leave the app; the camera writes through the app's file provider.
		intent.putExtra(MediaStore.EXTRA_OUTPUT,
				FileProvider.getUriForFile(activity, activity.getPackageName() + ".fileprovider", output));
		intent.addFlags(Intent.FLAG_GRANT_WRITE_URI_PERMISSION);
		try {
			activity.startActivityForResult(intent, requestCode);
			return true;
		} catch (ActivityNotFoundException e) {
			return false;
		}
	}

	private static boolean start(Intent intent) {
		Context context = ExApplication.getContext();
		intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
		try {
			context.startActivity(intent);
			return true;
		} catch (ActivityNotFoundException e) {
			return false;
		}
	}
}
