package com.valrabex.bt.bean.publish.pimage;

import com.valrabex.bt.bean.post.PostPicTagInfo;

import java.io.Serializable;
import java.util.ArrayList;

/**
 * An edited photo of a photo post: the file it was saved to, and whether that file is a temporary
 * one to delete once the post is done.
 */
public class PImageInfo implements Serializable {

    private static final long serialVersionUID = 1L;

    private String imagePath;
    private boolean needDelete;
    /** The tags put on the photo, at positions relative to its size. */
    private ArrayList<PostPicTagInfo> tags = new ArrayList<PostPicTagInfo>();

    public PImageInfo(String imagePath, boolean needDelete) {
        this.imagePath = imagePath;
        this.needDelete = needDelete;
    }

    public String getImagePath() {
        return imagePath;
    }

    public boolean isNeedDelete() {
        return needDelete;
    }

    public ArrayList<PostPicTagInfo> getTags() {
        return tags;
    }

    public void setTags(ArrayList<PostPicTagInfo> tags) {
        this.tags = tags;
    }
}
