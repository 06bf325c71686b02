// Stand-in for the Umeng update SDK (not served): download progress of an update (never called).
package com.umeng.update;

public interface UmengDownloadListener {
}
