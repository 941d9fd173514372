/*
 * Drives a panel of two checkable option rows, each holding a text input, plus a toggle that is
 * set up only when the model's format is 0, and keeps these widgets and the SettingsModel in step.
 * The constructor wires views, click handlers, filters and accessibility helpers, then calls
 * refresh, which attaches text watchers and writes formatted model values into the rows. Label
 * writes detach the watchers first, so programmatic text changes do not flow back into the model.
 * accept records the selected mode and checks the row whose tag matches it; show and hide switch
 * visibility.
 */
package app.core;

import android.content.Context;
import android.content.res.Resources;
import android.graphics.PorterDuff;
import android.graphics.drawable.Drawable;
import android.os.Build;
import android.text.TextWatcher;
import android.view.View;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.appcompat.content.res.AppCompatResources;

import java.lang.reflect.Field;
import java.util.Locale;

/**
 * Two checkable option rows, each with its own input field, plus an optional
 * toggle whose choice is stored in the {@link SettingsModel}.
 */
public class ModeSwitchView implements IntHandler, Visible {

    public final LinearLayout root;
    public final SettingsModel model;

    /**
     * Stays null unless setupToggle runs; updateToggleState depends on that null check.
     */
    public ToggleView toggle;

    public final CheckableTextField firstOption;
    public final CheckableTextField secondOption;

    public final EditText firstInput;
    public final EditText secondInput;

    /**
     * Built with both rows and the model; refresh asks it to set up the editors after the labels
     * are written.
     */
    public final app.InputKeyController labelUpdater;

    /**
     * Kept as fields so that the same instances can be removed and added again around programmatic
     * text changes.
     */
    public final TextWatcher secondInputWatcher = new SecondInputTextWatcher(this);
    public final TextWatcher firstInputWatcher = new IntegerTextWatcher(this);

    public static SettingsModel modelOf(ModeSwitchView view) {
        return view.model;
    }

    public ModeSwitchView(LinearLayout root, SettingsModel model) {
        this.root = root;
        this.model = model;
        Resources res = root.getResources();

        firstOption = root.findViewById(ViewIds.firstOptionRow);
        secondOption = root.findViewById(ViewIds.secondOptionRow);

        TextView firstLabel = firstOption.findViewById(ViewIds.optionLabel);
        TextView secondLabel = secondOption.findViewById(ViewIds.optionLabel);
        firstLabel.setText(res.getString(StateStringIds.firstOptionLabel));
        secondLabel.setText(res.getString(StateStringIds.secondOptionLabel));

        // These tags are the mode values that accept and syncChecked compare against: 12 for the
        // first row and 10 for the second.
        firstOption.setTag(ViewIds.modeTag, 12);
        secondOption.setTag(ViewIds.modeTag, 10);

        // When this call is skipped, the toggle field stays null for the life of the view.
        if (model.format == 0) {
            setupToggle();
        }

        View.OnClickListener selectHandler = new ClickListener(this);
        secondOption.setOnClickListener(selectHandler);
        firstOption.setOnClickListener(selectHandler);

        secondOption.addFilter(model.getSecondFilter());
        firstOption.addFilter(model.getFirstFilter());

        // firstInput is taken from secondOption's field and secondInput from firstOption's; each
        // watcher follows these field names, not the row names.
        firstInput = secondOption.getInputLayout().getEditText();
        secondInput = firstOption.getInputLayout().getEditText();
        // Below API 21 the drawable is tinted through reflection with the colour resolved from
        // ResourceIds20.cursorColor on the root view.
        if (Build.VERSION.SDK_INT < Build.VERSION_CODES.LOLLIPOP) {
            int color = ThemeColors.resolveViewColor(root, ResourceIds20.cursorColor);
            applyDrawableTint(firstInput, color);
            applyDrawableTint(secondInput, color);
        }
        labelUpdater = new app.InputKeyController(secondOption, firstOption, model);
        secondOption.setAccessibilityCompat(new AccessibleItemView(this, root.getContext(), StateStringIds.secondOptionDescription, model));
        firstOption.setAccessibilityCompat(new BrightnessListener(this, root.getContext(), StateStringIds.firstOptionDescription, model));

        // Runs last, so every field it touches is already assigned.
        refresh();
    }

    @Override
    public void refresh() {
        attachWatchers();
        updateLabels(model);
        labelUpdater.setupEditors();
    }

    private void attachWatchers() {
        firstInput.addTextChangedListener(firstInputWatcher);
        secondInput.addTextChangedListener(secondInputWatcher);
    }

    private void detachWatchers() {
        firstInput.removeTextChangedListener(firstInputWatcher);
        secondInput.removeTextChangedListener(secondInputWatcher);
    }

    private void updateLabels(SettingsModel model) {
        // Removing the watchers first keeps the setText calls below from firing them and writing
        // the formatted text back into the model.
        detachWatchers();
        Locale locale = root.getResources().getConfiguration().locale;
        // decode the format pattern shared by both rows
        short key = (short) (KeyMask.get() ^ 0xffffdbf8);
        int[] codes = new int["".length()];
        CodePointReader reader = new CodePointReader("");
        int length = 0;
        while (reader.hasNext()) {
            int codePoint = reader.next();
            CharCodec codec = CharCodec.forCodePoint(codePoint);
            int value = codec.codeOf(codePoint);
            short[] table = KeyTable.values;
            codes[length] = codec.charOf((table[length % table.length] ^ key + key + length) + value);
            length++;
        }
        String pattern = new String(codes, 0, length);
        // One pattern formats model.minute for the first row and getSecondNumber() for the second,
        // using the resource configuration's locale.
        String firstValue = String.format(locale, pattern, model.minute);
        String secondValue = String.format(locale, pattern, model.getSecondNumber());
        firstOption.setText(firstValue);
        secondOption.setText(secondValue);
        attachWatchers();
        updateToggleState();
    }

    private void setupToggle() {
        toggle = root.findViewById(ViewIds.modeToggle);

        // Only a newly checked choice acts, so uncheck events are ignored; toggleSecondChoice
        // stores 1 and any other id stores 0.
        toggle.setOnToggleListener((ToggleView view, int id, boolean checked) -> {
            if (!checked) {
                return;
            }
            boolean second = (id == ViewIds.toggleSecondChoice);
            model.setToggleState(second ? 1 : 0);
        });
        toggle.setVisibility(View.VISIBLE);
        updateToggleState();
    }

    private void updateToggleState() {
        if (toggle == null) {
            return;
        }
        // A toggleState of 0 selects the first choice, and any other value selects the second.
        toggle.setSelection((model.toggleState == 0)
                ? ViewIds.toggleFirstChoice
                : (ViewIds.toggleSecondChoice));
    }

    @Override
    public void accept(int mode) {
        // Stores the mode so that show can reapply it later; a value other than 12 or 10 leaves
        // both rows unchecked.
        model.mode = mode;
        firstOption.setChecked(mode == 12);
        secondOption.setChecked(mode == 10);
        updateToggleState();
    }

    @Override
    public void show() {
        root.setVisibility(View.VISIBLE);
        accept(model.mode);
    }

    @Override
    public void hide() {
        // The keyboard is dismissed from the focused child before the panel is hidden.
        View focused = root.getFocusedChild();
        if (focused != null)
            ViewUtils.hideKeyboard(focused);
        root.setVisibility(View.GONE);
    }

    @Override
    public void invalidate() {
        updateLabels(model);
    }

    /**
     * Reads a drawable resource id from the TextView through reflection, tints that drawable, and
     * stores it in an array field of a helper object reached through another TextView field. Each
     * of the three field names is decoded first. Any Throwable, from the context lookup to the
     * final set, ends the method silently and leaves the view unchanged.
     */
    public static void applyDrawableTint(EditText editText, int color) {
        Context context;
        try {
            context = editText.getContext();
        } catch (Throwable ignored) {
            return;
        }

        // decode the name of the drawable resource field
        short resKey = (short) (KeyOffset.get() ^ 0x1699);
        int[] resCodes = new int["".length()];
        CodePointReader resReader = new CodePointReader("");
        int resLength = 0;
        while (resReader.hasNext()) {
            int codePoint = resReader.next();
            CharCodec codec = CharCodec.forCodePoint(codePoint);
            int value = codec.codeOf(codePoint);
            short[] table = KeyTable.values;
            resCodes[resLength] = codec.charOf(value - (table[resLength % table.length] ^ resKey + resLength));
            resLength++;
        }
        String resFieldName = new String(resCodes, 0, resLength);
        int drawableResId;
        try {
            Field drawableResField = TextView.class.getDeclaredField(resFieldName);
            drawableResField.setAccessible(true);
            // The resource id of the drawable to tint, read from this EditText instance.
            drawableResId = drawableResField.getInt(editText);
        } catch (Throwable ignored) {
            return;
        }

        // decode the name of the field holding the drawables' owner
        short ownerKey = (short) (KeySalt.get() ^ 0xffffd718);
        short ownerOffset = (short) (KeySalt.get() ^ 0xffffad7b);
        int[] ownerCodes = new int["".length()];
        CodePointReader ownerReader = new CodePointReader("");
        int ownerLength = 0;
        while (ownerReader.hasNext()) {
            int codePoint = ownerReader.next();
            CharCodec codec = CharCodec.forCodePoint(codePoint);
            ownerCodes[ownerLength] = codec.charOf(codec.codeOf(codePoint) - (ownerKey + ownerLength) + ownerOffset);
            ownerLength++;
        }
        String ownerFieldName = new String(ownerCodes, 0, ownerLength);
        Object owner;
        Class<?> clazz;
        try {
            Field ownerField = TextView.class.getDeclaredField(ownerFieldName);
            ownerField.setAccessible(true);
            owner = ownerField.get(editText);
            // A null owner makes getClass throw, which is caught and ends the method.
            clazz = owner.getClass();
        } catch (Throwable ignored) {
            return;
        }

        // decode the name of the drawable array field
        short drawablesKey = (short) (KeyShift.get() ^ 0x60be);
        short drawablesOffset = (short) (KeyShift.get() ^ 0x651b);
        int[] drawablesCodes = new int["".length()];
        CodePointReader drawablesReader = new CodePointReader("");
        int drawablesLength = 0;
        while (drawablesReader.hasNext()) {
            int codePoint = drawablesReader.next();
            CharCodec codec = CharCodec.forCodePoint(codePoint);
            drawablesCodes[drawablesLength] = codec.charOf(drawablesKey + drawablesLength + codec.codeOf(codePoint) + drawablesOffset);
            drawablesLength++;
        }
        String drawablesFieldName = new String(drawablesCodes, 0, drawablesLength);
        try {
            Field drawablesField = clazz.getDeclaredField(drawablesFieldName);
            drawablesField.setAccessible(true);

            Drawable drawable = AppCompatResources.getDrawable(context, drawableResId);
            // SRC_IN keeps the drawable's shape and replaces its colour with the given one.
            drawable.setColorFilter(color, PorterDuff.Mode.SRC_IN);
            // Both array slots share the same tinted instance.
            Drawable[] drawables = {drawable, drawable};

            drawablesField.set(owner, drawables);
        } catch (Throwable ignored) {
        }

    }

    /**
     * Reapplies model.mode to the rows without writing the model or updating the toggle, unlike
     * accept.
     */
    public void syncChecked() {
        firstOption.setChecked(model.mode == 12);
        secondOption.setChecked(model.mode == 10);
    }

    /**
     * Unchecks both rows but leaves model.mode unchanged, so syncChecked or show can restore the
     * checks.
     */
    public void clearChecked() {
        firstOption.setChecked(false);
        secondOption.setChecked(false);
    }

}
