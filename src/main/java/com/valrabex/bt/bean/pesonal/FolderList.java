/*
 * Wraps one page of Folder entries under boxlist, which stays null until set; the class serializes
 * with a fixed version id of 1.
 */
package com.valrabex.bt.bean.pesonal;

import java.io.Serializable;
import java.util.List;

/**
 * A page of wish folders (users/center/boxList).
 */
public class FolderList implements Serializable {

    private static final long serialVersionUID = 1L;

    private List<Folder> boxlist;

    public List<Folder> getBoxlist() {
        return boxlist;
    }

    public void setBoxlist(List<Folder> boxlist) {
        this.boxlist = boxlist;
    }
}
