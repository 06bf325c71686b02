// Stand-in for the upload SDK the code names under obfuscated names (not served): told when an upload ends (key, outcome, the server's JSON answer or null).
package com.a.a.c;

import org.json.JSONObject;

public interface l {

    void a(String key, com.a.a.b.m info, JSONObject response);
}
