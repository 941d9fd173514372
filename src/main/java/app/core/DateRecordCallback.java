package app.core;

import java.text.DateFormat;

public class DateRecordCallback
  extends DateTextWatcher
{
  public final RangeDateSelection store;
  public final Event onSuccess;
  public final Event onFailure;
  public final ValueHandler options;
  
  public DateRecordCallback(RangeDateSelection paramRangeDateSelection, String paramString, DateFormat paramDateFormat, Event paramEvent1, DateRange paramDateRange, Event paramEvent2, Event paramEvent3, ValueHandler paramValueHandler)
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
