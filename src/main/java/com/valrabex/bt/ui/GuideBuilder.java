package com.valrabex.bt.ui;

/**
 * The banner's name for com.valrabex.bt.theme.GuideBuilder.
 */
public class GuideBuilder extends com.valrabex.bt.theme.GuideBuilder {

    public GuideBuilder(Object host) {
        super(host);
    }
}
