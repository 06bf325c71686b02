package com.valrabex.bt.bean.community.category;

import java.io.Serializable;
import java.util.List;

/**
 * A post category's page data: its sub-categories, its subjects, and whether it opens on the
 * post list (else on the subject list).
 */
public class CategoryDetail implements Serializable {

    private List<Subclass> subclass_list;
    private List<SubjectList> subject_list;
    private boolean show_post_list;

    public List<Subclass> getSubclass_list() {
        return subclass_list;
    }

    public void setSubclass_list(List<Subclass> subclass_list) {
        this.subclass_list = subclass_list;
    }

    public List<SubjectList> getSubject_list() {
        return subject_list;
    }

    public void setSubject_list(List<SubjectList> subject_list) {
        this.subject_list = subject_list;
    }

    public boolean isShowPostList() {
        return show_post_list;
    }

    public void setShow_post_list(boolean show_post_list) {
        this.show_post_list = show_post_list;
    }
}
