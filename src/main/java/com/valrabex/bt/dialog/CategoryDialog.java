/*
 * Shows category names in a dialog and hands the tapped category to the listener. setCategories
 * may run before or after initContent: it copies the categories at once, and either refills an
 * existing adapter or leaves initContent to build one from the current copy. A tap's row position
 * indexes straight into categories, which holds because names() keeps the list's order.
 */
package com.valrabex.bt.dialog;

import android.content.Context;
import android.os.Bundle;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.ListView;

import com.valrabex.bt.bean.product.ProductCategoryGroup;

import java.util.ArrayList;
import java.util.List;

/**
 * Lists product categories by name; a tap hands the category to the listener.
 */
public class CategoryDialog extends BaseDialog {

    public interface OnCategorySelectListener {
        void onCategorySelect(ProductCategoryGroup category);
    }

    /**
     * The dialog's own copy of the caller's list, so later changes to that list do not reach it; a
     * null list leaves it empty.
     */
    private final List<ProductCategoryGroup> categories = new ArrayList<ProductCategoryGroup>();

    private OnCategorySelectListener listener;

    private ArrayAdapter<String> adapter;

    public CategoryDialog(Context context) {
        super(context);
    }

    public void setCategories(List<ProductCategoryGroup> list) {
        categories.clear();
        if (list != null) {
            categories.addAll(list);
        }
        // adapter is null until initContent runs, which then reads the names itself.
        if (adapter != null) {
            adapter.clear();
            adapter.addAll(names());
        }
    }

    public void setOnCategorySelectListener(OnCategorySelectListener listener) {
        this.listener = listener;
    }

    private List<String> names() {
        List<String> names = new ArrayList<String>();
        for (ProductCategoryGroup category : categories) {
            names.add(category.getName());
        }
        return names;
    }

    @Override
    protected void initContent(Bundle savedInstanceState) {
        ListView listView = new ListView(getContext());
        adapter = new ArrayAdapter<String>(getContext(), android.R.layout.simple_list_item_1, names());
        listView.setAdapter(adapter);
        listView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                // Without a listener a tap does nothing, and this handler never dismisses the
                // dialog.
                if (listener != null) {
                    listener.onCategorySelect(categories.get(position));
                }
            }
        });
        setContentView(listView);
    }
}
