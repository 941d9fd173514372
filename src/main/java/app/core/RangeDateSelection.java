/*
 * Selection of a date range as two epoch-millisecond values, used by a calendar picker and by a
 * pair of text inputs. Calendar taps go through setId; typed dates are stored as pending values by
 * the text watchers, then checked and committed in validateAndDispatch. createView builds the two
 * inputs and wires those watchers. Titles and subtitles are formatted from the committed pair, and
 * only that pair is written to a Parcel.
 */
package app.core;

import android.content.Context;
import android.content.res.Resources;
import android.os.Bundle;
import android.os.Parcel;
import android.os.Parcelable;
import android.text.TextUtils;
import android.util.DisplayMetrics;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;

import androidx.core.util.Pair;
import androidx.core.util.Preconditions;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Collection;

public class RangeDateSelection implements SelectableItem<Pair<Long, Long>> {
    public static final Parcelable.Creator<RangeDateSelection> CREATOR = new SnapshotCreator();
    public final String rangeSeparator = Utils2.decodeOffset("-", (short) (KeySource.key() ^ 0xffffe72c));
    public SimpleDateFormat dateFormat;
    /**
     * Committed range ends, each null when unset. setItem stores them at start of day; setId
     * stores tapped values unchanged.
     */
    public Long startDate = null;
    public Long endDate = null;
    /**
     * Values parsed from the two inputs. They become the committed range only when both are
     * present and ordered.
     */
    public Long pendingStart = null;
    public Long pendingEnd = null;
    public String hint;
    public CharSequence errorText;

    /**
     * Each storing helper returns the value it stored, so a caller can assign and use it in one
     * expression.
     */
    public static Long storePendingEnd(RangeDateSelection selection, Long value) {
        selection.pendingEnd = value;
        return value;
    }

    public static Long storePendingStart(RangeDateSelection selection, Long value) {
        selection.pendingStart = value;
        return value;
    }

    public static void dispatchSelection(RangeDateSelection selection, DateInputView startEditText, DateInputView endEditText, ValueHandler handler) {
        selection.validateAndDispatch(startEditText, endEditText, handler);
    }

    public static Long storeStartDate(RangeDateSelection selection, Long value) {
        selection.startDate = value;
        return value;
    }

    public static Long storeEndDate(RangeDateSelection selection, Long value) {
        selection.endDate = value;
        return value;
    }

    @Override
    public void setId(long rawId) {
        if (startDate == null) {
            startDate = rawId;
        } else if (endDate != null || !isOrdered(startDate, rawId)) {
            endDate = null;
            startDate = rawId;
        } else {
            endDate = rawId;
        }
    }

    @Override
    public boolean isEnabled() {
        // True only for a complete range whose start is not after its end.
        return startDate != null && endDate != null && isOrdered(startDate, endDate);
    }

    @Override
    public void setItem(Pair<Long, Long> pair) {
        Long dateTimestamp;
        // If both sides are present, checkArgument throws IllegalArgumentException when they are
        // reversed. Each present side is then cut back to start of day, and a null side stays
        // null.
        if (!(pair.first == null || pair.second == null)) {
            Preconditions.checkArgument(isOrdered(pair.first, pair.second));
        }
        this.startDate = pair.first == null ? null : Long.valueOf(CalendarProvider.startOfDay(pair.first));
        Long second = pair.second;
        if (second != null) {
            dateTimestamp = Long.valueOf(CalendarProvider.startOfDay(second.longValue())).longValue();
        } else {
            dateTimestamp = null;
        }
        this.endDate = dateTimestamp;
    }

    @Override
    public Pair<Long, Long> getItem() {
        return new Pair<>(startDate, endDate);
    }

    @Override
    public Collection<Pair<Long, Long>> getRanges() {
        // Always exactly one pair, and either side may be null.
        ArrayList<Pair<Long, Long>> ranges = new ArrayList<>();
        ranges.add(new Pair<>(startDate, endDate));
        return ranges;
    }

    @Override
    public Collection<Long> getIds() {
        ArrayList<Long> ids = new ArrayList<>();
        if (startDate != null) {
            ids.add(startDate);
        }
        if (endDate != null) {
            ids.add(endDate);
        }
        return ids;
    }

    @Override
    public int getIconRes(Context context) {
        // Picks the large integer resource when the smaller screen dimension exceeds the
        // dimenLargeScreen threshold, so rotating the device does not change the choice.
        Resources resources = context.getResources();
        DisplayMetrics metrics = resources.getDisplayMetrics();
        int largeDim = resources.getDimensionPixelSize(ResourceIds5.dimenLargeScreen);
        return ThemeAttributes.getInt(context,
                Math.min(metrics.widthPixels, metrics.heightPixels) > largeDim ?
                        ResourceIds20.integerLarge : ResourceIds20.integerSmall,
                IconPresenter.class.getCanonicalName());
    }

    @Override
    public String getTitle(Context context) {
        Resources res = context.getResources();
        // Four cases: nothing set, start only, end only, or both, each with its own string
        // resource.
        if (startDate == null && endDate == null) {
            return res.getString(StateStringIds.noDateText);
        }
        if (endDate == null) {
            return res.getString(StateStringIds.startOnlyText,
                    DateRangeFormatter.getSmartDateDefault(startDate));
        }
        if (startDate == null) {
            return res.getString(StateStringIds.endOnlyText,
                    DateRangeFormatter.getSmartDateDefault(endDate));
        }
        Pair<String, String> rangePair = DateRangeFormatter.getRangeStrings(startDate, endDate);
        return res.getString(StateStringIds.rangeText, rangePair.first, rangePair.second);
    }

    @Override
    public String getSubtitle(Context context) {
        Resources res = context.getResources();
        // Missing sides are shown as the placeholder string rather than null.
        Pair<String, String> range = DateRangeFormatter.getRangeStrings(startDate, endDate);
        String start = range.first == null ? res.getString(StateStringIds.placeholderText) : range.first;
        String end = range.second == null ? res.getString(StateStringIds.placeholderText) : range.second;
        return res.getString(StateStringIds.rangeFormat, start, end);
    }

    @Override
    public String getDescription() {
        // An empty or null errorText yields null rather than an empty description.
        return TextUtils.isEmpty(errorText) ? null : errorText.toString();
    }

    @Override
    public int getColumnCount() {
        return StateStringIds.columnCount;
    }

    @Override
    public void setDateFormat(SimpleDateFormat format) {
        this.dateFormat = format;
    }

    @Override
    public View createView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState, DateRange range, ValueHandler<Pair<Long, Long>> handler) {
        View view = inflater.inflate(ResourceIds16.layoutId, container, false);
        DateInputView startEditText = (DateInputView) view.findViewById(ResourceIds30.startEditTextId);
        DateInputView endEditText = (DateInputView) view.findViewById(ResourceIds30.endEditTextId);
        startEditText.setMode(0);
        endEditText.setMode(0);
        EditText startInput = startEditText.getEditText();
        EditText endInput = endEditText.getEditText();
        if (VendorChecks.isAnyVendor()) {
            startInput.setInputType(17);
            endInput.setInputType(17);
        }
        hint = view.getResources().getString(StateStringIds.hintText);
        SimpleDateFormat actualDateFormat = dateFormat;
        if (actualDateFormat == null) {
            actualDateFormat = CalendarProvider.defaultDateFormat();
        }
        // Existing dates fill the inputs and seed the pending values, so editing one field still
        // leaves the other side set for validation.
        if (startDate != null) {
            startInput.setText(actualDateFormat.format(startDate));
            pendingStart = startDate;
        }
        if (endDate != null) {
            endInput.setText(actualDateFormat.format(endDate));
            pendingEnd = endDate;
        }
        // An explicit format shows its own pattern as the hint; otherwise CalendarProvider derives
        // the pattern text from the resources and the default format.
        String datePattern = dateFormat != null ?
                actualDateFormat.toPattern() :
                CalendarProvider.getDatePattern(view.getResources(), actualDateFormat);
        startEditText.setHint(datePattern);
        endEditText.setHint(datePattern);
        // Both watchers get both input views and the handler, so an edit to either field can
        // validate the whole range.
        StartDateWatcher watcher = new StartDateWatcher(this, datePattern, actualDateFormat, startEditText, range, startEditText, endEditText, handler);
        startInput.addTextChangedListener(watcher);
        endInput.addTextChangedListener(new DateRecordCallback(this, datePattern, actualDateFormat, endEditText, range, startEditText, endEditText, handler));
        SelectableItem.watchFocus(startInput, endInput);
        return view;
    }

    private void validateAndDispatch(DateInputView startEditText, DateInputView endEditText, ValueHandler<Pair<Long, Long>> handler) {
        // Three outcomes. If a side is missing, placeholder texts are cleared and onEmpty is
        // called. An ordered pair is committed and passed to onValue. A reversed pair gets
        // placeholders shown and onEmpty called. Committed dates change only in the ordered case,
        // and errorText is refreshed after every outcome.
        if (pendingStart == null || pendingEnd == null) {
            clearPlaceholders(startEditText, endEditText);
            handler.onEmpty();
        } else if (isOrdered(pendingStart, pendingEnd)) {
            startDate = pendingStart;
            endDate = pendingEnd;
            handler.onValue(getItem());
        } else {
            showPlaceholders(startEditText, endEditText);
            handler.onEmpty();
        }
        updateErrorText(startEditText, endEditText);
    }

    private void updateErrorText(DateInputView startEditText, DateInputView endEditText) {
        // The start field's text takes priority; the end field's text is used only when the start
        // field's is empty.
        if (!TextUtils.isEmpty(startEditText.getText())) {
            errorText = startEditText.getText();
        } else if (!TextUtils.isEmpty(endEditText.getText())) {
            errorText = endEditText.getText();
        } else {
            errorText = null;
        }
    }

    private void clearPlaceholders(DateInputView startEditText, DateInputView endEditText) {
        // Clears a field only when its text equals a placeholder, so real input is kept. It relies
        // on createView having set hint.
        if (startEditText.getText() != null && hint.contentEquals(startEditText.getText())) {
            startEditText.setText(null);
        }
        if (endEditText.getText() != null) {
            CharSequence currentText = endEditText.getText();
            String placeholder = CryptoUtil2.decodeShiftString("~", (short) (KeyProviderI.getKey() ^ 0xffff9dfa));
            if (placeholder.contentEquals(currentText)) {
                endEditText.setText(null);
            }
        }
    }

    private void showPlaceholders(DateInputView startEditText, DateInputView endEditText) {
        // The start field gets the hint text, and the end field gets a string built at run time.
        startEditText.setText(hint);
        short key = (short) (RandomState.getSeed() ^ 15029);
        int[] codePoints = new int["".length()];
        CodePointIterator iterator = new CodePointIterator("");
        int index = 0;
        while (iterator.hasNext()) {
            int codePoint = iterator.next();
            CharCodec codec = CharCodec.of(codePoint);
            codePoints[index] = codec.encode(key + key + key + index + codec.decode(codePoint));
            index++;
        }
        String placeholderText = new String(codePoints, 0, index);
        endEditText.setText(placeholderText);
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // Start is written before end, so CREATOR has to read them back in that order.
        dest.writeValue(startDate);
        dest.writeValue(endDate);
    }

    /**
     * Inclusive, so a range that starts and ends on the same value counts as ordered.
     */
    private boolean isOrdered(long start, long end) {
        return start <= end;
    }
}
