package com.valrabex.bt.bean.publish.pimage;

/**
 * One photo filter of the edit screen: its index in PhotoEffectFactory.createFilter, the string
 * resource of its name, and whether it is the one applied.
 */
public class FilterInfo {

    private int index;
    private int nameResId;
    private boolean selected;

    public FilterInfo(int index, int nameResId) {
        this.index = index;
        this.nameResId = nameResId;
    }

    public int getIndex() {
        return index;
    }

    public int getNameResId() {
        return nameResId;
    }

    public boolean isSelected() {
        return selected;
    }

    public void setSelected(boolean selected) {
        this.selected = selected;
    }
}
