/*
 * Builds a centred horizontal row of round dots, one per page, in initIndicator, and recolours
 * them in setSelectedPage. Each dot has its own oval GradientDrawable background. setSelectedPage
 * casts each background back to GradientDrawable and fills it with the selected or the normal
 * grey. Until initIndicator has run there are no dots to colour.
 */
package com.quaranex.quaranex.widget;

import android.content.Context;
import android.graphics.drawable.GradientDrawable;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.View;
import android.widget.LinearLayout;

/**
 * A row of dots, one per page, the current page's dot highlighted. PageRecyclerView drives it.
 */
public class PageIndicatorView extends LinearLayout {

    private static final int SELECTED_COLOR = 0xFF666666;
    private static final int NORMAL_COLOR = 0xFFDDDDDD;

    public PageIndicatorView(Context context) {
        this(context, null);
    }

    public PageIndicatorView(Context context, AttributeSet attrs) {
        super(context, attrs);
        setOrientation(HORIZONTAL);
        setGravity(Gravity.CENTER);
    }

    /**
     * Shows one dot per page; the first is selected. One page or none shows no dot.
     */
    public void initIndicator(int count) {
        removeAllViews();
        // Old dots are removed before this check, so a count of 0 or 1 clears any earlier row.
        if (count <= 1) {
            return;
        }
        // Dots are 6dp across with 3dp margins on each side, which puts them 6dp apart; at density
        // 2 that means 12 px dots with 6 px margins.
        int size = (int) (6 * getResources().getDisplayMetrics().density);
        for (int i = 0; i < count; i++) {
            View dot = new View(getContext());
            LayoutParams params = new LayoutParams(size, size);
            params.setMargins(size / 2, 0, size / 2, 0);
            dot.setLayoutParams(params);
            GradientDrawable shape = new GradientDrawable();
            shape.setShape(GradientDrawable.OVAL);
            dot.setBackground(shape);
            addView(dot);
        }
        setSelectedPage(0);
    }

    public void setSelectedPage(int page) {
        for (int i = 0; i < getChildCount(); i++) {
            // A page outside 0 to count minus 1 leaves every dot in the normal colour; the cast
            // expects the only children to be the dots added by initIndicator.
            GradientDrawable shape = (GradientDrawable) getChildAt(i).getBackground();
            shape.setColor(i == page ? SELECTED_COLOR : NORMAL_COLOR);
        }
    }
}
