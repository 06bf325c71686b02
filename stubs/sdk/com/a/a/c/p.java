// Stand-in for the upload SDK the code names under obfuscated names (not served): options of an upload (extra form fields, MIME type, progress handler, cancel signal).
package com.a.a.c;

import java.util.Map;

public class p {

    final Map<String, String> params;
    final String mimeType;
    final m progressHandler;
    final o cancellationSignal;

    /** params: extra form fields (the "x:" ones); mimeType null = application/octet-stream; checkCrc unused. */
    public p(Map<String, String> params, String mimeType, boolean checkCrc, m progressHandler, o cancellationSignal) {
        this.params = params;
        this.mimeType = mimeType;
        this.progressHandler = progressHandler;
        this.cancellationSignal = cancellationSignal;
    }
}
