/*
 * Hook that lets a caller handle a share channel itself before ShareDialog2 does.
 */
package com.valrabex.bt.dialog;

public interface ShareClickListener
{
    /**
     * 执行了true,没了false
     */
    boolean onShareClick(String type);
}
