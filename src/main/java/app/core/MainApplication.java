/*
 * Application entry point: onCreate wires global state in a fixed order before any component runs.
 * It records the application for static holders, starts polling, registers the broadcast registry,
 * and decides whether the lock activity is enabled based on whether MdaSdk reports its host
 * installed. It then initialises StoreHub and hands Helper a key value together with the context.
 * addListener and removeListener delegate to the registry created in onCreate.
 */
package app.core;

import android.app.Application;
import android.content.Context;

import com.zenvovo.imda.sdk.MdaSdk;
import com.zenvovo.imda.sdk.client.MdaClientManager;
import com.zenvovo.imda.sdk.utils.logger.LogLevel;
import com.zenvovo.imda.sdk.utils.logger.MdaSdkLogger;
import com.zebra.backsafe.android.helpers.Helper;
import com.zebra.backsafe.android.service.ForegroundService;

public class MainApplication extends Application {

  public static MainApplication instance;

  public ActionBroadcastRegistry component;

  @Override
  public void onCreate() {

    // Set before super.onCreate(), so the static holder and the polling task already have the
    // application by then.
    AppContextHolder.application = this;
    PollingTask.start();

    super.onCreate();
    instance = this;
    ForegroundService.context = this;


    this.component = new ActionBroadcastRegistry();
    // Registered with the application context, so registration follows the process, not an
    // activity.
    this.component.register(instance.getApplicationContext());

    // Lock activity is only enabled when MDA is not installed.
    if (MdaSdk.isMdaInstalled(instance.getApplicationContext())) {
      MdaSdkLogger.setLogLevel(LogLevel.full);
      Helper.enableLockActivity = false;
      // Only when MdaSdk is installed: full SDK logging is turned on and the client starts
      // connecting.
      MdaClientManager.getInstance(instance.getApplicationContext()).connect();
    } else {
      Helper.enableLockActivity = true;
    }


    StoreHub.init(this);


    Context context = getApplicationContext();
    Helper.setKey(
      TextCodec.decode("",
        (short) (KeyProviderB.getKey() ^ 0xFFFFAD2E)),
      context);
  }

  public static MainApplication getInstance() {
    return instance;
  }

  /**
   * component exists only after onCreate has run; calling this earlier throws
   * NullPointerException.
   */
  public void addListener(EnabledListener listener) {
    component.addListener(listener);
  }

  public void removeListener(EnabledListener listener) {
    component.removeListener(listener);
  }
}
