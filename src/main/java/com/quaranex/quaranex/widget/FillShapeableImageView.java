/*
 * Gives a shapeable image view the whole width its spec offers and the height that width needs to
 * keep the image's proportions. It uses the usual measure when there is no drawable of positive
 * size.
 */
package com.quaranex.quaranex.widget;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.util.AttributeSet;

import com.google.android.material.imageview.ShapeableImageView;

/**
 * A ShapeableImageView that fills its width and takes the height that keeps the image's aspect
 * ratio.
 */
public class FillShapeableImageView extends ShapeableImageView {

    public FillShapeableImageView(Context context) {
        super(context);
    }

    public FillShapeableImageView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public FillShapeableImageView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        Drawable drawable = getDrawable();
        // Both intrinsic sizes must be positive, which also keeps the division below from dividing
        // by zero.
        if (drawable != null && drawable.getIntrinsicWidth() > 0 && drawable.getIntrinsicHeight() > 0) {
            int width = MeasureSpec.getSize(widthMeasureSpec);
            // Example: a width of 720 and a 1200 by 800 image give ceil(720 × 800 / 1200) = 480;
            // the height spec is not consulted.
            int height = (int) Math.ceil(width * (float) drawable.getIntrinsicHeight() / drawable.getIntrinsicWidth());
            setMeasuredDimension(width, height);
        } else {
            super.onMeasure(widthMeasureSpec, heightMeasureSpec);
        }
    }
}
