/*
 * Holds per-session client settings taken from an Android Context and the caller: the package
 * name, a version code read by reflection on the package manager, a label, an app key, a debug
 * flag, and injected transport, scheduler and storage objects. The three-argument constructor and
 * create() both pass into the full constructor. They differ in whether debug is set and whether a
 * variant is supplied. Static accessors read each field, and createMessage hands the session to a
 * RequestBuilder11. A static initializer builds the shared registry and factory, then binds them
 * into the deprecated descriptor.
 */
package app.core;

import android.content.Context;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.util.Log;

import java.lang.reflect.InvocationTargetException;
import java.lang.reflect.Method;
import java.util.ArrayList;

import javax.annotation.Nullable;

public final class ClientSession2 {
    public static final BaseClientBuilder<ServiceClient2, EmptyConfig2> serializerFactory;
    public static final TypedHolder<ServiceClient2> eventRegistry;
    @Deprecated
    public static final BoundTarget<EmptyConfig2> descriptor;

    /**
     * Shared zero-length arrays. Being empty, they have no elements to modify, so one instance can
     * be handed to any caller.
     */
    public static final ServToken[] emptyServToks = { };
    public static final String[] emptyStrings = new String[0];
    public static final byte[][] emptyByteArrays = new byte[0][];

    public final Context context;
    public final String packageName;
    public final int versionCode;

    /**
     * Starts at -1, and the constructor sets it to -1 again.
     */
    public int revision = -1;
    public String label;
    public String appKey;
    public String extra;
    public final boolean debuggable;
    /**
     * Transport, scheduler and storage are final and injected once. Buffer and state stay mutable,
     * and the constructor resets them.
     */
    public final ScanRequester transport;
    public final UnusedHolder scheduler;
    public EmptyMarker buffer;
    public Callback3 state = Callback3.DEFAULT;
    public final MatchPredicate storage;

    /**
     * Copies the label from genre and the app key from variant, and reads the version code
     * immediately. It always starts with a new EmptyMarker buffer and Callback3.DEFAULT state.
     */
    public ClientSession2(Context context, int product, String genre, String variant, String language, boolean debug, ScanRequester transport, UnusedHolder scheduler, EmptyMarker interpolatorOverrides, MatchPredicate storage) throws Throwable {
        this.context = context;
        packageName = context.getPackageName();
        versionCode = readVersionCode(context);
        revision = -1;
        label = genre;
        appKey = variant;
        extra = null;
        debuggable = debug;
        this.transport = transport;
        this.scheduler = scheduler;
        buffer = new EmptyMarker();
        state = Callback3.DEFAULT;
        this.storage = storage;
        // In debug mode the check receives whether variant is null. create() satisfies this by
        // passing debug true together with a null variant.
        if (debug) Preconditions3.checkArgumentWithMessage(variant == null, DualDecoder.decode("", (short) (KeyProviderQ.seed() ^ 0xf3c), (short) (KeyProviderQ.seed() ^ 0x5520)));
    }

    /**
     * Non-debug session with product -1 and no language or interpolator overrides. Transport and
     * storage are built from the context, and the scheduler comes from SchedulerProvider.
     */
    public ClientSession2(Context context, String genre, @Nullable String variant) throws Throwable {
        this(context, -1, genre, variant, null, false, SessionProvider3.create(context), SchedulerProvider.get(), null, new TargetingChecker(context));
    }

    /**
     * Debug form of the three-argument constructor, with variant fixed to null as the debug check
     * in the full constructor expects.
     */
    public static ClientSession2 create(Context context, String genre) throws Throwable {
        return new ClientSession2(context, -1, genre, null, null, true, SessionProvider3.create(context), SchedulerProvider.get(), null, new TargetingChecker(context));
    }

    /**
     * Resolves, at run time, a class and a method whose second parameter is int. It invokes that
     * method on the context's package manager with the package name and 0, then casts the result
     * to PackageInfo to read versionCode. A NameNotFoundException is logged through Log.wtf and
     * turned into a return value of 0 rather than rethrown.
     */
    public static int readVersionCode(Context context) throws Throwable {
        PackageManager.NameNotFoundException e;
        try {
            PackageManager packageManager = context.getPackageManager();
            String packageName = context.getPackageName();
            // The manager class, parameter type and method are looked up by encoded name.
            Class<?> managerClass = Class.forName(TextOps.decode("", (short) (KeyProviderX.seed() ^ 0xffffafc5)));
            Class<?>[] parameterTypes = new Class[2];
            parameterTypes[0] = Class.forName(TextUtil.decode("", (short) (KeyProviderB.seed() ^ 0xffffd9c4)));
            parameterTypes[1] = int.class;
            Object[] arguments = new Object[]{packageName, 0};
            Method method = managerClass.getMethod(PairDecoder.decode("", (short) (KeyProviderX.seed() ^ 0xffffd9f9), (short) (KeyProviderX.seed() ^ 0xfffffda5)), parameterTypes);
            Object info;
            try {
                method.setAccessible(true);
                info = method.invoke(packageManager, arguments);
            } catch (InvocationTargetException invocationException) {
                // Unwraps the reflective wrapper so a NameNotFoundException reaches the catch
                // below. Any other cause propagates, which is why the method declares Throwable.
                throw invocationException.getCause();
            }
            return ((PackageInfo) info).versionCode;
        } catch (PackageManager.NameNotFoundException notFound) {
            e = notFound;
        }
        short first = (short) (KeyProviderP.seed() ^ 0xffffa106);
        short second = (short) (KeyProviderP.seed() ^ 0xffffbd02);
        // Decode the log tag.
        int[] codePoints = new int["".length()];
        CodePointReader reader = new CodePointReader("");
        int count = 0;
        while (reader.hasNext()) {
            // Each code point goes through its CharCodec with an offset of both keys plus its
            // index. The string is then built from only the filled prefix of the array.
            int codePoint = reader.next();
            CharCodec codec = CharCodec.forCodePoint(codePoint);
            codePoints[count] = codec.encode(first + count + codec.decode(codePoint) + second);
            count++;
        }
        Log.wtf(new String(codePoints, 0, count), TextOps.unmask("", (short) (KeyProviderZ.seed() ^ 0x566e)), e);
        // Zero stands in for an unknown version when the package lookup fails.
        return 0;
    }

    /**
     * Passes null to toIntArray whatever list holds, so the result is always null.
     */
    public static int[] nullIntArray(ArrayList list) {
        return toIntArray(null);
    }

    /**
     * Unboxes each element, in order, into a new array of the same size. A null list gives null,
     * and a null element throws NullPointerException on unboxing.
     */
    public static int[] toIntArray(@Nullable ArrayList<Integer> list) {
        if (list == null) {
            return null;
        } else {
            int[] result = new int[list.size()];
            int i = 0;
            for (int value : list) {
                result[i++] = value;
            }
            return result;
        }
    }

    /**
     * Starts a request bound to this session with the given sequence number, which may be null,
     * and no client factory.
     */
    public final RequestBuilder11 createMessage(@Nullable byte[] seqNo) {
        return new RequestBuilder11(this, seqNo, (ClientFactory2) null);
    }

    /**
     * Static accessors each read one field of the given session. Each dereferences ch, so a null
     * session throws NullPointerException.
     */
    public static String getAppKey(ClientSession2 ch) {
        return ch.appKey;
    }

    public static Callback3 getState(ClientSession2 ch) {
        return ch.state;
    }

    public static int getRevision(ClientSession2 ch) {
        return ch.revision;
    }

    public static Context getContext(ClientSession2 ch) {
        return ch.context;
    }

    public static String getPackageName(ClientSession2 ch) {
        return ch.packageName;
    }

    public static String getLabel(ClientSession2 ch) {
        return ch.label;
    }

    public static ScanRequester getTransport(ClientSession2 ch) {
        return ch.transport;
    }

    public static MatchPredicate getStorage(ClientSession2 ch) {
        return ch.storage;
    }

    public static boolean isDebuggable(ClientSession2 ch) {
        return ch.debuggable;
    }

    public static int getVersionCode(ClientSession2 ch) {
        return ch.versionCode;
    }

    public static UnusedHolder getScheduler(ClientSession2 ch) {
        return ch.scheduler;
    }

    public static EmptyMarker getBuffer(ClientSession2 ch) {
        return ch.buffer;
    }

    static {
        // The registry and factory must exist before the descriptor is built, because the
        // descriptor captures both. All three statics are shared by every session.
        eventRegistry = new TypedHolder<>();
        serializerFactory = new ClientFactory2();
        descriptor = new BoundTarget<>(TextKit.decode("", (short) (KeyProviderB.seed() ^ 0xffffdacf)), serializerFactory, eventRegistry);
    }
}
