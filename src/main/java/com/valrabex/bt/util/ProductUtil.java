package com.valrabex.bt.util;

/**
 * Name the post lists use for AliBaichuanUtil's product opening (showProductInfo and the rest).
 */
public class ProductUtil extends AliBaichuanUtil {
}
