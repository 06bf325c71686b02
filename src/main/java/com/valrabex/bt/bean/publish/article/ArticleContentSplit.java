/*
 * Marks a divider block of article content; fastjson writes it through its getters, so the JSON
 * carries type 4.
 */
package com.valrabex.bt.bean.publish.article;

import com.alibaba.fastjson.JSON;

import java.io.Serializable;

/**
 * desc:文章内容分割线
 */
public class ArticleContentSplit implements ArticleContentType, Serializable {

    private static final long serialVersionUID = 1L;
    private int type = 4;

    @Override
    public int getArticleContentType() {
        // Returns a literal matching the type field; change both together.
        return 4;
    }

    @Override
    public String convert2JsonString() {
        return JSON.toJSONString(this);
    }

    public int getType() {
        return type;
    }
}
