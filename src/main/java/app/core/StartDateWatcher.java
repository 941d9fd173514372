package app.core;

import java.text.DateFormat;

/** Watches the start field of a {@link RangeDateSelection}: keeps the typed start date and checks the range. */
public class StartDateWatcher extends DateTextWatcher {
  public final RangeDateSelection store;
  public final DateInputView startField;
  public final DateInputView endField;
  public final ValueHandler options;

  public StartDateWatcher(RangeDateSelection store, String pattern, DateFormat format, DateInputView view,
                          DateRange range, DateInputView startField, DateInputView endField, ValueHandler options) {
    super(pattern, format, view, range);
    this.store = store;
    this.startField = startField;
    this.endField = endField;
    this.options = options;
  }

  @Override
  public void onTimeChanged(Long time) {
    RangeDateSelection.storePendingStart(store, time);
    RangeDateSelection.dispatchSelection(store, startField, endField, options);
  }

  @Override
  public void onAfterUpdate() {
    RangeDateSelection.storePendingStart(store, null);
    RangeDateSelection.dispatchSelection(store, startField, endField, options);
  }
}
