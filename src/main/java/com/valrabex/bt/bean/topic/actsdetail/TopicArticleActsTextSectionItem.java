/*
 * Holds a section title and a list of text lines. The title setter maps null to empty, while the
 * list reference is stored as given, so it may be null and later changes to the caller's list show
 * through.
 */
package com.valrabex.bt.bean.topic.actsdetail;

import com.rentalor.util.StringUtils;

import java.util.List;

public class TopicArticleActsTextSectionItem {

    private String title = "";
    private List<String> texts;

    public TopicArticleActsTextSectionItem(String title, List<String> texts) {
        setTitle(title);
        setTexts(texts);
    }

    public List<String> getTexts() {
        return texts;
    }

    public String getTitle() {
        return title;
    }

    public void setTexts(List<String> texts) {
        this.texts = texts;
    }

    public void setTitle(String title) {
        this.title = StringUtils.nullToEmpty(title);
    }

}
