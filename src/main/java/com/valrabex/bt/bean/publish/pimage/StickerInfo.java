package com.valrabex.bt.bean.publish.pimage;

import java.io.Serializable;

/**
 * One sticker of a sticker package: its type, name and image uri ("resource://id" for built-in
 * ones). Stored with the packages in PImageCache.
 */
public class StickerInfo implements Serializable {

    private static final long serialVersionUID = 1L;

    private int type;
    private String name;
    private String image;

    public StickerInfo(int type, String name, String image) {
        this.type = type;
        this.name = name;
        this.image = image;
    }

    public String getImage() {
        return image;
    }
}
