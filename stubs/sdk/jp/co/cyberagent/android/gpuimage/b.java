// Stand-in for the GPUImage renderer (not served; the code names its filter base "b"): a filter that leaves the image as it is.
package jp.co.cyberagent.android.gpuimage;

public class b {
}
