package com.valrabex.BanTang.activity.product;

/** A goods page reports how many goods are new since the last visit. */
interface UpdateCountListener {
    void retryOnError(int updateCount);
}
