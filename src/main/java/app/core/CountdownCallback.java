/*
 * Decrements a counter on each outcome, success and error alike, and calls the wrapped callback's
 * onSuccess(null) when the counter reaches zero or below.
 */
package app.core;

import java.util.Map;

/**
 * Calls the wrapped callback once every entry of the map has reported back.
 */
public class CountdownCallback  implements Callback6<Object>
  {
    public final SessionController controller;
    public final Map pending;
    public final Callback6 callback;
    public int remaining;
    
    public CountdownCallback(SessionController sessionController, Map paramMap, Callback6 paramCallback6)
    {
      this.controller = sessionController;
      this.pending = paramMap;
      this.callback = paramCallback6;
      // The map's size is read only here, so later changes to the map do not change the count. An
      // empty map starts at 0, so the first report fires the callback, and any later report fires
      // it again.
      this.remaining = paramMap.size();
    }
    
    @Override
    public void onSuccess(Object pResult)
    {
      this.remaining -= 1;
      if (this.remaining <= 0) {
        callback.onSuccess(null);
      }
    }
    
    @Override
    public void onError(GeneralException pError)
    {
      this.remaining -= 1;
      if (this.remaining <= 0) {
        this.callback.onSuccess(null);
      }
    }


  }
