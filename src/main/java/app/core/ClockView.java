package app.core;

import android.content.Context;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.RadioButton;
import android.widget.TextView;

import androidx.core.view.AccessibilityDelegateCompat;
import androidx.core.view.ViewCompat;

/**
 * Clock of a time picker: the hour and minute shown at the top (each one selects what the dial sets),
 * an AM/PM toggle, and the dial ({@link PickerView} with its hand, {@link AngleDialView}).
 */
public class ClockView extends LinearLayout {

    public static final int HOUR = 10;
    public static final int MINUTE = 12;

    public final TextView hourView;
    public final TextView minuteView;
    public final ToggleView amPmToggle;
    public final RadioButton amButton;
    public final RadioButton pmButton;
    public final PickerView clockFace;
    public final AngleDialView clockHand;
    public IntHandler selectionListener;
    public ClockDisplay amPmListener;

    public ClockView(Context context) {
        this(context, null);
    }

    public ClockView(Context context, AttributeSet attrs) {
        super(context, attrs);
        setOrientation(VERTICAL);
        setGravity(Gravity.CENTER_HORIZONTAL);

        LinearLayout header = new LinearLayout(context);
        header.setOrientation(HORIZONTAL);
        header.setGravity(Gravity.CENTER_VERTICAL);
        addView(header, new LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT));

        View.OnClickListener selectListener = new ClockItemClickListener(this);
        hourView = createSelector(context, HOUR, selectListener);
        minuteView = createSelector(context, MINUTE, selectListener);
        header.addView(hourView);
        header.addView(minuteView);

        amPmToggle = new ToggleView(context);
        amPmToggle.setOrientation(VERTICAL);
        amButton = new RadioButton(context);
        pmButton = new RadioButton(context);
        amPmToggle.addView(amButton);
        amPmToggle.addView(pmButton);
        amPmToggle.setVisibility(GONE);
        amPmToggle.setOnToggleListener((view, id, checked) -> {
            if (checked && amPmListener != null) {
                amPmListener.setValue(id == pmButton.getId() ? 1 : 0);
            }
        });
        header.addView(amPmToggle);

        clockFace = new PickerView(context);
        clockHand = PickerView.getController(clockFace);
        addView(clockFace, new LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT));
    }

    private static TextView createSelector(Context context, int selection, View.OnClickListener listener) {
        TextView view = new TextView(context);
        view.setTag(ViewTags.ITEM_VALUE, selection);
        view.setClickable(true);
        view.setFocusable(true);
        view.setOnClickListener(listener);
        return view;
    }

    /** The listener told which field (hour or minute) was picked. */
    public static IntHandler getPresenter(ClockView view) {
        return view.selectionListener;
    }

    public void setMinuteListener(IntHandler listener) {
        selectionListener = listener;
    }

    public void setAmPmListener(ClockDisplay listener) {
        amPmListener = listener;
    }

    public void setHourListener(FloatToggleListener listener) {
        clockHand.addAngleListener(listener);
    }

    public void setTouchListener(FloatBooleanListener listener) {
        clockHand.setStateListener(listener);
    }

    /** Shows the AM/PM toggle (12-hour clock). */
    public void prepare() {
        amPmToggle.setVisibility(VISIBLE);
    }

    /** Ring of the dial in use: 1 outer, 2 inner (hours 13 to 24 of a 24-hour clock). */
    public int getAmPm() {
        return clockFace.getCurrentIndex();
    }

    public void setLabelMode(int level) {
        clockFace.setCurrentIndex(level);
    }

    public void setLabels(String[] labels, int contentDescription) {
        clockFace.setItems(labels, contentDescription);
    }

    public void setHandAngle(float angle, boolean animate) {
        clockHand.animateToAngle(angle, animate);
    }

    /** With true, the hand moves to the nearest value with an animation when the touch ends. */
    public void setMinuteMode(boolean animateOnTouchUp) {
        clockHand.setInteractive(animateOnTouchUp);
    }

    /** Marks the field (hour or minute) that the dial sets. */
    public void setCurrentValue(int selection) {
        hourView.setSelected(selection == HOUR);
        minuteView.setSelected(selection == MINUTE);
    }

    public void setHourDelegate(AccessibilityDelegateCompat delegate) {
        ViewCompat.setAccessibilityDelegate(hourView, delegate);
    }

    public void setMinuteDelegate(AccessibilityDelegateCompat delegate) {
        ViewCompat.setAccessibilityDelegate(minuteView, delegate);
    }

    public void setTime(int period, int hour, int minute) {
        amPmToggle.setSelection(period == 1 ? pmButton.getId() : amButton.getId());
        String hourText = SettingsModel.formatText(getResources(), String.valueOf(hour));
        String minuteText = SettingsModel.formatText(getResources(), String.valueOf(minute));
        if (!textEquals(hourView, hourText)) {
            hourView.setText(hourText);
        }
        if (!textEquals(minuteView, minuteText)) {
            minuteView.setText(minuteText);
        }
    }

    private static boolean textEquals(TextView view, String text) {
        return String.valueOf(view.getText()).equals(text);
    }
}
