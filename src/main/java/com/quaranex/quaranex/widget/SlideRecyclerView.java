/*
 * Drives slide-out menus from the list itself. A touch down finds the row under the finger and
 * closes any other open row. A mostly horizontal drag past the slop is intercepted and scrolls
 * that row's item view. On release, a Scroller starts, and computeScroll applies it to the row
 * kept in openView. flingView is the row under the current gesture and openView the row last
 * released; menuWidth is measured from the touched row at each touch down.
 */
package com.quaranex.quaranex.widget;

import android.annotation.SuppressLint;
import android.content.Context;
import android.graphics.Rect;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewConfiguration;
import android.view.ViewGroup;
import android.widget.Scroller;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;

/**
 * A vertical list whose rows slide left to show a menu: a row's item view holds the content as
 * its first child and the menu (e.g. a delete button) after it, past the right edge. One row is
 * open at a time.
 */
public class SlideRecyclerView extends RecyclerView {

    private final Scroller scroller;
    private final int touchSlop;
    /**
     * Reused by findRow for every hit test, so no Rect is made per touch.
     */
    private final Rect frame = new Rect();
    private ViewGroup flingView;
    private ViewGroup openView;
    private int menuWidth;
    private float downX;
    private float downY;
    private float lastX;
    private boolean sliding;

    public SlideRecyclerView(@NonNull Context context) {
        this(context, null);
    }

    public SlideRecyclerView(@NonNull Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
        scroller = new Scroller(context);
        touchSlop = ViewConfiguration.get(context).getScaledTouchSlop();
    }

    private ViewGroup findRow(int x, int y) {
        // Walks from the last child so the one drawn on top wins; returns null when no visible
        // ViewGroup child holds the point.
        for (int i = getChildCount() - 1; i >= 0; i--) {
            View child = getChildAt(i);
            if (child.getVisibility() == VISIBLE && child instanceof ViewGroup) {
                child.getHitRect(frame);
                if (frame.contains(x, y)) {
                    return (ViewGroup) child;
                }
            }
        }
        return null;
    }

    private static int menuWidthOf(ViewGroup row) {
        int width = 0;
        // Every child after the first counts as menu, so two 80 px buttons give 160.
        for (int i = 1; i < row.getChildCount(); i++) {
            width += row.getChildAt(i).getWidth();
        }
        return width;
    }

    @Override
    public boolean onInterceptTouchEvent(MotionEvent e) {
        switch (e.getAction()) {
            case MotionEvent.ACTION_DOWN:
                downX = lastX = e.getX();
                downY = e.getY();
                sliding = false;
                // A settle animation still running is stopped and its current position kept on the
                // row, so the new touch starts from where the row visibly is.
                if (!scroller.isFinished()) {
                    scroller.abortAnimation();
                    if (openView != null) {
                        openView.scrollTo(scroller.getCurrX(), 0);
                    }
                }
                flingView = findRow((int) e.getX(), (int) e.getY());
                // Touching another row closes the open one.
                if (openView != null && openView != flingView && openView.getScrollX() != 0) {
                    openView.scrollTo(0, 0);
                    openView = null;
                }
                // A row without menu children gets 0, which keeps the MOVE case from ever starting
                // a slide.
                menuWidth = flingView == null ? 0 : menuWidthOf(flingView);
                break;
            case MotionEvent.ACTION_MOVE:
                float dx = Math.abs(e.getX() - downX);
                float dy = Math.abs(e.getY() - downY);
                // Only a drag more sideways than vertical starts a slide; otherwise the list's own
                // vertical scrolling gets the gesture.
                if (menuWidth > 0 && dx > touchSlop && dx > dy) {
                    sliding = true;
                    return true;
                }
                break;
            default:
                break;
        }
        return super.onInterceptTouchEvent(e);
    }

    @SuppressLint("ClickableViewAccessibility")
    @Override
    public boolean onTouchEvent(MotionEvent e) {
        if (sliding && flingView != null) {
            switch (e.getAction()) {
                case MotionEvent.ACTION_MOVE:
                    // At the first move lastX still holds the down position, so the row catches up
                    // with the whole distance travelled, slop included.
                    int x = flingView.getScrollX() + (int) (lastX - e.getX());
                    flingView.scrollTo(Math.max(0, Math.min(x, menuWidth)), 0);
                    lastX = e.getX();
                    return true;
                case MotionEvent.ACTION_UP:
                case MotionEvent.ACTION_CANCEL:
                    int scrollX = flingView.getScrollX();
                    // With a 160 px menu, releasing at 81 px settles open at 160 and releasing at
                    // 80 settles shut.
                    int target = scrollX > menuWidth / 2 ? menuWidth : 0;
                    scroller.startScroll(scrollX, 0, target - scrollX, 0, 200);
                    // Becomes openView even when settling shut, so computeScroll animates it and a
                    // later touch on another row closes it.
                    openView = flingView;
                    sliding = false;
                    invalidate();
                    return true;
                default:
                    return true;
            }
        }
        return super.onTouchEvent(e);
    }

    @Override
    public void computeScroll() {
        if (scroller.computeScrollOffset() && openView != null) {
            openView.scrollTo(scroller.getCurrX(), 0);
            invalidate();
        }
    }

    /**
     * Closes the open row's menu, if any.
     */
    public void closeMenu() {
        // Snaps shut without animation.
        if (openView != null && openView.getScrollX() != 0) {
            openView.scrollTo(0, 0);
        }
        openView = null;
    }
}
