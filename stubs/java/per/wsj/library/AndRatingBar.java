// Stand-in for the AndRatingBar library (per.wsj.library, not served by Maven Central): a star
// rating view. Here it is a plain RatingBar; the library's own star drawables and attributes are
// left out, as no layout sets them. Callers use getRating() and setRating(float).
package per.wsj.library;

import android.content.Context;
import android.util.AttributeSet;

import androidx.appcompat.widget.AppCompatRatingBar;

public class AndRatingBar extends AppCompatRatingBar {

    public AndRatingBar(Context context) {
        this(context, null);
    }

    public AndRatingBar(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public AndRatingBar(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }
}
