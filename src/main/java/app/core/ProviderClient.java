/*
 * Opens a module for a client ID, either from the app's own class loader or from code that belongs
 * to another package. open() asks a Resolver2 factory for a GridSize whose cellSize picks the
 * local path (-1), the remote path (1) or failure. openRemote then goes through a binder-backed
 * IRemoteCache or through a RemoteService3 stub held in a dedicated class loader, depending on the
 * cached useSystemLoader flag. The version queries (resolveVersion, queryProviderVersion,
 * queryServiceVersion) fill the shared static state, which is read and written under the
 * ProviderClient class lock. A per-thread CursorHolder, installed only while open() runs, lets a
 * version query pass its result cursor to the remote load that follows; open() closes that cursor
 * when it finishes.
 */
package app.core;

import android.content.ContentResolver;
import android.content.Context;
import android.database.Cursor;
import android.net.Uri;
import android.os.Build;
import android.os.IBinder;
import android.os.IInterface;
import android.os.RemoteException;
import android.util.Log;

import dalvik.system.DelegateLastClassLoader;
import dalvik.system.PathClassLoader;

import java.lang.reflect.Field;
import java.lang.reflect.InvocationTargetException;

public final class ProviderClient {
    /**
     * Context the opened module runs in: the application context for a local load, or the context
     * returned by the remote side. The constructor rejects null, so this is never null.
     */
    public final Context context;

    /**
     * Per-thread slot for the cursor a version query hands over. open() installs a fresh holder
     * and puts the previous one back in its finally block, so an open() nested on the same thread
     * gets its own holder. claimCursor fills a holder at most once.
     */
    public static final ThreadLocal<CursorHolder> cursorHolder = new ThreadLocal<>();

    /**
     * Policy that open() passes to the factory on its first resolve call. The retry after a failed
     * remote load uses a FixedIntProvider instead.
     */
    public static final ResolveSource defaultErrorPolicy = new DelegatingChecker();

    /**
     * Shared Resolver2 strategies that callers can hand to open() as the factory. Each is one
     * instance created when the class loads and reused by every caller.
     */
    public static final Resolver2 localLoader = new ProviderResolver();

    public static final Resolver2 remoteLoader = new RemoteResolver();

    public static final Resolver2 fallbackLoader = new FallbackResolver();

    public static final Resolver2 directLoader = new DirectResolver();

    public static final Resolver2 versionedLoader = new VersionComparator();

    public static final Resolver2 serviceLoader = new ServiceResolver();

    public static final Resolver2 noopLoader = new VersionChecker();

    /**
     * IRemoteCache cached by getService. It is written only after a non-null service was obtained,
     * so a failed lookup is retried on the next call. It is accessed under the class lock.
     */
    public static IRemoteCache cursorService;

    /**
     * Set from column 2 of the provider cursor whenever the reported version is positive.
     * resolveVersion uses it as the code path of the class loader it builds; null or empty means
     * no such loader is built.
     */
    public static String remotePackageName;

    /**
     * Stub set by loadService. openFromService refuses to run while it is null.
     */
    public static RemoteService3 serviceStub;

    /**
     * Three-state routing flag. Null means the loader question is still open, and openRemote then
     * throws. TRUE sends openRemote to openFromService, using the stub. FALSE sends it through the
     * IRemoteCache service. It is assigned only inside resolveVersion, under the class lock.
     */
    public static Boolean useSystemLoader;

    /**
     * Interface level read from the provider cursor; it stays at -1 when that column is absent.
     * supportsCursorApi treats values of 2 and above as cursor-capable.
     */
    public static int serviceVersion = -1;

    /**
     * Resolves which copy of the module to use and opens it. All failures surface as
     * ConfigException, and the thread's previous CursorHolder is always restored before returning.
     */
    public static ProviderClient open(Context context, Resolver2 factory, String clientId) throws ConfigException {
        String versionInfix;
        {
            short key = (short) (RandomSource.nextInt2() ^ 0x3262);
            short shift = (short) (RandomSource.nextInt2() ^ 0xa6a);
            int[] codes = new int["".length()];
            CodePointIterator chars = new CodePointIterator("");
            int n = 0;
            while (chars.hasNext()) {
                int codePoint = chars.next();
                CharCodec codec = CharCodec.of(codePoint);
                codes[n] = codec.encode((n * shift ^ key) + codec.offset(codePoint));
                n++;
            }
            versionInfix = new String(codes, 0, n);
        }
        String LOG_TAG;
        {
            short key = (short) (SeedState.getSeed() ^ 0xffff9610);
            int[] codes = new int["".length()];
            CodePointIterator chars = new CodePointIterator("");
            int n = 0;
            while (chars.hasNext()) {
                int codePoint = chars.next();
                CharCodec codec = CharCodec.of(codePoint);
                codes[n] = codec.encode(key + key + n + codec.offset(codePoint));
                n++;
            }
            LOG_TAG = new String(codes, 0, n);
        }
        // Save the caller's holder and install an empty one. Any cursor claimed by a version query
        // during resolve then belongs to this call and is closed in the finally block below.
        CursorHolder previousHolder = cursorHolder.get();
        CursorHolder holder = new CursorHolder(null);
        cursorHolder.set(holder);
        try {
            // The factory decides between local and remote. In the GridSize it returns, rowCount
            // is logged and used as the local version, columnCount is passed to openRemote as the
            // width, and cellSize is the choice.
            GridSize layout = factory.resolve(context, clientId, defaultErrorPolicy);
            // Logs the client ID alongside both numbers from the resolution result; the capacity
            // is only a size hint for the builder.
            Log.i(LOG_TAG, new StringBuilder(String.valueOf(clientId).length() + 68 + String.valueOf(clientId).length())
                    .append(TextTools.decodeWithKey("", (short) (KeyProviderB.getValue() ^ 0xfffff166), (short) (KeyProviderB.getValue() ^ 0xffffb02a)))
                    .append(clientId).append(versionInfix).append(layout.rowCount)
                    .append(CryptoUtil.decodeShort("", (short) (RandomSource.nextInt2() ^ 0x6c8a)))
                    .append(clientId).append(versionInfix).append(layout.columnCount).toString());
            // Failure cases: no choice (cellSize 0), local chosen but rowCount 0, or remote chosen
            // but columnCount 0. Example: cellSize 1, rowCount 3, columnCount 0 throws here
            // instead of attempting a remote load of width 0.
            if (layout.cellSize == 0
                    || (layout.cellSize == -1 && layout.rowCount == 0)
                    || (layout.cellSize == 1 && layout.columnCount == 0)) {
                String localLabel;
                {
                    short key = (short) (KeySource.key() ^ 0xffff8d27);
                    int[] codes = new int["".length()];
                    CodePointIterator chars = new CodePointIterator("");
                    int n = 0;
                    while (chars.hasNext()) {
                        int codePoint = chars.next();
                        CharCodec codec = CharCodec.of(codePoint);
                        int value = codec.offset(codePoint);
                        short[] table = DecodeTable.table;
                        codes[n] = codec.encode((table[n % table.length] ^ key + key + n) + value);
                        n++;
                    }
                    localLabel = new String(codes, 0, n);
                }
                String remoteLabel;
                {
                    short key = (short) (SeedState.getSeed() ^ 0xffffefd2);
                    int[] codes = new int["".length()];
                    CodePointIterator chars = new CodePointIterator("");
                    int n = 0;
                    while (chars.hasNext()) {
                        int codePoint = chars.next();
                        CharCodec codec = CharCodec.of(codePoint);
                        codes[n] = codec.encode(key + n + codec.offset(codePoint));
                        n++;
                    }
                    remoteLabel = new String(codes, 0, n);
                }
                String ending;
                {
                    short key = (short) (KeyProviderI.getValue() ^ 0xffff9570);
                    int[] codes = new int["\n".length()];
                    CodePointIterator chars = new CodePointIterator("\n");
                    int n = 0;
                    while (chars.hasNext()) {
                        int codePoint = chars.next();
                        CharCodec codec = CharCodec.of(codePoint);
                        codes[n] = codec.encode(key + key + key + n + codec.offset(codePoint));
                        n++;
                    }
                    ending = new String(codes, 0, n);
                }
                throw new ConfigException(new StringBuilder(91)
                        .append(localLabel).append(layout.rowCount)
                        .append(remoteLabel).append(layout.columnCount)
                        .append(ending).toString());
            } else if (layout.cellSize == -1) {
                // Local choice with a nonzero rowCount; the module runs from the application's own
                // context.
                return ProviderClient.createLocal(context, clientId);
            } else if (layout.cellSize != 1) {
                throw new ConfigException(new StringBuilder(47)
                        .append(CryptoUtil.decode("", (short) (KeyProviderI.getValue() ^ 0xffffedd9), (short) (KeyProviderI.getValue() ^ 0xffffa32f)))
                        .append(layout.cellSize).toString());
            }
            // Remote choice. A ConfigException here is not final yet: the catch below may still
            // fall back to the local copy.
            try {
                return openRemote(context, clientId, layout.columnCount);
            } catch (ConfigException ex) {
                String LOG_TAG_B;
                {
                    short key = (short) (SecureRandomSource.getSeedInt() ^ 0x16e);
                    int[] codes = new int["".length()];
                    CodePointIterator chars = new CodePointIterator("");
                    int n = 0;
                    while (chars.hasNext()) {
                        int codePoint = chars.next();
                        CharCodec codec = CharCodec.of(codePoint);
                        int value = codec.offset(codePoint);
                        short[] table = DecodeTable.table;
                        codes[n] = codec.encode(value - (table[n % table.length] ^ key + n));
                        n++;
                    }
                    LOG_TAG_B = new String(codes, 0, n);
                }
                String message = String.valueOf(ex.getMessage());
                Log.w(LOG_TAG, message.length() != 0 ? LOG_TAG_B.concat(message) : new String(LOG_TAG_B));
                // Retry with the local version only; a local result is used instead of failing.
                if (layout.rowCount != 0) {
                    // Resolves again with a fixed provider built from the known local version and
                    // 0, and only accepts a result of -1 (local). Example: rowCount 4 whose second
                    // result has cellSize -1 opens locally; any other result, or rowCount 0, falls
                    // through to the throw.
                    GridSize layout2 = factory.resolve(context, clientId, new FixedIntProvider(layout.rowCount, 0));
                    if (layout2.cellSize == -1) {
                        return ProviderClient.createLocal(context, clientId);
                    }
                }
                // Neither remote nor fallback worked. The original remote failure is kept as the
                // cause.
                throw new ConfigException(
                        CipherReflectionUtil.decodeWithShift("", (short) (SeedState.getSeed() ^ 0xffff9799), (short) (SeedState.getSeed() ^ 0xffffeac9)),
                        ex);
            }
        } finally {
            // Runs on success and failure alike. A cursor claimed during this call is closed only
            // here, after the remote load has used it. Restoring previousHolder keeps an outer
            // open() on the same thread pointed at its own holder.
            if (holder.cursor != null) {
                holder.cursor.close();
            }
            cursorHolder.set(previousHolder);
        }
    }

    /**
     * Reads the version of a module bundled in the app. It loads a class whose name is a prefix,
     * the ID and a suffix, through the application class loader. It then reads two static fields:
     * an ID field and an int version field. Every failure path logs and returns 0, so 0 means no
     * usable local copy.
     */
    public static int getLocalVersion(Context context, String contentProviderId) {
        String LOG_TAG;
        {
            short key = (short) (KeyProviderB.getValue() ^ 0xffff822c);
            int[] codes = new int["".length()];
            CodePointIterator chars = new CodePointIterator("");
            int n = 0;
            while (chars.hasNext()) {
                int codePoint = chars.next();
                CharCodec codec = CharCodec.of(codePoint);
                int value = codec.offset(codePoint);
                short[] table = DecodeTable.table;
                codes[n] = codec.encode((table[n % table.length] ^ key + key + n) + value);
                n++;
            }
            LOG_TAG = new String(codes, 0, n);
        }
        try {
            // The application class loader is used, not this class's own loader, so the lookup
            // sees the classes of the app that owns the context.
            ClassLoader classLoader = context.getApplicationContext().getClassLoader();
            String classPrefix = CryptoUtil2.decodeKeyString("", (short) (RandomState.getSeed() ^ 0x39f4));
            String classSuffix;
            {
                short key = (short) (RandomSource.nextInt2() ^ 0x4885);
                int[] codes = new int["".length()];
                CodePointIterator chars = new CodePointIterator("");
                int n = 0;
                while (chars.hasNext()) {
                    int codePoint = chars.next();
                    CharCodec codec = CharCodec.of(codePoint);
                    codes[n] = codec.encode(key + key + key + n + codec.offset(codePoint));
                    n++;
                }
                classSuffix = new String(codes, 0, n);
            }
            Class<?> moduleClass = classLoader.loadClass(new StringBuilder(String.valueOf(contentProviderId).length() + 61)
                    .append(classPrefix).append(contentProviderId).append(classSuffix).toString());
            String idFieldName;
            {
                short key = (short) (RandomSource.nextInt2() ^ 0x69f4);
                short shift = (short) (RandomSource.nextInt2() ^ 0x7938);
                int[] codes = new int["".length()];
                CodePointIterator chars = new CodePointIterator("");
                int n = 0;
                while (chars.hasNext()) {
                    int codePoint = chars.next();
                    CharCodec codec = CharCodec.of(codePoint);
                    codes[n] = codec.encode(key + n + codec.offset(codePoint) - shift);
                    n++;
                }
                idFieldName = new String(codes, 0, n);
            }
            // Both fields are looked up before either is read. A missing field raises
            // NoSuchFieldException, which the generic catch turns into a 0 result.
            Field idField = moduleClass.getDeclaredField(idFieldName);
            String versionFieldName;
            {
                short key = (short) (SecureRandomSource2.getFallbackInt() ^ 0x4baf);
                int[] codes = new int["".length()];
                CodePointIterator chars = new CodePointIterator("");
                int n = 0;
                while (chars.hasNext()) {
                    int codePoint = chars.next();
                    CharCodec codec = CharCodec.of(codePoint);
                    codes[n] = codec.encode(codec.offset(codePoint) - (key + key + n));
                    n++;
                }
                versionFieldName = new String(codes, 0, n);
            }
            Field versionField = moduleClass.getDeclaredField(versionFieldName);
            // The version is trusted only when the class's own ID field matches the requested ID.
            // A class found under the right name but declaring another ID yields 0.
            if (ObjectHashHelper.equal(idField.get(null), contentProviderId)) {
                return versionField.getInt(null);
            }
            // Mismatch path: both IDs are written to the error log before returning 0.
            String declaredId = String.valueOf(idField.get(null));
            StringBuilder builder = new StringBuilder(String.valueOf(declaredId).length() + 51 + String.valueOf(contentProviderId).length())
                    .append(Utils2.decodePair("", (short) (KeyProviderI.getValue() ^ 0xffffa6a2), (short) (KeyProviderI.getValue() ^ 0xffffe1d0)))
                    .append(declaredId)
                    .append(CipherReflectionUtil.decodeWithXor("", (short) (KeyProviderI.getValue() ^ 0xffffafe2)))
                    .append(contentProviderId);
            String mismatchSuffix;
            {
                short key = (short) (KeyProviderI.getValue() ^ 0xffff8ae4);
                short shift = (short) (KeyProviderI.getValue() ^ 0xffffe703);
                int[] codes = new int["".length()];
                CodePointIterator chars = new CodePointIterator("");
                int n = 0;
                while (chars.hasNext()) {
                    int codePoint = chars.next();
                    CharCodec codec = CharCodec.of(codePoint);
                    int value = codec.offset(codePoint);
                    short[] table = DecodeTable.table;
                    codes[n] = codec.encode(value - (table[n % table.length] ^ n * shift + key));
                    n++;
                }
                mismatchSuffix = new String(codes, 0, n);
            }
            Log.e(LOG_TAG, builder.append(mismatchSuffix).toString());
            return 0;
        } catch (ClassNotFoundException ex) {
            Log.w(LOG_TAG, new StringBuilder(String.valueOf(contentProviderId).length() + 45)
                    .append(EventSource.getString("", (short) (SecureRandomSource.getSeedInt() ^ 0x5348)))
                    .append(contentProviderId)
                    .append(CipherReflectionUtil.decodeStringWithKey("", (short) (SecureRandomSource.getSeedInt() ^ 0x2fea), (short) (SecureRandomSource.getSeedInt() ^ 0x1f7c)))
                    .toString());
            return 0;
        } catch (Exception ex) {
            String prefix = CryptoUtil.decodeSimple("", (short) (KeyProviderB.getValue() ^ 0xffffb512));
            String message = String.valueOf(ex.getMessage());
            Log.e(LOG_TAG, message.length() != 0 ? prefix.concat(message) : new String(prefix));
            return 0;
        }
    }

    /**
     * Same lookup as getLocalVersion under a second name; callers get identical results from
     * either.
     */
    public static int readLocalVersion(Context context, String contentProviderId) {
        return getLocalVersion(context, contentProviderId);
    }

    /**
     * Default remote version lookup, with the flag false so the non-alternate provider authority
     * is used.
     */
    public static int getVersion(Context context, String contentProviderId) {
        return ProviderClient.resolveVersion(context, contentProviderId, false);
    }

    /**
     * Builds the local result after logging the client ID. The message is only concatenated when
     * the ID text is non-empty.
     */
    public static ProviderClient createLocal(Context context, String clientId) {
        String idText = String.valueOf(clientId);
        String LOG_TAG;
        {
            short key = (short) (RandomSource.nextInt2() ^ 0x3989);
            int[] codes = new int["".length()];
            CodePointIterator chars = new CodePointIterator("");
            int n = 0;
            while (chars.hasNext()) {
                int codePoint = chars.next();
                CharCodec codec = CharCodec.of(codePoint);
                codes[n] = codec.encode((key ^ n) + codec.offset(codePoint));
                n++;
            }
            LOG_TAG = new String(codes, 0, n);
        }
        Log.i(CipherReflectionUtil.decodeStringWithKey("", (short) (RandomSource.nextInt2() ^ 0x635d), (short) (RandomSource.nextInt2() ^ 0x76af)),
                idText.length() != 0 ? LOG_TAG.concat(idText) : new String(LOG_TAG));
        // The application context is used, so the module's classes come from the app's own loader.
        return new ProviderClient(context.getApplicationContext());
    }

    /**
     * Returns the remote module version for an ID, deciding the loader route on the first call
     * that settles it. The decision is cached in useSystemLoader; later calls skip straight to the
     * matching query. Any throwable is passed to CrashReporter and then rethrown unchanged.
     */
    public static int resolveVersion(Context context, String contentProviderId, boolean alternateAuthority) {
        try {
            Boolean loaderState;
            // Deciding under the class lock means at most one thread chooses the route. Others
            // wait and then read the stored answer.
            synchronized (ProviderClient.class) {
                loaderState = ProviderClient.useSystemLoader;
                if (loaderState == null) {
                    try {
                        // The holder class is loaded by name through the application's loader. Its
                        // static field is the one that loader sees, which can differ from the copy
                        // linked to this class.
                        Field parentCLField = context.getApplicationContext().getClassLoader()
                                .loadClass(ClassLoaderHolder.class.getName())
                                .getDeclaredField(CryptoUtil2.decodeOffsetString("", (short) (KeyProviderI.getValue() ^ 0xffff8a5c), (short) (KeyProviderI.getValue() ^ 0xffffd2cd)));
                        // Locks the field's declaring class while reading and writing the loader
                        // field, so other code that uses that monitor sees a consistent value.
                        synchronized (parentCLField.getDeclaringClass()) {
                            ClassLoader parentCL = (ClassLoader) parentCLField.get(null);
                            // A non-null field means a route was already recorded in that class.
                            // The system loader in the field marks the service route (FALSE); any
                            // other loader marks the stub route (TRUE).
                            if (parentCL != null) {
                                if (parentCL == ClassLoader.getSystemClassLoader()) {
                                    loaderState = Boolean.FALSE;
                                } else {
                                    try {
                                        // Refreshes the stub from the recorded loader. A failure
                                        // leaves serviceStub as it was and still selects TRUE, so
                                        // openFromService will report the missing stub later.
                                        ProviderClient.loadService(parentCL);
                                    } catch (ConfigException ignored) {
                                        // the service stub stays unset; loading continues with the existing loader
                                    }
                                    loaderState = Boolean.TRUE;
                                }
                            } else {
                                String hostPackage;
                                {
                                    short key = (short) (KeyProviderI.getValue() ^ 0xffffd0b0);
                                    int[] codes = new int["".length()];
                                    CodePointIterator chars = new CodePointIterator("");
                                    int n = 0;
                                    while (chars.hasNext()) {
                                        int codePoint = chars.next();
                                        CharCodec codec = CharCodec.of(codePoint);
                                        codes[n] = codec.encode(codec.offset(codePoint) - (key + key + n));
                                        n++;
                                    }
                                    hostPackage = new String(codes, 0, n);
                                }
                                // When this app's package name differs from hostPackage, a
                                // dedicated loader may be built from the provider's answer. When
                                // they match, the branch below records the service route.
                                if (!hostPackage.equals(context.getApplicationContext().getPackageName())) {
                                    try {
                                        // The provider is queried while deciding. On success this
                                        // call returns that value directly, so the version is not
                                        // fetched a second time.
                                        int v = queryProviderVersion(context, contentProviderId, alternateAuthority);
                                        String path = ProviderClient.remotePackageName;
                                        // Without a code path no loader can be built. The method
                                        // returns early without storing any decision, so
                                        // useSystemLoader stays null and the next call repeats
                                        // this branch.
                                        if (path == null || path.isEmpty()) {
                                            return v;
                                        }
                                        PathClassLoader psCL;
                                        // On API level 29 and later, DelegateLastClassLoader looks
                                        // in the given path before asking its parent. Older levels
                                        // use PluginClassLoader. Both have the system loader as
                                        // parent, so the app's classes are not reachable from the
                                        // loaded code.
                                        if (Build.VERSION.SDK_INT >= 29) {
                                            psCL = new DelegateLastClassLoader(Preconditions3.checkNotNull(ProviderClient.remotePackageName), ClassLoader.getSystemClassLoader());
                                        } else {
                                            psCL = new PluginClassLoader(Preconditions3.checkNotNull(ProviderClient.remotePackageName), ClassLoader.getSystemClassLoader());
                                        }
                                        // The stub must load before the loader is recorded. If
                                        // loadService throws, the catch below records the system
                                        // loader instead, so the field never holds a loader the
                                        // stub failed to load from.
                                        ProviderClient.loadService(psCL);
                                        parentCLField.set(null, psCL);
                                        // Stored directly because this path returns before the
                                        // assignment at the end of the synchronized block.
                                        ProviderClient.useSystemLoader = Boolean.TRUE;
                                        return v;
                                    } catch (ConfigException ex) {
                                        // Any failure on this path falls back to the service route
                                        // and records it in both the field and the cached flag.
                                        parentCLField.set(null, ClassLoader.getSystemClassLoader());
                                        loaderState = Boolean.FALSE;
                                    }
                                } else {
                                    parentCLField.set(null, ClassLoader.getSystemClassLoader());
                                    loaderState = Boolean.FALSE;
                                }
                            }
                        }
                    } catch (ClassNotFoundException | IllegalAccessException | NoSuchFieldException e) {
                        String LOG_TAG;
                        {
                            short key = (short) (SecureRandomSource.getSeedInt() ^ 0x2ba7);
                            short shift = (short) (SecureRandomSource.getSeedInt() ^ 0x2598);
                            int[] codes = new int["".length()];
                            CodePointIterator chars = new CodePointIterator("");
                            int n = 0;
                            while (chars.hasNext()) {
                                int codePoint = chars.next();
                                CharCodec codec = CharCodec.of(codePoint);
                                codes[n] = codec.encode(codec.offset(codePoint) - (n * shift ^ key));
                                n++;
                            }
                            LOG_TAG = new String(codes, 0, n);
                        }
                        String error = String.valueOf(e);
                        Log.w(LOG_TAG, new StringBuilder(String.valueOf(error).length() + 30)
                                .append(CipherReflectionUtil.decodeWithXor("", (short) (SecureRandomSource2.getFallbackInt() ^ 0x6439)))
                                .append(error).toString());
                        loaderState = Boolean.FALSE;
                    }
                    ProviderClient.useSystemLoader = loaderState;
                }
            }
            // Service route: the version comes from IRemoteCache, which itself returns 0 on
            // failure instead of throwing.
            if (!loaderState) {
                return queryServiceVersion(context, contentProviderId, alternateAuthority);
            }
            try {
                // Stub route: the provider is asked again on every call after the first. A
                // ConfigException is logged and reported as version 0.
                return queryProviderVersion(context, contentProviderId, alternateAuthority);
            } catch (ConfigException e) {
                String LOG_TAG = ReflectionUtil.decryptString("", (short) (SecureRandomSource2.getFallbackInt() ^ 0x1404), (short) (SecureRandomSource2.getFallbackInt() ^ 0x319f));
                String prefix = CryptoUtil.decodeSimple("", (short) (RandomState.getSeed() ^ 0x1ba6));
                String message = String.valueOf(e.getMessage());
                Log.w(LOG_TAG, message.length() != 0 ? prefix.concat(message) : new String(prefix));
                return 0;
            }
        } catch (Throwable t) {
            // Lets the crash reporter see unexpected failures before they propagate. The throwable
            // is rethrown as is, not wrapped.
            CrashReporter.handleCrash(context, t);
            throw t;
        }
    }

    /**
     * Hands a cursor to the open() running on this thread. It succeeds only if such a holder
     * exists and is still empty; true means the caller must not close the cursor. Outside open(),
     * or for a second cursor, it returns false and the caller keeps ownership.
     */
    public static boolean claimCursor(Cursor cursor) {
        CursorHolder holder = cursorHolder.get();
        if (holder != null && holder.cursor == null) {
            holder.cursor = cursor;
            return true;
        }
        return false;
    }

    /**
     * Returns the cached IRemoteCache, or builds one from another package's code. The package
     * context is created with code included and security checks ignored, a named class is loaded
     * from it, and that class is instantiated as an IBinder. Failures are logged and give null
     * without caching, so each later call tries again.
     */
    public static IRemoteCache getService(Context context) {
        synchronized (ProviderClient.class) {
            IRemoteCache cached = cursorService;
            if (cached != null) {
                return cached;
            }
            try {
                IBinder binder = (IBinder) context.createPackageContext(
                                CipherReflectionUtil.decodeWithXor("", (short) (KeySource.key() ^ 0xffff9b2d)),
                                Context.CONTEXT_INCLUDE_CODE | Context.CONTEXT_IGNORE_SECURITY)
                        .getClassLoader()
                        .loadClass(ReflectionUtil.decryptString("", (short) (RandomSource.nextInt2() ^ 0x6f3d), (short) (RandomSource.nextInt2() ^ 0x4879)))
                        .newInstance();
                IRemoteCache service;
                if (binder == null) {
                    service = null;
                } else {
                    // queryLocalInterface returns an object only when the binder lives in this
                    // process. A matching one is used directly; otherwise calls go through the
                    // ServiceProxy5 wrapper.
                    IInterface rpcService = binder.queryLocalInterface(CryptoUtil.decodeSimple("", (short) (SecureRandomSource2.getFallbackInt() ^ 0x5873)));
                    if (rpcService instanceof IRemoteCache) {
                        service = (IRemoteCache) rpcService;
                    } else {
                        service = new ServiceProxy5(binder);
                    }
                }
                if (service == null) {
                    return null;
                }
                ProviderClient.cursorService = service;
                return service;
            } catch (Exception e) {
                String LOG_TAG = EventSource.getString("", (short) (KeySource.key() ^ 0xffff9a58));
                String prefix = CipherReflectionUtil.decodeStringWithKey("", (short) (RandomState.getSeed() ^ 0x3d0f), (short) (RandomState.getSeed() ^ 0x48ef));
                String message = String.valueOf(e.getMessage());
                Log.e(LOG_TAG, message.length() != 0 ? prefix.concat(message) : new String(prefix));
                return null;
            }
        }
    }

    /**
     * True only once a provider query has reported a level of 2 or more. The default of -1 gives
     * false.
     */
    public static Boolean supportsCursorApi() {
        synchronized (ProviderClient.class) {
            return serviceVersion >= 2;
        }
    }

    /**
     * Instantiates the named binder class from the given loader through its public no-arg
     * constructor and stores the resulting stub. Each reflection failure becomes a ConfigException
     * with the cause attached, and serviceStub is left unchanged in that case.
     */
    public static void loadService(ClassLoader serviceClassLoader) throws ConfigException {
        String serviceBinderClassName = TextTools.decodeWithShift("", (short) (SecureRandomSource2.getFallbackInt() ^ 0x1479), (short) (SecureRandomSource2.getFallbackInt() ^ 0x382f));
        try {
            IBinder binder = (IBinder) serviceClassLoader.loadClass(serviceBinderClassName).getConstructor().newInstance();
            RemoteService3 service;
            if (binder == null) {
                service = null;
            } else {
                IInterface localInterface = binder.queryLocalInterface(ReflectionUtil.decryptName("", (short) (SecureRandomSource2.getFallbackInt() ^ 0x6416)));
                // Same local-or-proxy choice as getService: the in-process interface is used if it
                // has the right type, otherwise RemoteCallProxy wraps the binder.
                service = localInterface instanceof RemoteService3 ? (RemoteService3) localInterface
                        : new RemoteCallProxy(binder);
            }
            ProviderClient.serviceStub = service;
        } catch (ClassNotFoundException | IllegalAccessException | InstantiationException | InvocationTargetException | NoSuchMethodException ex) {
            String message;
            {
                short key = (short) (SeedState.getSeed() ^ 0xffffc828);
                short shift = (short) (SeedState.getSeed() ^ 0xffffe355);
                int[] codes = new int["".length()];
                CodePointIterator chars = new CodePointIterator("");
                int n = 0;
                while (chars.hasNext()) {
                    int codePoint = chars.next();
                    CharCodec codec = CharCodec.of(codePoint);
                    codes[n] = codec.encode(codec.offset(codePoint) - (key + n) - shift);
                    n++;
                }
                message = new String(codes, 0, n);
            }
            throw new ConfigException(message, ex);
        }
    }

    /**
     * Asks a content provider for the module version. The URI text joins a prefix, an authority
     * chosen by the flag, a separator and the ID. The first row supplies the version in column 0
     * and, when it is positive, the code path in column 2 and an optional interface-level column.
     * Non-config failures are wrapped in ConfigException.
     */
    public static int queryProviderVersion(Context context, String contentProviderId, boolean skipServiceCheck) throws ConfigException {
        Cursor cursor = null;
        try {
            ContentResolver contentResolver = context.getContentResolver();
            String authentication;
            if (skipServiceCheck) {
                authentication = TextTools.decodeWithShift("", (short) (SecureRandomSource.getSeedInt() ^ 0x3fd3), (short) (SecureRandomSource.getSeedInt() ^ 0x1dc0));
            } else {
                short key = (short) (SeedState.getSeed() ^ 0xffffa6cc);
                int[] codes = new int["".length()];
                CodePointIterator chars = new CodePointIterator("");
                int n = 0;
                while (chars.hasNext()) {
                    int codePoint = chars.next();
                    CharCodec codec = CharCodec.of(codePoint);
                    codes[n] = codec.encode(key + key + n + codec.offset(codePoint));
                    n++;
                }
                authentication = new String(codes, 0, n);
            }
            StringBuilder builder = new StringBuilder(authentication.length() + 42 + String.valueOf(contentProviderId).length())
                    .append(TextTools.decodeWithKey("", (short) (KeyProviderB.getValue() ^ 0xffffc5ad), (short) (KeyProviderB.getValue() ^ 0xffffc35b)))
                    .append(authentication);
            String separator;
            {
                short key = (short) (SeedState.getSeed() ^ 0xffff91c8);
                int[] codes = new int["".length()];
                CodePointIterator chars = new CodePointIterator("");
                int n = 0;
                while (chars.hasNext()) {
                    int codePoint = chars.next();
                    CharCodec codec = CharCodec.of(codePoint);
                    codes[n] = codec.encode(codec.offset(codePoint) - (key + key + key + n));
                    n++;
                }
                separator = new String(codes, 0, n);
            }
            Uri uri = Uri.parse(builder.append(separator).append(contentProviderId).toString());
            // All query arguments are null: no projection, selection or sort order, so the column
            // positions read below come from the provider's default layout.
            cursor = contentResolver.query(uri, null, null, null, null);
            // A null cursor or an empty result is an error, not version 0, so callers on the stub
            // route can tell "no answer" from "no module".
            if (cursor == null || !cursor.moveToFirst()) {
                String LOG_TAG;
                {
                    short key = (short) (KeySource.key() ^ 0xffffb629);
                    short shift = (short) (KeySource.key() ^ 0xfffffef9);
                    int[] codes = new int["".length()];
                    CodePointIterator chars = new CodePointIterator("");
                    int n = 0;
                    while (chars.hasNext()) {
                        int codePoint = chars.next();
                        CharCodec codec = CharCodec.of(codePoint);
                        codes[n] = codec.encode(codec.offset(codePoint) - (key + n) + shift);
                        n++;
                    }
                    LOG_TAG = new String(codes, 0, n);
                }
                Log.w(LOG_TAG, CryptoUtil.decode("", (short) (KeyProviderI.getValue() ^ 0xffffe5d1), (short) (KeyProviderI.getValue() ^ 0xffffba72)));
                String message;
                {
                    short key = (short) (RandomState.getSeed() ^ 0x215f);
                    int[] codes = new int["".length()];
                    CodePointIterator chars = new CodePointIterator("");
                    int n = 0;
                    while (chars.hasNext()) {
                        int codePoint = chars.next();
                        CharCodec codec = CharCodec.of(codePoint);
                        int value = codec.offset(codePoint);
                        short[] table = DecodeTable.table;
                        codes[n] = codec.encode((table[n % table.length] ^ key + key + n) + value);
                        n++;
                    }
                    message = new String(codes, 0, n);
                }
                throw new ConfigException(message);
            }
            int version = cursor.getInt(0);
            // Shared state is only updated for a positive version. A zero result leaves
            // remotePackageName and serviceVersion from earlier calls in place.
            if (version > 0) {
                synchronized (ProviderClient.class) {
                    ProviderClient.remotePackageName = cursor.getString(2);
                    // getColumnIndex returns -1 when the column is missing, in which case
                    // serviceVersion keeps its previous value.
                    int serviceVerColIdx = cursor.getColumnIndex(CryptoUtil2.decodeShifted("", (short) (RandomSource.nextInt2() ^ 0x76fc)));
                    if (serviceVerColIdx >= 0) {
                        ProviderClient.serviceVersion = cursor.getInt(serviceVerColIdx);
                    }
                }
                // A claimed cursor is closed by the pending load, not here.
                if (claimCursor(cursor)) {
                    cursor = null;
                }
            }
            return version;
        } catch (Exception ex) {
            // ConfigExceptions raised above pass through unchanged; everything else, including
            // provider security errors, is wrapped once.
            if (ex instanceof ConfigException) {
                throw (ConfigException) ex;
            }
            throw new ConfigException(CryptoUtil2.decodeKeyString("", (short) (KeyProviderI.getValue() ^ 0xffff9af7)), ex);
        } finally {
            // Closes the cursor unless it was claimed. Example: version 0 is never claimed and is
            // closed here, while a claimed positive result is left for open() to close.
            if (cursor != null) {
                cursor.close();
            }
        }
    }

    /**
     * Gets the module version through IRemoteCache. getEntryCount acts as the service's interface
     * level and picks the call: 3 or more returns a cursor, 2 uses hasEntry, and lower levels use
     * checkEntry. Remote failures and a missing service give 0.
     */
    public static int queryServiceVersion(Context context, String contentProviderId, boolean skipKeyCheck) {
        String LOG_TAG;
        {
            short key = (short) (KeyProviderI.getValue() ^ 0xffff9a3a);
            int[] codes = new int["".length()];
            CodePointIterator chars = new CodePointIterator("");
            int n = 0;
            while (chars.hasNext()) {
                int codePoint = chars.next();
                CharCodec codec = CharCodec.of(codePoint);
                codes[n] = codec.encode(codec.offset(codePoint) - (key + key + key + n));
                n++;
            }
            LOG_TAG = new String(codes, 0, n);
        }
        IRemoteCache service = getService(context);
        if (service == null) {
            return 0;
        }
        Cursor cursor = null;
        try {
            int count = service.getEntryCount();
            // At level 3 and above the result comes back as a wrapped cursor. Column 0 of the
            // first row is the version, and a positive version's cursor can be handed to the
            // pending open().
            if (count >= 3) {
                cursor = (Cursor) BufferWrapper.unwrap(service.updateFlag(BufferWrapper.wrap(context), contentProviderId, skipKeyCheck));
                if (cursor != null && cursor.moveToFirst()) {
                    // Example: ret 5 with an empty holder from open() is claimed and survives this
                    // method; ret 5 outside open() is closed in finally and still returned.
                    int ret = cursor.getInt(0);
                    // A claimed cursor is closed by the pending load, not here.
                    if (ret > 0 && claimCursor(cursor)) {
                        cursor = null;
                    }
                    return ret;
                }
                Log.w(LOG_TAG, CryptoUtil2.decodeShifted("", (short) (KeyProviderI.getValue() ^ 0xffffc5e1)));
                return 0;
            } else if (count == 2) {
                Log.w(LOG_TAG, CipherReflectionUtil.decodeWithShift("", (short) (SecureRandomSource.getSeedInt() ^ 0x4dbc), (short) (SecureRandomSource.getSeedInt() ^ 0x771c)));
                // Level 2 returns the version directly, so no cursor is produced and nothing is
                // handed over.
                return service.hasEntry(BufferWrapper.wrap(context), contentProviderId, skipKeyCheck);
            } else {
                String message;
                {
                    short key = (short) (SeedState.getSeed() ^ 0xfffff15a);
                    short shift = (short) (SeedState.getSeed() ^ 0xffffcac2);
                    int[] codes = new int["".length()];
                    CodePointIterator chars = new CodePointIterator("");
                    int n = 0;
                    while (chars.hasNext()) {
                        int codePoint = chars.next();
                        CharCodec codec = CharCodec.of(codePoint);
                        codes[n] = codec.encode(key + n + codec.offset(codePoint) + shift);
                        n++;
                    }
                    message = new String(codes, 0, n);
                }
                Log.w(LOG_TAG, message);
                return service.checkEntry(BufferWrapper.wrap(context), contentProviderId, skipKeyCheck);
            }
        } catch (RemoteException ex) {
            String prefix = CryptoUtil.decodeRecordString("", (short) (KeyProviderI.getValue() ^ 0xffffc995));
            String message = String.valueOf(ex.getMessage());
            Log.w(LOG_TAG, message.length() != 0 ? prefix.concat(message) : new String(prefix));
            return 0;
        } finally {
            // Only an unclaimed cursor from the level-3 branch reaches this close.
            if (cursor != null) {
                cursor.close();
            }
        }
    }

    /**
     * Loads and instantiates the named class through this instance's context class loader. The
     * three reflection failures become one ConfigException that carries the name.
     */
    public final IBinder instantiateBinder(String remotePackageName) throws ConfigException {
        try {
            return (IBinder) context.getClassLoader().loadClass(remotePackageName).newInstance();
        } catch (ClassNotFoundException | InstantiationException | IllegalAccessException ex) {
            String prefix = EventSource.getStringShifted("", (short) (KeyProviderI.getValue() ^ 0xffffc535));
            String name = String.valueOf(remotePackageName);
            throw new ConfigException(name.length() != 0 ? prefix.concat(name) : new String(prefix), ex);
        }
    }

    /**
     * Stub route of the remote load. It needs the stub set by loadService and the cursor claimed
     * during the current open(). It sends the application context, ID, width and cursor to the
     * stub, and wraps the returned context in a new client.
     */
    public static ProviderClient openFromService(Context context, String clientId, int cellWidth) throws ConfigException, RemoteException {
        String LOG_TAG;
        {
            short key = (short) (KeySource.key() ^ 0xfffff588);
            int[] codes = new int["".length()];
            CodePointIterator chars = new CodePointIterator("");
            int n = 0;
            while (chars.hasNext()) {
                int codePoint = chars.next();
                CharCodec codec = CharCodec.of(codePoint);
                codes[n] = codec.encode(key + n + codec.offset(codePoint));
                n++;
            }
            LOG_TAG = new String(codes, 0, n);
        }
        StringBuilder builder = new StringBuilder(String.valueOf(clientId).length() + 51)
                .append(EventSource.getStringShifted("", (short) (KeyProviderI.getValue() ^ 0xfffffa33)))
                .append(clientId);
        String widthInfix;
        {
            short key = (short) (KeyProviderI.getValue() ^ 0xffff9103);
            short shift = (short) (KeyProviderI.getValue() ^ 0xffffcfa4);
            int[] codes = new int["".length()];
            CodePointIterator chars = new CodePointIterator("");
            int n = 0;
            while (chars.hasNext()) {
                int codePoint = chars.next();
                CharCodec codec = CharCodec.of(codePoint);
                codes[n] = codec.encode(key + n + codec.offset(codePoint) - shift);
                n++;
            }
            widthInfix = new String(codes, 0, n);
        }
        Log.i(LOG_TAG, builder.append(widthInfix).append(cellWidth).toString());
        RemoteService3 remoteService;
        // The stub is read under the class lock because resolveVersion may replace it on another
        // thread.
        synchronized (ProviderClient.class) {
            remoteService = ProviderClient.serviceStub;
        }
        if (remoteService == null) {
            String message;
            {
                short key = (short) (KeySource.key() ^ 0xffff9c94);
                short shift = (short) (KeySource.key() ^ 0xffffe0f1);
                int[] codes = new int["".length()];
                CodePointIterator chars = new CodePointIterator("");
                int n = 0;
                while (chars.hasNext()) {
                    int codePoint = chars.next();
                    CharCodec codec = CharCodec.of(codePoint);
                    int value = codec.offset(codePoint);
                    short[] table = DecodeTable.table;
                    codes[n] = codec.encode((table[n % table.length] ^ key + key + n * shift) + value);
                    n++;
                }
                message = new String(codes, 0, n);
            }
            throw new ConfigException(message);
        }
        CursorHolder holder = cursorHolder.get();
        // Without a claimed cursor the stub has nothing to load from. This happens when
        // openFromService runs outside open() or when the version query did not return a positive
        // result with a cursor.
        if (holder == null || holder.cursor == null) {
            String message;
            {
                short key = (short) (KeyProviderB.getValue() ^ 0xffffac3c);
                int[] codes = new int["".length()];
                CodePointIterator chars = new CodePointIterator("");
                int n = 0;
                while (chars.hasNext()) {
                    int codePoint = chars.next();
                    CharCodec codec = CharCodec.of(codePoint);
                    codes[n] = codec.encode((key ^ n) + codec.offset(codePoint));
                    n++;
                }
                message = new String(codes, 0, n);
            }
            throw new ConfigException(message);
        }
        Context rawContext = context.getApplicationContext();
        Cursor cursor = holder.cursor;
        BufferWrapper.wrap(null);
        RemoteInterface result;
        // Picks exchangeData when the provider reported interface level 2 or more, and falls back
        // to queryData with a warning otherwise. Both receive the same four arguments.
        if (supportsCursorApi()) {
            Log.v(TextTools.decodeSingle("", (short) (RandomState.getSeed() ^ 0x4a08)),
                    Utils2.decodePair("", (short) (SeedState.getSeed() ^ 0xffffc612), (short) (SeedState.getSeed() ^ 0xffff8fed)));
            result = remoteService.exchangeData(BufferWrapper.wrap(rawContext), clientId, cellWidth, BufferWrapper.wrap(cursor));
        } else {
            String LOG_TAG_B;
            {
                short key = (short) (SeedState.getSeed() ^ 0xffff9511);
                int[] codes = new int["".length()];
                CodePointIterator chars = new CodePointIterator("");
                int n = 0;
                while (chars.hasNext()) {
                    int codePoint = chars.next();
                    CharCodec codec = CharCodec.of(codePoint);
                    codes[n] = codec.encode(codec.offset(codePoint) - (key ^ n));
                    n++;
                }
                LOG_TAG_B = new String(codes, 0, n);
            }
            String message;
            {
                short key = (short) (KeyProviderB.getValue() ^ 0xfffff764);
                short shift = (short) (KeyProviderB.getValue() ^ 0xffff8cb8);
                int[] codes = new int["".length()];
                CodePointIterator chars = new CodePointIterator("");
                int n = 0;
                while (chars.hasNext()) {
                    int codePoint = chars.next();
                    CharCodec codec = CharCodec.of(codePoint);
                    int value = codec.offset(codePoint);
                    short[] table = DecodeTable.table;
                    codes[n] = codec.encode(value - (table[n % table.length] ^ n * shift + key));
                    n++;
                }
                message = new String(codes, 0, n);
            }
            Log.w(LOG_TAG_B, message);
            result = remoteService.queryData(BufferWrapper.wrap(rawContext), clientId, cellWidth, BufferWrapper.wrap(cursor));
        }
        // The stub's reply wraps a Context; null means the remote side could not open the module,
        // which is reported as a ConfigException.
        Context remoteContext = (Context) BufferWrapper.unwrap(result);
        if (remoteContext != null) {
            return new ProviderClient(remoteContext);
        }
        String message;
        {
            short key = (short) (KeySource.key() ^ 0xfffff1b1);
            int[] codes = new int["".length()];
            CodePointIterator chars = new CodePointIterator("");
            int n = 0;
            while (chars.hasNext()) {
                int codePoint = chars.next();
                CharCodec codec = CharCodec.of(codePoint);
                codes[n] = codec.encode(codec.offset(codePoint) - (key + n));
                n++;
            }
            message = new String(codes, 0, n);
        }
        throw new ConfigException(message);
    }

    /**
     * Remote load entry used by open(). It follows the route cached by resolveVersion and refuses
     * when that route is still undecided. RemoteException is wrapped, ConfigException passes
     * through unchanged, and any other throwable is reported to CrashReporter before being
     * wrapped.
     */
    public static ProviderClient openRemote(Context context, String clientId, int cellWidth) throws ConfigException {
        try {
            Boolean loadAsSystem;
            synchronized (ProviderClient.class) {
                loadAsSystem = useSystemLoader;
            }
            // Null means resolveVersion has not stored a route yet, for example after the early
            // return taken when no code path was known.
            if (loadAsSystem == null) {
                String message;
                {
                    short key = (short) (RandomSource.nextInt2() ^ 0x51e0);
                    short shift = (short) (RandomSource.nextInt2() ^ 0x4cdf);
                    int[] codes = new int["".length()];
                    CodePointIterator chars = new CodePointIterator("");
                    int n = 0;
                    while (chars.hasNext()) {
                        int codePoint = chars.next();
                        CharCodec codec = CharCodec.of(codePoint);
                        codes[n] = codec.encode(key + n + codec.offset(codePoint) - shift);
                        n++;
                    }
                    message = new String(codes, 0, n);
                }
                throw new ConfigException(message);
            }
            if (loadAsSystem) {
                return openFromService(context, clientId, cellWidth);
            }
            String LOG_TAG = TextTools.decodeWithShift("", (short) (SecureRandomSource2.getFallbackInt() ^ 0xb57), (short) (SecureRandomSource2.getFallbackInt() ^ 0x3afa));
            String prefix;
            {
                short key = (short) (SecureRandomSource.getSeedInt() ^ 0x55c5);
                int[] codes = new int["".length()];
                CodePointIterator chars = new CodePointIterator("");
                int n = 0;
                while (chars.hasNext()) {
                    int codePoint = chars.next();
                    CharCodec codec = CharCodec.of(codePoint);
                    codes[n] = codec.encode(key + key + n + codec.offset(codePoint));
                    n++;
                }
                prefix = new String(codes, 0, n);
            }
            String widthInfix;
            {
                short key = (short) (RandomSource.nextInt2() ^ 0x5a20);
                short shift = (short) (RandomSource.nextInt2() ^ 0x5560);
                int[] codes = new int["".length()];
                CodePointIterator chars = new CodePointIterator("");
                int n = 0;
                while (chars.hasNext()) {
                    int codePoint = chars.next();
                    CharCodec codec = CharCodec.of(codePoint);
                    codes[n] = codec.encode(codec.offset(codePoint) - (key + n) - shift);
                    n++;
                }
                widthInfix = new String(codes, 0, n);
            }
            Log.i(LOG_TAG, new StringBuilder(String.valueOf(clientId).length() + 51)
                    .append(prefix).append(clientId).append(widthInfix).append(cellWidth).toString());
            // Service route: the same cached IRemoteCache that answered the version query opens
            // the context.
            IRemoteCache service = getService(context);
            if (service == null) {
                String message;
                {
                    short key = (short) (KeyProviderB.getValue() ^ 0xffffdc29);
                    int[] codes = new int["".length()];
                    CodePointIterator chars = new CodePointIterator("");
                    int n = 0;
                    while (chars.hasNext()) {
                        int codePoint = chars.next();
                        CharCodec codec = CharCodec.of(codePoint);
                        codes[n] = codec.encode(key + key + key + n + codec.offset(codePoint));
                        n++;
                    }
                    message = new String(codes, 0, n);
                }
                throw new ConfigException(message);
            }
            int count = service.getEntryCount();
            RemoteInterface result;
            // Level 3 and above pass the holder's cursor as well. Only the holder itself is
            // checked here, so its cursor may still be null when the version query claimed
            // nothing.
            if (count >= 3) {
                CursorHolder holder = cursorHolder.get();
                if (holder == null) {
                    String message;
                    {
                        short key = (short) (RandomState.getSeed() ^ 0x5768);
                        int[] codes = new int["".length()];
                        CodePointIterator chars = new CodePointIterator("");
                        int n = 0;
                        while (chars.hasNext()) {
                            int codePoint = chars.next();
                            CharCodec codec = CharCodec.of(codePoint);
                            codes[n] = codec.encode(codec.offset(codePoint) - (key + key + key + n));
                            n++;
                        }
                        message = new String(codes, 0, n);
                    }
                    throw new ConfigException(message);
                }
                result = service.createContextWithCursor(BufferWrapper.wrap(context), clientId, cellWidth, BufferWrapper.wrap(holder.cursor));
            } else if (count == 2) {
                Log.w(CryptoUtil2.decodeShifted("", (short) (SecureRandomSource.getSeedInt() ^ 0x7f5c)),
                        CipherReflectionUtil.decodeWithShift("", (short) (SecureRandomSource.getSeedInt() ^ 0x4e50), (short) (SecureRandomSource.getSeedInt() ^ 0x3e16)));
                result = service.createContextV2(BufferWrapper.wrap(context), clientId, cellWidth);
            } else {
                String LOG_TAG_B = CryptoUtil.decode("", (short) (KeyProviderB.getValue() ^ 0xfffff08d), (short) (KeyProviderB.getValue() ^ 0xffffe72c));
                String message;
                {
                    short key = (short) (KeySource.key() ^ 0xffffd464);
                    int[] codes = new int["".length()];
                    CodePointIterator chars = new CodePointIterator("");
                    int n = 0;
                    while (chars.hasNext()) {
                        int codePoint = chars.next();
                        CharCodec codec = CharCodec.of(codePoint);
                        int value = codec.offset(codePoint);
                        short[] table = DecodeTable.table;
                        codes[n] = codec.encode((table[n % table.length] ^ key + key + n) + value);
                        n++;
                    }
                    message = new String(codes, 0, n);
                }
                Log.w(LOG_TAG_B, message);
                result = service.createContext(BufferWrapper.wrap(context), clientId, cellWidth);
            }
            // A null unwrapped context means the service declined, which is reported as a
            // ConfigException instead of returning a client.
            if (BufferWrapper.unwrap(result) != null) {
                return new ProviderClient((Context) BufferWrapper.unwrap(result));
            }
            throw new ConfigException(CryptoUtil2.decodeKeyString("", (short) (SecureRandomSource2.getFallbackInt() ^ 0x70d8)));
        } catch (RemoteException remoteEx) {
            String message;
            {
                short key = (short) (SecureRandomSource2.getFallbackInt() ^ 0x3530);
                short shift = (short) (SecureRandomSource2.getFallbackInt() ^ 0x5df9);
                int[] codes = new int["".length()];
                CodePointIterator chars = new CodePointIterator("");
                int n = 0;
                while (chars.hasNext()) {
                    int codePoint = chars.next();
                    CharCodec codec = CharCodec.of(codePoint);
                    codes[n] = codec.encode(codec.offset(codePoint) - (n * shift ^ key));
                    n++;
                }
                message = new String(codes, 0, n);
            }
            throw new ConfigException(message, remoteEx);
        } catch (ConfigException configEx) {
            throw configEx;
        } catch (Throwable t) {
            // Unexpected failures are reported first and then wrapped, so callers of open() only
            // ever see ConfigException from this method.
            CrashReporter.handleCrash(context, t);
            String message;
            {
                short key = (short) (RandomSource.nextInt2() ^ 0x2bce);
                int[] codes = new int["".length()];
                CodePointIterator chars = new CodePointIterator("");
                int n = 0;
                while (chars.hasNext()) {
                    int codePoint = chars.next();
                    CharCodec codec = CharCodec.of(codePoint);
                    codes[n] = codec.encode(codec.offset(codePoint) - (key + key + n));
                    n++;
                }
                message = new String(codes, 0, n);
            }
            throw new ConfigException(message, t);
        }
    }

    public final Context getContext() {
        return context;
    }

    /**
     * Used by createLocal, openRemote and openFromService. The null check keeps the context field
     * non-null.
     */
    public ProviderClient(Context context) {
        this.context = Preconditions3.checkNotNull(context);
    }
}
