package app.picker.listener;

/**
 * Told the day picked in a {@link picker.DatePickerDialog} (month 1-12).
 */
public interface OnDateSetListener {
    void onDateSet(int year, int month, int day);
}
