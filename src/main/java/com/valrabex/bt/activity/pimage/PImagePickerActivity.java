package com.valrabex.bt.activity.pimage;

/**
 * The photo-post picker under the package name the topic pages use; it is the one in
 * activity.publish.pimage.
 */
public class PImagePickerActivity extends com.valrabex.bt.activity.publish.pimage.PImagePickerActivity {
}
