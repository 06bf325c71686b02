package com.valrabex.bt.bean.publish.pimage;

import java.io.Serializable;

/**
 * An edited photo of a photo post: the file it was saved to, and whether that file is a temporary
 * one to delete once the post is done.
 */
public class PImageInfo implements Serializable {

    private static final long serialVersionUID = 1L;

    private String imagePath;
    private boolean needDelete;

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
}
