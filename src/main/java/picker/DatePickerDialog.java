package picker;

import android.app.Activity;

import com.github.gzuliyujiang.wheelpicker.DatePicker;

import app.picker.listener.OnDateSetListener;

/**
 * The date picker of the group-buy filter sheets: the wheel picker's date dialog, telling an
 * {@link OnDateSetListener} the day confirmed.
 */
public class DatePickerDialog extends DatePicker {

    public DatePickerDialog(Activity activity) {
        super(activity);
    }

    public void setOnDateSetListener(OnDateSetListener listener) {
        setOnDatePickedListener(listener == null ? null : listener::onDateSet);
    }
}
