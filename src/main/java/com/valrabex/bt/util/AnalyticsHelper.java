/*
 * Gates every GrowingIO call behind one static switch: start, trackWebView and setUserId do
 * nothing until enable() has run, so enable() must be called before start() for tracking to begin.
 */
package com.valrabex.bt.util;

import android.app.Application;
import android.webkit.WebChromeClient;
import android.webkit.WebView;

import com.growingio.android.sdk.collection.Configuration;
import com.growingio.android.sdk.collection.GrowingIO;

public class AnalyticsHelper
{
    /**
     * Starts false and nothing here sets it back, so once enabled the calls stay live for the rest
     * of the process.
     */
    private static boolean enabled;

    public static void enable()
    {
        enabled = true;
    }

    public static void start( Application context, Configuration configuration )
    {
        if ( enabled )
        {
            GrowingIO.startWithConfiguration( context, configuration );
        }
    }

    public static void trackWebView( WebView webView, WebChromeClient webChromeClient )
    {
        if ( enabled )
        {
            GrowingIO.trackWebView( webView, webChromeClient );
        }
    }

    public static void setUserId( String userId )
    {
        if ( enabled )
        {
            // Stores the id as the custom variable keyed user_id on the shared GrowingIO instance.
            GrowingIO.getInstance().setCS1( "user_id", userId );
        }
    }
}
