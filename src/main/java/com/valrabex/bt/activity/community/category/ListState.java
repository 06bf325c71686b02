/*
 * Holds one tab's cached list for CategoryDetailFra: its items, the first visible position, that
 * row's pixel offset and the page number, saved and restored on tab switches.
 */
package com.valrabex.bt.activity.community.category;

import com.valrabex.bt.bean.post.PostBaseType;

import java.util.List;

public class ListState
{
    /** List Content */
    List<PostBaseType> items;
    int firstVisiblePosition;
    int firstVisibleOffset;
    int currentPage;

    final CategoryDetailFra owner;
    
    public ListState(CategoryDetailFra fragment)
    {
        owner = fragment;
    }
}
