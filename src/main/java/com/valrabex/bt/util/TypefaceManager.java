/*
 * Loads two font files from the app's assets on first use, caches them in static fields and
 * applies them to text views. A failed load returns null, leaves the cache empty and is retried on
 * the next call; callers then get no typeface change rather than an exception. reset() drops both
 * caches so the next request reloads from assets.
 */
package com.valrabex.bt.util;

import android.graphics.Typeface;
import android.widget.TextView;

import com.rentalor.util.LogUtils;
import com.valrabex.bt.BtApp;

public class TypefaceManager
{

    private static Typeface regularTypeface;
    private static Typeface boldTypeface;

    public static Typeface getRegular()
    {
        if ( regularTypeface == null )
        {
            regularTypeface = loadRegular();
        }

        return regularTypeface;
    }

    /**
     * Null views and a failed font load are both ignored, leaving the view's current typeface.
     */
    public static void applyRegular( TextView view )
    {
        if ( view != null )
        {
            Typeface typeface = getRegular();

            if ( typeface != null )
            {
                view.setTypeface( typeface );
            }
        }
    }

    /** The regular typeface, under the name the post rows use. */
    public static Typeface getTypeface()
    {
        return getRegular();
    }

    public static void applyTypeface( TextView view )
    {
        applyRegular( view );
    }

    /**
     * Applies the regular typeface to every text view inside the group, e.g. a list header.
     */
    public static void applyRegular( android.view.ViewGroup group )
    {
        if ( group != null )
        {
            // Walks children depth-first: TextView children, including subclasses such as Button
            // and EditText, get the font, nested groups are searched recursively, and other views
            // are skipped.
            for ( int i = 0; i < group.getChildCount(); i++ )
            {
                android.view.View child = group.getChildAt( i );
                if ( child instanceof TextView )
                {
                    applyRegular( (TextView) child );
                } else if ( child instanceof android.view.ViewGroup )
                {
                    applyRegular( (android.view.ViewGroup) child );
                }
            }
        }
    }

    public static Typeface getBold()
    {
        if ( boldTypeface == null )
        {
            boldTypeface = loadBold();
        }

        return boldTypeface;
    }

    public static void applyBold( TextView view )
    {
        if ( view != null )
        {
            Typeface typeface = getBold();

            if ( typeface != null )
            {
                view.setTypeface( typeface );
            }
        }
    }

    public static void reset()
    {
        regularTypeface = null;
        boldTypeface = null;
    }

    private static Typeface loadRegular()
    {
        Typeface tf = null;
        try
        {
            // createFromAsset throws if the asset is missing or unreadable; the exception is
            // caught so the caller just sees null.
            tf = Typeface.createFromAsset( BtApp.getApp().getAssets(), "PingFangRegular.ttf" );
        }
        catch ( Exception e )
        {
            // Logged only in debug builds, with the class's simple name as the tag.
            if ( LogUtils.isDebug() )
            {
                LogUtils.logWithTag( TypefaceManager.class.getSimpleName(), "initFZLTFont error msg = " + e.getMessage() );
            }
        }
        return tf;
    }

    private static Typeface loadBold()
    {
        Typeface tf = null;
        try
        {
            // Same handling as loadRegular, for the bold asset file.
            tf = Typeface.createFromAsset( BtApp.getApp().getAssets(), "DINCondensedBold.ttf" );
        }
        catch ( Exception e )
        {
            if ( LogUtils.isDebug() )
            {
                LogUtils.logWithTag( TypefaceManager.class.getSimpleName(), "initFZLTFont error msg = " + e.getMessage() );
            }
        }
        return tf;
    }

}
