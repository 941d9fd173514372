/*
 * Holds a single optional date, stored as a Long, as a selectable item. It builds the text-entry
 * view for that date, supplies title and subtitle strings for it, and parcels the date. createView
 * reads the format from setDateFormat, or falls back to a default format and a localized hint
 * pattern. Edits are handed to a SingleDateWatcher, which reports changes through the given
 * ValueHandler. A null value means no date is chosen, so isEnabled is false and getIds is empty.
 */
package app.core;

import android.content.Context;
import android.content.res.Resources;
import android.os.Bundle;
import android.os.Parcel;
import android.os.Parcelable;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;

import androidx.core.util.Pair;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Collection;

public class DateField2
implements SelectableItem<Long> {
    /**
     * Only the value is written in writeToParcel, so the creator can restore only the date. The
     * format and the description text are not parceled.
     */
    public static final Parcelable.Creator<DateField2> CREATOR = new ParcelCreator8();
    public Long value;
    public SimpleDateFormat format;
    public CharSequence text;

    /**
     * These static helpers let other classes in the package set or clear the fields directly,
     * without going through setItem's normalization.
     */
    public static Long setValueStatic(DateField2 dateField2, Long l) {
        dateField2.value = l;
        return l;
    }

    public static CharSequence setTextStatic(DateField2 dateField2, CharSequence charSequence) {
        dateField2.text = charSequence;
        return charSequence;
    }

    public static void clearStatic(DateField2 dateField2) {
        dateField2.clearValue();
    }

    private void clearValue() {
        this.value = null;
    }

    /**
     * Unlike setItem, the raw value is stored here without CalendarProvider normalization.
     */
    @Override
    public void setId(long l) {
        this.value = l;
    }

    @Override
    public void setItem(Long l) {
        // Non-null input is passed through CalendarProvider.normalizeDate before it is stored.
        // Null clears the selection.
        this.value = l == null ? null : Long.valueOf(CalendarProvider.normalizeDate(l));
    }

    @Override
    public boolean isEnabled() {
        return this.value != null;
    }

    @Override
    public Collection<Pair<Long, Long>> getRanges() {
        // A single-date item has no ranges, so a fresh empty list is returned on each call.
        return new ArrayList<Pair<Long, Long>>();
    }

    @Override
    public Collection<Long> getIds() {
        // The result holds zero or one element: the chosen date, if any.
        ArrayList<Long> arrayList = new ArrayList<Long>();
        if (this.value != null) {
            arrayList.add(this.value);
        }
        return arrayList;
    }

    @Override
    public Long getItem() {
        return this.value;
    }

    @Override
    public void setDateFormat(SimpleDateFormat simpleDateFormat) {
        this.format = simpleDateFormat;
    }

    @Override
    public View createView(LayoutInflater layoutInflater, ViewGroup viewGroup, Bundle bundle, DateRange dateRange, ValueHandler<Long> valueHandler) {
        View view = layoutInflater.inflate(ResourceIds16.dateInputLayout, viewGroup, false);
        DateInputView event = (DateInputView)view.findViewById(ResourceIds30.dateInputField);
        event.setMode(0);
        EditText editText = event.getEditText();
        // On devices matched by VendorChecks, the field uses input type 17 (TYPE_CLASS_TEXT |
        // TYPE_TEXT_VARIATION_URI) instead of the layout's default.
        if (VendorChecks.isAnyVendor()) {
            editText.setInputType(17);
        }
        SimpleDateFormat simpleDateFormat = this.format;
        // The hint pattern source depends on whether a format was set. A caller-set format shows
        // its own pattern. The default format shows a pattern localized using the view's
        // resources.
        boolean hasFormat = simpleDateFormat != null;
        if (!hasFormat) {
            simpleDateFormat = CalendarProvider.getDefaultFormat();
        }
        String pattern = hasFormat ? simpleDateFormat.toPattern() : CalendarProvider.getLocalizedPattern(view.getResources(), simpleDateFormat);
        event.setHintText(pattern);
        if (this.value != null) {
            // An existing date is shown using the same format the watcher parses with, so an
            // untouched field stays consistent with the value.
            editText.setText(simpleDateFormat.format(this.value));
        }
        // The watcher receives the pattern and format used above, so later edits are parsed the
        // same way the hint and initial text describe.
        editText.addTextChangedListener(new SingleDateWatcher(this, pattern, simpleDateFormat, event, dateRange, valueHandler, event));
        SelectableItem.watchFocus(editText);
        return view;
    }

    @Override
    public int getIconRes(Context context) {
        return ThemeAttributes.getInt(context, ResourceIds20.selectorStyle, IconPresenter.class.getCanonicalName());
    }

    @Override
    public String getTitle(Context context) {
        String title;
        Resources resources = context.getResources();
        if (this.value == null) {
            title = resources.getString(StateStringIds.noDateTitle);
        } else {
            // A chosen date appears in the title through a year-month-day formatting. No date
            // gives a separate title string.
            String date = DateRangeFormatter.getYearMonthDayDefault(this.value);
            title = resources.getString(StateStringIds.dateTitle, new Object[]{date});
        }
        return title;
    }

    @Override
    public String getSubtitle(Context context) {
        Resources resources = context.getResources();
        // The subtitle always uses the subtitleFormat wrapper. Only its argument changes between
        // the formatted date and the no-date string.
        String date = this.value == null ? resources.getString(StateStringIds.noDateSubtitle) : DateRangeFormatter.getYearMonthDayDefault(this.value);
        return resources.getString(StateStringIds.subtitleFormat, new Object[]{date});
    }

    @Override
    public String getDescription() {
        // An empty or null description text yields null rather than an empty string.
        return TextUtils.isEmpty(this.text) ? null : this.text.toString();
    }

    @Override
    public int getColumnCount() {
        // What comes back is a string resource id, not a computed count.
        return StateStringIds.selectionLabel;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel parcel, int flags) {
        parcel.writeValue(this.value);
    }
}
