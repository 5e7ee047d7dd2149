/*
 * Converts dp and sp values to pixels, decodes drawable resources into RGB_565 bitmaps that fit a
 * requested box, and offers small helpers for collection checks and resetting view transforms.
 * Image loading runs from createImageView to loadBitmap to decodeSampledBitmap. The decode reads
 * the image bounds, derives a target size with calculateTargetSize and a power-of-two sample with
 * calculateInSampleSize, then scales down whatever is still too large. Every method is static and
 * they share no state.
 */
package bitmap.util;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.util.TypedValue;
import android.view.View;
import android.widget.ImageView;

import androidx.annotation.DrawableRes;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.core.util.Pair;
import androidx.core.view.ViewCompat;

import java.io.IOException;
import java.io.InputStream;
import java.util.Collection;
import java.util.List;

public class BitmapUtils {

    /**
     * The float from applyDimension is truncated, not rounded: 3dp at density 1.5 gives 4.5 and
     * returns 4.
     */
    public static int dpToPx(Context context, float dp) {
        return (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, dp, context.getResources()
                .getDisplayMetrics());
    }

    public static int spToPx(Context context, float sp) {
        return (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_SP, sp, context.getResources()
                .getDisplayMetrics());
    }


    public static ImageView createImageView(Context context,
                                            @DrawableRes int resId,
                                            ImageSize size,
                                            ImageView.ScaleType scaleType)
    {
        ImageView imageView = new ImageView(context);
        Bitmap loadedBitmap = loadBitmap(context,
                resId,
                size.getWidth(),
                size.getHeight(),
                size.getMinWidth(),
                size.getMinHeight());
        imageView.setImageBitmap(loadedBitmap);
        imageView.setClickable(true);
        imageView.setScaleType(scaleType);
        return imageView;
    }


    /**
     * After a failure, both requested sides are halved with integer division, and the decode is
     * tried again only if that failure was an OutOfMemoryError and both halved sides still exceed
     * the minimums. Example: a request of 800x600 with minimums of 100x100 tries 800x600, 400x300
     * and 200x150, then halves to 100x75 and stops because 75 is not above 100. Returns null when
     * no attempt yields a bitmap.
     */
    public static @Nullable
    Bitmap loadBitmap(@NonNull Context context,
                      int resId, int reqWidth, int reqHeight, float minWidth, float minHeight)
    {
        Pair<Bitmap, Throwable> bitmapErrPair;
        do {
            bitmapErrPair = decodeSampledBitmap(context, resId, reqWidth, reqHeight);
            if (bitmapErrPair != null && bitmapErrPair.first != null) {
                break;
            }
            reqWidth = reqWidth / 2;
            reqHeight = reqHeight / 2;
            // retry with a smaller size only after running out of memory
        } while (bitmapErrPair != null && bitmapErrPair.second instanceof OutOfMemoryError
                && reqWidth > minWidth && reqHeight > minHeight);

        if (bitmapErrPair == null) {
            return null;
        }
        return bitmapErrPair.first;
    }



    /**
     * Pairs a bitmap with the error raised while decoding it: the bitmap on success, the error on
     * a caught failure, and both null when the decoder returned nothing.
     */
    public static class BitmapResult<S extends Throwable> extends Pair<Bitmap, S> {

        public BitmapResult(@Nullable Bitmap bitmap, @Nullable S s) {
            super(bitmap, s);
        }
    }

    /**
     * With both requests 0 the resource is decoded at full size. Otherwise it decodes twice,
     * bounds first and then pixels with a sample size. Errors are caught and returned in the
     * result rather than thrown.
     */
    public static BitmapResult<Throwable> decodeSampledBitmap(@NonNull Context context,
                                                              int resId,
                                                              int reqWidth,
                                                              int reqHeight)
    {
        InputStream in = null;
        BitmapResult<Throwable> result = null;
        try {
            final BitmapFactory.Options options = new BitmapFactory.Options();

            try {
                if (reqWidth == 0 && reqHeight == 0) {
                    options.inPreferredConfig = Bitmap.Config.RGB_565;
                    in = context.getResources().openRawResource(resId);
                    final Bitmap bitmap = BitmapFactory.decodeStream(in, null, options);

                    result = new BitmapResult<>(bitmap, null);
                    in.close();

                } else {
                    // In the bounds-only pass the decoder fills outWidth and outHeight without
                    // allocating pixels, so the sample size is chosen before memory is spent.
                    options.inJustDecodeBounds = true;
                    options.inPreferredConfig = Bitmap.Config.RGB_565;
                    in = context.getResources().openRawResource(resId);
                    BitmapFactory.decodeStream(in, null, options);
                    in.reset();
                    in.close();

                    int width = options.outWidth;
                    int height = options.outHeight;

                    // One helper serves both sides, with its arguments swapped, so the image keeps
                    // its aspect ratio inside the box. Example: a 2000x1000 image with a 500x500
                    // request gets width 500 and height 500 / (2000/1000) = 250.
                    int targetWidth = calculateTargetSize(reqWidth, reqHeight, width, height);
                    int targetHeight = calculateTargetSize(reqHeight, reqWidth, height, width);

                    options.inJustDecodeBounds = false;
                    // Continuing that example, a 2000x1000 image with a 500x250 target gets sample
                    // size 4 and decodes to exactly 500x250.
                    options.inSampleSize = calculateInSampleSize(options, targetWidth, targetHeight);
                    options.inPreferredConfig = Bitmap.Config.RGB_565;
                    in = context.getResources().openRawResource(resId);
                    Bitmap bitmap = BitmapFactory.decodeStream(in, null, options);
                    in.close();

                    if (bitmap != null) {
                        // Power-of-two sampling can leave the bitmap too large: 3000x1500 sampled
                        // by 4 is 750x375. That bitmap is scaled to the exact target, and the
                        // larger original is recycled.
                        if (bitmap.getWidth() > targetWidth
                                || bitmap.getHeight() > targetHeight)
                        {
                            Bitmap scaledBitmap = Bitmap.createScaledBitmap(bitmap,
                                    targetWidth,
                                    targetHeight,
                                    true);
                            bitmap.recycle();
                            bitmap = scaledBitmap;
                        }
                        result = new BitmapResult<>(bitmap, null);
                    } else {
                        // No bitmap and no error, so loadBitmap does not retry.
                        result = new BitmapResult<>(bitmap, null);
                    }
                }
            } catch (OutOfMemoryError error) {
                error.printStackTrace();
                // Only this error type makes loadBitmap retry at a smaller size.
                result = new BitmapResult<>(null, error);
            } catch (Exception e) {
                e.printStackTrace();
                result = new BitmapResult<>(null, e);
            }
        } finally {
            if (in != null) {
                try {
                    in.close();
                } catch (IOException e) {
                    e.printStackTrace();
                }
            }
        }
        return result;
    }

    /**
     * Returns the first side's size so the image fits in req1 by req2 with ratio size2/size1 kept.
     * Both requests 0 keeps size1. A 0 first request scales size1 by req2/size2. A 0 second
     * request returns req1. Otherwise req1 is returned unless it would push the second side past
     * req2.
     */
    public static int calculateTargetSize(int req1, int req2, int size1, int size2) {
        if (req1 == 0 && req2 == 0) {
            return size1;
        }
        if (req1 == 0) {
            // Example: size1 2000, size2 1000 and req2 500 give 2000 * 0.5 = 1000.
            return (int) (size1 * ((double) req2 / size2));
        }
        if (req2 == 0) {
            return req1;
        }
        double ratio = (double) size2 / size1;
        int target = req1;
        if (req1 * ratio > req2) {
            target = (int) (req2 / ratio);
        }
        return target;
    }

    /**
     * Picks the largest power of two that keeps both sampled sides at or above the target, so any
     * later scaling only shrinks. A 0 on either side means no sampling.
     */
    public static int calculateInSampleSize(BitmapFactory.Options options,
                                            int reqWidth,
                                            int reqHeight)
    {
        if (reqWidth == 0 || reqHeight == 0) {
            return 1;
        }
        // Raw height and width of image
        final int   height     = options.outHeight;
        final int   width      = options.outWidth;
        int         inSampSize = 1;

        if (height > reqHeight || width > reqWidth) {

            final int halfHeight = height / 2;
            final int halfWidth  = width / 2;

            while ((halfHeight / inSampSize) >= reqHeight && (halfWidth / inSampSize) >= reqWidth)
            {
                inSampSize *= 2;
            }
        }

        return inSampSize;
    }

    /**
     * True when the first collection or any extra one is null or empty; with no extras, only the
     * first is checked.
     */
    public static boolean anyEmpty(Collection c1, Collection... c) {
        if (c1 == null || c1.isEmpty()) {
            return true;
        }
        for (Collection co : c) {
            if (co == null || co.isEmpty()) {
                return true;
            }
        }
        return false;
    }

    public static boolean allNotEmpty(Collection c1, Collection... c) {
        return !anyEmpty(c1, c);
    }

    public static boolean isValidIndex(int index, Collection c) {
        return allNotEmpty(c) && index < c.size();
    }

    /**
     * Makes each listed view visible, opaque and untransformed, with its pivot at the measured
     * centre; an unmeasured view gets its pivot at 0,0. A null list is ignored.
     */
    public static void resetViews(List<? extends View> views) {
        if (views == null) {
            return;
        }

        for (View view : views) {
            view.setVisibility(View.VISIBLE);
            ViewCompat.setAlpha(view, 1f);
            ViewCompat.setPivotX(view, view.getMeasuredWidth() * 0.5f);
            ViewCompat.setPivotY(view, view.getMeasuredHeight() * 0.5f);
            ViewCompat.setTranslationX(view, 0);
            ViewCompat.setTranslationY(view, 0);
            ViewCompat.setScaleX(view, 1);
            ViewCompat.setScaleY(view, 1);
            ViewCompat.setRotationX(view, 0);
            ViewCompat.setRotationY(view, 0);
            ViewCompat.setRotation(view, 0);
        }
    }
}
