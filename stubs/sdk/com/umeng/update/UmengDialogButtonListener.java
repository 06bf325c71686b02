// Stand-in for the Umeng update SDK (not served): button taps in the update dialog (never called).
package com.umeng.update;

public interface UmengDialogButtonListener {
}
