/*
 * A hidden row with a text box and an "添加" button, owned by one PImageTagContainer. show clears
 * the box and reveals the row. A tap on the button passes non-empty trimmed text to
 * container.addTag, which places the tag at the last touch point, and the row hides either way.
 */
package com.valrabex.bt.activity.publish.pimage;

import android.content.Context;
import android.view.View;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.rentalor.util.StringUtils;
import com.valrabex.bt.ThemeAttrs;
import com.valrabex.bt.theme.ThemeColors;

/** The input bar for a photo tag's text: "添加" puts the tag where the photo was touched. */
class PImageTagInputWidget extends LinearLayout implements View.OnClickListener {

    private final PImageTagContainer container;
    final EditText textView;

    PImageTagInputWidget(Context context, PImageTagContainer container) {
        super(context);
        this.container = container;
        setBackgroundColor(ThemeColors.getColor(context.getTheme(), ThemeAttrs.cardBackground));
        textView = new EditText(context);
        textView.setHint("输入标签");
        textView.setSingleLine(true);
        addView(textView, new LinearLayout.LayoutParams(0, -2, 1f));
        TextView addView = new TextView(context);
        addView.setText("添加");
        // This padding is in raw pixels, not dp.
        addView.setPadding(24, 0, 24, 0);
        addView.setOnClickListener(this);
        addView(addView, new LinearLayout.LayoutParams(-2, -2));
        // The row starts hidden until the container calls show.
        setVisibility(View.GONE);
    }

    void show() {
        // Clearing the box on show keeps a previous tag's text out of the next one.
        textView.setText("");
        setVisibility(View.VISIBLE);
    }

    void hide() {
        setVisibility(View.GONE);
    }

    @Override
    public void onClick(View v) {
        String text = textView.getText().toString().trim();
        if (!StringUtils.isEmpty(text)) {
            container.addTag(text);
        }
        hide();
    }
}
