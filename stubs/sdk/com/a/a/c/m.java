// Stand-in for the upload SDK the code names under obfuscated names (not served): told how far an upload has got (0..1).
package com.a.a.c;

public interface m {

    void a(String key, double percent);
}
