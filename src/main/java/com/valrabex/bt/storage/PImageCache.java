/*
 * Stores publish-editor data in a preferences file named pimage: sticker packages and subjects as
 * serialized objects, plus a share toggle and a first-publish flag.
 */
package com.valrabex.bt.storage;

import android.content.Context;

import com.rentalor.prefs.SharedPrefsHelper;
import com.valrabex.bt.bean.publish.pimage.PImageSubject;
import com.valrabex.bt.bean.publish.pimage.StickerPackage;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

public class PImageCache {

private SharedPrefsHelper preferences;

public PImageCache( Context context ) {
    preferences = new SharedPrefsHelper(context, "pimage");
}

public ArrayList<StickerPackage> getStickerPackages() {
    return (ArrayList<StickerPackage>) preferences.getSerializable("stickerPackageList");
}

public void saveStickerPackages( ArrayList<StickerPackage> stickerPackages ) {
    preferences.putSerializable("stickerPackageList", stickerPackages);
}

public void saveSubjects( List<PImageSubject> subjects ) {
    // The list must be a Serializable implementation such as ArrayList, or this cast throws
    // ClassCastException.
    preferences.putSerializable("subjects", (Serializable) subjects);
}

public void setShareWeixin( boolean shareWeixin ) {
    // Writes through the editor and commits at once, rather than through the helper's put methods.
    preferences.getEditor().putBoolean("shareWeixin", shareWeixin).commit();
}

public boolean isShareWeixin() {
    return preferences.getBoolean("shareWeixin", false);
}

/**
 * Reads true until markFirstPublishDone stores false.
 */
public boolean isFirstPublish() {
    return preferences.getBoolean("isFirstPublish", true);
}

public void markFirstPublishDone() {
    preferences.getEditor().putBoolean("isFirstPublish", false).commit();
}

public List<PImageSubject> getSubjects() {
    return (List<PImageSubject>) preferences.getSerializable("subjects");
}
}
