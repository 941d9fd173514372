/*
 * A ResolveTask for a RemoteServiceClient2 that passes connection results to the client's
 * resultCallback; the resolution Bundle given to the constructor is not passed on, since super
 * receives null.
 */
package app.core;

import android.os.Bundle;

public final class ScanCallbackImpl extends ResolveTask {

  public final RemoteServiceClient2 client;

  public ScanCallbackImpl(RemoteServiceClient2 remoteServiceClient2, int statusCode, Bundle resolution) {
    super(remoteServiceClient2, statusCode, null);
    this.client = remoteServiceClient2;
  }

  @Override
  public final boolean checkPermission() {
    // Reports SUCCESS right away and lets the check pass.
    this.client.resultCallback.onResult(ConnectionResult.SUCCESS);
    return true;
  }

  @Override
  public final void deliver(ConnectionResult connectionResult) {
    // When the client requires Google Play and the service is installed, error code 16 is posted
    // instead, and the result is neither delivered nor recorded.
    if (this.client.requiresGooglePlay() && RemoteServiceClient2.isServiceInstalledStatic(this.client)) {
      RemoteServiceClient2.postUnknownError(this.client, 16);
      return;
    }
    this.client.resultCallback.onResult(connectionResult);
    this.client.recordConnectionInfo(connectionResult);
  }
}
