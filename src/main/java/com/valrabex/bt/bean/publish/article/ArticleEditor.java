/*
 * Holds a draft article for the editor: a title, author, cover URL and local cover path, summary,
 * activity id, and an ordered list of content blocks. deepClone copies a whole draft through Java
 * serialization so the copy can be changed without touching the original, and falls back to a
 * field-by-field copy. The user getters return empty strings when no author is set, and
 * getContentFirstPhotoPath finds the local path of the first picture block.
 */
package com.valrabex.bt.bean.publish.article;

import com.rentalor.util.CollectionUtils;
import com.rentalor.util.StringUtils;
import com.valrabex.bt.bean.community.Author;

import java.io.ByteArrayInputStream;
import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.ObjectInputStream;
import java.io.ObjectOutputStream;
import java.io.Serializable;
import java.util.List;

/**
 * desc: 文章编辑器数据
 *
 */
public class ArticleEditor implements Serializable {

    private static final long serialVersionUID = 1L;
    private String title = "";
    private Author user;
    private String cover_url = ""; // 封面URL

    private String localCoverPath ="";

    private String desc = ""; // 摘要
    /**
     * Has no initializer and may be null; setContent_list stores the given list reference as it
     * is.
     */
    private List<ArticleContentType> content_list; // 文章编辑器内容

    private String activity_id="";

    /**
     * Writes origin to a byte array and reads it back, which requires the Author and every content
     * block to be serializable. Any IOException or ClassNotFoundException is printed and leaves
     * editorClone null. A null origin round-trips to null and is returned as null.
     */
    public static ArticleEditor deepClone(ArticleEditor origin) {
        ArticleEditor editorClone=null;
        try {
            // 序列化到字节数组输出流
            ByteArrayOutputStream bos = new ByteArrayOutputStream();
            ObjectOutputStream oos;
            oos = new ObjectOutputStream(bos);
            oos.writeObject(origin);
            oos.close();

            // 再读到ObjectInput输入流中
            ByteArrayInputStream bis = new ByteArrayInputStream(bos.toByteArray());
            ObjectInputStream ois;
            ois = new ObjectInputStream(bis);
            editorClone = (ArticleEditor) ois.readObject();
            ois.close();
        } catch (IOException e) {
            e.printStackTrace();
        } catch (ClassNotFoundException e) {
            e.printStackTrace();
        }

        // Runs when serialization failed and copies fields one by one, so the clone shares the
        // same Author object and content list with the original.
        if (editorClone == null && origin!=null){
            editorClone = new ArticleEditor();
            editorClone.setTitle(origin.getTitle());
            editorClone.setUser(origin.getUser());
            editorClone.setCover_url(origin.getCover_url());
            editorClone.setLocalCoverPath(origin.getLocalCoverPath());
            editorClone.setDesc(origin.getDesc());
            editorClone.setContent_list(origin.getContent_list());
            editorClone.setActivity_id(origin.getActivity_id());
        }

        return editorClone;
    }

    public String getLocalCoverPath() {
        return localCoverPath;
    }

    public void setLocalCoverPath(String localCoverPath) {
        this.localCoverPath = StringUtils.filterNull(localCoverPath);
    }

    public String getUserId() {
        return user == null ? "" : user.getUser_id();
    }

    public String getUserName() {
        return user == null ? "" : user.getNickname();
    }
    public String getUserAvatar() {
        return user == null ? "" : user.getAvatar();
    }

    /**
     * Returns the local path of the first ArticleContentPicture only, even if that path is empty,
     * and does not examine later pictures. A null or empty list, or one with no picture, yields an
     * empty string.
     */
    public String getContentFirstPhotoPath(){
        if(CollectionUtils.isEmpty(content_list)){
            return "";
        }

        for (int i = 0; i < content_list.size(); i++) {
            if (content_list.get(i) instanceof ArticleContentPicture){
                ArticleContentPicture contentPicture = (ArticleContentPicture) content_list.get(i);
                return contentPicture.getLocalImagePath();
            }
        }

        return "";
    }

    public Author getUser() {
        return user;
    }

    public void setUser(Author user) {
        this.user = user;
    }

    public String getTitle() {
        return title;
    }

    public void setTitle(String title) {
        this.title = StringUtils.filterNull(title);
    }

    public String getCover_url() {
        return cover_url;
    }

    public void setCover_url(String cover_url) {
        this.cover_url = StringUtils.filterNull(cover_url);
    }

    public String getDesc() {
        return desc;
    }

    public void setDesc(String desc) {
        this.desc = StringUtils.filterNull(desc);
    }

    public String getActivity_id() {
        return activity_id;
    }

    public void setActivity_id(String activity_id) {

        this.activity_id = StringUtils.filterNull(activity_id);
    }

    public List<ArticleContentType> getContent_list() {
        return content_list;
    }

    public void setContent_list(List<ArticleContentType> content_list) {
        this.content_list = content_list;
    }
}
