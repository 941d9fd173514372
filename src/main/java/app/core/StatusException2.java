/*
 * Intent-resolution failure that also carries an int status code, read through getCode.
 */
package app.core;

import android.content.Intent;

public class StatusException2 extends IntentResolutionException {

  public final int code;

  public StatusException2(int code, String logdata, Intent intent) {
    super(logdata, intent);
    this.code = code;
  }

  public int getCode() {
    return code;
  }
}
