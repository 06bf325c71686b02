// Stand-in for the upload SDK the code names under obfuscated names (not served): the outcome of one upload (HTTP status, error).
package com.a.a.b;

public class m {

    /** HTTP status of the upload; -1 = not sent (no file, I/O error), -2 = cancelled. */
    public final int statusCode;
    /** Null on success. */
    public final String error;

    public m(int statusCode, String error) {
        this.statusCode = statusCode;
        this.error = error;
    }

    @Override
    public String toString() {
        return "{statusCode:" + statusCode + ", error:" + error + "}";
    }
}
