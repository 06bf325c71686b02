package com.valrabex.bt.bean.publish.article;

import java.io.Serializable;

/**
 * An article as kept in the draft table: its row id (0 = not stored), the id of the published
 * article it edits, and the editor content.
 */
public class ArticleEditDBer implements Serializable {

    private static final long serialVersionUID = 1L;

    private int dbId;
    private String articleId = "";
    private ArticleEditor articleEditor;

    public boolean hasDBId() {
        return dbId > 0;
    }

    public void setDbId(int dbId) {
        this.dbId = dbId;
    }

    public void setArticleId(String articleId) {
        this.articleId = articleId;
    }

    public ArticleEditor getArticleEditor() {
        return articleEditor;
    }

    public void setArticleEditor(ArticleEditor articleEditor) {
        this.articleEditor = articleEditor;
    }

    public String getTitle() {
        return articleEditor == null ? "" : articleEditor.getTitle();
    }

    public String getContentFirstPhotoPath() {
        return articleEditor == null ? "" : articleEditor.getContentFirstPhotoPath();
    }
}
