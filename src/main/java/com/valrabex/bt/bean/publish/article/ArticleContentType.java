package com.valrabex.bt.bean.publish.article;

/**
 * One block of an article: text, picture, product or link. The type number is what the server
 * stores, and the block writes itself as the JSON of the content list.
 */
public interface ArticleContentType {

    int getArticleContentType();

    String convert2JsonString();
}
