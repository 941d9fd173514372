/*
 * Wraps the platform's Bluetooth LE scan calls behind the StreamController interface. The
 * constructor checks the context and listener for null and asks the package manager a yes/no
 * question through a one-argument method found by reflection. Only when the answer is true does it
 * look up a BluetoothManager system service and keep that manager's adapter, together with a
 * BleScanCallback4 bound to this scanner. isReady does more than report: it runs a chain of
 * adapter checks and, if they all pass, starts the scan and sets scanning. stop and destroy clear
 * the flag and stop the scan.
 */
package app.core;

import android.bluetooth.BluetoothAdapter;
import android.bluetooth.BluetoothManager;
import android.content.Context;
import android.content.pm.PackageManager;

import java.lang.reflect.InvocationTargetException;
import java.lang.reflect.Method;

public class BleScanner5 implements StreamController {
    /**
     * Receives scan failures; isReady calls onScanFailed(-1) when the adapter refuses to start a
     * scan.
     */
    public final ScanCallback4 listener;
    public final Context context;
    /**
     * Null when the reflective check returns false or no manager service is returned; isReady
     * treats a null adapter as not ready, and stop skips it.
     */
    public final BluetoothAdapter adapter;
    /**
     * Assigned together with the adapter. It is the same object passed to both startLeScan and
     * stopLeScan, so stopping ends the scan that was started.
     */
    public final BluetoothAdapter.LeScanCallback scanCallback;
    /**
     * Set only after startLeScan succeeds and cleared by stop. While it is set, isReady returns
     * false, so a second scan is never started on top of the first.
     */
    public boolean scanning;

    /**
     * Every exception raised inside, checked or not, goes through rethrow unchanged, so the
     * constructor needs no throws clause for the reflective calls.
     */
    public BleScanner5(Context context, ScanCallback4 listener) {
        try {
            this.context = context;
            // A null context fails here, before getPackageManager is reached.
            Preconditions6.requireNonNull(context, TextTools.decodeString("", (short) (KeySource.key() ^ 0xffffdf33)));
            // Builds the null-check message for the listener code point by code point from a
            // source string and two keys read from SeedState.
            short listenerKey = (short) (SeedState.getSeed() ^ 0xffff836b);
            short listenerStep = (short) (SeedState.getSeed() ^ 0xffff89a4);
            int[] listenerChars = new int["".length()];
            StringCursor listenerCursor = new StringCursor("");
            int listenerLength = 0;
            while (listenerCursor.hasNext()) {
                int codePoint = listenerCursor.next();
                GlyphMapper mapper = GlyphMapper.of(codePoint);
                // Each output code point is the mapped input value minus (index * step XOR key),
                // encoded back by the same GlyphMapper.
                listenerChars[listenerLength] = mapper.encode(mapper.decode(codePoint) - (listenerLength * listenerStep ^ listenerKey));
                listenerLength++;
            }
            // The reference that passed the null check is the one stored.
            this.listener = Preconditions6.requireNonNull(listener, new String(listenerChars, 0, listenerLength));
            PackageManager packageManager = context.getPackageManager();
            short argumentKey = (short) (SeedState.getSeed() ^ 0xffffc5f6);
            int[] argumentChars = new int["".length()];
            StringCursor argumentCursor = new StringCursor("");
            int argumentLength = 0;
            while (argumentCursor.hasNext()) {
                int codePoint = argumentCursor.next();
                GlyphMapper mapper = GlyphMapper.of(codePoint);
                argumentChars[argumentLength] = mapper.encode(mapper.decode(codePoint) - (argumentKey ^ argumentLength));
                argumentLength++;
            }
            // The single string argument handed to the reflective call.
            String argument = new String(argumentChars, 0, argumentLength);
            short classKey = (short) (KeyProviderI.getValue() ^ 0xffffb5d7);
            short classStep = (short) (KeyProviderI.getValue() ^ 0xffffb30a);
            int[] classChars = new int["".length()];
            StringCursor classCursor = new StringCursor("");
            int classLength = 0;
            while (classCursor.hasNext()) {
                int codePoint = classCursor.next();
                GlyphMapper mapper = GlyphMapper.of(codePoint);
                int decoded = mapper.decode(codePoint);
                short[] table = ShiftTable.values;
                // The subtracted amount mixes in ShiftTable values picked by index modulo the
                // table length, so positions past the end of the table wrap around to its start.
                classChars[classLength] = mapper.encode(decoded - (table[classLength % table.length] ^ classLength * classStep + classKey));
                classLength++;
            }
            // If no class has the built name, ClassNotFoundException reaches the outer catch and
            // leaves the constructor unchanged.
            Class<?> clazz = Class.forName(new String(classChars, 0, classLength));
            // One parameter type, itself resolved by name, so getMethod searches only for a public
            // method taking exactly one argument.
            Class[] parameterTypes = new Class[1];
            short parameterKey = (short) (KeyProviderI.getValue() ^ 0xffffe3ad);
            int[] parameterChars = new int["".length()];
            StringCursor parameterCursor = new StringCursor("");
            int parameterLength = 0;
            while (parameterCursor.hasNext()) {
                int codePoint = parameterCursor.next();
                GlyphMapper mapper = GlyphMapper.of(codePoint);
                parameterChars[parameterLength] = mapper.encode(mapper.decode(codePoint) - (parameterKey + parameterLength));
                parameterLength++;
            }
            parameterTypes[0] = Class.forName(new String(parameterChars, 0, parameterLength));
            Object[] arguments = {argument};
            short methodKey = (short) (SecureRandomSource.getSeedInt() ^ 0x685a);
            int[] methodChars = new int["".length()];
            StringCursor methodCursor = new StringCursor("");
            int methodLength = 0;
            while (methodCursor.hasNext()) {
                int codePoint = methodCursor.next();
                GlyphMapper mapper = GlyphMapper.of(codePoint);
                methodChars[methodLength] = mapper.encode((methodKey ^ methodLength) + mapper.decode(codePoint));
                methodLength++;
            }
            Method method = clazz.getMethod(new String(methodChars, 0, methodLength), parameterTypes);

            Object result;
            try {
                // The package manager is the receiver, and the built string is the only argument.
                method.setAccessible(true);
                result = method.invoke(packageManager, arguments);
            } catch (InvocationTargetException e) {
                throw e.getCause();
            }

            // The result is unboxed as a Boolean. False leaves both the adapter and the callback
            // null, so the scanner stays inert and isReady returns false.
            if ((Boolean) result) {
                short serviceKey = (short) (SecureRandomSource.getSeedInt() ^ 0x4bba);
                short serviceStep = (short) (SecureRandomSource.getSeedInt() ^ 0x643b);
                int[] serviceChars = new int["".length()];
                StringCursor serviceCursor = new StringCursor("");
                int serviceLength = 0;
                while (serviceCursor.hasNext()) {
                    int codePoint = serviceCursor.next();
                    GlyphMapper mapper = GlyphMapper.of(codePoint);
                    int decoded = mapper.decode(codePoint);
                    short[] table = ShiftTable.values;
                    serviceChars[serviceLength] = mapper.encode((table[serviceLength % table.length] ^ serviceKey + serviceKey + serviceLength * serviceStep) + decoded);
                    serviceLength++;
                }
                // Both the service name and the cast decide the type here; the returned object
                // must be a BluetoothManager or null.
                BluetoothManager manager = (BluetoothManager) context.getSystemService(new String(serviceChars, 0, serviceLength));
                if (manager != null) {
                    this.adapter = manager.getAdapter();
                    // The callback gets this scanner and a null second argument.
                    this.scanCallback = new BleScanCallback4(this, null);
                    return;
                }
                // Both final fields must be assigned on every path that returns, hence the
                // explicit nulls on each branch.
                this.adapter = null;
                this.scanCallback = null;
                return;
            }
            this.adapter = null;
            this.scanCallback = null;
        } catch (Throwable thrown) {
            // Keeps the thrown object's type, so a caught checked exception leaves the constructor
            // as itself.
            throw rethrow(thrown);
        }
    }

    @Override
    public boolean isReady() {
        if (this.scanning) {
            return false;
        } else if (this.adapter == null) {
            Logger3.debug(TextTools.decryptString("", (short) (SecureRandomSource.getSeedInt() ^ 0x3207), (short) (SecureRandomSource.getSeedInt() ^ 0x1175)));
            return false;
        } else if (this.adapter.getState() != 12) {
            Logger3.debug(CryptoUtil2.decodeString("", (short) (SecureRandomSource2.getFallbackInt() ^ 0x261c)));
            return false;
        } else if (!this.adapter.isEnabled()) {
            short key = (short) (SeedState.getSeed() ^ 0xffffc6b2);
            short offset = (short) (SeedState.getSeed() ^ 0xffffd52a);
            int[] chars = new int["".length()];
            StringCursor cursor = new StringCursor("");
            int length = 0;
            while (cursor.hasNext()) {
                int codePoint = cursor.next();
                GlyphMapper mapper = GlyphMapper.of(codePoint);
                chars[length] = mapper.encode(mapper.decode(codePoint) - (key + length) - offset);
                length++;
            }
            Logger3.debug(new String(chars, 0, length));
            return false;
        } else if (!this.adapter.startLeScan(this.scanCallback)) {
            short key = (short) (SeedState.getSeed() ^ 0xffffa348);
            int[] chars = new int["".length()];
            StringCursor cursor = new StringCursor("");
            int length = 0;
            while (cursor.hasNext()) {
                int codePoint = cursor.next();
                GlyphMapper mapper = GlyphMapper.of(codePoint);
                chars[length] = mapper.encode(mapper.decode(codePoint) - (key + key + key + length));
                length++;
            }
            Logger3.wtf(new String(chars, 0, length));
            this.listener.onScanFailed(-1);
            return false;
        } else {
            // This is the only branch that returns true, and it is the only place scanning becomes
            // true.
            this.scanning = true;
            return true;
        }
    }

    @Override
    public void stop() {
        try {
            this.scanning = false;
            if (this.adapter != null) {
                this.adapter.stopLeScan(this.scanCallback);
            }
        } catch (Exception e) {
            short key = (short) (SecureRandomSource.getSeedInt() ^ 0x3c56);
            int[] chars = new int["".length()];
            StringCursor cursor = new StringCursor("");
            int length = 0;
            while (cursor.hasNext()) {
                int codePoint = cursor.next();
                GlyphMapper mapper = GlyphMapper.of(codePoint);
                int decoded = mapper.decode(codePoint);
                short[] table = ShiftTable.values;
                chars[length] = mapper.encode(decoded - (table[length % table.length] ^ key + length));
                length++;
            }
            Logger3.wtfWithException(new String(chars, 0, length), e);
        }

    }

    @Override
    public void destroy() {
        this.stop();
    }

    @Override
    public void addListener(FlagHolder flagHolder) {
    }

    @Override
    public void prepareSource(LongPair address, boolean needsResponse, boolean multiSource) {
    }

    /**
     * Static access to the listener from outside the class.
     */
    public static ScanCallback4 getListener$p(BleScanner5 scanner) {
        return scanner.listener;
    }

    /**
     * The cast to the type parameter is unchecked and erased, so any Throwable, checked or not,
     * escapes without a throws declaration. The RuntimeException return type only lets callers
     * write throw rethrow(...); the method never returns normally.
     */
    private static <T extends Throwable> RuntimeException rethrow(Throwable thrown) throws T {
        throw (T) thrown;
    }
}
