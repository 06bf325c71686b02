/*
 * Static helpers that turn clicks on a topic detail page into actions: opening a user's page,
 * following, opening the comment composer, toggling a like, showing a comment menu and building
 * the share dialog. Login is checked first and anonymous users are sent to LoginAct; follow and
 * like also check the network. StatAgent events are sent only when the caller passes a non-empty
 * key, so an empty string turns tracking off.
 */
package com.valrabex.bt.fragment.topic.detail;

import android.app.Activity;
import android.view.View;

import com.rentalor.util.NetworkUtils;
import com.rentalor.util.StringUtils;
import com.rentalor.util.ToastUtils;
import com.valrabex.bt.BtApp;
import com.valrabex.bt.StringRes;
import com.valrabex.bt.ThemeAttrs;
import com.valrabex.bt.ViewIds;
import com.valrabex.bt.activity.personal.PersonalAct;
import com.valrabex.bt.activity.setting.LoginAct;
import com.valrabex.bt.activity.topic.TopicCommentPublishAct;
import com.valrabex.bt.adapter.comment.action.CommentClickHelper;
import com.valrabex.bt.bean.comment.Comment;
import com.valrabex.bt.bean.common.CUser;
import com.valrabex.bt.bean.topic.detail.TopicDetail;
import com.valrabex.bt.dialog.ShareDialog;
import com.valrabex.bt.dialog.ShareGuard;
import com.valrabex.bt.dialog.SplashDialog;
import com.valrabex.bt.observer.follow.FollowManager;
import com.valrabex.bt.observer.topic.CommentPublisher;
import com.valrabex.bt.theme.ThemeColors;
import com.valrabex.bt.util.DialogFactory;
import com.valrabex.lib.stat.StatAgent;

/**
 * Function: 专题详情页点击事件处理类
 */
public class ClickTracker
{
    /**
     * 统一弹框
     */
    private static void showMessageDialog(Activity activity, int colorResId )
    {
        // A new dialog is made on each call and closes on back press or on a touch outside it; the
        // caller keeps no reference to it.
        SplashDialog dialog  = new SplashDialog( activity, colorResId );
        dialog.setCancelable( true );
        dialog.setCanceledOnTouchOutside( true );
        dialog.show();
    }

    /**
     * 点击头像或昵称
     */
    public static void handleUserAction(Activity activity, View v, CUser user, String codeKey)
    {
        // A missing activity, view or user means no action and no statistics event.
        if( activity == null || v == null || user == null )
        {
            return;
        }

        // The view id picks the action: avatar and name both open the personal page, and the
        // follow button runs the follow flow. Any other id is ignored.
        if( v.getId() == ViewIds.aiv_avatar || v.getId() == ViewIds.tvName )
        {
            // 点击用户头像和昵称，跳转个人中心
            PersonalAct.start( activity, user.getUser_id() );
        } else if( v.getId() == ViewIds.tvFollow )
        {
            // 关注
            if( BtApp.getInstance().getUserManager().isLogin() )
            {
                // A logged-in user with no network gets a toast and no follow request.
                if( NetworkUtils.isNetworkAvailable() )
                {
                    FollowManager.getInstance().updateFollow( user );
                } else
                {
                    ToastUtils.showResId( StringRes.network_unavailable );
                }
            } else
            {
                LoginAct.start( activity );
            }

            // 关注统计
            if( !StringUtils.isEmpty( codeKey ) && user.isUnFollow() )
            {
                StatAgent.onEvent( activity, codeKey );
            }
        }
    }

    /**
     * 显示评论菜单
     */
    public static void showCommentMenu(Activity activity,View v, TopicDetail topicDetail, Comment comment )
    {
        if( activity == null || v == null || topicDetail == null || comment == null )
        {
            return;
        }

        CommentClickHelper.handleClick( activity, v, comment, new CommentActionListener( activity, topicDetail, comment ) );
    }

    /**
     * 点击评论或喜欢按钮
     */
    public static void handleDetailAction(Activity activity, View v, TopicDetail topicDetail, String source, String commentEventKey, String likeEventKey)
    {
        // Only topicDetail is guarded here; v must not be null because its id is read at once.
        if( topicDetail == null )
        {
            return;
        }

        if( v.getId() == ViewIds.btnComment )
        {
            if( BtApp.getInstance().getUserManager().isLogin() )
            {
                TopicCommentPublishAct.launch( activity, topicDetail.getId(), topicDetail.isOriginArticleType() );
            } else
            {
                LoginAct.start( activity );
            }

            // The comment event is counted on every tap when a key is given, whether the composer
            // or the login page opened.
            if( !StringUtils.isEmpty( commentEventKey ) )
            {
                StatAgent.onEvent( activity, commentEventKey );
            }
        } else if( v.getId() == ViewIds.ivLike )
        {
            // This is read before toggleLike changes it. With liked false and toggleLike returning
            // true, the event goes out; a login redirect or no network returns false and sends
            // nothing.
            boolean liked = topicDetail.islike();
            // 仅在由未喜欢变为喜欢时统计
            if( toggleLike( activity, topicDetail, source ) && !liked && !StringUtils.isEmpty( likeEventKey ) )
            {
                StatAgent.onEvent( activity, likeEventKey );
            }
        }
    }

    /**
     * 显示分享弹框
     */
    public static void showShareDialog(Activity activity, TopicDetail topicDetail, String source, ShareGuard listener, String eventKey, String secondaryEventKey)
    {
        // A null activity or topicDetail gives a null dialog, so nothing shows. A dialog that is
        // already visible is not shown again.
        ShareDialog dialog = buildShareDialog( activity, topicDetail, source, listener, eventKey, secondaryEventKey );
        if( dialog != null && !dialog.isShowing() )
        {
            dialog.show();
        }
    }

    /**
     * 喜欢或取消喜欢，已发起请求时返回 true
     */
    public static boolean toggleLike(Activity activity, TopicDetail topicDetail, String source)
    {
        // This stays false for a null activity or topic, a login redirect or a lost network; only
        // the request branch sets it true.
        boolean handled = false;
        if( activity != null && topicDetail != null )
        {
            if( !BtApp.getInstance().getUserManager().isLogin() )
            {
                LoginAct.start( activity );
            } else if( NetworkUtils.isNetworkDisconnected() )
            {
                ToastUtils.showResId( StringRes.network_unavailable );
            } else
            {
                CommentPublisher.getInstance().toggleLike( topicDetail, source );
                // islike is read after the publisher call, so the dialog color follows whatever
                // like state that call left on topicDetail.
                if( topicDetail.islike() )
                {
                    showMessageDialog( activity, ThemeColors.getColor( activity.getTheme(), ThemeAttrs.likedDrawable ) );
                } else
                {
                    showMessageDialog( activity, ThemeColors.getColor( activity.getTheme(), ThemeAttrs.unlikedDrawable ) );
                }
                handled = true;
            }
        }
        return handled;
    }

    private static ShareDialog buildShareDialog(Activity activity, TopicDetail topicDetail, String source, ShareGuard listener, String eventKey,
            String secondaryEventKey)
    {
        ShareDialog dialog;
        if( activity != null && topicDetail != null )
        {
            // The dialog gets a listener that only dismisses it and the fixed request key "1". It
            // also gets the topic id, source and both event keys for its request and tracking
            // setters, plus the topic's text, link, title and picture to share.
            dialog = DialogFactory.showItemDialog( activity, ShareDialog.TYPE_CUSTOM, new DialogDismissListener() );
            dialog.setGuard( listener );
            dialog.setRequestKey( "1" );
            dialog.setRequestUrl( topicDetail.getId() );
            dialog.setRequestToken( source );
            dialog.setExtraEvent( eventKey );
            dialog.setTrackTag( secondaryEventKey );
            dialog.setShareContent( topicDetail.getDesc() );
            dialog.setShareLink( topicDetail.getShare_url() );
            dialog.setShareTitle( topicDetail.getTitle() );
            dialog.setShareImage( topicDetail.getShare_pic() );
        } else
        {
            dialog = null;
        }
        return dialog;
    }
}
