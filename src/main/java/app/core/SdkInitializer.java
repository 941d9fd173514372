/*
 * Holds a process-wide application context and a lazily created remote client, and uses them to
 * run verification requests. setAppContext must store a context before getClient, which checks for
 * it and builds the client once under initLock using double-checked locking. getClient turns
 * configuration and remote errors into failure results, and a rejected request into a deferred
 * result.
 */
package app.core;

import android.content.Context;
import android.os.RemoteException;
import android.os.StrictMode;
import android.util.Log;

import javax.annotation.CheckReturnValue;

@CheckReturnValue
public final class SdkInitializer {

  public final static Object initLock = new Object();

  /**
   * Volatile so the unlocked null check in getClient sees a fully published client.
   */
  public static volatile RemoteHandler sharedClient;

  public static Context appContext;

  /**
   * Only the first non-null context is kept, as its application context; later calls only log a
   * warning, and a null argument is ignored.
   */
  public static synchronized void setAppContext(Context context) {
    if (appContext == null) {
      if (context != null) {
        appContext = context.getApplicationContext();
      }
    } else {
      Log.w("",
          "");
    }
  }

  public static VerificationResult getClientSafely(String str, ITokenService gs,
       boolean token_refresh,  boolean allow_retry) {
    // Permits disk reads on this thread during the call and restores the previous policy in
    // finally, even if getClient throws.
    StrictMode.ThreadPolicy attemptLoadPolicy = StrictMode.allowThreadDiskReads();
    try {
      return getClient(str, gs, token_refresh, allow_retry);
    } finally {
      StrictMode.setThreadPolicy(attemptLoadPolicy);
    }
  }

  public static VerificationResult getClient(String str, ITokenService gs,
       boolean token_refresh,  boolean allow_retry) {
    try {
      if (sharedClient == null) {
        Preconditions3.checkNotNull(appContext);
        synchronized (initLock) {
          if (sharedClient == null) {
            String tag = "";
            sharedClient = BinderStub5.asInterface(ProviderClient
                .open(appContext, ProviderClient.versionedLoader, tag)
                .instantiateBinder(""));
          }
        }
      }
    } catch (ConfigException gsException) {
      Log.e("",
          ""
          , gsException);
      String strExceptionBak = "";
      String gsExceptionMessage = String.valueOf(gsException.getMessage());
      if (gsExceptionMessage.length() != 0) {
        strExceptionBak = strExceptionBak.concat(gsExceptionMessage);
      } else {
        strExceptionBak = new String(strExceptionBak);
      }
      return VerificationResult.failure(strExceptionBak, gsException);
    }
    Preconditions3.checkNotNull(appContext);
    TokenParcel2 dParcel = new TokenParcel2(str, gs, token_refresh, allow_retry);
    try {
      if (!sharedClient.handleRequest(dParcel, BufferWrapper.wrap(appContext.getPackageManager()))) {
        // If the request was not already a token refresh, the deferred supplier calls getClient
        // again with token_refresh true and allow_retry false; that inner call cannot recurse
        // further because its newToken is false.
        boolean newToken = !token_refresh;
        return VerificationResult.deferred(
            () -> {
              if (newToken) {
                VerificationResult clientWithNewToken = getClient(str, gs, true, false);
                return VerificationResult.failureMessage(str, gs, token_refresh, clientWithNewToken.allowed);
              }
              return VerificationResult.failureMessage(str, gs, token_refresh, false);
            });
      }
      return VerificationResult.success();
    } catch (RemoteException e) {
      Log.e("",
          "",
          e);
      return VerificationResult.failure(
          "",
          e);
    }
  }
}
