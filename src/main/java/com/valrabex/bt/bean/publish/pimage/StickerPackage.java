package com.valrabex.bt.bean.publish.pimage;

import java.io.Serializable;
import java.util.ArrayList;

/**
 * A named package of stickers with an icon and a description; its stickers are its subclass list.
 * Stored in PImageCache under "stickerPackageList".
 */
public class StickerPackage implements Serializable {

    private static final long serialVersionUID = 1L;

    private int lType;
    private String name;
    private String desc;
    private String icon;
    private ArrayList<StickerInfo> subclass;

    public void setLType(int lType) {
        this.lType = lType;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public String getDesc() {
        return desc;
    }

    public void setDesc(String desc) {
        this.desc = desc;
    }

    public String getIcon() {
        return icon;
    }

    public void setIcon(String icon) {
        this.icon = icon;
    }

    public ArrayList<StickerInfo> getSubclass() {
        return subclass;
    }

    public void setSubclass(ArrayList<StickerInfo> subclass) {
        this.subclass = subclass;
    }
}
