/*
 * Wraps one page of ComUserPicer entries under list, which stays null until set, so callers check
 * it before iterating.
 */
package com.valrabex.bt.bean.community;

import java.io.Serializable;
import java.util.List;

/**
 * A page of users with post pictures.
 */
public class ComUserPicerListJsonResult implements Serializable {

    private List<ComUserPicer> list;

    public List<ComUserPicer> getList() {
        return list;
    }

    public void setList(List<ComUserPicer> list) {
        this.list = list;
    }
}
