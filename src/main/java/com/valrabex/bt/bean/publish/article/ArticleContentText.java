/*
 * Holds one text block of article content, with a style flag that tells a subtitle from body text;
 * text can be added in pieces, and the object can be serialized to JSON with fastjson.
 */
package com.valrabex.bt.bean.publish.article;

import com.alibaba.fastjson.JSON;
import com.rentalor.util.StringUtils;

import java.io.Serializable;

/**
 * desc:文章内容文字部分，可能包括标题和文章
 */
public class ArticleContentText implements ArticleContentType, Serializable {

    public static final int STYLE_CONTENT_DESC = 2;
    public static final int STYLE_SUB_TITLE = 1;

    private static final long serialVersionUID = 1L;
    private int type = 2;
    /**
     * New blocks default to body style, so isTitleStyle is false until setText_type sets
     * STYLE_SUB_TITLE.
     */
    private int text_type = STYLE_CONTENT_DESC;
    private String text_content = "";


    @Override
    public int getArticleContentType() {
        return 2;
    }

    @Override
    public String convert2JsonString() {
        return JSON.toJSONString(this);
    }

    public int getTextContentLength(){
        // Filters before measuring because setText_content stores its argument unfiltered.
        return StringUtils.filterNull(text_content).length();
    }

    public void addTextContent(String content) {
        this.text_content += content;
    }

    public int getType() {
        return type;
    }

    public int getText_type() {
        return text_type;
    }

    public void setText_type(int text_type) {
        this.text_type = text_type;
    }

    public String getText_content() {
        return text_content;
    }

    public void setText_content(String text_content) {
        this.text_content = text_content;
    }

    public boolean isTitleStyle(){
        return STYLE_SUB_TITLE == text_type;
    }
}
