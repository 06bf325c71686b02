/*
 * Builds the row of action icons on a topic detail bar: a horizontal, right-aligned LinearLayout
 * that stays fully transparent until playFadeIn fades it in. bindDetail picks which views to add
 * from the topic's type. The listener setters, count setter and performCountClick act only on
 * views that exist, so they do nothing before bindDetail or for types without that view.
 * onScrollChanged and setLiked swap icon images between two variants at offsets above 127. The
 * stored liked flag keeps a liked icon from being replaced on scroll.
 */
package com.valrabex.bt.fragment.topic.detail;

import android.app.Activity;
import android.graphics.Color;
import android.text.TextUtils;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.rentalor.util.DensityUtils;
import com.rentalor.util.LayoutParamsUtils;
import com.rentalor.widget.ViewWidget;
import com.valrabex.bt.DimenIds;
import com.valrabex.bt.DrawableIds;
import com.valrabex.bt.bean.topic.detail.TopicDetail;
import com.valrabex.bt.util.TypefaceManager;
import com.valrabex.bt.view.BantangFontText;
import com.nineoldandroids.animation.ValueAnimator;

public class TopicDetailIconBar extends ViewWidget
{
    /**
     * Package-private so that FadeUpdateListener can set its alpha.
     */
    LinearLayout container;
    private ImageView shareIcon;
    private TextView countText;
    private ImageView likeIcon;
    private ImageView editIcon;
    private ImageView deleteIcon;
    private boolean highlighted;
    /**
     * Holds the topic's like state, set by bindDetail and setLiked. onScrollChanged reads it so it
     * leaves a liked icon alone.
     */
    private boolean liked;

    public TopicDetailIconBar(Activity act)
    {
        super( act );
    }

    @Override
    protected View onCreateView(Activity act, Object[] params)
    {
        container = new LinearLayout( act );
        container.setOrientation( LinearLayout.HORIZONTAL );
        container.setGravity( Gravity.RIGHT | Gravity.CENTER_VERTICAL );
        // Starts invisible; playFadeIn later animates alpha from 0 to 1.
        container.setAlpha( 0f );
        return container;
    }

    public void onScrollChanged(int offset)
    {
        // Offsets of 128 and up use the dark variants and 127 and below the light ones, so 127
        // gives light images and 128 dark. The like icon is skipped while liked so its checked
        // image stays, and the count text is restyled only when highlighted.
        if( offset > 127 )
        {
            if( shareIcon != null )
            {
                shareIcon.setImageResource( DrawableIds.ic_like_dark );
            }

            if( likeIcon != null && !liked )
            {
                likeIcon.setImageResource( DrawableIds.ic_comment_dark );
            }

            if( countText != null && highlighted )
            {
                countText.setBackgroundResource( DrawableIds.bg_count_normal );
                countText.setTextColor( 0xffffffff );
            }
        } else
        {
            if( shareIcon != null )
            {
                shareIcon.setImageResource( DrawableIds.ic_like_light );
            }

            if( likeIcon != null && !liked )
            {
                likeIcon.setImageResource( DrawableIds.ic_comment_light );
            }

            if( countText != null && highlighted )
            {
                countText.setBackgroundResource( DrawableIds.bg_count_highlight );
                countText.setTextColor( 0xffec5252 );
            }
        }
    }

    public void setShareClickListener(View.OnClickListener listener)
    {
        if( shareIcon != null )
        {
            shareIcon.setOnClickListener( listener );
        }
    }

    public void bindDetail(TopicDetail detail)
    {
        if( detail == null )
        {
            return;
        }

        // Each call appends new views and points the fields at them, so calling it twice leaves
        // two sets of icons in the row. A null detail adds nothing.
        int iconSize = getActivity().getResources().getDimensionPixelSize( DimenIds.topic_detail_icon_size );
        liked = detail.islike();
        // The checks run in this order and the first match wins. isSCType and isNewsType get a
        // count and a share icon; isDcType gets a share icon, plus a like icon only when
        // is_show_like. isOriginArticleType gets edit and delete icons when editable, else count
        // and share; isPostType gets like and share. A raw type of "2" gets the same editable
        // choice, and a topic matching none gets no icons.
        if( detail.isSCType() )
        {
            addCountText( detail );
            addShareIcon( detail, iconSize );
        } else if( detail.isDcType() )
        {
            if( detail.is_show_like() )
                addLikeIcon( iconSize, liked );
            addShareIcon( detail, iconSize );
        } else if( detail.isOriginArticleType() )
        {
            if( detail.isEditable() )
            {
                addEditIcon( iconSize );
                addDeleteIcon( iconSize );
            }else {
                addCountText( detail );
                addShareIcon( detail, iconSize );
            }
        } else if( detail.isNewsType() )
        {
            addCountText( detail );
            addShareIcon( detail, iconSize );
        } else if( detail.isPostType() )
        {
            addLikeIcon( iconSize, detail.islike() );
            addShareIcon( detail, iconSize );
        } else if( "2".equals( detail.getType() ) )
        {
            if( detail.isOriginArticleType() && detail.isEditable() )
            {
                addEditIcon( iconSize );
                addDeleteIcon( iconSize );
            }else {
                addCountText( detail );
                addShareIcon( detail, iconSize );
            }
        }
    }

    public void setLiked(boolean liked, int offset)
    {
        this.liked = liked;
        // A liked icon shows the checked image at any offset. An unliked one follows the 127
        // threshold of onScrollChanged, so an offset of 200 gives the dark image.
        if( liked )
        {
            if( likeIcon != null )
            {
                likeIcon.setImageResource( DrawableIds.ic_comment_checked );
            }
        } else
        {
            if( offset > 127 )
            {
                if( likeIcon != null )
                    likeIcon.setImageResource( DrawableIds.ic_comment_dark );
            } else
            {
                if( likeIcon != null )
                    likeIcon.setImageResource( DrawableIds.ic_comment_light );
            }
        }
    }

    public void setCommentCount(int count)
    {
        if( countText != null )
        {
            // Negative counts show as 0, so -3 becomes "0"; with no count text the call is
            // ignored.
            count = count < 0 ? 0 : count;
            countText.setText( count + "" );
        }
    }

    public void setLikeClickListener(View.OnClickListener listener)
    {
        if( likeIcon != null )
        {
            likeIcon.setOnClickListener( listener );
        }
    }

    public void setCountClickListener(View.OnClickListener listener)
    {
        if( countText != null )
        {
            countText.setOnClickListener( listener );
        }
    }

    public void setEditClickListener(View.OnClickListener listener)
    {
        if( editIcon != null )
        {
            editIcon.setOnClickListener( listener );
        }
    }

    public void setDeleteClickListener(View.OnClickListener listener)
    {
        if( deleteIcon != null )
        {
            deleteIcon.setOnClickListener( listener );
        }
    }

    public void playFadeIn()
    {
        // Runs for 300 ms from 0 to 1, and each frame goes through FadeUpdateListener to the
        // container's alpha.
        ValueAnimator animator = new ValueAnimator();
        animator.setDuration( 300 );
        animator.setFloatValues( 0f, 1f );
        animator.addUpdateListener( new FadeUpdateListener( this ) );
        animator.start();
    }

    private void addLikeIcon(int iconSize, boolean liked)
    {
        likeIcon = new ImageView( getActivity() );
        likeIcon.setScaleType( ImageView.ScaleType.CENTER_INSIDE );
        // An unliked icon starts on the dark variant whatever the scroll offset, until
        // onScrollChanged or setLiked runs.
        likeIcon.setImageResource( liked ? DrawableIds.ic_comment_checked : DrawableIds.ic_comment_dark );
        // Each icon is a square of iconSize pixels, read from a dimension resource in bindDetail.
        container.addView( likeIcon, LayoutParamsUtils.newFrameParams( iconSize, iconSize ) );
    }

    private void addShareIcon(TopicDetail detail, int iconSize)
    {
        shareIcon = new ImageView( getActivity() );
        shareIcon.setScaleType( ImageView.ScaleType.CENTER_INSIDE );
        if( isCollectedType( detail ) )
        {
            shareIcon.setImageResource( DrawableIds.ic_like_light );
        } else
        {
            shareIcon.setImageResource( DrawableIds.ic_like_dark );
        }
        container.addView( shareIcon, LayoutParamsUtils.newFrameParams( iconSize, iconSize ) );
    }

    private boolean isCollectedType(TopicDetail detail)
    {
        return false;
    }

    private void addCountText(TopicDetail detail)
    {
        // The count uses the app font at 10dp on one line with end ellipsis and a 5dp right
        // margin. It starts with the topic's comment count.
        countText = new BantangFontText( getActivity() );
        TypefaceManager.applyRegular( countText );
        countText.setTextColor( Color.WHITE );
        countText.setTextSize( TypedValue.COMPLEX_UNIT_DIP, 10f );
        if( isCollectedType( detail ) )
        {
            highlighted = true;
            countText.setBackgroundResource( DrawableIds.bg_count_highlight );
            countText.setTextColor( 0xffec5252 );
        } else
        {
            countText.setBackgroundResource( DrawableIds.bg_count_normal );
            countText.setTextColor( Color.WHITE );
        }
        countText.setText( detail.getComments() + "" );
        countText.setSingleLine( true );
        countText.setEllipsize( TextUtils.TruncateAt.END );
        LinearLayout.LayoutParams params = LayoutParamsUtils.newLinearWrapParams();
        params.rightMargin = DensityUtils.dp2px( 5f );
        container.addView( countText, params );
    }

    private void addEditIcon(int iconSize)
    {
        editIcon = new ImageView( getActivity() );
        editIcon.setScaleType( ImageView.ScaleType.CENTER_INSIDE );
        editIcon.setImageResource( DrawableIds.ic_share );
        container.addView( editIcon, LayoutParamsUtils.newFrameParams( iconSize, iconSize ) );
    }

    private void addDeleteIcon(int iconSize)
    {
        deleteIcon = new ImageView( getActivity() );
        deleteIcon.setScaleType( ImageView.ScaleType.CENTER_INSIDE );
        deleteIcon.setImageResource( DrawableIds.ic_edit );
        container.addView( deleteIcon, LayoutParamsUtils.newFrameParams( iconSize, iconSize ) );
    }

    /**
     * Fires the count text's own click listener, so the same handler as a tap runs; without count
     * text it does nothing.
     */
    public void performCountClick()
    {
        if( countText != null )
        {
            countText.performClick();
        }
    }
    /**
     * Returns the widget's content view, which onCreateView created.
     */
    public View getContainer()
    {
        return getContentView();
    }

}
