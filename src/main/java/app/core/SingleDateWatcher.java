package app.core;

import java.text.DateFormat;

/** Watches the field of a {@link DateField2}: keeps the typed day, or clears it, and tells the handler. */
public class SingleDateWatcher extends DateTextWatcher {
    public final DateField2 field;
    public final ValueHandler handler;
    public final DateInputView errorView;

    public SingleDateWatcher(DateField2 field, String pattern, DateFormat format, DateInputView view,
                             DateRange range, ValueHandler handler, DateInputView errorView) {
        super(pattern, format, view, range);
        this.field = field;
        this.handler = handler;
        this.errorView = errorView;
    }

    @Override
    @SuppressWarnings("unchecked")
    public void onTimeChanged(Long time) {
        if (time == null) {
            DateField2.clearStatic(field);
        } else {
            field.setId(time);
        }
        DateField2.setTextStatic(field, null);
        handler.onValue(field.getItem());
    }

    @Override
    public void onAfterUpdate() {
        DateField2.setTextStatic(field, errorView.getText());
        handler.onEmpty();
    }
}
