// Stand-in for the RenderScript support library (not served): the context scripts run in; holds nothing.
package android.support.v8.renderscript;

import android.content.Context;

public class RenderScript {

    private RenderScript() {
    }

    public static RenderScript create(Context context) {
        return new RenderScript();
    }

    /** Nothing native is held, so there is nothing to release. */
    public void destroy() {
    }
}
