// Stand-in for a GPUImage photo filter (not served): leaves the image as it is.
package org.filter;

import android.content.Context;

import jp.co.cyberagent.android.gpuimage.b;

public class OverlayFilter extends b {

    public OverlayFilter(Context context) {
    }
}
