// Stand-in for castorflex VerticalViewPager (the served jar is built on the old support library and rejects
// androidx types): an androidx ViewPager that pages vertically by swapping the touch axes and the page offsets.
package fr.castorflex.android.verticalviewpager;

import android.content.Context;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.viewpager.widget.ViewPager;

public class VerticalViewPager extends ViewPager {

    public VerticalViewPager(Context context) {
        this(context, null);
    }

    public VerticalViewPager(Context context, AttributeSet attrs) {
        super(context, attrs);
        setPageTransformer(true, new PageTransformer() {
            @Override
            public void transformPage(@NonNull View page, float position) {
                place(page);
            }
        });
        setOverScrollMode(OVER_SCROLL_NEVER);
    }

    // A page laid out at x = position * width (the shown one at 0) is drawn at y = position * height instead:
    // one page shows at a time, the next below it. Done on every scroll and every layout, so a new size places them anew.
    private void place(View page) {
        float position = getWidth() > 0 ? (page.getLeft() - getScrollX()) / (float) getWidth() : 0;
        page.setTranslationX(-position * getWidth());
        page.setTranslationY(position * getHeight());
    }

    @Override
    protected void onLayout(boolean changed, int l, int t, int r, int b) {
        super.onLayout(changed, l, t, r, b);
        for (int i = 0; i < getChildCount(); i++) {
            place(getChildAt(i));
        }
    }

    private MotionEvent swapXY(MotionEvent ev) {
        float width = getWidth();
        float height = getHeight();
        if (width > 0 && height > 0) {
            ev.setLocation((ev.getY() / height) * width, (ev.getX() / width) * height);
        }
        return ev;
    }

    @Override
    public boolean onInterceptTouchEvent(MotionEvent ev) {
        boolean intercepted = super.onInterceptTouchEvent(swapXY(ev));
        swapXY(ev);
        return intercepted;
    }

    @Override
    public boolean onTouchEvent(MotionEvent ev) {
        return super.onTouchEvent(swapXY(ev));
    }
}
