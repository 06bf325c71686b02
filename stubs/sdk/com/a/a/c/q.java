// Stand-in for the upload SDK the code names under obfuscated names (not served): the options class under its second name; same as p.
package com.a.a.c;

import java.util.Map;

public class q extends p {

    public q(Map<String, String> params, String mimeType, boolean checkCrc, m progressHandler, o cancellationSignal) {
        super(params, mimeType, checkCrc, progressHandler, cancellationSignal);
    }
}
