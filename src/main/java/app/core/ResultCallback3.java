/*
 * Callback contract that delivers either a Bundle through onResult or an integer error code
 * through onError.
 */
package app.core;

import android.os.Bundle;

public abstract interface ResultCallback3
{
  public abstract void onResult(Bundle paramBundle);

  public abstract void onError(int paramInt);
}
