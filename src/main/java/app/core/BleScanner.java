/*
 * Wraps the Android Bluetooth LE scanner behind StreamController, and keeps one scan running or
 * stopped according to the scanning flag. The constructor checks its arguments and runs a
 * reflective boolean query on the PackageManager. If that query returns false, the adapter,
 * scanner, callback and settings builder stay null, so later calls do nothing. Otherwise it picks
 * the adapter, decides whether batching is used and builds the initial settings through
 * prepareSource. isReady starts a scan and stop ends it. prepareSource, addListener and
 * requestRestart change the settings or filters and then restart, but only when a scan is already
 * running.
 */
package app.core;

import android.bluetooth.BluetoothAdapter;
import android.bluetooth.BluetoothManager;
import android.bluetooth.le.BluetoothLeScanner;
import android.bluetooth.le.ScanCallback;
import android.bluetooth.le.ScanFilter;
import android.bluetooth.le.ScanRecord;
import android.bluetooth.le.ScanSettings;
import android.content.Context;
import android.content.pm.PackageManager;
import android.os.Build;

import java.lang.reflect.InvocationTargetException;
import java.lang.reflect.Method;
import java.util.ArrayList;
import java.util.List;

public class BleScanner implements StreamController {

  public static final int UNSET_ERROR_CODE = -99;

  public final Context context;
  public final ScanCallback4 resultListener;
  public final ScanCallback scanCallback;
  /**
   * Null when the reflective query fails or the device has no adapter; each scanning method checks
   * it before touching Bluetooth.
   */
  public final BluetoothAdapter bluetoothAdapter;
  /**
   * Not final because isReady fetches it again when it was null at construction, for example when
   * Bluetooth was off.
   */
  public BluetoothLeScanner leScanner;
  public final ScanSettings.Builder settingsBuilder;
  /**
   * Passed to startScan as is; an empty list starts an unfiltered scan, and addListener replaces
   * its whole contents.
   */
  public final List<ScanFilter> filters = new ArrayList<>();

  /**
   * Decides both the report delay in prepareSource and whether pending results are flushed before
   * stopScan.
   */
  public boolean batchingSupported;
  /**
   * True only between a startScan that did not throw and the next stop; it blocks a second start
   * and tells restartScan whether to act.
   */
  public boolean scanning;
  /**
   * Once true, addListener stops replacing the filters; in this class only setHardwareFilterSet
   * assigns it.
   */
  public boolean hardwareFilterSet;
  /**
   * Its first value is used as the report delay in milliseconds when batching applies.
   */
  public LongPair scanConfig;
  public long scanTimestamp = 0;
  /**
   * Reset to null before each start attempt, so an earlier failure code does not carry over.
   */
  public Integer scanErrorCode;

  /**
   * These static helpers read or write fields for code that holds a scanner reference; each setter
   * returns the value it stored, so a caller can use it as an expression.
   */
  public static ScanCallback4 getResultListener(BleScanner scanner) {
    return scanner.resultListener;
  }

  public static void requestRestart(BleScanner scanner) {
    scanner.restartScan();
  }

  public static long setScanTimestamp(BleScanner scanner, long timestamp) {
    scanner.scanTimestamp = timestamp;
    return timestamp;
  }

  public static ScanRecord4 parseScanRecord(BleScanner scanner, ScanRecord record) {
    return scanner.parseRecord(record);
  }

  public static boolean setScanning(BleScanner scanner, boolean scanning) {
    scanner.scanning = scanning;
    return scanning;
  }

  public static Integer getScanErrorCode(BleScanner scanner) {
    return scanner.scanErrorCode;
  }

  public static Integer setScanErrorCode(BleScanner scanner, Integer errorCode) {
    scanner.scanErrorCode = errorCode;
    return errorCode;
  }

  public static boolean setHardwareFilterSet(BleScanner scanner, boolean hardwareFilterSet) {
    scanner.hardwareFilterSet = hardwareFilterSet;
    return hardwareFilterSet;
  }

  public static List getFilters(BleScanner scanner) {
    return scanner.filters;
  }

  public BleScanner(Context context, LongPair config, ScanCallback4 callback) {
    try {
      this.context = Preconditions6.checkNotNull(context, StringCodec.decode("", (short) (KeySeed.seed() ^ 0xfffff20d)));

      // Decode the message passed to the null check of the callback
      short callbackKey = (short) (KeyMask.mask() ^ 0xffffc6d9);
      short callbackOffset = (short) (KeyMask.mask() ^ 0xffffbafb);
      // The array is sized to the source length, so each code point fills one slot; only the
      // filled count is turned into the String.
      int[] callbackChars = new int["".length()];
      CodePointReader callbackReader = new CodePointReader("");
      int callbackLength = 0;
      while (callbackReader.hasMore()) {
        int codePoint = callbackReader.next();
        CharMapper mapper = CharMapper.of(codePoint);
        callbackChars[callbackLength] = mapper.fromIndex(mapper.toIndex(codePoint) - (callbackKey + callbackLength) + callbackOffset);
        callbackLength++;
      }
      this.resultListener = Preconditions6.checkNotNull(callback, new String(callbackChars, 0, callbackLength));

      PackageManager packageManager = context.getPackageManager();
      String methodArgument = Utils2.unscramble("",
          (short) (KeySalt.salt() ^ 0xffff9c76), (short) (KeySalt.salt() ^ 0xffffea5b));

      short classKey = (short) (KeyShift.shift() ^ 0x31e4);
      int[] classChars = new int["".length()];
      CodePointReader classReader = new CodePointReader("");
      int classLength = 0;
      while (classReader.hasMore()) {
        int codePoint = classReader.next();
        CharMapper mapper = CharMapper.of(codePoint);
        int index = mapper.toIndex(codePoint);
        short[] keys = KeyTable.values;
        // The key table entry is chosen in turn by position modulo the table length, so the shift
        // changes from character to character.
        classChars[classLength] = mapper.fromIndex((keys[classLength % keys.length] ^ classKey + classKey + classLength) + index);
        classLength++;
      }
      Class<?> targetClass = Class.forName(new String(classChars, 0, classLength));
      Class[] parameterTypes = {Class.forName(StringCodec.unmask("",
          (short) (KeyOffset.offset() ^ 0x74bf)))};
      // The single argument matches the single parameter type built above for getMethod.
      Object[] arguments = {methodArgument};

      short methodKey = (short) (KeyMask.mask() ^ 0xffffe847);
      int[] methodChars = new int["".length()];
      CodePointReader methodReader = new CodePointReader("");
      int methodLength = 0;
      while (methodReader.hasMore()) {
        int codePoint = methodReader.next();
        CharMapper mapper = CharMapper.of(codePoint);
        methodChars[methodLength] = mapper.fromIndex(methodKey + methodKey + methodKey + methodLength + mapper.toIndex(codePoint));
        methodLength++;
      }

      // Reflective package manager check; scanning stays disabled when it returns false
      Method method = targetClass.getMethod(new String(methodChars, 0, methodLength), parameterTypes);
      Object result;
      try {
        method.setAccessible(true);
        result = method.invoke(packageManager, arguments);
      } catch (InvocationTargetException e) {
        // Throws the exception raised inside the method itself rather than the reflection wrapper;
        // the outer catch then passes it on unchanged.
        throw e.getCause();
      }
      if (!(Boolean) result) {
        Logger3.info(StringCodec.decodeWithKeys("",
            (short) (KeyPepper.pepper() ^ 0xffffc8aa), (short) (KeyPepper.pepper() ^ 0xffffb793)));
        // Every final field must be assigned on every path before returning, so the unused ones
        // are set to null, which later methods read as disabled.
        bluetoothAdapter = null;
        leScanner = null;
        scanCallback = null;
        settingsBuilder = null;
        return;
      }

      BluetoothAdapter adapter = ((BluetoothManager) context.getSystemService(TextTools.decodeText("",
          (short) (KeyMask.mask() ^ 0xffffe922)))).getAdapter();
      bluetoothAdapter = adapter;
      if (adapter != null) {
        try {
          // Batching needs all three conditions; any exception other than NullPointerException
          // reaches the outer catch.
          batchingSupported =
              adapter.isOffloadedScanBatchingSupported() &&
                  !FeatureFlags.DISABLE_BATCH_SCANNING.isSet(context) &&
                  EmulatorDetector.isKnownEmulator();
        } catch (NullPointerException e) {
          batchingSupported = false;
        }
        // The adapter returns no scanner while Bluetooth is off, so this can be null; isReady
        // tries again.
        leScanner = bluetoothAdapter.getBluetoothLeScanner();
      } else {
        batchingSupported = false;
      }

      settingsBuilder = new ScanSettings.Builder();
      // The restart at the end of prepareSource does nothing here because scanning is still false,
      // which matters since scanCallback has not been created yet.
      prepareSource(config, true, false);
      scanCallback = createScanCallback();
    } catch (Throwable t) {
      // Rethrows the checked reflection exceptions without wrapping; writing it as a throw tells
      // the compiler this path never finishes assigning the final fields.
      throw rethrow(t);
    }
  }

  @Override
  public void prepareSource(LongPair config, boolean highThroughput, boolean highAccuracy) {
    // The config is stored even when scanning is disabled, before the early return.
    scanConfig = config;

    if (settingsBuilder == null) {
      return;
    }

    // With batching and config.first = 5000, results arrive in groups about every five seconds; a
    // delay of 0 delivers each result at once.
    if (batchingSupported && !highAccuracy) {
      settingsBuilder.setReportDelay(scanConfig.first);
    }
    else {
      settingsBuilder.setReportDelay(0);
    }

    // setCallbackType exists only from API 23, so older devices keep the builder's default.
    if (android.os.Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
      settingsBuilder.setCallbackType(ScanSettings.CALLBACK_TYPE_ALL_MATCHES);
    }

    // true maps to SCAN_MODE_BALANCED and false to SCAN_MODE_LOW_LATENCY.
    settingsBuilder.setScanMode(
        highThroughput ? ScanSettings.SCAN_MODE_BALANCED : ScanSettings.SCAN_MODE_LOW_LATENCY);

    // The builder is only read in isReady, so when no scan is running the new settings take effect
    // at the next start.
    restartScan();
  }

  private ScanCallback createScanCallback() {
    return new BleScanCallback2(this);
  }

  private ScanRecord4 parseRecord(ScanRecord record) {
    return ScanRecord4.fromBytes(record.getBytes());
  }

  public boolean isBatchingSupported() {
    return batchingSupported;
  }

  @Override
  public void addListener(FlagHolder listener) {
    // Replaces the filters only when every condition holds; because this method never sets
    // hardwareFilterSet, repeated calls keep replacing them.
    if (bluetoothAdapter != null
        && !isBluetoothUnavailable()
        && bluetoothAdapter.isOffloadedFilteringSupported()
        && !FeatureFlags.DISABLE_HARDWARE_FILTERING.isSet(context)
        && !hardwareFilterSet
        && EmulatorDetector.isEmulator()) {
      filters.clear();
      filters.addAll(FilterConverter.toScanFilters(listener));
      Logger3.verbose(TextDecoder.restore("", (short)(KeyMask.mask()^0xffffe904),(short)(KeyMask.mask()^0xffffbebd)) + filters.size() + TextTools.decodeTextWithKeys("", (short)(KeySeed.seed()^0xffffea2f), (short)(KeySeed.seed()^0xffff8e6a)));
      restartScan();
    }
  }

  @Override
  public synchronized boolean isReady() {
    // A running scan returns false, so calling twice never starts a second scan.
    if (scanning) {
      return false;
    }
    if (bluetoothAdapter == null) {
      short key = (short) (KeySalt.salt() ^ 0xffffb987);
      short step = (short) (KeySalt.salt() ^ 0xffffe5de);
      int[] chars = new int["".length()];
      CodePointReader reader = new CodePointReader("");
      int length = 0;
      while (reader.hasMore()) {
        int codePoint = reader.next();
        CharMapper mapper = CharMapper.of(codePoint);
        chars[length] = mapper.fromIndex(mapper.toIndex(codePoint) - (length * step ^ key));
        length++;
      }
      Logger3.debug(new String(chars, 0, length));
      return false;
    }
    if (isBluetoothUnavailable()) {
      short key = (short) (KeySeed.seed() ^ 0xffffdb76);
      int[] chars = new int["".length()];
      CodePointReader reader = new CodePointReader("");
      int length = 0;
      while (reader.hasMore()) {
        int codePoint = reader.next();
        CharMapper mapper = CharMapper.of(codePoint);
        chars[length] = mapper.fromIndex(mapper.toIndex(codePoint) - (key ^ length));
        length++;
      }
      Logger3.debug(new String(chars, 0, length));
      return false;
    }
    if (leScanner == null && bluetoothAdapter != null) {
      leScanner = bluetoothAdapter.getBluetoothLeScanner();
    }
    if (leScanner == null) {
      short key = (short) (KeyBase.base() ^ 0x688a);
      short step = (short) (KeyBase.base() ^ 0x6cfb);
      int[] chars = new int["".length()];
      CodePointReader reader = new CodePointReader("");
      int length = 0;
      while (reader.hasMore()) {
        int codePoint = reader.next();
        CharMapper mapper = CharMapper.of(codePoint);
        int index = mapper.toIndex(codePoint);
        short[] keys = KeyTable.values;
        chars[length] = mapper.fromIndex(index - (keys[length % keys.length] ^ length * step + key));
        length++;
      }
      Logger3.debug(new String(chars, 0, length));
      return false;
    }
    try {
      scanErrorCode = null;
      leScanner.startScan(filters, settingsBuilder.build(), scanCallback);
    } catch (Exception e) {
      Logger3.errorWithThrowable(Utils2.reveal("", (short)(KeySeed.seed()^0xfffffd01)), e);
      // Every exception from startScan reaches the listener as failure code -1.
      resultListener.onScanFailed(-1);
      return false;
    }
    // Set only after startScan returned, so a failed start leaves the flag false.
    scanning = true;
    return true;
  }

  /**
   * Counts Bluetooth as unavailable when the adapter is missing, turned off, or not yet in
   * STATE_ON.
   */
  private boolean isBluetoothUnavailable() {
    try {
      return bluetoothAdapter == null ||
          !bluetoothAdapter.isEnabled() ||
          bluetoothAdapter.getState() != BluetoothAdapter.STATE_ON;
    } catch (Exception e) {
      return false;
    }
  }

  @Override
  public synchronized void stop() {
    try {
      if (scanning
          && leScanner != null
          && bluetoothAdapter != null
          && !isBluetoothUnavailable()
          && bluetoothAdapter.getState() == BluetoothAdapter.STATE_ON) {
        if (batchingSupported) {
          // Flushing first hands results held by the controller to the callback before the scan
          // stops.
          leScanner.flushPendingScanResults(scanCallback);
        }
        leScanner.stopScan(scanCallback);
      }
    } catch (Exception e) {
      short key = (short) (KeyShift.shift() ^ 0x6cb9);
      int[] chars = new int["".length()];
      CodePointReader reader = new CodePointReader("");
      int length = 0;
      while (reader.hasMore()) {
        int codePoint = reader.next();
        CharMapper mapper = CharMapper.of(codePoint);
        chars[length] = mapper.fromIndex((key ^ length) + mapper.toIndex(codePoint));
        length++;
      }
      Logger3.wtfWithException(new String(chars, 0, length), e);
    }
    scanning = false;
  }

  /**
   * Used by prepareSource, addListener and requestRestart so that new settings or filters replace
   * those of a running scan; nothing starts when scanning is false.
   */
  private void restartScan() {
    if (scanning) {
      stop();
      isReady();
    }
  }

  @Override
  public void destroy() {
    // Only stops the scan; fields stay set, so a later isReady could start again.
    stop();
  }

  @SuppressWarnings({"unchecked", "TypeParameterUnusedInFormals"})
  private static <T extends Throwable> RuntimeException rethrow(Throwable t) throws T {
    throw (T) t;
  }
}
