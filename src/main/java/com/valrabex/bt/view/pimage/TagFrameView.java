package com.valrabex.bt.view.pimage;

import android.content.Context;
import android.graphics.Color;
import android.util.TypedValue;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.TextView;

import com.valrabex.bt.bean.publish.pimage.TagInfo;

import java.util.ArrayList;
import java.util.List;

/**
 * Overlay laid over a photo that shows its tag labels. Each label sits at the tag's x/y, given
 * relative to the frame's size (0..1). A click on a label is passed on as a click on the frame,
 * with the label's tag in {@link #getClickedTag()}; a click elsewhere leaves it null.
 */
public class TagFrameView extends FrameLayout {

    private final TagContainer tagContainer;

    private TagInfo clickedTag;

    public TagFrameView(Context context) {
        super(context);
        tagContainer = new TagContainer(context, this);
        addView(tagContainer, new FrameLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
    }

    public TagContainer getTagContainer() {
        return tagContainer;
    }

    /**
     * The tag whose label was clicked in the click now being handled, or null when the frame
     * itself was clicked.
     */
    public TagInfo getClickedTag() {
        return clickedTag;
    }

    void performTagClick(TagInfo tag) {
        clickedTag = tag;
        try {
            performClick();
        } finally {
            clickedTag = null;
        }
    }

    /**
     * Holds one label per tag and places each at its relative position.
     */
    public static class TagContainer extends ViewGroup {

        private final TagFrameView frameView;

        private final List<TagInfo> tags = new ArrayList<TagInfo>();

        private boolean tagsVisible = true;

        TagContainer(Context context, TagFrameView frameView) {
            super(context);
            this.frameView = frameView;
        }

        /**
         * Replaces the labels with one per tag; visible says whether they are shown at once.
         */
        public void setTags(List<? extends TagInfo> newTags, boolean visible) {
            removeAllViews();
            tags.clear();
            if (newTags != null) {
                for (TagInfo tag : newTags) {
                    if (tag == null) {
                        continue;
                    }
                    tags.add(tag);
                    addView(createLabel(tag));
                }
            }
            setTagsVisible(visible);
        }

        public List<TagInfo> getTags() {
            return tags;
        }

        public boolean isTagsVisible() {
            return tagsVisible;
        }

        public void setTagsVisible(boolean visible) {
            tagsVisible = visible;
            setVisibility(visible ? View.VISIBLE : View.INVISIBLE);
        }

        public void toggleTags() {
            setTagsVisible(!tagsVisible);
        }

        private TextView createLabel(final TagInfo tag) {
            TextView label = new TextView(getContext());
            label.setText(joinText(tag));
            label.setTextColor(Color.WHITE);
            label.setTextSize(TypedValue.COMPLEX_UNIT_SP, 12);
            label.setBackgroundColor(0x99000000);
            int pad = (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 4, getResources().getDisplayMetrics());
            label.setPadding(pad, pad / 2, pad, pad / 2);
            label.setTag(tag);
            label.setOnClickListener(new OnClickListener() {
                @Override
                public void onClick(View v) {
                    frameView.performTagClick(tag);
                }
            });
            return label;
        }

        private static String joinText(TagInfo tag) {
            StringBuilder sb = new StringBuilder();
            for (String line : new String[]{tag.getText1(), tag.getText2(), tag.getText3()}) {
                if (line != null && line.length() > 0) {
                    if (sb.length() > 0) {
                        sb.append('\n');
                    }
                    sb.append(line);
                }
            }
            return sb.toString();
        }

        @Override
        protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
            int width = MeasureSpec.getSize(widthMeasureSpec);
            int height = MeasureSpec.getSize(heightMeasureSpec);
            int childSpec = MeasureSpec.makeMeasureSpec(0, MeasureSpec.UNSPECIFIED);
            for (int i = 0; i < getChildCount(); i++) {
                getChildAt(i).measure(childSpec, childSpec);
            }
            setMeasuredDimension(width, height);
        }

        @Override
        protected void onLayout(boolean changed, int l, int t, int r, int b) {
            int width = r - l;
            int height = b - t;
            for (int i = 0; i < getChildCount(); i++) {
                View child = getChildAt(i);
                TagInfo tag = (TagInfo) child.getTag();
                int cw = child.getMeasuredWidth();
                int ch = child.getMeasuredHeight();
                // The tag point is the label's left middle; the label is kept inside the frame.
                int x = Math.round(tag.getX() * width);
                int y = Math.round(tag.getY() * height) - ch / 2;
                x = Math.max(0, Math.min(x, width - cw));
                y = Math.max(0, Math.min(y, height - ch));
                child.layout(x, y, x + cw, y + ch);
            }
        }
    }
}
