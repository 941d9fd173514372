/*
 * ResolveSource whose local version is the serviceStatus given at construction and whose remote
 * version is 0, whatever context, tag or flag is passed.
 */
package app.core;

import android.content.Context;

public final class FixedIntProvider implements ResolveSource {

  public final int serviceStatus;
  public final int retryCount;

  // The second value is ignored; retryCount is always 0.
  public FixedIntProvider(int serviceStatus, int retryCount) {
    this.serviceStatus = serviceStatus;
    this.retryCount = 0;
  }

  @Override
  public final int getLocalVersion(Context context, String tag) {
    return serviceStatus;
  }

  @Override
  public final int getRemoteVersion(Context context, String tag, boolean serviceErrorResult) {
    int result = 0;
    return result;
  }
}
