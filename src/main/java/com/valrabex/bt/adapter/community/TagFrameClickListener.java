package com.valrabex.bt.adapter.community;

import android.view.View;

import com.valrabex.bt.bean.post.PostPic;
import com.valrabex.bt.bean.publish.pimage.TagInfo;
import com.valrabex.bt.view.pimage.TagFrameView;

import java.util.List;

/**
 * Click on a picture's tag overlay: a click on a tag label is reported to the adapter's item
 * click listener with the position of the picture holding that tag; a click elsewhere shows or
 * hides the tags.
 */
class TagFrameClickListener implements View.OnClickListener {

    final PostPicsAdapter adapter;

    final TagFrameView tagFrameView;

    TagFrameClickListener(PostPicsAdapter adapter, TagFrameView tagFrameView) {
        super();
        this.adapter = adapter;
        this.tagFrameView = tagFrameView;
    }

    @Override
    public void onClick(View v) {
        TagInfo tag = tagFrameView.getClickedTag();
        if (tag == null) {
            tagFrameView.getTagContainer().toggleTags();
            return;
        }
        List<PostPic> pics = adapter.getData();
        if (pics == null) {
            return;
        }
        for (int i = 0; i < pics.size(); i++) {
            PostPic pic = pics.get(i);
            List<?> tags = pic == null ? null : pic.getTagUploadInfoList();
            if (tags != null && tags.contains(tag)) {
                adapter.dispatchItemClick(i, v);
                return;
            }
        }
    }
}
