/*
 * Toggles a subclass when its picture is clicked. It updates the toggle button, the model flag and
 * the checked mark together, then notifies the adapter's item-click listener if one is set.
 */
package com.valrabex.bt.adapter.category;

import android.view.View;

import com.rentalor.util.EditTextUtils;
import com.growingio.android.sdk.agent.VdsAgent;
import com.growingio.android.sdk.instrumentation.Instrumented;

class SubclassCheckListener implements View.OnClickListener {
    //@formatter:off
    final SubclassHolder holder;
    //@formatter:on

    SubclassCheckListener(SubclassHolder holder) {
        this.holder = holder;
    }
    
    @Override
    @Instrumented
    public void onClick(View v) {
        VdsAgent.onClick(this, v);
        // The click lands on the picture, so the toggle button is flipped here instead of by a
        // click of its own.
        holder.checkBox.setChecked(!holder.checkBox.isChecked());
        // The flag is written back to the Subclass, so rebinding and getSelectedIds see the new
        // state.
        holder.adapter.getSubclass(holder.getPosition()).setLocalIsChecked(holder.checkBox.isChecked());

        if (holder.checkBox.isChecked()) {
            EditTextUtils.show(holder.checkedMark);
        } else {
            EditTextUtils.hide(holder.checkedMark);
        }

        // The listener is optional; without one the toggle still takes effect.
        if (holder.adapter.itemClickListener != null) {
            holder.adapter.itemClickListener.onItemClick(holder.getPosition(), v);
        }
    }
}
