/*
 * Edits a subject name and a tag list and returns both to the caller through setResult. The
 * initial values come from the intent in initContentView. After that, subjectName follows the
 * subject input through afterTextChanged, trimmed. PImageTagPicker holds the tags; saving reads
 * them back as comma-joined text and splits that text into a list.
 */
package com.valrabex.bt.activity.publish.pimage;

import android.content.Intent;
import android.os.Bundle;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.View;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.rentalor.util.StringUtils;
import com.rentalor.view.FlowLayout;
import com.valrabex.bt.activity.aframe.BtActivity;

import java.util.ArrayList;
import java.util.Arrays;

/**
 * The photo post's own subject and its tags: the subject is typed, tags are added from the input
 * and removed with a tap. Saving hands both back ("subjectName", "tags"); the subject is not kept
 * among the tags.
 */
public class PImageSubjectEditActivity extends BtActivity implements TextWatcher {

    PImageTagPicker tagPicker;
    /**
     * Kept trimmed by afterTextChanged; this is the name saveEdit returns.
     */
    String subjectName = "";
    EditText subjectInput;
    EditText tagInput;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(createContentView());
    }

    private View createContentView() {
        LinearLayout content = new LinearLayout(this);
        content.setOrientation(LinearLayout.VERTICAL);
        subjectInput = new EditText(this);
        subjectInput.setHint("输入主题");
        subjectInput.setSingleLine(true);
        content.addView(subjectInput, new LinearLayout.LayoutParams(-1, -2));

        LinearLayout tagBar = new LinearLayout(this);
        tagInput = new EditText(this);
        tagInput.setHint("添加标签");
        tagInput.setSingleLine(true);
        tagBar.addView(tagInput, new LinearLayout.LayoutParams(0, -2, 1f));
        TextView addView = new TextView(this);
        addView.setText("添加");
        addView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The trimmed text is passed to the picker, and the input is cleared in either
                // case.
                tagPicker.addTag(tagInput.getText().toString().trim());
                tagInput.setText("");
            }
        });
        tagBar.addView(addView, new LinearLayout.LayoutParams(-2, -2));
        content.addView(tagBar, new LinearLayout.LayoutParams(-1, -2));

        FlowLayout tagLayout = new FlowLayout(this);
        content.addView(tagLayout, new LinearLayout.LayoutParams(-1, -2));
        tagPicker = new PImageTagPicker(this, tagLayout);
        return content;
    }

    @Override
    protected void initTitleView() {
        addTitleLeftTextView("取消", new SubjectCancelClickListener(this));
        addTitleMiddleTextView("主题");
        addTitleRightTextView("保存", new SubjectSaveClickListener(this));
    }

    @Override
    protected void initContentView() {
        subjectName = StringUtils.nullToEmpty(getIntent().getStringExtra("subjectName"));
        subjectInput.setText(subjectName);
        // The watcher is added after setText, so it only sees the user's typing.
        subjectInput.addTextChangedListener(this);
        // A missing extra passes null to the picker.
        tagPicker.setTags(getIntent().getStringArrayListExtra("tags"));
    }

    void cancelEdit() {
        // Cancelling sends no data; the publish screen acts only on RESULT_OK with data.
        setResult(RESULT_CANCELED);
        finish();
    }

    void saveEdit() {
        Intent data = new Intent();
        data.putExtra("subjectName", subjectName);
        String tags = tagPicker.getTagsText();
        // Empty text gives an empty list instead of the single empty string that split would
        // return; for example, "a,b" gives [a, b].
        data.putStringArrayListExtra("tags", tags.length() == 0 ? new ArrayList<String>()
                : new ArrayList<String>(Arrays.asList(tags.split(","))));
        setResult(RESULT_OK, data);
        finish();
    }

    @Override
    public void beforeTextChanged(CharSequence s, int start, int count, int after) {
    }

    @Override
    public void onTextChanged(CharSequence s, int start, int before, int count) {
    }

    @Override
    public void afterTextChanged(Editable s) {
        // Trimmed on every edit; for example, "  旅行 " is stored as "旅行".
        subjectName = s.toString().trim();
    }
}
