/*
 * Holds an interest category's id, name, English name and icon, each starting as "", with
 * localChecked recording the user's pick. It does not implement Serializable.
 */
package com.valrabex.bt.bean.pesonal;

/**
 * An interest category offered at onboarding; localChecked is the user's pick on this device.
 */
public class InterestCategory {

    private String id = "";

    private String name = "";

    private String en_name = "";

    private String icon = "";

    /**
     * Stays false until setLocalChecked is called, so each category starts unpicked.
     */
    private boolean localChecked;

    public String getId() {
        return id;
    }

    public void setId(String id) {
        this.id = id;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public String getEn_name() {
        return en_name;
    }

    public void setEn_name(String en_name) {
        this.en_name = en_name;
    }

    public String getIcon() {
        return icon;
    }

    public void setIcon(String icon) {
        this.icon = icon;
    }

    public boolean isLocalChecked() {
        return localChecked;
    }

    public void setLocalChecked(boolean localChecked) {
        this.localChecked = localChecked;
    }
}
