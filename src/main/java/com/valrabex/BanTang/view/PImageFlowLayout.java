/*
 * Lays out children left to right in rows, wrapping whenever the next child plus its horizontal
 * margins would pass the available width. onMeasure measures every child and sums row heights to
 * size itself in any dimension that is not EXACTLY. onLayout repeats the row split against the
 * actual width, records each row's views, height and last child index, and then places the
 * children row by row. getRowEnd and getRowIndex read those records, so they reflect the most
 * recent layout pass. Every child needs MarginLayoutParams, which the generate methods supply.
 */
package com.valrabex.BanTang.view;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.view.ViewGroup;

import com.rentalor.util.CollectionUtils;

import java.util.ArrayList;
import java.util.List;

public class PImageFlowLayout extends ViewGroup {

    /**
     * The three lists run in parallel, with index i describing row i, and all of them are rebuilt
     * on every onLayout.
     */
    private List<List<View>> rows = new ArrayList<List<View>>();
    private List<Integer> rowHeights = new ArrayList<Integer>();
    private ArrayList<Integer> rowEndIndexes = new ArrayList<Integer>();

    public PImageFlowLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    /**
     * Returns the index of the last child in the row, or -1 when rowIndex is outside the recorded
     * rows.
     */
    public int getRowEnd(int rowIndex) {
        return CollectionUtils.isValidIndex(rowEndIndexes, rowIndex) ? rowEndIndexes.get(rowIndex) : -1;
    }

    /**
     * 获取指定View的行下标
     *
     * @param child
     * @return
     */
    public int getRowIndex(View child) {
        // Matches by identity and keeps scanning after a hit, so it returns the last row
        // containing the view. It returns -1 if the view was not in any row at the last layout.
        int rowIndex = -1;
        for (int i = 0; i < rows.size(); i++) {
            List<View> rowViews = rows.get(i);
            for (int j = 0; j < rowViews.size(); j++) {
                View rowChild = rowViews.get(j);
                if (rowChild == child) {
                    rowIndex = i;
                }
            }
        }

        return rowIndex;
    }


    @Override
    protected LayoutParams generateDefaultLayoutParams() {
        // Children added without params get MATCH_PARENT in both directions and zero margins,
        // which keeps the margin casts below valid.
        return new MarginLayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT);
    }

    @Override
    public LayoutParams generateLayoutParams(AttributeSet attrs) {
        return new MarginLayoutParams(getContext(), attrs);
    }

    @Override
    protected LayoutParams generateLayoutParams(LayoutParams p) {
        // Converts any other params type into MarginLayoutParams, so the casts in onMeasure and
        // onLayout do not fail.
        return new MarginLayoutParams(p);
    }

    @Override
    protected void onLayout(boolean changed, int l, int t, int r, int b) {
        // Clearing first stops rows from accumulating across repeated layout passes.
        rows.clear();
        rowHeights.clear();
        rowEndIndexes.clear();
        // 当前ViewGroup的宽度
        int width = getWidth();
        int lineWidth = 0; // 记录当前行的宽度
        int lineHeight = 0; // 记录当前行的高度
        List<View> lineViews = new ArrayList<View>();
        int cCount = getChildCount();
        for (int i = 0; i < cCount; i++) {
            View child = getChildAt(i);
            MarginLayoutParams lp = (MarginLayoutParams) child.getLayoutParams();
            int cWidth = child.getMeasuredWidth();
            int cHeight = child.getMeasuredHeight();

            // 如果已经需要换行
            if ((cWidth + lp.leftMargin + lp.rightMargin + lineWidth) > width) {
                // 记录LineHeight
                rowHeights.add(lineHeight);
                // 记录当前行的Views
                rows.add(lineViews);
                // 重置行的宽高
                lineWidth = 0;
                lineHeight = 0;
                // 重新开启新行
                lineViews = new ArrayList<View>();
                // i - 1 is the last child of the row just closed. Example at width 300 with
                // children 120, 120 and 100 px wide including margins: at i = 2, 240 + 100 = 340 >
                // 300, so row 0 closes with end 1.
                rowEndIndexes.add(i - 1);
            }
            // 叠加当前View到行宽
            lineWidth += cWidth + lp.leftMargin + lp.rightMargin;
            // 如果高度需要增加
            lineHeight = Math.max(lineHeight, cHeight + lp.topMargin + lp.bottomMargin);
            lineViews.add(child);
        }
        // 处理最后一行，由于最后一行没有 到达 parent 右边界，也没有失败/成功行的边界事件
        rowHeights.add(lineHeight);
        rows.add(lineViews);
        // Continuing the example, the final row [child 2] gets end index 2. With no children at
        // all, one empty row of height 0 and end index -1 is still recorded.
        rowEndIndexes.add(cCount - 1);

        // 设置子View的位置
        int left = 0;
        int top = 0;
        // 每行的高度
        int lineHeightTemp;
        // 行数
        int lineNum = rows.size();

        for (int i = 0; i < lineNum; i++) {
            // 当前行的views 和高度
            lineViews = rows.get(i);
            lineHeightTemp = rowHeights.get(i);
            left = 0;
            // 遍历当前行的所有的View
            int size = lineViews.size();
            for (int j = 0; j < size; j++) {
                View child = lineViews.get(j);
                // 如果已经是gone掉的 就不管
                if (child.getVisibility() == GONE) {
                    continue;
                }
                MarginLayoutParams lp = (MarginLayoutParams) child.getLayoutParams();
                // 计算childView的left,top,right,bottom
                int lc = left + lp.leftMargin;
                int tc = top + lp.topMargin;
                int rc = lc + child.getMeasuredWidth();
                // A child that runs past the right edge is cut short so that it ends at the width
                // minus its right margin.
                if (rc > getWidth()) {
                    rc = getWidth() - lp.rightMargin;
                }
                int bc = tc + child.getMeasuredHeight();
                child.layout(lc, tc, rc, bc);
                // Advances by the full measured width plus both margins, matching the width summed
                // in the split loop, even when rc was clamped.
                left += child.getMeasuredWidth() + lp.rightMargin + lp.leftMargin;
            }
            // Row heights already include the children's vertical margins, so rows stack without
            // extra spacing.
            top += lineHeightTemp;
        }
        
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        // The size set by super.onMeasure is replaced by setMeasuredDimension at the end of this
        // method.
        super.onMeasure(widthMeasureSpec, heightMeasureSpec);

        // wrap_content
        int width = 0;
        int height = 0;

        int sizeWidth = MeasureSpec.getSize(widthMeasureSpec);
        int sizeHeight = MeasureSpec.getSize(heightMeasureSpec);
        int modeWidth = MeasureSpec.getMode(widthMeasureSpec);
        int modeHeight = MeasureSpec.getMode(heightMeasureSpec);

        int cCount = getChildCount();

        int lineWidth = 0;
        int lineHeight = 0;
        for (int i = 0; i < cCount; i++) {
            View child = getChildAt(i);
            measureChild(child, widthMeasureSpec, heightMeasureSpec);
            LayoutParams lp = child.getLayoutParams();

            int childWidth = child.getMeasuredWidth() + ((MarginLayoutParams)lp).leftMargin + ((MarginLayoutParams)lp).rightMargin;
            int childHeight = child.getMeasuredHeight() + ((MarginLayoutParams)lp).topMargin + ((MarginLayoutParams)lp).bottomMargin;

            // Uses the same wrap rule as onLayout, but against the spec size. A child that wraps
            // starts the new row's width and height, and the closed row's height is added to the
            // total.
            if (lineWidth + childWidth > sizeWidth) {
                width = Math.max(width, Math.max(lineWidth, childWidth));
                lineWidth = childWidth;
                height += lineHeight;
                lineHeight = childHeight;
            } else {
                lineWidth += childWidth;
                lineHeight = Math.max(lineHeight, childHeight);
            }
            // The last child closes the final row. With widths 120, 120 and 100 and heights 50, 60
            // and 40 at width 300, the result is width 240 and height 60 + 40 = 100.
            if (i == cCount - 1) {
                width = Math.max(width, lineWidth);
                height += lineHeight;
            }
        }

        // An EXACTLY spec keeps its given size; any other mode takes the content size computed in
        // the loop.
        setMeasuredDimension((modeWidth == MeasureSpec.EXACTLY) ? sizeWidth : width,
                (modeHeight == MeasureSpec.EXACTLY) ? sizeHeight : height);

    }

}
