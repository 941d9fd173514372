package app.core;

import android.content.Context;
import android.graphics.Color;
import android.graphics.Paint;

/** Styles of the calendar's years and the fill of selected ranges. */
public final class CalendarStyle {

    public final ButtonStyle year;
    public final ButtonStyle todayYear;
    public final ButtonStyle selectedYear;
    /** The style whose insets bound a range fill. */
    public final ButtonStyle insets;
    public final Paint paint = new Paint();

    public CalendarStyle(Context context) {
        year = ButtonStyle.fromAttributes(context, com.zebra.ams.device.R.style.BleCalendarYear);
        todayYear = ButtonStyle.fromAttributes(context, com.zebra.ams.device.R.style.BleCalendarTodayYear);
        selectedYear = ButtonStyle.fromAttributes(context, com.zebra.ams.device.R.style.BleCalendarSelectedYear);
        insets = year;
        paint.setColor(Color.argb(0x33, 0x80, 0x80, 0x80));
    }
}
