package app.core;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.core.view.ViewCompat;
import androidx.fragment.app.DialogFragment;

import java.util.LinkedHashSet;

/**
 * Date picker dialog: a header with the selection and a toggle between the calendar
 * ({@link ContainerView}) and text fields (the selector's own input view), and confirm and cancel buttons.
 */
public class IconPresenter<S> extends DialogFragment {

    public static final String DATE_SELECTOR_KEY = "DATE_SELECTOR_KEY";
    public static final String CALENDAR_CONSTRAINTS_KEY = "CALENDAR_CONSTRAINTS_KEY";
    public static final String INPUT_MODE_KEY = "INPUT_MODE_KEY";
    public static final int INPUT_MODE_CALENDAR = 0;
    public static final int INPUT_MODE_TEXT = 1;

    public final LinkedHashSet<View.OnClickListener> positiveListeners = new LinkedHashSet<>();
    public final LinkedHashSet<View.OnClickListener> negativeListeners = new LinkedHashSet<>();

    public SelectableItem<S> dateSelector;
    public DateRange constraints;
    public int inputMode;
    public TextView headerTitle;
    public TextView headerSelection;
    public CheckableIconButton headerToggle;
    public Button confirmButton;
    public FrameLayout pickerContainer;
    public ContainerView<S> calendar;

    public final ValueHandler<S> selectionHandler = new ValueHandler<S>() {
        @Override
        public void onValue(S selection) {
            updateHeader();
            confirmButton.setEnabled(dateSelector.isEnabled());
        }

        @Override
        public void onEmpty() {
            confirmButton.setEnabled(false);
        }
    };

    public static <T> IconPresenter<T> newInstance(SelectableItem<T> dateSelector, DateRange constraints, int inputMode) {
        IconPresenter<T> picker = new IconPresenter<>();
        Bundle args = new Bundle();
        args.putParcelable(DATE_SELECTOR_KEY, dateSelector);
        args.putParcelable(CALENDAR_CONSTRAINTS_KEY, constraints);
        args.putInt(INPUT_MODE_KEY, inputMode);
        picker.setArguments(args);
        return picker;
    }

    public static <T> IconPresenter<T> labelSource(IconPresenter<T> picker) {
        return picker;
    }

    public static View getActionView(IconPresenter<?> picker) {
        return picker.confirmButton;
    }

    public static SelectableItem<?> getStateSource(IconPresenter<?> picker) {
        return picker.dateSelector;
    }

    public static CheckableIconButton getToggle(IconPresenter<?> picker) {
        return picker.headerToggle;
    }

    public static LinkedHashSet<View.OnClickListener> getClickListeners(IconPresenter<?> picker) {
        return picker.positiveListeners;
    }

    /** Switches the input mode the way the toggle now stands, and tells accessibility what it does. */
    public static void applyToggle(IconPresenter<?> picker, CheckableIconButton toggle) {
        picker.inputMode = toggle.isChecked() ? INPUT_MODE_TEXT : INPUT_MODE_CALENDAR;
        toggle.setContentDescription(picker.headerTitle.getText());
    }

    /** Shows the picker of the current input mode. */
    public static void refresh(IconPresenter<?> picker) {
        picker.startPicker();
    }

    /** The content description of the selection. */
    public String getLabelText() {
        return dateSelector.getSubtitle(requireContext());
    }

    public boolean addOnPositiveButtonClickListener(View.OnClickListener listener) {
        return positiveListeners.add(listener);
    }

    public boolean addOnNegativeButtonClickListener(View.OnClickListener listener) {
        return negativeListeners.add(listener);
    }

    public S getSelection() {
        return dateSelector.getItem();
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        Bundle state = savedInstanceState != null ? savedInstanceState : requireArguments();
        dateSelector = state.getParcelable(DATE_SELECTOR_KEY);
        constraints = state.getParcelable(CALENDAR_CONSTRAINTS_KEY);
        inputMode = state.getInt(INPUT_MODE_KEY, INPUT_MODE_CALENDAR);
    }

    @Override
    public void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);
        outState.putParcelable(DATE_SELECTOR_KEY, dateSelector);
        outState.putParcelable(CALENDAR_CONSTRAINTS_KEY, constraints);
        outState.putInt(INPUT_MODE_KEY, inputMode);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup parent, Bundle savedInstanceState) {
        LinearLayout root = new LinearLayout(inflater.getContext());
        root.setOrientation(LinearLayout.VERTICAL);

        headerTitle = new TextView(root.getContext());
        int titleRes = dateSelector.getColumnCount();
        if (titleRes != 0) {
            headerTitle.setText(titleRes);
        }
        headerSelection = new TextView(root.getContext());
        ViewCompat.setAccessibilityDelegate(headerSelection, new ContentDescriptionDelegate3(this));
        headerToggle = new CheckableIconButton(root.getContext());
        headerToggle.setChecked(inputMode == INPUT_MODE_TEXT);
        headerToggle.setOnClickListener(new ToggleClickListener2(this));
        root.addView(headerTitle);
        root.addView(headerSelection);
        root.addView(headerToggle);

        pickerContainer = new FrameLayout(root.getContext());
        pickerContainer.setId(View.generateViewId());
        root.addView(pickerContainer);

        LinearLayout buttons = new LinearLayout(root.getContext());
        Button cancel = new Button(root.getContext());
        cancel.setText(android.R.string.cancel);
        cancel.setOnClickListener(v -> {
            for (View.OnClickListener listener : negativeListeners) {
                listener.onClick(v);
            }
            dismiss();
        });
        confirmButton = new Button(root.getContext());
        confirmButton.setText(android.R.string.ok);
        confirmButton.setEnabled(dateSelector.isEnabled());
        confirmButton.setOnClickListener(new DismissOnClickListener(this));
        buttons.addView(cancel);
        buttons.addView(confirmButton);
        root.addView(buttons);
        return root;
    }

    @Override
    public void onStart() {
        super.onStart();
        startPicker();
    }

    @Override
    public void onStop() {
        if (calendar != null) {
            calendar.removeListener(selectionHandler);
        }
        super.onStop();
    }

    private void startPicker() {
        if (pickerContainer == null) {
            return;
        }
        if (calendar != null) {
            calendar.removeListener(selectionHandler);
            getChildFragmentManager().beginTransaction().remove(calendar).commitNow();
            calendar = null;
        }
        pickerContainer.removeAllViews();
        if (inputMode == INPUT_MODE_CALENDAR) {
            calendar = ContainerView.newInstance(dateSelector, constraints);
            calendar.addListener(selectionHandler);
            getChildFragmentManager().beginTransaction().replace(pickerContainer.getId(), calendar).commitNow();
        } else {
            View input = dateSelector.createView(LayoutInflater.from(pickerContainer.getContext()), pickerContainer, null,
                constraints, selectionHandler);
            pickerContainer.addView(input);
        }
        updateHeader();
    }

    private void updateHeader() {
        if (headerSelection != null) {
            headerSelection.setText(dateSelector.getTitle(requireContext()));
        }
    }
}
