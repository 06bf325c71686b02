/*
 * Describes an image block in article content: a remote URL, pixel size, caption, and a local file
 * path kept alongside the URL. getScale turns the stored size into a height-to-width ratio.
 */
package com.valrabex.bt.bean.publish.article;

import com.rentalor.util.StringUtils;

import java.io.Serializable;

public class ArticleContentPicture implements ArticleContentType, Serializable {

    private static final long serialVersionUID = 1L;
    private int type = 1;
    private String image_url = "";
    private int image_width;
    private int image_height;
    private String image_desc = "";

    /**
     * The local path is kept separate from image_url; ArticleEditor.getContentFirstPhotoPath reads
     * this field, not the URL.
     */
    private String localImagePath = "";

    @Override
    public int getArticleContentType() {
        return 1;
    }

    public String getLocalImagePath() {
        return localImagePath;
    }

    public void setLocalImagePath(String imagePath) {
        localImagePath = StringUtils.filterNull(imagePath);
    }

    public String getImage_desc() {
        return image_desc;
    }

    public void setImage_desc(String image_desc) {
        this.image_desc = StringUtils.filterNull(image_desc);
    }

    public int getImage_height() {
        return image_height;
    }

    public void setImage_height(int image_height) {
        this.image_height = image_height;
    }

    public String getImage_url() {
        return image_url;
    }

    public void setImage_url(String image_url) {
        this.image_url = StringUtils.filterNull(image_url);
    }

    public int getImage_width() {
        return image_width;
    }

    public void setImage_width(int image_width) {
        this.image_width = image_width;
    }

    public int getType() {
        return type;
    }

    /**
     * 获取长宽比例
     */
    public float getScale(){
        // Returns height divided by width only when both are positive, and 1 otherwise; a width of
        // 900 and a height of 500 give about 0.556, and a zero or unset dimension gives 1.
        return image_width>0&&image_height>0?(float)image_height/(float)image_width:1;
    }

    @Override
    public String convert2JsonString() {
        return null;
    }
}
