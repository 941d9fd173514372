package app.core;

import java.text.DateFormat;

public class DateRecordCallback
  extends DateTextWatcher
{
  public final RangeDateSelection store;
  public final DateInputView onSuccess;
  public final DateInputView onFailure;
  public final ValueHandler options;
  
  public DateRecordCallback(RangeDateSelection paramRangeDateSelection, String paramString, DateFormat paramDateFormat, DateInputView paramEvent1, DateRange paramDateRange, DateInputView paramEvent2, DateInputView paramEvent3, ValueHandler paramValueHandler)
  {
    super(paramString, paramDateFormat, paramEvent1, paramDateRange);
    store = paramRangeDateSelection;
    onSuccess = paramEvent2;
    onFailure = paramEvent3;
    options = paramValueHandler;
  }
  
  @Override
  public void onTimeChanged(Long paramLong)
  {
    RangeDateSelection.setPendingEnd(store, paramLong);
    RangeDateSelection.validateFrom(store, onSuccess, onFailure, options);
  }
  
  @Override
  public void onAfterUpdate()
  {
    RangeDateSelection.setPendingEnd(store, null);
    RangeDateSelection.validateFrom(store, onSuccess, onFailure, options);
  }
}
