/*
 * Builds GradientDrawable backgrounds for rounded buttons, pills and tags. Each method returns a
 * new drawable, so callers may change one without affecting the others. Corner radii are either
 * taken in pixels from the caller or converted from dp through DensityUtil, while stroke widths
 * passed as 1 or 6 are raw pixels.
 */
package com.valrabex.bt.util;

import android.graphics.drawable.GradientDrawable;

import com.rentalor.util.DensityUtil;
import com.valrabex.bt.BtApp;
import com.valrabex.bt.ColorRes;
import com.valrabex.bt.core.AppConstants;

public class DrawableFactory implements AppConstants
{

    public static GradientDrawable createDefault()
    {
        // Stroke of 6 pixels over a fill that is also partly transparent; alpha 0x66 in both ARGB
        // colours is 102 of 255, about 40% opacity, and the 16dp radius is converted to pixels
        // first.
        return createStroked( 6, 0x66ffffff, 0x66000000, DensityUtil.dpToPx( 16.0F ) );
    }

    public static GradientDrawable createRounded( int corners )
    {
        GradientDrawable drawable = new GradientDrawable( );
        // The fill comes from the colour resource BtApp resolves for roundedBackground, while
        // corners is used directly as pixels.
        drawable.setColor( BtApp.getResColor( ColorRes.roundedBackground ) );
        drawable.setCornerRadius( corners );
        return drawable;
    }

    public static GradientDrawable createStroked( int width, int strokeColor, int fillColor, int cornerRadius )
    {
        GradientDrawable drawable = new GradientDrawable( );
        drawable.setColor( fillColor );
        drawable.setCornerRadius( cornerRadius );
        drawable.setStroke( width, strokeColor );
        return drawable;
    }

    /**
     * Pill of a selected photo-post subject: the rounded fill with a red outline. corners is in
     * pixels, as in createRounded.
     */
    public static GradientDrawable createSelectedRounded( int corners )
    {
        GradientDrawable drawable = createRounded( corners );
        // Unlike the outlined variants, which pass 1 raw pixel, this stroke is 1dp converted to
        // pixels, e.g. 3 pixels at density 3.
        drawable.setStroke( DensityUtil.dpToPx( 1.0F ), 0xfffd6363 );
        return drawable;
    }

    /**
     * Pill of a sub-subject: the rounded fill with an orange outline. corners is in pixels.
     */
    public static GradientDrawable createSubclassRounded( int corners )
    {
        GradientDrawable drawable = createRounded( corners );
        drawable.setStroke( DensityUtil.dpToPx( 1.0F ), 0xffff9200 );
        return drawable;
    }

    public static GradientDrawable createRoundedTheme( int corners, boolean day )
    {
        GradientDrawable drawable = new GradientDrawable( );
        drawable.setCornerRadius( corners );
        // No stroke is set; day only chooses between the two fill colours.
        if ( day )
            drawable.setColor( 0xff373737 );
        else
            drawable.setColor( 0xfff7f7f7 );
        return drawable;
    }

    public static GradientDrawable createOutlined( boolean carelessMode )
    {
        GradientDrawable drawable = new GradientDrawable( );
        // Only a stroke is set and no fill, so the area inside the outline stays transparent.
        drawable.setCornerRadius( DensityUtil.dpToPx( 52.0F ) );

        // Careless mode uses the same 0xff777777 stroke in all four outlined variants; only the
        // normal-mode colour differs between them.
        if ( carelessMode )
        {
            drawable.setStroke( 1, 0xff777777 );
        }
        else
        {
            drawable.setStroke( 1, 0xffd8d8d8 );
        }
        return drawable;
    }

    public static GradientDrawable createPinkRounded()
    {
        GradientDrawable drawable = new GradientDrawable( );
        // Same colour and radius as createRedRounded, so both methods return equivalent drawables.
        drawable.setColor( 0xfffd6363 );
        drawable.setCornerRadius( DensityUtil.dpToPx( 52.0F ) );
        return drawable;
    }


    public static GradientDrawable createOutlinedPink( boolean carelessMode )
    {
        GradientDrawable drawable = new GradientDrawable( );
        drawable.setCornerRadius( DensityUtil.dpToPx( 52.0F ) );

        if ( carelessMode )
        {
            drawable.setStroke( 1, 0xff777777 );
        }
        else
        {
            drawable.setStroke( 1, 0xfffd6363 );
        }
        return drawable;
    }

    public static GradientDrawable createRedRounded()
    {
        GradientDrawable drawable = new GradientDrawable( );
        drawable.setColor( 0xfffd6363 );
        drawable.setCornerRadius( DensityUtil.dpToPx( 52.0F ) );
        return drawable;
    }

    public static GradientDrawable createOutlinedRed( boolean carelessMode )
    {
        GradientDrawable drawable = new GradientDrawable( );
        drawable.setCornerRadius( DensityUtil.dpToPx( 52.0F ) );

        if ( carelessMode )
        {
            drawable.setStroke( 1, 0xff777777 );
        }
        else
        {
            // The normal-mode stroke reuses the colour of the sub-subject outline in
            // createSubclassRounded.
            drawable.setStroke( 1, 0xffff9200 );
        }
        return drawable;
    }

    public static GradientDrawable createLightRounded()
    {
        GradientDrawable drawable = new GradientDrawable( );
        drawable.setColor( 0xfff5f5f5 );
        drawable.setCornerRadius( DensityUtil.dpToPx( 52.0F ) );
        return drawable;
    }

    public static GradientDrawable createOutlinedSmall( boolean carelessMode )
    {
        GradientDrawable drawable = new GradientDrawable( );
        // 14dp radius instead of the 52dp used by the other outlined shapes.
        drawable.setCornerRadius( DensityUtil.dpToPx( 14.0F ) );

        if ( carelessMode )
        {
            drawable.setStroke( 1, 0xff777777 );
        }
        else
        {
            drawable.setStroke( 1, 0xffdedede );
        }
        return drawable;
    }
}
