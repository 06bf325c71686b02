/*
 * Pairs the group's GroupInfoDetail (info) with one page of its PostDetail entries (list). Both
 * stay null until set, so an answer without posts leaves list null rather than empty.
 */
package com.valrabex.bt.bean.community.group;

import com.valrabex.bt.bean.post.PostDetail;

import java.io.Serializable;
import java.util.List;

/**
 * A group's page: the group and one page of its posts.
 */
public class GroupDetailResult implements Serializable {

    private GroupInfoDetail info;
    private List<PostDetail> list;

    public GroupInfoDetail getInfo() {
        return info;
    }

    public void setInfo(GroupInfoDetail info) {
        this.info = info;
    }

    public List<PostDetail> getList() {
        return list;
    }

    public void setList(List<PostDetail> list) {
        this.list = list;
    }
}
