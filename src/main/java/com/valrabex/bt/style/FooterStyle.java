package com.valrabex.bt.style;

/** Other name of {@link com.valrabex.bt.util.FooterStyle}. */
public class FooterStyle extends com.valrabex.bt.util.FooterStyle {
}
