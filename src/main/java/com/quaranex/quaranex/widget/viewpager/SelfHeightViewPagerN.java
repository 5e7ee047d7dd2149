package com.quaranex.quaranex.widget.viewpager;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;

import androidx.viewpager.widget.ViewPager;

/**
 * A ViewPager as tall as its current page; resetHeight(position) is called when the page changes.
 */
public class SelfHeightViewPagerN extends ViewPager {

    private int current;

    public SelfHeightViewPagerN(Context context) {
        super(context);
    }

    public SelfHeightViewPagerN(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    /**
     * Makes the page at position set the height, and measures again.
     */
    public void resetHeight(int position) {
        current = position;
        requestLayout();
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        // Creates the pages around the current one first.
        super.onMeasure(widthMeasureSpec, heightMeasureSpec);
        View page = null;
        int tallest = 0;
        int pageLeft = current * (getMeasuredWidth() + getPageMargin());
        for (int i = 0; i < getChildCount(); i++) {
            View child = getChildAt(i);
            child.measure(widthMeasureSpec, MeasureSpec.makeMeasureSpec(0, MeasureSpec.UNSPECIFIED));
            tallest = Math.max(tallest, child.getMeasuredHeight());
            // Pages are laid out side by side, one page width apart.
            if (page == null && child.getLeft() == pageLeft) {
                page = child;
            }
        }
        // Before the first layout no page has its place yet; the tallest one is used then.
        int height = page != null && page.getMeasuredHeight() > 0 ? page.getMeasuredHeight() : tallest;
        if (height > 0) {
            super.onMeasure(widthMeasureSpec, MeasureSpec.makeMeasureSpec(height, MeasureSpec.EXACTLY));
        }
    }
}
