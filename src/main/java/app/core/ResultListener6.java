/*
 * Callback that receives a ParcelableSession through onResult.
 */
package app.core;

public interface ResultListener6 {

  void onResult(ParcelableSession event);
}
