/*
 * Header image that grows when pulled down and shifts up when scrolled. setBaseSize gives its
 * resting size, and setScrollOffset resizes or moves it from the offset.
 */
package com.valrabex.bt.fragment.topic.detail;

import android.app.Activity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import com.rentalor.asyncimage.AsyncImageView;
import com.rentalor.util.StringUtils;
import com.rentalor.widget.ViewWidget;
import com.valrabex.bt.ThemeAttrs;
import com.valrabex.bt.theme.ThemeColors;

public class TopicDetailZoomView extends ViewWidget
{
    private AsyncImageView image;
    private float baseWidth;
    private float baseHeight;
    /**
     * The last applied offset; it starts at 0, so a first call with 0 does nothing.
     */
    private int offset;

    public TopicDetailZoomView(Activity act)
    {
        super( act );
    }

    @Override
    protected View onCreateView(Activity act, Object[] params)
    {
        image = new AsyncImageView( getActivity() );
        image.setScaleType( ImageView.ScaleType.FIT_XY );
        return image;
    }

    public void setBaseSize(float width, float height)
    {
        baseWidth = width;
        baseHeight = height;
    }

    public void setScrollOffset(int scrollOffset)
    {
        if( offset != scrollOffset )
        {
            // Only the zero case resets both translation and size; the other two branches change
            // one each.
            if( scrollOffset == 0 )
            {
                image.setTranslationY( 0f );
                ViewGroup.LayoutParams lp = image.getLayoutParams();
                lp.width = (int) baseWidth;
                lp.height = (int) baseHeight;
                image.setLayoutParams( lp );
            } else if( scrollOffset > 0 )
            {
                // The image grows with the pull relative to base height: base 300x400 with offset
                // 100 gives factor 1.25 and size 375x500. baseHeight must be set and nonzero.
                float factor = 1f + (float) scrollOffset / baseHeight;
                ViewGroup.LayoutParams lp = image.getLayoutParams();
                lp.width = (int) (baseWidth * factor);
                lp.height = (int) (baseHeight * factor);
                image.setLayoutParams( lp );
            } else
            {
                // An upward scroll moves the image by half the offset with integer division, so
                // -101 gives -50. Past -baseHeight the translation stays where it was.
                if( scrollOffset >= -baseHeight )
                {
                    image.setTranslationY( scrollOffset / 2 );
                }
            }
            offset = scrollOffset;
        }
    }

    public void setImageUrl(String url)
    {
        if( StringUtils.isEmpty( url ) )
        {
            image.clearImage( true );
        } else
        {
            image.loadImage( url, ThemeColors.getColor( getActivity().getTheme(), ThemeAttrs.imagePlaceholder ) );
        }
    }
}
