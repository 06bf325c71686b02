/*
 * Blurs a bitmap with the RenderScript intrinsic blur and copies the result into a new ARGB_8888
 * bitmap of the same width and height. Each call creates its own RenderScript context and
 * allocations and destroys them in the finally block, and on success it recycles the input bitmap.
 */
package com.valrabex.bt.util;

import android.content.Context;
import android.graphics.Bitmap;
import android.support.v8.renderscript.Allocation;
import android.support.v8.renderscript.Element;
import android.support.v8.renderscript.RenderScript;
import android.support.v8.renderscript.ScriptIntrinsicBlur;

import com.rentalor.util.LogUtils;

/**
 * bitmap模糊
 *
 */
public class BlurUtil
{

    /**
     * 创建bitmap
     */
    public static Bitmap createBitmap( int width, int height )
    {
        return Bitmap.createBitmap( width, height, Bitmap.Config.ARGB_8888 );
    }

    public static Bitmap blurBitmap( Context context, Bitmap bitmap, float blurRadius )
    {

        // Declared before the try so the finally block can destroy whatever was created before a
        // failure.
        Bitmap outBitmap = null;
        RenderScript rs = null;
        Allocation overlayAlloc = null;
        Allocation outValueAlloc = null;
        ScriptIntrinsicBlur blur = null;
        try
        {
            //blur
            outBitmap = BlurUtil.createBitmap( bitmap.getWidth(), bitmap.getHeight() );
            rs = RenderScript.create( context );
            overlayAlloc = Allocation.createFromBitmap( rs, bitmap, Allocation.MipmapControl.MIPMAP_NONE, Allocation.USAGE_SCRIPT );
            outValueAlloc = Allocation.createTyped( rs, overlayAlloc.getType() );

            // U8_4 is four unsigned 8-bit channels per pixel, matching the ARGB_8888 output
            // bitmap.
            blur = ScriptIntrinsicBlur.create( rs, Element.U8_4( rs ) );

            // RenderScript accepts radii above 0 and up to 25; an out-of-range value throws, is
            // caught below, and the method returns the still-blank output bitmap.
            blur.setRadius( blurRadius );
            blur.setInput( overlayAlloc );
            blur.forEach( outValueAlloc );
            outValueAlloc.copyTo( outBitmap );
            // The input is recycled only after the copy succeeds, so callers must not draw it
            // afterwards; on failure it is left intact.
            if ( !bitmap.isRecycled() )
            {
                bitmap.recycle();
            }
        }
        catch ( Throwable e )
        {
            if ( LogUtils.isDebug() )
            {
                e.printStackTrace();
            }
        }
        finally
        {
            if ( blur != null )
            {
                blur.destroy();
            }
            if ( outValueAlloc != null )
            {
                outValueAlloc.destroy();
            }
            if ( overlayAlloc != null )
            {
                overlayAlloc.destroy();
            }
            if ( rs != null )
            {
                rs.destroy();
            }
        }
        // Null only if allocating the output bitmap failed; otherwise it holds the blur, or stays
        // blank if a later step threw.
        return outBitmap;
    }
}
