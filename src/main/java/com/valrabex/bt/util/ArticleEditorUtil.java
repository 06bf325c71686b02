/*
 * Converts article drafts between their stored JSON text and ArticleEditor objects. Reading uses
 * org.json for the top-level keys. parseContentList then sends each content block by its numeric
 * type to a class parsed with fastjson. Writing uses fastjson with a property filter per class
 * that lists the only fields written. toJson removes empty text blocks from the editor in place
 * before serializing; toSaveJson keeps them and also writes localCoverPath and activity_id, which
 * parseArticleEditor reads back.
 */
package com.valrabex.bt.util;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.serializer.SimplePropertyPreFilter;
import com.rentalor.util.CollectionUtils;
import com.rentalor.util.StringUtils;
import com.valrabex.bt.bean.publish.article.ArticleContentLink;
import com.valrabex.bt.bean.publish.article.ArticleContentPicture;
import com.valrabex.bt.bean.publish.article.ArticleContentProduct;
import com.valrabex.bt.bean.publish.article.ArticleContentSplit;
import com.valrabex.bt.bean.publish.article.ArticleContentText;
import com.valrabex.bt.bean.publish.article.ArticleContentType;
import com.valrabex.bt.bean.publish.article.ArticleEditDBer;
import com.valrabex.bt.bean.publish.article.ArticleEditor;
import com.valrabex.bt.cache.model.TopicArticle;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONObject;

public class ArticleEditorUtil {

    //数据库内的ArticleEditor转换成编辑器可用的editor
    public static ArticleEditDBer toArticleEditDBer(TopicArticle draft) {
        // A null draft still yields an empty ArticleEditDBer, not null.
        ArticleEditDBer aEditDber = new ArticleEditDBer();
        if (draft != null) {
            aEditDber.setDbId(draft.getId());
            aEditDber.setArticleEditor(parseArticleEditor(draft.getStruct()));
        }
        return aEditDber;
    }

    //用于把Editor的字符串转换成对象，使用场景如：存入的时候，转换json，打开的时候，取出对象
    public static ArticleEditor parseArticleEditor(String struct) {
        ArticleEditor articleEditor = new ArticleEditor();
        // Every key is optional. An empty string or a parse error gives a blank ArticleEditor, and
        // an error partway through keeps the fields already set.
        if (!StringUtils.isEmpty(struct)) {
            try {
                JSONObject jsonObject = new JSONObject(struct);
                if (jsonObject.has("title")) {
                    articleEditor.setTitle(jsonObject.getString("title"));
                }
                if (jsonObject.has("localCoverPath")) {
                    articleEditor.setLocalCoverPath(jsonObject.getString("localCoverPath"));
                }
                if (jsonObject.has("activity_id")) {
                    articleEditor.setActivity_id(jsonObject.getString("activity_id"));
                }
                if (jsonObject.has("cover_url")) {
                    articleEditor.setCover_url(jsonObject.getString("cover_url"));
                }
                if (jsonObject.has("desc")) {
                    articleEditor.setDesc(jsonObject.getString("desc"));
                }
                if (jsonObject.has("content_list")) {
                    String content_list = jsonObject.getString("content_list");
                    // Text blocks are kept even when blank (isFilterEmpty is false), so an opened
                    // draft still shows its empty paragraphs.
                    articleEditor.setContent_list(parseContentList(content_list, false));
                }
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
        return articleEditor;
    }

    public static String toJson(ArticleEditor articleEditor) {
        // Null becomes an empty editor, so the output is always a JSON object.
        articleEditor = articleEditor == null ? new ArticleEditor() : articleEditor;
        // This mutates the caller's editor: its content list has no empty text blocks after this
        // call.
        removeEmptyTexts(articleEditor);
        // Each filter names the only properties written for its class, so an unlisted field such
        // as localCoverPath is left out.
        return JSON.toJSONString(articleEditor, new SimplePropertyPreFilter[]{
                new SimplePropertyPreFilter(ArticleEditor.class, "title", "cover_url",
                        "desc", "content_list"),
                new SimplePropertyPreFilter(ArticleContentPicture.class, "type", "image_url",
                        "image_desc", "image_width", "image_height"),
                new SimplePropertyPreFilter(ArticleContentText.class, "type", "text_content",
                        "text_type"),
                new SimplePropertyPreFilter(ArticleContentLink.class, "type", "product_url",
                        "product_title", "product_price", "product_image_url",
                        "product_platform"),
                new SimplePropertyPreFilter(ArticleContentSplit.class, "type"),
                new SimplePropertyPreFilter(ArticleContentProduct.class, "type",
                        "product_id", "product_score", "item_name", "item_subtitle")});
    }

    public static List<ArticleContentType> parseContentList(String content_list, boolean isFilterEmpty) {
        List<ArticleContentType> result = new ArrayList<>();
        try {
            // Any failure, including a block with no type, ends the loop and returns the blocks
            // parsed before it.
            JSONArray arrayList = new JSONArray(content_list);

            for (int i = 0; i < arrayList.length(); i++) {
                String single = arrayList.getString(i);
                JSONObject jsonObject = new JSONObject(single);
                int type = jsonObject.getInt("type");
                // Type codes are 1 picture, 2 text, 3 link, 4 split line (dropped) and 5 product;
                // any other code is skipped.
                if (type == 3) {
                    ArticleContentLink articleContentLink = JSON.parseObject(single, ArticleContentLink.class);
                    result.add(articleContentLink);
                } else if (type == 1) {
                    ArticleContentPicture articleContentPicture = JSON.parseObject(single, ArticleContentPicture.class);
                    result.add(articleContentPicture);
                } else if (type == 4) {
                    // 分割线不解析
                } else if (type == 2) {
                    ArticleContentText articleContentText = JSON.parseObject(single, ArticleContentText.class);
                    if (articleContentText != null) {
                        // With filtering on, isBlank also drops whitespace-only text. For example,
                        // "  " is removed here but kept by removeEmptyTexts, which uses isEmpty.
                        if (isFilterEmpty) {
                            if (!StringUtils.isBlank(articleContentText.getText_content())) {
                                result.add(articleContentText);
                            }
                        } else {
                            result.add(articleContentText);
                        }
                    }
                } else if (type == 5) {
                    ArticleContentProduct articleContentProduct = JSON.parseObject(single, ArticleContentProduct.class);
                    result.add(articleContentProduct);
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        return result;
    }

    //移除编辑器内空白的文本对象
    public static void removeEmptyTexts(ArticleEditor articleEditor) {
        if (articleEditor != null && !CollectionUtils.isEmpty(articleEditor.getContent_list())) {
            // Removing through the iterator keeps the loop valid while entries are deleted from
            // the list.
            Iterator<ArticleContentType> it = articleEditor.getContent_list().listIterator();
            while (it.hasNext()) {
                ArticleContentType single = it.next();
                if (single instanceof ArticleContentText && StringUtils.isEmpty(((ArticleContentText) single).getText_content())) {
                    it.remove();
                }
            }
        }
    }

    public static String toSaveJson(ArticleEditor articleEditor) {
        articleEditor = articleEditor == null ? new ArticleEditor() : articleEditor;
        // Unlike toJson, this does not remove empty text blocks. The editor filter also lets
        // localCoverPath and activity_id through, so a reopened draft keeps them.
        return JSON.toJSONString(articleEditor, new SimplePropertyPreFilter[]{
                new SimplePropertyPreFilter(ArticleEditor.class, "title", "cover_url",
                        "desc", "content_list", "localCoverPath", "activity_id"),
                new SimplePropertyPreFilter(ArticleContentPicture.class, "type", "image_url",
                        "image_desc", "image_width", "image_height"),
                new SimplePropertyPreFilter(ArticleContentText.class, "type", "text_content",
                        "text_type"),
                new SimplePropertyPreFilter(ArticleContentLink.class, "type", "product_url",
                        "product_title", "product_price", "product_image_url",
                        "product_platform"),
                new SimplePropertyPreFilter(ArticleContentSplit.class, "type", "product_id",
                        "product_score", "item_name", "item_subtitle")});
    }
}
