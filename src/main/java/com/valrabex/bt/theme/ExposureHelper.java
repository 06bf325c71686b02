/*
 * Adds a chaining layer on GuideBuilder where every id-based method binds under a remembered root
 * view. rootBackground and bindViewColor set that root, so they must come before the id methods
 * that should use it. While root is null, the id methods pass null, and GuideBuilder's apply then
 * looks the id up in the whole activity, reaching only the first match. Many methods are other
 * names for the same binding.
 */
package com.valrabex.bt.theme;

import android.view.View;

import com.valrabex.bt.theme.binder.ExposureBinder;

/**
 * The older screens' day/night binder: a root view and the views with given ids under it (or in
 * the screen when no root is set) take colours and drawables from theme attributes. Built and
 * applied like a GuideBuilder.
 */
public class ExposureHelper extends GuideBuilder {

    /**
     * Read when each binding is added, so setting a new root later leaves earlier bindings on the
     * old one.
     */
    private View root;

    public ExposureHelper(Object host) {
        super(host);
    }

    public ExposureHelper rootBackground(View root, int attr) {
        this.root = root;
        background(root, attr);
        return this;
    }

    @Override
    public ExposureHelper background(View view, int attr) {
        super.background(view, attr);
        return this;
    }

    public ExposureHelper bindViewColor(View root, int attr) {
        this.root = root;
        viewBackgroundColor(root, attr);
        return this;
    }

    public ExposureHelper backgroundColor(View root, int attr) {
        return bindViewColor(root, attr);
    }

    public ExposureHelper addBinder(ExposureBinder binder) {
        // Copies the other builder's bindings as they stand now; later additions to it are not
        // seen.
        addAll(binder);
        return this;
    }

    public ExposureHelper listBinder(ExposureBinder binder) {
        return addBinder(binder);
    }

    public ExposureHelper binder(ExposureBinder binder) {
        return addBinder(binder);
    }

    @Override
    public ExposureHelper textColor(int id, int attr) {
        // Unlike GuideBuilder's screen-wide textColor(id, attr), this binds under root.
        textColor(root, id, attr);
        return this;
    }

    public ExposureHelper textColorById(int id, int attr) {
        return textColor(id, attr);
    }

    public ExposureHelper viewBackground(int id, int attr) {
        bgResource(root, id, attr);
        return this;
    }

    public ExposureHelper backgroundById(int id, int attr) {
        return viewBackground(id, attr);
    }

    public ExposureHelper bindBackground(int id, int attr) {
        return viewBackground(id, attr);
    }

    public ExposureHelper backgroundColorById(int id, int attr) {
        backgroundColor(root, id, attr);
        return this;
    }

    public ExposureHelper bindColor(int id, int attr) {
        return backgroundColorById(id, attr);
    }

    public ExposureHelper imageResourceById(int id, int attr) {
        imageResource(root, id, attr);
        return this;
    }

    public ExposureHelper imageDrawable(int id, int attr) {
        return imageResourceById(id, attr);
    }

    public ExposureHelper imageFilter(int id, int attr) {
        imageFilter(root, id, attr);
        return this;
    }

    public ExposureHelper compoundDrawable(int id, int attr) {
        // The drawable always goes to the left side (position 0).
        compoundDrawable(root, id, attr, 0);
        return this;
    }
}
