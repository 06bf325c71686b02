/*
 * Builds share and publish helper data: picture subjects from a string-array resource, share
 * channel entries from a comma list of channel keys, and a leading "all" item for product category
 * lists. Channel keys are matched exactly against five known keys, each of which gives a display
 * name and an icon. Unknown keys are dropped.
 */
package com.valrabex.bt.util;

import android.content.Context;

import com.rentalor.util.StringUtils;
import com.valrabex.bt.DrawableIds;
import com.valrabex.bt.ResStrings;
import com.valrabex.bt.bean.product.ProductCategoryGroup;
import com.valrabex.bt.bean.publish.pimage.PImageSubject;
import com.valrabex.bt.bean.share.ShareChannelInfo;

import java.util.ArrayList;
import java.util.List;

public class ShareHelper {
    /**
     * 从资源数组中读取图片发布的主题列表
     */
    public static ArrayList<PImageSubject> getImageSubjects(Context context) {
        // Makes one subject per resource string, in resource order, with only the name set.
        String[] names = context.getResources().getStringArray(ResStrings.imageSubjectNames);
        ArrayList<PImageSubject> subjects = new ArrayList<PImageSubject>();
        for (int i = 0; i < names.length; ++i) {
            PImageSubject subject = new PImageSubject();
            subject.setName(names[i]);
            subjects.add(subject);
        }
        return subjects;
    }

    /**
     * 解析出可以分享的渠道集合
     */
    public static List<ShareChannelInfo> parseShareChannels(String channel) {
        List<ShareChannelInfo> shareChannelInfos = new ArrayList<>();
        if (!StringUtils.isEmpty(channel)) {
            // Pieces are neither trimmed nor deduplicated, so a key with a leading space matches
            // nothing and is dropped. Repeated keys give repeated entries, kept in the order they
            // appear.
            String[] channels = channel.split(",");
            if (channels == null || channels.length == 0)
                return shareChannelInfos;
            for (int i = 0; i < channels.length; ++i) {
                ShareChannelInfo shareChannelInfo = createShareChannel(channels[i]);
                if (shareChannelInfo != null) {
                    shareChannelInfos.add(shareChannelInfo);
                }
            }
        }
        return shareChannelInfos;
    }

    /**
     * 为指定的产品类别列表添加一个"全部"项目
     */
    public static void prependAllCategory(List<ProductCategoryGroup> src) {
        if (src != null) {
            ProductCategoryGroup productCategoryGroup = new ProductCategoryGroup();
            productCategoryGroup.setId("0");
            productCategoryGroup.setName("全部");
            productCategoryGroup.setEn_name("all");
            productCategoryGroup.setIcon(new StringBuilder().append("resource://").append(DrawableIds.categoryAllIcon).toString());
            src.add(0, productCategoryGroup);
        }
    }

    public static ShareChannelInfo createShareChannel(String channel) {
        ShareChannelInfo shareChannelInfo = null;
        // Matching is exact and case-sensitive. A null or any other key returns null, which
        // parseShareChannels skips. The entry's type keeps the key as given.
        if ("weixin_friends".equals(channel)) {
            shareChannelInfo = new ShareChannelInfo();
            shareChannelInfo.setType(channel);
            shareChannelInfo.setName("微信好友");
            shareChannelInfo.setIconRes(DrawableIds.shareWeixinFriendsIcon);
        } else if ("weixin".equals(channel)) {
            shareChannelInfo = new ShareChannelInfo();
            shareChannelInfo.setType(channel);
            shareChannelInfo.setName("朋友圈");
            shareChannelInfo.setIconRes(DrawableIds.shareWeixinIcon);
        } else if ("weibo".equals(channel)) {
            shareChannelInfo = new ShareChannelInfo();
            shareChannelInfo.setType(channel);
            shareChannelInfo.setName("新浪微博");
            shareChannelInfo.setIconRes(DrawableIds.shareWeiboIcon);
        } else if ("qq_friends".equals(channel)) {
            shareChannelInfo = new ShareChannelInfo();
            shareChannelInfo.setType(channel);
            shareChannelInfo.setName("QQ好友");
            shareChannelInfo.setIconRes(DrawableIds.shareQqFriendsIcon);
        } else if ("qq_space".equals(channel)) {
            shareChannelInfo = new ShareChannelInfo();
            shareChannelInfo.setType(channel);
            shareChannelInfo.setName("QQ空间");
            shareChannelInfo.setIconRes(DrawableIds.shareQqSpaceIcon);
        }
        return shareChannelInfo;
    }

}
