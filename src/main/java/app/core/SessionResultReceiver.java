/*
 * Accepts a result bundle that carries a remote binder and extras, installs both on the owner's
 * session token, and then releases registrations that were waiting for them.
 */
package app.core;

import android.os.Bundle;
import android.os.ResultReceiver;

import androidx.core.app.BundleCompat;

import java.lang.ref.WeakReference;

public class SessionResultReceiver extends ResultReceiver {
  /**
   * Held weakly so that a pending receiver does not keep its owner alive; once the owner is
   * collected, results are dropped.
   */
  public WeakReference<SessionHolder2> owner;

  public SessionResultReceiver(SessionHolder2 owner) {
    // With no Handler, onReceiveResult runs on whichever thread delivers the result, which is why
    // the body locks the owner.
    super(null);
    this.owner = new WeakReference<>(owner);
  }

  @Override
  public void onReceiveResult(int resultCode, Bundle resultData) {
    SessionHolder2 controller = owner.get();
    if (controller != null && resultData != null) {
      synchronized (controller.lock) {
        short key = (short) (SecureRandomSource.getSeedInt() ^ 0x47ad);
        int[] codes = new int["".length()];
        CodePointReader reader = new CodePointReader("");
        int count = 0;
        while (reader.hasNext()) {
          int codePoint = reader.next();
          CharCodec codec = CharCodec.of(codePoint);
          codes[count] = codec.fromValue(codec.toValue(codePoint) - (key + key + key + count));
          count++;
        }
        controller.sessionToken.setSessionBinder(RemoteServiceStub.asInterface(
            BundleCompat.getBinder(resultData, new String(codes, 0, count))));
        controller.sessionToken.setExtras(
            resultData.getBundle(CryptoUtil2.decodeXorString("", (short)(
            SecureRandomSource2.getFallbackInt() ^ 0x32a4))));

        // Runs last so that the flushed registrations find the binder and extras already set.
        controller.flushPendingRegistrations();
      }
    }
  }
}
