/*
 * Header widget for a topic detail page, with a cover image and comment and like buttons.
 * onCreateView inflates the layout and starts the cover on a bundled default image. It routes both
 * button clicks through callbackWidgetViewClick, so the owner's widget listener decides what they
 * do. The other methods update the cover and the like button's selected state and visibility, and
 * they assume onCreateView has already run.
 */
package com.valrabex.bt.fragment.topic.detail;

import android.app.Activity;
import android.view.View;
import android.widget.ImageView;

import com.rentalor.asyncimage.AsyncImageView;
import com.rentalor.util.StringUtils;
import com.rentalor.util.ViewUtils;
import com.rentalor.widget.ViewWidget;
import com.growingio.android.sdk.agent.VdsAgent;
import com.growingio.android.sdk.instrumentation.Instrumented;
import com.valrabex.bt.DrawableIds;
import com.valrabex.bt.LayoutIds;
import com.valrabex.bt.ThemeAttrs;
import com.valrabex.bt.ViewIds;
import com.valrabex.bt.theme.ThemeColors;

public class TopicDetailHeaderView extends ViewWidget implements View.OnClickListener
{
    private AsyncImageView coverImage;
    private ImageView likeButton;

    public TopicDetailHeaderView(Activity act)
    {
        super( act );
    }

    @Override
    protected View onCreateView(Activity act, Object[] params)
    {
        View view = act.getLayoutInflater().inflate( LayoutIds.topic_detail_header, null );
        coverImage = (AsyncImageView) view.findViewById( ViewIds.aivPic );
        coverImage.setAnimEnabled( true );
        coverImage.loadUri( "resource://" + DrawableIds.ic_header_default );
        view.findViewById( ViewIds.btnComment ).setOnClickListener( this );
        likeButton = (ImageView) view.findViewById( ViewIds.ivLike );
        likeButton.setOnClickListener( this );
        return view;
    }

    public void setCoverUrl(String url)
    {
        // An empty url still goes to loadImage, with the default drawable as fallback; a real url
        // gets a theme color as its placeholder.
        if( StringUtils.isEmpty( url ) )
        {
            coverImage.loadImage( url, DrawableIds.ic_header_default );
        } else
        {
            coverImage.loadImage( url, ThemeColors.getColor( getActivity().getTheme(), ThemeAttrs.coverPlaceholder ) );
        }
    }

    public void setLiked(boolean liked)
    {
        if( likeButton != null )
        {
            likeButton.setSelected( liked );
        }
    }

    @Override
    @Instrumented
    public void onClick(View v)
    {
        VdsAgent.onClick( this, v );
        callbackWidgetViewClick( v );
    }

    public void hideLikeButton()
    {
        ViewUtils.hideView( likeButton );
    }
    /**
     * Uses the same cover image, so an avatar url replaces the cover.
     */
    public void setAvatar(String url)
    {
        setCoverUrl( url );
    }

}
