/*
 * A swipe-to-reveal row. onMeasure sizes the content to the full width and the menu to the
 * content's height, onLayout puts the menu just past the right edge, and the touch methods scroll
 * the whole layout sideways so the menu slides into view. Drags set the scroll offset directly,
 * clamped to the menu's width, while releases and close() start the Scroller, which computeScroll
 * steps each frame. put() cancels any animation and snaps shut at once.
 */
package com.quaranex.quaranex.widget;

import android.annotation.SuppressLint;
import android.content.Context;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewConfiguration;
import android.view.ViewGroup;
import android.widget.Scroller;

/**
 * A row whose first child fills the width and whose second child (the menu, e.g. a delete button)
 * waits at its right; swiping left reveals the menu, swiping right hides it.
 */
public class SlideLayout extends ViewGroup {

    private final Scroller scroller;
    private final int touchSlop;
    private float downX;
    private float lastX;
    private boolean dragging;

    public SlideLayout(Context context) {
        this(context, null);
    }

    public SlideLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
        scroller = new Scroller(context);
        touchSlop = ViewConfiguration.get(context).getScaledTouchSlop();
    }

    /**
     * Zero when there is no menu child, so drags and releases then keep the scroll at 0.
     */
    private int menuWidth() {
        return getChildCount() > 1 ? getChildAt(1).getMeasuredWidth() : 0;
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        int width = MeasureSpec.getSize(widthMeasureSpec);
        int height = 0;
        if (getChildCount() > 0) {
            View content = getChildAt(0);
            measureChild(content, MeasureSpec.makeMeasureSpec(width, MeasureSpec.EXACTLY), heightMeasureSpec);
            height = content.getMeasuredHeight();
        }
        if (getChildCount() > 1) {
            View menu = getChildAt(1);
            LayoutParams lp = menu.getLayoutParams();
            // A positive layout width is used exactly; match_parent or wrap_content lets the menu
            // take its natural width.
            int menuWidthSpec = lp.width > 0 ? MeasureSpec.makeMeasureSpec(lp.width, MeasureSpec.EXACTLY)
                    : MeasureSpec.makeMeasureSpec(0, MeasureSpec.UNSPECIFIED);
            menu.measure(menuWidthSpec, MeasureSpec.makeMeasureSpec(height, MeasureSpec.EXACTLY));
        }
        setMeasuredDimension(width, height);
    }

    @Override
    protected void onLayout(boolean changed, int l, int t, int r, int b) {
        int left = 0;
        for (int i = 0; i < getChildCount() && i < 2; i++) {
            View child = getChildAt(i);
            // Children after the second are never laid out; with 300 px of content and a 120 px
            // menu, the menu sits at 300 to 420, beyond the view's right edge.
            child.layout(left, 0, left + child.getMeasuredWidth(), child.getMeasuredHeight());
            left += child.getMeasuredWidth();
        }
    }

    /**
     * Puts the menu away at once (a recycled row must not show a previous row's open menu).
     */
    public void put() {
        // Stopping the Scroller first keeps computeScroll from moving the row back to an animation
        // frame after the snap.
        scroller.forceFinished(true);
        scrollTo(0, 0);
    }

    public boolean isOpen() {
        // Any positive offset counts, so a row partly dragged or still settling reads as open.
        return getScrollX() > 0;
    }

    public void close() {
        smoothScrollTo(0);
    }

    private void smoothScrollTo(int x) {
        // Runs for 200 ms from the current offset; invalidate makes the next draw call
        // computeScroll, which applies each step.
        scroller.startScroll(getScrollX(), 0, x - getScrollX(), 0, 200);
        invalidate();
    }

    @Override
    public void computeScroll() {
        if (scroller.computeScrollOffset()) {
            scrollTo(scroller.getCurrX(), 0);
            invalidate();
        }
    }

    @Override
    public boolean onInterceptTouchEvent(MotionEvent ev) {
        switch (ev.getAction()) {
            case MotionEvent.ACTION_DOWN:
                downX = lastX = ev.getX();
                dragging = false;
                break;
            case MotionEvent.ACTION_MOVE:
                // Only horizontal travel is checked; once it passes the slop, this row takes the
                // gesture and stops the parent, such as a scrolling list, from claiming it.
                if (Math.abs(ev.getX() - downX) > touchSlop) {
                    dragging = true;
                    getParent().requestDisallowInterceptTouchEvent(true);
                }
                break;
            default:
                break;
        }
        return dragging;
    }

    @SuppressLint("ClickableViewAccessibility")
    @Override
    public boolean onTouchEvent(MotionEvent ev) {
        switch (ev.getAction()) {
            case MotionEvent.ACTION_DOWN:
                downX = lastX = ev.getX();
                // Claiming the down keeps the rest of the gesture here even when no child handled
                // it.
                return true;
            case MotionEvent.ACTION_MOVE:
                // Moving the finger left raises the offset: scrollX 40, lastX 200 and the finger
                // at 170 give 70, which is then clamped to 0..menu width.
                int x = getScrollX() + (int) (lastX - ev.getX());
                scrollTo(Math.max(0, Math.min(x, menuWidth())), 0);
                lastX = ev.getX();
                return true;
            // With a 120 px menu, releasing at 61 px opens to 120 and releasing at 60 closes to 0.
            case MotionEvent.ACTION_UP:
            case MotionEvent.ACTION_CANCEL:
                // Past half the menu it opens fully, else it closes.
                smoothScrollTo(getScrollX() > menuWidth() / 2 ? menuWidth() : 0);
                dragging = false;
                return true;
            default:
                return super.onTouchEvent(ev);
        }
    }
}
