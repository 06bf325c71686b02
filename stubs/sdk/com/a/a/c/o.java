// Stand-in for the upload SDK the code names under obfuscated names (not served): asked before sending whether the upload was cancelled.
package com.a.a.c;

public interface o {

    boolean a();
}
