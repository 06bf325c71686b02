package com.valrabex.bt.activity.publish.pimage;

import android.content.Context;

import com.valrabex.bt.bean.post.PostPicTagInfo;
import com.valrabex.bt.view.pimage.TagFrameView;

import java.util.ArrayList;

/**
 * The tag layer over the photo being edited: a touch marks where the next tag goes and opens the
 * tag input; an entered text becomes a tag at that point (relative to the layer's size).
 */
class PImageTagContainer extends TagFrameView {

    private final ArrayList<PostPicTagInfo> tags = new ArrayList<PostPicTagInfo>();
    private PImageTagInputWidget inputWidget;
    private float touchX;
    private float touchY;

    PImageTagContainer(Context context) {
        super(context);
    }

    void setInputWidget(PImageTagInputWidget inputWidget) {
        this.inputWidget = inputWidget;
    }

    void setTouchPosition(int x, int y) {
        touchX = getWidth() > 0 ? x / (float) getWidth() : 0;
        touchY = getHeight() > 0 ? y / (float) getHeight() : 0;
    }

    void showTagInput() {
        inputWidget.show();
    }

    void addTag(String text) {
        PostPicTagInfo tag = new PostPicTagInfo();
        tag.setX(touchX);
        tag.setY(touchY);
        tag.setText1(text);
        tags.add(tag);
        getTagContainer().setTags(tags, true);
    }

    ArrayList<PostPicTagInfo> getTags() {
        return tags;
    }
}
