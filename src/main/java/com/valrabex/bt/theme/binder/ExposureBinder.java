package com.valrabex.bt.theme.binder;

import android.view.View;

import com.valrabex.bt.theme.GuideBuilder;

/**
 * Theme bindings for the views with given ids under one root, e.g. the rows of a list; an
 * ExposureHelper takes them over with addBinder.
 */
public class ExposureBinder extends GuideBuilder {

    private final View root;

    public ExposureBinder(View root) {
        super(root);
        this.root = root;
    }

    public ExposureBinder bindTextColor(int id, int attr) {
        textColor(root, id, attr);
        return this;
    }

    @Override
    public ExposureBinder textColor(int id, int attr) {
        return bindTextColor(id, attr);
    }

    public ExposureBinder bindBackgroundColor(int id, int attr) {
        backgroundColor(root, id, attr);
        return this;
    }

    public ExposureBinder bindBackground(int id, int attr) {
        bgResource(root, id, attr);
        return this;
    }

    public ExposureBinder viewBackground(int id, int attr) {
        return bindBackground(id, attr);
    }
}
