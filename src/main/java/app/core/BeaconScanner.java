package app.core;

import android.app.PendingIntent;
import android.content.Context;
import android.os.Build;
import android.os.Handler;
import android.os.Looper;

import java.util.Collections;
import java.util.List;

/**
 * Beacon scanning API abstraction. Picks the implementation by platform version. This is a singleton.
 * To obtain an instance, use {@link #getInstance()}.
 */
public abstract class BeaconScanner {

    public static final String TAG_SCAN;
    public static final String TAG_MONITOR;
    public static final String TAG_RANGE;

    public static BeaconScanner instance;

    static {
        TAG_SCAN = TextTools.decodeWithKey("",
                (short) (RandomSource.nextInt2() ^ (0x4a5969bc ^ 0xd611df8 ^ 0x47380814)));
        int monitorKey = SeedState.getSeed() ^ (0x6771a936 ^ 0x396993cb);
        TAG_MONITOR = KeyedDecoder.decode("",
                (short) (SeedState.getSeed() ^ (0x15bcbe19 ^ 0x60d6014f ^ 0x8a953dcb)), (short) (SeedState.getSeed() ^ monitorKey));
        TAG_RANGE = ShiftDecoder.decode("",
                (short) (RandomSource.nextInt2() ^ (0x6cea1a64 ^ 0x17811276 ^ 0x7b6b0eda)));
    }


    public static synchronized BeaconScanner getInstance() {

        if (instance != null)
            return instance;

        if (Build.VERSION.SDK_INT >= 26) {
            instance = new BleScanner2();
        }
        else if (Build.VERSION.SDK_INT >= 23) {
            instance = new ScanSettingsFactory();
        }
        else if (Build.VERSION.SDK_INT >= 21) {
            instance = new BleScanner3();
        }
        else {
            instance = new BleScanner4();
        }

        return instance;
    }


    /**
     * Start ranging with no filters and the default config.
     *
     * @param callback Callback interface to deliver ranging events.
     */
    public final void startRanging(ItemChangeCallback callback) {
        if (callback != null) {
            // Ranging callback always gets executed on MAIN looper (Android's UI thread)
            Looper mainLooper = Looper.getMainLooper();
            Handler callbackHandler = new Handler(mainLooper);
            doStartRanging(Collections.<ScanFilter2>emptyList(), (new ScanConfigBuilder()).build(), callback, callbackHandler);
        } else {
            throw new IllegalArgumentException(TextTools.decodeWithTwoKeys("", (short) (RandomState.getSeed() ^ 0x1c1), (short) (RandomState.getSeed() ^ 0x42c1)));
        }
    }





    /**
     * Start ranging for the specified filters and config.
     * @param filters The scan filters.
     * @param params The scan config.
     * @param callback Callback interface to deliver ranging events.
     */
    public final void startRanging(List<ScanFilter2> filters, ScanConfig params, ItemChangeCallback callback) {
        if (callback != null) {
          // Ranging callback always gets executed on MAIN looper (Android's UI thread)
          Looper mainLooper = Looper.getMainLooper();
          Handler callbackHandler = new Handler(mainLooper);
            if (filters == null) {
              filters = Collections.emptyList();
            }
            if (params == null) {
              params = new ScanConfigBuilder().build();
            }
            doStartRanging(filters, params, callback, callbackHandler);
        } else {
            // Decode the error message
            short key = (short) (SecureRandomSource2.getFallbackInt() ^ 0x6b4a);
            int[] codes = new int["".length()];
            CharStream chars = new CharStream("");
            int i = 0;
            while (chars.hasNext()) {
                int ch = chars.next();
                CharCodec codec = CharCodec.forChar(ch);
                codes[i] = codec.fromCode((key ^ i) + codec.toCode(ch));
                i++;
            }
            throw new IllegalArgumentException(new String(codes, 0, i));
        }
    }




    /**
     * Start ranging for the specified filters and config.
     *
     * @param filters         The scan filters.
     * @param params          The scan config.
     * @param callback        Callback interface to deliver ranging events.
     * @param callbackHandler Specific Handler on which callbacks should be delivered.
     */
    public final void startRanging(List<ScanFilter2> filters, ScanConfig params, ItemChangeCallback callback, Handler callbackHandler) {
        if (callback == null) {
            // Decode the error message
            short key = (short) (RandomState.getSeed() ^ 0x1796);
            short step = (short) (RandomState.getSeed() ^ 0x4446);
            int[] codes = new int["".length()];
            CharStream chars = new CharStream("");
            int i = 0;
            while (chars.hasNext()) {
                int ch = chars.next();
                CharCodec codec = CharCodec.forChar(ch);
                int code = codec.toCode(ch);
                short[] keys = KeyTable.KEYS;
                codes[i] = codec.fromCode((keys[i % keys.length] ^ key + key + i * step) + code);
                i++;
            }
            throw new IllegalArgumentException(new String(codes, 0, i));
        }
        if (filters == null) {
          filters = Collections.emptyList();
        }
        if (params == null) {
            params = (new ScanConfigBuilder()).build();
        }
        if (callbackHandler == null) {
            Looper mainLooper = Looper.getMainLooper();
            callbackHandler = new Handler(mainLooper);
        }
        doStartRanging(filters, params, callback, callbackHandler);
    }




    /**
     * Checks the callback and passes it to {@link #stopRanging(ItemChangeCallback)}.
     *
     * @param callback The callback to pass on.
     */
    public final void startMonitoring(ItemChangeCallback callback) {
          if (callback != null) {
            this.doStopRanging(callback);
          } else {
            throw new IllegalArgumentException(Utils2.decodeTriple("", (short) (SeedState.getSeed() ^ 0xffffb5e4)));
          }
    }




    /**
     * Start monitoring for the specified filters and config.
     *
     * @param filters           The scan filters.
     * @param params            The scan config.
     * @param applicationContext The application context.
     * @param callbackIntent    Intent of the callback.
     */
    public final void startMonitoring(List<ScanFilter2> filters, ScanConfig params, Context applicationContext, PendingIntent callbackIntent) {
        if (callbackIntent == null) {
            throw new IllegalArgumentException(Utils2.decodeShifted("", (short) (SecureRandomSource2.getFallbackInt() ^ 0x5e1d)));
        }
        if (applicationContext == null) {
            throw new IllegalArgumentException(ReflectionUtil.decryptString("", (short) (RandomState.getSeed() ^ 0x5d78), (short) (RandomState.getSeed() ^ 0x2a1f)));
        }
        if (filters == null) {
          filters = Collections.emptyList();
        }
        if (params == null) {
            params = (new ScanConfigBuilder()).build();
        }
        doStartMonitoring(filters, params, applicationContext, callbackIntent);
    }

    /**
     * Stop monitoring for the given callback intent.
     */
    public final void stopMonitoring(Context context, PendingIntent callbackIntent) {
        if (callbackIntent == null) {
            throw new IllegalArgumentException(TextTools.decodeSingle("", (short) (RandomState.getSeed() ^ 0x70a6), (short) (RandomState.getSeed() ^ 0x5063)));
        }
        if (context != null) {
          doStopMonitoring(context, callbackIntent);
        } else {
            // Decode the error message
            short key = (short) (SecureRandomSource2.getFallbackInt() ^ 0x19b7);
            int[] codes = new int["".length()];
            CharStream chars = new CharStream("");
            int i = 0;
            while (chars.hasNext()) {
                int ch = chars.next();
                CharCodec codec = CharCodec.forChar(ch);
                codes[i] = codec.fromCode(key + key + i + codec.toCode(ch));
                i++;
            }
            throw new IllegalArgumentException(new String(codes, 0, i));
        }
    }

    public abstract void doStopMonitoring(Context context, PendingIntent callbackIntent);

    public abstract void doStartMonitoring(List<ScanFilter2> filters, ScanConfig params, Context applicationContext, PendingIntent callbackIntent);

    public abstract void doStartRanging(List<ScanFilter2> filters, ScanConfig params, ItemChangeCallback callback, Handler callbackHandler);

    public abstract void flushPendingScanResults(ItemChangeCallback callback);

    /**
     * Stop ranging for the given callback.
     */
    public abstract void doStopRanging(ItemChangeCallback callback);
}
