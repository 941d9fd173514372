/*
 * Coordinates device settings between a Bluetooth LE connection and a remote settings service
 * reached through taskExecutor. Setting keys that have an entry in handlers are translated into a
 * ConfigBundle, pruned and synchronized remotely. Keys without one are written straight to the
 * device as characteristics. Callback objects created here hold this controller and reach its
 * private steps through the static bridge methods, sharing the account, requestBundle and
 * loadState fields. The handlers map is set in the constructor, and collectInto, onProperties and
 * onSetProperty all look keys up in it.
 */
package app.core;

import android.content.Context;

import java.util.ArrayList;
import java.util.Date;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;
import java.util.Map;

public class SessionController implements RequestCallbacks {

   /**
    * Keys that onDestroy reads from the device in one batch. The list is static and mutable, so
    * every instance shares it.
    */
   public static List<SettingKey> defaultKeys;

   static {
      defaultKeys = new ArrayList<>();
      defaultKeys.add(SettingKey.brightness);
      defaultKeys.add(SettingKey.maxCacheSize);
      defaultKeys.add(SettingKey.launchCount);
      defaultKeys.add(SettingKey.proxyConfig);
      defaultKeys.add(SettingKey.dashboardTab);
      defaultKeys.add(SettingKey.accountName);
      defaultKeys.add(SettingKey.apiToken);
   }

   public Context context;

   public Flags loadState;

   public DiscoveryResult requestBundle;

   public BeaconClient taskExecutor = BeaconClient.getInstance();

   public BinaryId account;

   /**
    * Maps each setting key to the accessor that extracts it from or applies it to a ConfigBundle;
    * keys missing here are handled as device characteristics.
    */
   public Map<SettingKey, FieldAccessor3> handlers;

   // Static bridges used by the separate callback classes.
   public static void accessDispatch(SessionController controller, BleConnection connection, BinaryId id, SettingKey key, Object value, Callback6 callback) {
      controller.dispatch(connection, id, key, value, callback);
   }

   public static void accessSendMessage(SessionController controller, BleConnection connection, String message, String detail) {
      controller.sendMessage(connection, message, detail);
   }

   public static BinaryId accessAccount(SessionController controller) {
      return controller.account;
   }

   public static Flags accessLoadState(SessionController controller) {
      return controller.loadState;
   }

   public static void accessDispatchEach(SessionController controller, BleConnection connection, Map values, Callback6 callback) {
      controller.dispatchEach(connection, values, callback);
   }

   public static void accessRequestDefault(SessionController controller, BleConnection connection) {
      controller.requestDefault(connection);
   }

   public static void accessPruneEmpty(SessionController controller, DiscoveryResult result) {
      controller.pruneEmpty(result);
   }

   public static void accessEnsureLoaded(SessionController controller, DiscoveryResult result, Flags flags) {
      controller.ensureLoaded(result, flags);
   }

   public static BeaconClient accessTaskExecutor(SessionController controller) {
      return controller.taskExecutor;
   }

   public static DiscoveryResult accessRequestBundle(SessionController controller) {
      return controller.requestBundle;
   }

   public static void accessSyncEntries(SessionController controller, List entries, BinaryId id, BleConnection connection, String message, String detail) {
      controller.syncEntries(entries, id, connection, message, detail);
   }

   public static void accessRequestIndexed(SessionController controller, List entries, BinaryId id, BleConnection connection, String message, String detail, int index) {
      controller.requestIndexed(entries, id, connection, message, detail, index);
   }

   // The same bridges under the names that other callback classes call them by.
   public static void requestAll(SessionController controller, BleConnection connection) {
      controller.requestDefault(connection);
   }

   public static BinaryId getAccount(SessionController controller) {
      return controller.account;
   }

   public static void sendEach(SessionController controller, BleConnection connection, Map values, Callback6 callback) {
      controller.dispatchEach(connection, values, callback);
   }

   public static DiscoveryResult getRequestBundle(SessionController controller) {
      return controller.requestBundle;
   }

   public static Flags getLoadState(SessionController controller) {
      return controller.loadState;
   }

   public static void ensureLoadedWith(SessionController controller, DiscoveryResult result, Flags flags) {
      controller.ensureLoaded(result, flags);
   }

   public static void syncListIndexed(SessionController controller, List entries, BinaryId id, BleConnection connection, String message, String detail, int index) {
      controller.requestIndexed(entries, id, connection, message, detail, index);
   }

   public static void syncListStrings(SessionController controller, List entries, BinaryId id, BleConnection connection, String message, String detail) {
      controller.syncEntries(entries, id, connection, message, detail);
   }

   public static void dispatchKeyed(SessionController controller, BleConnection connection, BinaryId id, SettingKey key, Object value, Callback6 callback) {
      controller.dispatch(connection, id, key, value, callback);
   }

   /**
    * The request bundle starts with this account and an empty settings bundle, and handlers is
    * chosen by the device type in params.
    */
   public SessionController(Context context, ParcelableKey params) {
      this.context = context;
      this.account = params.payload;
      this.loadState = new Flags(null);
      this.requestBundle = new DiscoveryResult();
      this.requestBundle.identifier = this.account;
      this.requestBundle.settings = new ConfigBundle();
      this.handlers = BeaconMaps.forType(params.type);
   }

   /**
    * Fills target with each handler's value extracted from config and leaves out nulls, so only
    * settings present in the bundle are copied.
    */
   private void collectInto(Map<SettingKey, Object> target, ConfigBundle config) {
      Iterator<Map.Entry<SettingKey, FieldAccessor3>> iterator = this.handlers.entrySet().iterator();

      while(iterator.hasNext()) {
         Map.Entry<SettingKey, FieldAccessor3> entry = iterator.next();

         try {
            Object value = entry.getValue().extract(config);
            if (value != null) {
               target.put(entry.getKey(), value);
            }
         } catch (Exception e) {
            // a setting whose handler fails is skipped
         }
      }
   }

   @Override
   public void onCreate(BleConnection connection, DiscoveryResult result, Callback6 callback) {
      Map values = new FilteredMap(this, connection);
      Logger3.debug(TextTools.decode("", (short)(LogSeed.get() ^ 0x73e7), (short)(LogSeed.get() ^ 0x5c2b)));
      this.collectInto(values, result.settings);
      this.collectInto(values, result.updatedSettings);
      // Each onCreate call adds the current time as the install date alongside the collected
      // settings.
      values.put(SettingKey.installDate, new Date());
      // With nothing to write, the callback completes at once with null and no characteristic
      // write starts.
      if (values.isEmpty()) {
         callback.onSuccess(null);
      } else {
         // Every entry's consumer shares one countdown, one Flags and one pending request. The
         // pending request copies the settings and identifier from result but not its updated
         // settings.
         CountdownCallback countdown = new CountdownCallback(this, values, callback);
         Flags flags = new Flags(null);
         DiscoveryResult pending = new DiscoveryResult();
         pending.settings = result.settings;
         pending.identifier = result.identifier;
         Iterator iterator = values.entrySet().iterator();

         while(iterator.hasNext()) {
            Map.Entry entry = (Map.Entry)iterator.next();
            connection.writeCharacteristic((SettingKey)entry.getKey(), entry.getValue(), new MapEntryConsumer2(this, entry, pending, flags, countdown));
         }
      }

   }

   @Override
   public void onDestroy(BleConnection connection) {
      // Reads all defaultKeys in one request, and MapResultHandler receives the results together
      // with this controller and the connection.
      connection.readCharacteristics(defaultKeys, new MapResultHandler(this, connection));
   }

   @Override
   public void onFetch(BinaryId id, Callback6<DiscoveryResult> callback) {
      // Fetches remote settings for the id, and ListenerAdapter passes the outcome on to the
      // callback.
      this.taskExecutor.getDeviceSettings(id, new ListenerAdapter(this, callback));
   }

   @Override
   public void onProperties(BleConnection connection, Map<ObservableCall, Object> properties, Callback6<Map<SettingKey, Object>> callback) {
      DiscoveryResult request = new DiscoveryResult();
      request.identifier = this.account;
      request.updatedSettings = new ConfigBundle();
      // Each direct write or characteristic request takes its own slot from this counter. done is
      // taken up front and is completed here only when no remote sync is needed.
      RefCountedWrapper pending = new RefCountedWrapper(callback);
      Callback6 done = pending.acquire();
      boolean changed = false;
      Map written = new HashMap();
      Iterator<Map.Entry<ObservableCall, Object>> iterator = properties.entrySet().iterator();

      while(iterator.hasNext()) {
         Map.Entry<ObservableCall, Object> entry = iterator.next();
         // Keys with an accessor are batched into one remote update. The rest are written to the
         // device if it has the characteristic, or otherwise sent through the key's own
         // requestWith.
         FieldAccessor3 accessor = this.handlers.get(entry.getKey().getKey());
         if (accessor != null) {
            accessor.applyTo(request.updatedSettings, entry.getValue());
            written.put(entry.getKey().getKey(), entry.getValue());
            changed = true;
         } else if (connection.hasCharacteristic(entry.getKey().getKey())) {
            connection.writeCharacteristic(entry.getKey().getKey(), entry.getValue(), pending.acquire());
         } else {
            entry.getKey().requestWith(entry.getValue(), pending.acquire());
         }
      }

      // The batch is pruned and synchronized only when at least one accessor applied a value;
      // ReportCallbacks receives the values written and the original callback.
      if (changed) {
         this.pruneEmpty(request);
         this.taskExecutor.synchronizeDeviceSettings(request, new ReportCallbacks(this, connection, written, callback));
      } else {
         done.onSuccess(null);
      }

   }

   @Override
   public <T> void onSetProperty(BinaryId id, BleConnection connection, SettingKey<T> key, T value, Callback6<T> callback) {
      // A key the device does not expose fails with LookupException2, even when an accessor exists
      // for it.
      if (!connection.hasCharacteristic(key)) {
         callback.onError(new LookupException2(key));
      } else {
         DiscoveryResult request = new DiscoveryResult();
         request.updatedSettings = new ConfigBundle();
         request.identifier = id;
         FieldAccessor3 accessor = this.handlers.get(key);
         // Settings known to handlers are synchronized remotely, and TaskCallbackAdapter receives
         // the connection, key and value. Other settings go straight to the characteristic.
         if (accessor != null) {
            accessor.applyTo(request.updatedSettings, value);
            this.pruneEmpty(request);
            this.taskExecutor.synchronizeDeviceSettings(request, new TaskCallbackAdapter(this, connection, id, key, value, callback));
         } else {
            connection.writeCharacteristic(key, value, callback);
         }

      }
   }

   private <T> void dispatch(BleConnection connection, BinaryId id, SettingKey<T> key, T value, Callback6<T> callback) {
      // ForwardingObserver wraps the caller's callback together with the key being written.
      connection.writeCharacteristic(key, value, new ForwardingObserver(this, key, callback));
   }

   private void dispatchEach(BleConnection connection, Map<SettingKey, Object> values, Callback6 callback) {
      RefCountedWrapper pending = new RefCountedWrapper(callback);
      Iterator<Map.Entry<SettingKey, Object>> iterator = values.entrySet().iterator();

      while(iterator.hasNext()) {
         Map.Entry<SettingKey, Object> entry = iterator.next();
         // Each write takes a slot from the shared counter that is tied to a MapEntryConsumer for
         // its entry.
         connection.writeCharacteristic(entry.getKey(), entry.getValue(), pending.acquireWith(new MapEntryConsumer(this, entry)));
      }

   }

   private void ensureLoaded(DiscoveryResult result, Flags flags) {
      // Setting strict before the sync starts makes later calls with the same Flags return at
      // once, so one Flags object triggers at most one synchronization.
      if (!flags.strict) {
         flags.strict = true;
         this.pruneEmpty(result);
         this.taskExecutor.synchronizeDeviceSettings(result, new LoadCallback(this, flags, result));
      }
   }

   private void pruneEmpty(DiscoveryResult result) {
      // Both bundles are checked; a null bundle, or one without advertisers, is left alone.
      ConfigBundle[] bundles = new ConfigBundle[]{result.settings, result.updatedSettings};
      int count = bundles.length;

      for(int index = 0; index < count; ++index) {
         ConfigBundle bundle = bundles[index];
         if (bundle != null && bundle.advertisers != null) {
            // Each empty frame list is replaced with null and non-empty lists stay. For example,
            // an empty ibeaconFrames becomes null, but a nearableFrames list with two entries is
            // kept.
            if (bundle.advertisers.ibeaconFrames != null && bundle.advertisers.ibeaconFrames.isEmpty()) {
               bundle.advertisers.ibeaconFrames = null;
            }

            if (bundle.advertisers.eddystoneUidFrames != null && bundle.advertisers.eddystoneUidFrames.isEmpty()) {
               bundle.advertisers.eddystoneUidFrames = null;
            }

            if (bundle.advertisers.eddystoneUrlFrames != null && bundle.advertisers.eddystoneUrlFrames.isEmpty()) {
               bundle.advertisers.eddystoneUrlFrames = null;
            }

            if (bundle.advertisers.eddystoneEidFrames != null && bundle.advertisers.eddystoneEidFrames.isEmpty()) {
               bundle.advertisers.eddystoneEidFrames = null;
            }

            if (bundle.advertisers.nearableFrames != null && bundle.advertisers.nearableFrames.isEmpty()) {
               bundle.advertisers.nearableFrames = null;
            }

            if (bundle.advertisers.locationFrames != null && bundle.advertisers.locationFrames.isEmpty()) {
               bundle.advertisers.locationFrames = null;
            }
         }
      }

   }

   private void requestDefault(BleConnection connection) {
      // Writes 0 to the dashboardTab characteristic, and ResultCallback6 handles the outcome.
      connection.writeCharacteristic(SettingKey.dashboardTab, 0, new ResultCallback6(this));
   }

   private void requestIndexed(List<String> entries, BinaryId id, BleConnection connection, String message, String detail, int index) {
      // Reads the checksum characteristic and passes the collected entries and the current index
      // on to ResponseCollector.
      connection.readCharacteristic(SettingKey.checksum, new ResponseCollector(this, entries, index, id, connection, message, detail));
   }

   private void requestList(List<String> entries, BinaryId id, BleConnection connection, String message, String detail) {
      // Reads dashboardTab; ResultCallback15 carries the entries, id, message and detail to the
      // next step.
      connection.readCharacteristic(SettingKey.dashboardTab, new ResultCallback15(this, entries, id, connection, message, detail));
   }

   private void sendMessage(BleConnection connection, String message, String detail) {
      // Starts the chain with an empty entry list and the controller's own account.
      this.requestList(new ArrayList<>(), this.account, connection, message, detail);
   }

   private void syncEntries(List<String> entries, BinaryId id, BleConnection connection, String message, String detail) {
      List<CommitInfo> commits = new ArrayList<>();
      Iterator<String> iterator = entries.iterator();

      while(iterator.hasNext()) {
         String entry = iterator.next();
         // Every entry gets its own CommitInfo, and all of them share the same message and detail.
         commits.add(new CommitInfo(entry, message, detail));
      }

      // The list is sent even when it is empty, and ConnectionCallback receives the outcome with
      // the connection.
      this.taskExecutor.storeErrorReports(id, commits, new ConnectionCallback(this, connection));
   }
}
