/*
 * Base fragment activity that trims the shared image cache when the activity is created or
 * restarted. It also reports resume, pause and named events through UmengAgent.
 */
package com.valrabex.lib.activity;

import android.os.Bundle;

import com.rentalor.activity.ExFragmentActivity;
import com.rentalor.asyncimage.AsyncImageView;
import com.valrabex.lib.umeng.UmengAgent;

public abstract class BanTangFragmentActivity extends ExFragmentActivity {

  @Override
  protected void onCreate(Bundle savedInstanceState) {
    // Runs before super.onCreate, so the cache is trimmed before the base class does its own
    // setup. Subclasses can override the hook to change or skip the trim.
    onCreateClearImageCache();
    super.onCreate(savedInstanceState);
  }

  protected void onCreateClearImageCache() {
    // Clears the AsyncImageView cache only when it passes this threshold; onRestartClearImageCache
    // uses the same value.
    AsyncImageView.clearCacheIfOverFlow(2073600);
  }

  @Override
  protected void onRestart() {
    onRestartClearImageCache();
    super.onRestart();
  }
  
  protected void onRestartClearImageCache() {
    AsyncImageView.clearCacheIfOverFlow(2073600);
  }

  @Override
  protected void onResume() {
    super.onResume();
    UmengAgent.onResume(this);
  }

  @Override
  protected void onPause() {
    super.onPause();
    UmengAgent.onPause(this);
  }
  
  protected void onUmengEvent(String event) {
    UmengAgent.onEvent(this, event);
  }
  
  protected void onUmengEvent(String event, String label) {
    UmengAgent.onEvent(this, event, label);
  }

  /**
   * trackEvent, onStatEvent and logEvent all end in the same one-argument UmengAgent.onEvent call
   * that onUmengEvent(event) makes.
   */
  public void trackEvent(String event) {
    UmengAgent.onEvent(this, event);
  }

  public void onStatEvent(String event) {
    trackEvent(event);
  }

  public void logEvent(String event) {
    trackEvent(event);
  }

}
