// Stand-in for the GrowingIO analytics SDK (not served): configuration holder, no settings.
package com.growingio.android.sdk.collection;

public class Configuration {

    public Configuration() {
    }
}
