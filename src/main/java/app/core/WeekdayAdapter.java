package app.core;

import android.os.Build;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import java.util.Calendar;
import java.util.Locale;

public class WeekdayAdapter extends BaseAdapter {

    public static final int MAX_COLUMNS = 4;

    /**
     * Narrow day names from API 26 on, short day names before that.
     */
    public static final int dayNameStyle = Build.VERSION.SDK_INT >= 26 ? Calendar.NARROW_FORMAT : Calendar.SHORT;

    public final Calendar calendar;
    public final int firstDayOfWeek;
    public final int dayCount;

    /** Construct a Adapter for Weekdays using the default First Day of the Week */
    public WeekdayAdapter() {
        calendar = CalendarProvider.getInstance();
        firstDayOfWeek = calendar.getFirstDayOfWeek();
        dayCount = calendar.getMaximum(Calendar.DAY_OF_WEEK);
    }

    /**
     * Construct a Adapter for Weekdays using a provided firstDayOfWeek
     * THIS UTILIZES THE JAVA CALENDAR CLASS DAYS OF THE WEEK Sunday = 1, Saturday = 7!
     */
    public WeekdayAdapter(int firstDayOfWeek) {
        calendar = CalendarProvider.getInstance();
        dayCount = calendar.getMaximum(Calendar.DAY_OF_WEEK);
        this.firstDayOfWeek = firstDayOfWeek;
    }

    @Override
    public Integer getItem(int position) {
        if (position >= dayCount) {
            return null;
        }

        return toColumnIndex(position);
    }

    @Override
    public long getItemId(int position) {
        return 0;
    }

    @Override
    public int getCount() {
        return dayCount;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        TextView textView = (TextView) convertView;
        if (convertView == null) {
            LayoutInflater inflater = LayoutInflater.from(parent.getContext());
            textView = (TextView) inflater.inflate(AppLayouts.weekdayLabel, parent, false);
        }

        calendar.set(Calendar.DAY_OF_WEEK, toColumnIndex(position));
        Locale locale = textView.getResources().getConfiguration().locale;
        String weekDay = calendar.getDisplayName(Calendar.DAY_OF_WEEK, dayNameStyle, locale);
        textView.setText(weekDay);

        // A better content description.
        String weekDayContentDescription = calendar.getDisplayName(
                Calendar.DAY_OF_WEEK, Calendar.LONG, Locale.getDefault());
        textView.setContentDescription(String.format(parent.getContext().getString(
              AppStrings.weekdayDescriptionFormat), weekDayContentDescription));

        return textView;
    }

    /**
     * Converts a position from the gridview to a column index because the weekdays start on a
     * a different day depending on the locale and we want to correctly map index to this locale.
     *
     * @param position The position in the gridview
     * @return The day of the week, Sunday = 1
     */
    private int toColumnIndex(int position) {
        int columnIndex = position + firstDayOfWeek;
        return columnIndex > dayCount ? columnIndex - dayCount : columnIndex;
    }
}
