// Stand-in for the RenderScript support library (not served): the blur script; copies its input to its output unblurred.
package android.support.v8.renderscript;

public class ScriptIntrinsicBlur {

    private Allocation input;

    private ScriptIntrinsicBlur() {
    }

    public static ScriptIntrinsicBlur create(RenderScript rs, Element element) {
        return new ScriptIntrinsicBlur();
    }

    /** The radius must be in (0, 25]. */
    public void setRadius(float radius) {
        if (!(radius > 0 && radius <= 25)) {
            throw new IllegalArgumentException("radius out of range (0 < r <= 25): " + radius);
        }
    }

    public void setInput(Allocation input) {
        this.input = input;
    }

    public void forEach(Allocation output) {
        if (input == null || input.pixels.length != output.pixels.length) {
            throw new IllegalStateException("input missing or of another size than the output");
        }
        System.arraycopy(input.pixels, 0, output.pixels, 0, input.pixels.length);
    }

    /** Nothing native is held, so there is nothing to release. */
    public void destroy() {
    }
}
