// Stand-in for the GPUImage renderer (not served): applying a filter returns a copy of the input.
package jp.co.cyberagent.android.gpuimage;

import android.content.Context;
import android.graphics.Bitmap;

public class GPUImage {

    /** Renders source through filter; there is no renderer, so the result is a copy of source. */
    public static Bitmap a(Context context, b filter, Bitmap source) {
        if (source == null) {
            return null;
        }
        Bitmap.Config config = source.getConfig() == null ? Bitmap.Config.ARGB_8888 : source.getConfig();
        return source.copy(config, true);
    }
}
