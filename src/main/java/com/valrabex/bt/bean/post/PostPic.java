/*
 * Adds to Pic a list of tag markers parsed from a JSON string.
 */
package com.valrabex.bt.bean.post;

import com.rentalor.util.StringUtils;
import com.valrabex.bt.bean.common.Pic;
import com.valrabex.bt.util.JsonParser;

import java.io.Serializable;
import java.util.List;

/**
 * 帖子详情页面图片
 * 
 */
public class PostPic extends Pic implements Serializable
{
    private static final long serialVersionUID = 1L;
    
    private List<PostPicTagInfo> tagInfoList;

    public List<PostPicTagInfo> getTagUploadInfoList()
    {
        return tagInfoList;
    }

    public void setTags(String tags)
    {
        // An empty input clears the list to null instead of leaving an earlier parse in place; any
        // other input is handed to JsonParser.parsePostPicTags.
        if (StringUtils.isEmpty((CharSequence)tags))
        {
            tagInfoList = null;
        }
        else
        {
            tagInfoList = JsonParser.parsePostPicTags(tags);
        }
    }
}
