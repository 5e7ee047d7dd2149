/*
 * Runs a countdown on a resend text view: while ticking, the view is not clickable and shows the
 * whole seconds left; when the timer finishes, it shows the resend label and becomes clickable
 * again.
 */
package app.common;

import android.os.CountDownTimer;
import android.widget.TextView;

public class SmsCodeTimer extends CountDownTimer {

    public TextView textView;

    public SmsCodeTimer(TextView textView, long millisInFuture, long countDownInterval) {
        super(millisInFuture, countDownInterval);
        this.textView = textView;
    }

    @Override
    public void onTick(long l) {
        textView.setClickable(false);
        // Integer division rounds down, so 59900 ms left shows 59.
        textView.setText("重发" + l / 1000);
    }

    @Override
    public void onFinish() {
        textView.setText("重新发验证码");
        textView.setClickable(true);
    }
}
