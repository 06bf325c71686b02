package com.valrabex.bt.bean.community;

import com.rentalor.util.CollectionUtils;

import java.util.List;

/**
 * 带帖子图片的用户: a community user with the pictures of his latest posts.
 */
public class ComUserPicer extends ComUser {

    private List<ComUserPicerPhoto> pics;

    public List<ComUserPicerPhoto> getPics() {
        return pics;
    }

    public void setPics(List<ComUserPicerPhoto> pics) {
        this.pics = pics;
    }

    /**
     * The post of the picture at the given index, or "" when there is none.
     */
    public String getPhotoPostId(int index) {
        ComUserPicerPhoto photo = CollectionUtils.getItem(pics, index);
        return photo == null ? "" : photo.getPost_id();
    }
}
