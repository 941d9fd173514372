/*
 * Date-entry watcher for the end of a range. A parsed time is stored as the pending end, while
 * onAfterUpdate stores null instead. Either way the range selection is then dispatched with the
 * success view, the failure view and the value handler, so both paths depend on the store being
 * set before the dispatch.
 */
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
    RangeDateSelection.storePendingEnd(store, paramLong);
    RangeDateSelection.dispatchSelection(store, onSuccess, onFailure, options);
  }
  
  @Override
  public void onAfterUpdate()
  {
    // Clearing the pending end before dispatch means the selection is evaluated with no end date.
    RangeDateSelection.storePendingEnd(store, null);
    RangeDateSelection.dispatchSelection(store, onSuccess, onFailure, options);
  }
}
