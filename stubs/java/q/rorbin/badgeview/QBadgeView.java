// Stand-in for the q.rorbin BadgeView library (not served by Maven Central): only the members the
// app calls. The badge is drawn over its target: bindTarget puts the target and the badge into one
// FrameLayout in the target's place, as the library does. No drag-to-dismiss.
package q.rorbin.badgeview;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.RectF;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.RelativeLayout;

public class QBadgeView extends View implements Badge {

    private final Paint backgroundPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final Paint textPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final RectF rect = new RectF();

    private int badgeNumber;
    private boolean exact;
    private int gravity = Gravity.END | Gravity.TOP;
    private float offsetX;
    private float offsetY;
    private View target;
    private OnDragStateChangedListener dragStateChangedListener;

    public QBadgeView(Context context) {
        super(context);
        backgroundPaint.setColor(0xFFE84E40);
        textPaint.setColor(Color.WHITE);
        textPaint.setTextAlign(Paint.Align.CENTER);
        textPaint.setTextSize(dp(11));
        setLayoutParams(new FrameLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
    }

    private float dp(float value) {
        return value * getResources().getDisplayMetrics().density;
    }

    @Override
    public Badge bindTarget(View targetView) {
        if (targetView == null) {
            throw new IllegalStateException("targetView can not be null");
        }
        if (getParent() != null) {
            ((ViewGroup) getParent()).removeView(this);
        }
        ViewGroup parent = (ViewGroup) targetView.getParent();
        if (parent != null) {
            if (parent instanceof BadgeContainer) {
                parent.addView(this);
            } else {
                // The container takes the target's place and layout params.
                int index = parent.indexOfChild(targetView);
                ViewGroup.LayoutParams params = targetView.getLayoutParams();
                parent.removeView(targetView);
                BadgeContainer container = new BadgeContainer(getContext());
                if (parent instanceof RelativeLayout) {
                    // Sibling rules in a RelativeLayout name the target's id.
                    container.setId(targetView.getId());
                }
                parent.addView(container, index, params);
                container.addView(targetView, new FrameLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
                container.addView(this);
            }
        }
        target = targetView;
        return this;
    }

    @Override
    public Badge setBadgeNumber(int badgeNum) {
        badgeNumber = badgeNum;
        invalidate();
        return this;
    }

    @Override
    public Badge setBadgeBackgroundColor(int color) {
        backgroundPaint.setColor(color);
        invalidate();
        return this;
    }

    @Override
    public Badge setBadgeTextColor(int color) {
        textPaint.setColor(color);
        invalidate();
        return this;
    }

    @Override
    public Badge setBadgeGravity(int gravity) {
        this.gravity = gravity;
        invalidate();
        return this;
    }

    @Override
    public Badge setExactMode(boolean isExact) {
        exact = isExact;
        invalidate();
        return this;
    }

    @Override
    public Badge setGravityOffset(float offsetX, float offsetY, boolean isDpValue) {
        this.offsetX = isDpValue ? dp(offsetX) : offsetX;
        this.offsetY = isDpValue ? dp(offsetY) : offsetY;
        invalidate();
        return this;
    }

    /**
     * The flag is ignored here and no shadow is ever drawn, unlike the library's QBadgeView, which
     * draws a shadow under the badge while this is on.
     */
    @Override
    public Badge setShowShadow(boolean showShadow) {
        return this;
    }

    /**
     * The listener is only stored and never called, and setting it makes nothing draggable, unlike
     * the library, where a non-null listener lets the badge be dragged and reports each drag state
     * to it.
     */
    @Override
    public Badge setOnDragStateChangedListener(OnDragStateChangedListener l) {
        dragStateChangedListener = l;
        return this;
    }

    /**
     * The animate flag is ignored and the badge just drops to number 0, unlike the library, where
     * true plays an animation before the badge hides.
     */
    @Override
    public void hide(boolean animate) {
        setBadgeNumber(0);
    }

    /**
     * The text shown: a negative number shows a dot only, 0 hides the badge.
     */
    public String getBadgeText() {
        if (badgeNumber < 0) {
            return "";
        }
        if (!exact && badgeNumber > 99) {
            return "99+";
        }
        return String.valueOf(badgeNumber);
    }

    public int getBadgeNumber() {
        return badgeNumber;
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        if (badgeNumber == 0) {
            return;
        }
        String text = getBadgeText();
        float height = text.isEmpty() ? dp(8) : textPaint.getTextSize() + dp(4);
        float width = Math.max(height, textPaint.measureText(text) + dp(8));
        float left;
        float top;
        int horizontal = Gravity.getAbsoluteGravity(gravity, getLayoutDirection()) & Gravity.HORIZONTAL_GRAVITY_MASK;
        if (horizontal == Gravity.LEFT) {
            left = offsetX;
        } else if (horizontal == Gravity.CENTER_HORIZONTAL) {
            left = (getWidth() - width) / 2f;
        } else {
            left = getWidth() - width - offsetX;
        }
        int vertical = gravity & Gravity.VERTICAL_GRAVITY_MASK;
        if (vertical == Gravity.BOTTOM) {
            top = getHeight() - height - offsetY;
        } else if (vertical == Gravity.CENTER_VERTICAL) {
            top = (getHeight() - height) / 2f;
        } else {
            top = offsetY;
        }
        rect.set(left, top, left + width, top + height);
        canvas.drawRoundRect(rect, height / 2f, height / 2f, backgroundPaint);
        if (!text.isEmpty()) {
            Paint.FontMetrics metrics = textPaint.getFontMetrics();
            canvas.drawText(text, rect.centerX(), rect.centerY() - (metrics.ascent + metrics.descent) / 2f, textPaint);
        }
    }

    private static class BadgeContainer extends FrameLayout {
        BadgeContainer(Context context) {
            super(context);
        }
    }
}
