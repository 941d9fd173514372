package app.core;

import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.fragment.app.DialogFragment;

import java.util.LinkedHashSet;
import java.util.Set;

/**
 * Time picker dialog: a clock ({@link ClockView}) or two text fields ({@link ModeSwitchView}), a button
 * that switches between them, and positive and negative buttons. Built by {@link TextLayoutBuilder}.
 */
public class Dialog2 extends DialogFragment {

    public static final int INPUT_MODE_CLOCK = 0;
    public static final int INPUT_MODE_KEYBOARD = 1;
    public static final String TIME_MODEL_EXTRA = "TIME_PICKER_TIME_MODEL";
    public static final String INPUT_MODE_EXTRA = "TIME_PICKER_INPUT_MODE";
    public static final String TITLE_RES_EXTRA = "TIME_PICKER_TITLE_RES";
    public static final String TITLE_TEXT_EXTRA = "TIME_PICKER_TITLE_TEXT";
    public static final String POSITIVE_RES_EXTRA = "TIME_PICKER_POSITIVE_BUTTON_TEXT_RES";
    public static final String POSITIVE_TEXT_EXTRA = "TIME_PICKER_POSITIVE_BUTTON_TEXT";
    public static final String NEGATIVE_RES_EXTRA = "TIME_PICKER_NEGATIVE_BUTTON_TEXT_RES";
    public static final String NEGATIVE_TEXT_EXTRA = "TIME_PICKER_NEGATIVE_BUTTON_TEXT";
    public static final String THEME_RES_EXTRA = "TIME_PICKER_OVERRIDE_THEME_RES_ID";

    public final Set<View.OnClickListener> positiveListeners = new LinkedHashSet<>();
    public final Set<View.OnClickListener> negativeListeners = new LinkedHashSet<>();

    public SettingsModel time;
    public int inputMode = INPUT_MODE_CLOCK;
    public int titleResId;
    public CharSequence titleText;
    public int positiveResId;
    public CharSequence positiveText;
    public int negativeResId;
    public CharSequence negativeText;
    public int themeResId;

    public FrameLayout container;
    public ClockView clockView;
    public ClockPresenter clockPresenter;
    public LinearLayout textInputRoot;
    public ModeSwitchView textInputPresenter;
    public Visible activePresenter;
    public Button modeButton;

    public static Dialog2 create(TextLayoutBuilder builder) {
        Dialog2 dialog = new Dialog2();
        Bundle args = new Bundle();
        args.putParcelable(TIME_MODEL_EXTRA, TextLayoutBuilder.getBuffer(builder));
        Integer mode = TextLayoutBuilder.getId(builder);
        if (mode != null) {
            args.putInt(INPUT_MODE_EXTRA, mode);
        }
        args.putInt(TITLE_RES_EXTRA, TextLayoutBuilder.getPadLeft(builder));
        args.putCharSequence(TITLE_TEXT_EXTRA, TextLayoutBuilder.getSeparator(builder));
        args.putInt(POSITIVE_RES_EXTRA, TextLayoutBuilder.getPadRight(builder));
        args.putCharSequence(POSITIVE_TEXT_EXTRA, TextLayoutBuilder.getPrefix(builder));
        args.putInt(NEGATIVE_RES_EXTRA, TextLayoutBuilder.getPadBottom(builder));
        args.putCharSequence(NEGATIVE_TEXT_EXTRA, TextLayoutBuilder.getSuffix(builder));
        args.putInt(THEME_RES_EXTRA, TextLayoutBuilder.getPadTop(builder));
        dialog.setArguments(args);
        return dialog;
    }

    public static Set<View.OnClickListener> getClickListeners(Dialog2 dialog) {
        return dialog.positiveListeners;
    }

    public static Set<View.OnClickListener> getOnClickListeners(Dialog2 dialog) {
        return dialog.negativeListeners;
    }

    public static int getToggleState(Dialog2 dialog) {
        return dialog.inputMode;
    }

    public static void setToggleState(Dialog2 dialog, int inputMode) {
        dialog.inputMode = inputMode;
    }

    public static Button getDisplayValue(Dialog2 dialog) {
        return dialog.modeButton;
    }

    /** Shows the clock or the text fields, as the input mode says, and marks the mode button. */
    public static void applyDisplayValue(Dialog2 dialog, Button modeButton) {
        if (modeButton == null || dialog.container == null) {
            return;
        }
        if (dialog.activePresenter != null) {
            dialog.activePresenter.hide();
        }
        dialog.activePresenter = dialog.presenterFor(dialog.inputMode);
        dialog.activePresenter.show();
        dialog.activePresenter.invalidate();
        modeButton.setSelected(dialog.inputMode == INPUT_MODE_KEYBOARD);
    }

    public boolean addOnPositiveButtonClickListener(View.OnClickListener listener) {
        return positiveListeners.add(listener);
    }

    public boolean addOnNegativeButtonClickListener(View.OnClickListener listener) {
        return negativeListeners.add(listener);
    }

    public int getHour() {
        return time.hour % 24;
    }

    public int getMinute() {
        return time.minute;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        Bundle state = savedInstanceState != null ? savedInstanceState : getArguments();
        if (state == null) {
            time = new SettingsModel();
            return;
        }
        time = state.getParcelable(TIME_MODEL_EXTRA);
        if (time == null) {
            time = new SettingsModel();
        }
        inputMode = state.getInt(INPUT_MODE_EXTRA, time.format == SettingsModel.CLOCK_24H ? INPUT_MODE_KEYBOARD : INPUT_MODE_CLOCK);
        titleResId = state.getInt(TITLE_RES_EXTRA, 0);
        titleText = state.getCharSequence(TITLE_TEXT_EXTRA);
        positiveResId = state.getInt(POSITIVE_RES_EXTRA, 0);
        positiveText = state.getCharSequence(POSITIVE_TEXT_EXTRA);
        negativeResId = state.getInt(NEGATIVE_RES_EXTRA, 0);
        negativeText = state.getCharSequence(NEGATIVE_TEXT_EXTRA);
        themeResId = state.getInt(THEME_RES_EXTRA, 0);
        if (themeResId != 0) {
            setStyle(STYLE_NORMAL, themeResId);
        }
    }

    @Override
    public void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);
        outState.putParcelable(TIME_MODEL_EXTRA, time);
        outState.putInt(INPUT_MODE_EXTRA, inputMode);
        outState.putInt(TITLE_RES_EXTRA, titleResId);
        outState.putCharSequence(TITLE_TEXT_EXTRA, titleText);
        outState.putInt(POSITIVE_RES_EXTRA, positiveResId);
        outState.putCharSequence(POSITIVE_TEXT_EXTRA, positiveText);
        outState.putInt(NEGATIVE_RES_EXTRA, negativeResId);
        outState.putCharSequence(NEGATIVE_TEXT_EXTRA, negativeText);
        outState.putInt(THEME_RES_EXTRA, themeResId);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup parent, Bundle savedInstanceState) {
        LinearLayout root = new LinearLayout(inflater.getContext());
        root.setOrientation(LinearLayout.VERTICAL);

        TextView title = new TextView(root.getContext());
        setText(title, titleResId, titleText);
        root.addView(title);

        container = new FrameLayout(root.getContext());
        root.addView(container);
        clockView = new ClockView(root.getContext());
        container.addView(clockView);

        LinearLayout buttons = new LinearLayout(root.getContext());
        buttons.setOrientation(LinearLayout.HORIZONTAL);
        modeButton = new Button(root.getContext());
        modeButton.setOnClickListener(new ToggleClickListener3(this));
        Button negative = new Button(root.getContext());
        setText(negative, negativeResId, negativeText);
        negative.setOnClickListener(new DismissClickListener4(this));
        Button positive = new Button(root.getContext());
        setText(positive, positiveResId, positiveText);
        positive.setOnClickListener(new DismissClickListener2(this));
        buttons.addView(modeButton);
        buttons.addView(negative);
        buttons.addView(positive);
        root.addView(buttons);

        applyDisplayValue(this, modeButton);
        return root;
    }

    private static void setText(TextView view, int resId, CharSequence text) {
        if (!TextUtils.isEmpty(text)) {
            view.setText(text);
        } else if (resId != 0) {
            view.setText(resId);
        }
    }

    private Visible presenterFor(int mode) {
        if (mode == INPUT_MODE_CLOCK) {
            if (clockPresenter == null) {
                clockPresenter = new ClockPresenter(clockView, time);
            }
            return clockPresenter;
        }
        if (textInputPresenter == null) {
            textInputRoot = createTextInputRoot();
            container.addView(textInputRoot);
            textInputPresenter = new ModeSwitchView(textInputRoot, time);
        }
        return textInputPresenter;
    }

    /** The fields for typing the time: hour and minute rows, and the AM/PM toggle. */
    private LinearLayout createTextInputRoot() {
        LinearLayout root = new LinearLayout(container.getContext());
        root.setOrientation(LinearLayout.HORIZONTAL);
        CheckableTextField hour = new CheckableTextField(root.getContext());
        hour.setId(ViewIds.secondOptionRow);
        CheckableTextField minute = new CheckableTextField(root.getContext());
        minute.setId(ViewIds.firstOptionRow);
        ToggleView toggle = new ToggleView(root.getContext());
        toggle.setId(ViewIds.modeToggle);
        toggle.setOrientation(LinearLayout.VERTICAL);
        toggle.setVisibility(View.GONE);
        android.widget.RadioButton am = new android.widget.RadioButton(root.getContext());
        am.setId(ViewIds.toggleFirstChoice);
        android.widget.RadioButton pm = new android.widget.RadioButton(root.getContext());
        pm.setId(ViewIds.toggleSecondChoice);
        toggle.addView(am);
        toggle.addView(pm);
        root.addView(hour);
        root.addView(minute);
        root.addView(toggle);
        return root;
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        activePresenter = null;
        clockPresenter = null;
        textInputPresenter = null;
        container = null;
        clockView = null;
        modeButton = null;
    }
}
