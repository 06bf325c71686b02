package com.valrabex.bt.bean.community.group;

import com.valrabex.bt.bean.community.Author;
import com.valrabex.bt.bean.community.Dynamic;

/**
 * A group as its own page shows it: the group and the user who made it. Two groups are equal
 * when their ids are.
 */
public class GroupInfoDetail extends GroupInfo {

    private Author author;

    public Author getAuthor() {
        return author;
    }

    public void setAuthor(Author author) {
        this.author = author;
    }

    public void setDynamicAttentions(String attentions) {
        if (getDynamic() == null) {
            setDynamic(new Dynamic());
        }
        getDynamic().setAttentions(attentions);
    }

    @Override
    public boolean equals(Object o) {
        return o instanceof GroupInfo && getId().equals(((GroupInfo) o).getId());
    }

    @Override
    public int hashCode() {
        return getId().hashCode();
    }
}
