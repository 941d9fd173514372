/*
 * Runs a bound Android service that keeps Bluetooth scanning going while any client request or
 * filter is registered, and sends results back over Messengers. Clients reach it through the
 * binder of incomingMessenger. Request and filter changes arrive at private methods that the
 * public static bridges expose, and those methods check that they run on the workQueue thread.
 * Each add method registers an entry and calls startScanning. Each remove method deregisters the
 * entry, calls updateScanMode and calls stopScanning once hasActiveClients turns false. Results
 * leave through notifyRangeEvents, notifyEntered and the send methods, each tied to its own
 * Messenger.
 */
package app.core;

import android.app.Service;
import android.content.BroadcastReceiver;
import android.content.Intent;
import android.content.IntentFilter;
import android.os.Build;
import android.os.Bundle;
import android.os.IBinder;
import android.os.Looper;
import android.os.Message;
import android.os.Messenger;
import android.os.RemoteException;
import android.os.SystemClock;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.concurrent.TimeUnit;

/**
 * Holds the state every method shares: the registries that decide whether scanning runs, the two
 * period pairs, the scan objects built in onCreate and the Messengers that results go to. Fields
 * are public so the static bridges and helper objects can reach them. The add and remove methods
 * guard their changes with assertBackgroundThread against the workQueue looper.
 */
public class BeaconService extends Service {

    /**
     * Seven text constants, each computed once by the static initializer below when the class is
     * loaded. Each uses a different per-character transform over values from the key provider
     * classes.
     */
    public static final String TEXT_ONE;
    public static final String TEXT_TWO;
    public static final String TEXT_THREE;
    public static final String TEXT_FOUR;
    public static final String TEXT_FIVE;
    public static final String TEXT_SIX;
    public static final String TEXT_SEVEN;

    static {
        // TextTools.decodeText receives the literal and two short keys, both XORed with
        // KeyProvider.key(), so TEXT_ONE depends on what KeySource and KeyProvider return at class
        // load.
        int oneSeed = KeySource.key() ^ (0x7cdcb797 ^ 0xff725dc4);
        TEXT_ONE = TextTools.decodeText("", (short) (KeyProvider.key() ^ oneSeed),
                (short) (KeyProvider.key() ^ (0x16700cb1 ^ 0x16704cf2)));
        // TEXT_TWO is built inline. Each character is turned into a code by its CharMapper,
        // offset, and turned back. The short casts keep only the low 16 bits of each XOR.
        short twoKey = (short) (KeyProviderB.key() ^ (0x583d79ff ^ 0x583d4cab));
        short twoStep = (short) (KeyProviderB.key() ^ (0x38948ab2 ^ 0x3894ae3c));
        // The code array is sized to the literal's length, and twoIndex counts the characters
        // produced; new String then uses that count as the length.
        int[] twoCodes = new int["".length()];
        CharCursor twoCursor = new CharCursor("");
        int twoIndex = 0;
        while (twoCursor.hasNext()) {
            int ch = twoCursor.next();
            CharMapper mapper = CharMapper.forChar(ch);
            // Java groups this as ((twoIndex * twoStep) ^ twoKey) + code, because * binds tighter
            // than ^ and the parentheses close before the +. For index 2, step 3 and key 1, the
            // offset is 6 ^ 1 = 7.
            twoCodes[twoIndex] = mapper.fromCode((twoIndex * twoStep ^ twoKey) + mapper.toCode(ch));
            twoIndex++;
        }
        TEXT_TWO = new String(twoCodes, 0, twoIndex);
        // threeSeed cancels against the second SeedState.key() call: (short)(k ^ (k ^ c)) leaves
        // the low 16 bits of the constant c, provided SeedState.key() returns the same value both
        // times.
        int threeSeed = SeedState.key() ^ (0x1e534774 ^ 0x404b31b3);
        TEXT_THREE = StringDecrypter.decrypt("", (short) (SeedState.key() ^ threeSeed));
        int fourSeed = KeyProviderB.key() ^ (0x18eac1d8 ^ 0x7b881195);
        // fourKey XORs three constants with RandomState.key(). fourStep mixes RandomState and
        // KeyProviderB through fourSeed, so TEXT_FOUR depends on both providers.
        short fourKey = (short) (RandomState.key() ^ (0x2b531a91 ^ 0x5f3f74b5 ^ 0x8b939c2a));
        short fourStep = (short) (RandomState.key() ^ fourSeed);
        int[] fourCodes = new int["".length()];
        CharCursor fourCursor = new CharCursor("");
        int fourIndex = 0;
        while (fourCursor.hasNext()) {
            int ch = fourCursor.next();
            CharMapper mapper = CharMapper.forChar(ch);
            // Each code is lowered by (fourKey + fourIndex) and then by fourStep, so the offset
            // grows by one per character. With fourKey 5 and fourStep 2, index 0 subtracts 7 and
            // index 3 subtracts 10.
            fourCodes[fourIndex] = mapper.fromCode(mapper.toCode(ch) - (fourKey + fourIndex) - fourStep);
            fourIndex++;
        }
        TEXT_FOUR = new String(fourCodes, 0, fourIndex);
        // As with threeSeed, fiveSeed cancels on the next line. fiveKey is left as the low 16 bits
        // of the two XORed constants, provided RandomSource.key() is stable.
        int fiveSeed = RandomSource.key() ^ (0x59d2aafb ^ 0xd441bcec);
        short fiveKey = (short) (RandomSource.key() ^ fiveSeed);
        int[] fiveCodes = new int["".length()];
        CharCursor fiveCursor = new CharCursor("");
        int fiveIndex = 0;
        while (fiveCursor.hasNext()) {
            int ch = fiveCursor.next();
            CharMapper mapper = CharMapper.forChar(ch);
            // Subtracts three times fiveKey plus the index. With fiveKey 4, index 0 subtracts 12
            // and index 2 subtracts 14.
            fiveCodes[fiveIndex] = mapper.fromCode(mapper.toCode(ch) - (fiveKey + fiveKey + fiveKey + fiveIndex));
            fiveIndex++;
        }
        TEXT_FIVE = new String(fiveCodes, 0, fiveIndex);
        // TEXT_SIX depends only on KeyProvider.key() and three XORed constants.
        TEXT_SIX = CryptoUtil2.decodeMappedString("",
                (short) (KeyProvider.key() ^ (0x7a09f76a ^ 0x69f2c7a ^ 0x7c96f0a0)));
        // sevenSeed feeds the second key, which makes it KeyProvider.key() XOR KeyProviderB.key()
        // XOR a constant, cut to 16 bits. The two provider values do not cancel.
        int sevenSeed = KeyProviderB.key() ^ 0x9c9d55b4;
        TEXT_SEVEN = TextTools.decodeShifted("", (short) (KeyProvider.key() ^ (0x2290ef25 ^ 0x4b5504fa ^ 0x69c585c0)),
                (short) (KeyProvider.key() ^ sevenSeed));
    }

    // MESSAGE:
    public static final int MSG_REGISTER = 1;
    /**
     * Of these codes, this class itself sends MSG_NOTIFY_REGION_STATE, MSG_REMOVE_REGION,
     * MSG_REMOVE_UUID, MSG_SEND_RANGE_UPDATE and MSG_SEND_RANGE_DATA as the what of outgoing
     * messages.
     */
    public static final int MSG_UNREGISTER = 2;
    public static final int MSG_ADD_REGION_FILTER = 3;
    public static final int MSG_RANGE_RESULTS = 3;
    public static final int MSG_ADD_BEACON_REGION = 4;
    public static final int MSG_ADD_UUID = 5;
    public static final int MSG_ADD_IDENTIFIER = 6;
    public static final int MSG_REMOVE_REGION = 7;
    public static final int MSG_ADD_ENTER_FILTER = 8;
    public static final int MSG_STOP_MONITORING = 9;
    public static final int MSG_REMOVE_UUID = 10;
    public static final int MSG_STOP_RANGING = 11;
    public static final int MSG_REMOVE_IDENTIFIER = 12;
    public static final int MSG_SEND_RANGE_UPDATE = 13;
    public static final int MSG_SEND_ENTER_LIST = 14;
    public static final int MSG_SEND_BEACON_DATA = 15;
    public static final int MSG_SEND_RANGE_DATA = 16;
    public static final int MSG_SEND_MONITOR_DATA = 17;
    public static final int MSG_SEND_INT = 26;

    /**
     * Changing these values does not change the raw what values 20, 23 and 24 that sendThrottle,
     * startScanning and stopScanning pass to Message.obtain.
     */
    public static final int MSG_NOTIFY_REGION_STATE = 18;
    public static final int MSG_ADD_RANGING_CLIENT = 19;
    public static final int MSG_REGISTER_MONITOR = 20;
    public static final int CMD_STOP_SCANNING = 21;
    public static final int CMD_START_SCANNING = 22;
    public static final int CMD_ASSERT_BACKGROUND = 23;
    public static final int CMD_CHECK_RESCAN = 24;
    public static final int CMD_UPDATE_SCAN_MODE = 25;

    public static final int NO_ID = -1;
    public static final int INVALID_VALUE = -2;
    public static final long TICK_MS = 10L;

    /**
     * Its binder is what onBind returns, so every client message lands in a ReplyHandler that
     * holds this service.
     */
    public final Messenger incomingMessenger = new Messenger(new ReplyHandler(this, null));
    /**
     * Set in onCreate to a ScanScheduler or a ScanController2, depending on the platform branch.
     * updateScanMode, startScanning and stopScanning dereference it, so none of them may run
     * before onCreate.
     */
    public ScanControl scanController;
    public SignalFilter serviceMonitor;
    public LocationTracker regionTracker;
    public BackgroundHandler workQueue;
    /**
     * Only the first value of a period pair is read in this class, in checkRescanInterval.
     * activePeriod points at whichever pair updateScanMode chose last.
     */
    public LongPair foregroundPeriod;
    public LongPair backgroundPeriod;
    /**
     * These registries are final, so their identity never changes while their contents do. Whether
     * they are empty decides, through hasActiveClients and isForegroundNeeded, whether scanning
     * runs and with which period.
     */
    public final ProximityCache rangeCache2 = new ProximityCache();
    public final ClientRegistry clientRegistry = new ClientRegistry();
    public final ScanController rangingRegistry = new ScanController();
    public final SensorRegistry namespaceFilters = new SensorRegistry();
    public final TagRegistry beaconRegions = new TagRegistry();
    public final EntryRegistry2 nameFilters = new EntryRegistry2();
    public final UuidFilterSet uuidFilters = new UuidFilterSet();
    public final EddystoneMerger regionFilters = new EddystoneMerger();
    public BleAdvertisementParser scanHistory;
    public ScanCallback4 scanCallback;
    /**
     * The same scanner object the controller was built with. Filter changes hand scanState to it,
     * and updateScanMode prepares it with the chosen period.
     */
    public StreamController scanScheduler;
    public LongPair activePeriod;
    public BroadcastReceiver stateReceiver;

    /**
     * Set true when an added request's filter is a SessionKey. Nothing in this class clears it, so
     * one such request keeps it true for the life of the instance.
     */
    public boolean hasExitEvents = false;
    /**
     * True from a successful startScanning until stopScanning. It gates the start and stop notices
     * so each is sent only when the state changes.
     */
    public boolean scanning;
    /**
     * onBind and onRebind set it and onUnbind clears it. onStartCommand keeps the service only
     * while it is true and clients remain.
     */
    public boolean bound;
    /**
     * May be null, in which case start and stop notices are simply skipped.
     */
    public Messenger callbackMessenger;
    public final RequestTracker requestTracker = new RequestTracker();
    /**
     * One flag per filter kind: flagB for namespaceFilters, flagC for nameFilters, flagD for
     * regionFilters, flagF for beaconRegions. After every change the whole holder is passed to
     * scanScheduler.addListener.
     */
    public FlagHolder scanState;
    /**
     * Unlike throttleMessenger, these four are sent to without a null check. Each must be set
     * through its bridge setter before its send method runs.
     */
    public Messenger beaconMessenger;
    public Messenger rangeMessenger;
    public Messenger monitorMessenger;
    public Messenger throttleMessenger;
    public Messenger outboundMessenger;
    /**
     * Boxed so that null means no scan has started yet; checkRescanInterval does nothing while it
     * is null. It is set by a successful startScanning or by setLastScanTimeForService.
     */
    public Long lastScanTime;

    /**
     * Defaults apply before onCreate: the foreground pair is 1000 ms and 0, the background pair is
     * 10000 ms and 30000 ms.
     */
    public BeaconService() {
        scanHistory = new BleAdvertisementParser();
        scanState = new FlagHolder();
        foregroundPeriod = new LongPair(TimeUnit.SECONDS.toMillis(1), TimeUnit.SECONDS.toMillis(0));
        backgroundPeriod = new LongPair(TimeUnit.SECONDS.toMillis(10), TimeUnit.SECONDS.toMillis(30));
    }

    /**
     * The static bridges below expose private methods and fields to other classes. Each one only
     * forwards or assigns, so the target's threading rules, such as assertBackgroundThread, still
     * apply.
     */
    public static boolean hasActiveClientsForService(BeaconService service) {
        return service.hasActiveClients();
    }

    public static void addMonitoringClientForService(BeaconService service, ThrottleTracker client) {
        service.addMonitoringClient(client);
    }

    /**
     * Replaces the background pair without calling updateScanMode. The new pair reaches the
     * controller, scheduler, cache and tracker only at the next updateScanMode; until then
     * activePeriod may still point at the old object.
     */
    public static LongPair setBackgroundPeriodForService(BeaconService service, LongPair p) {
        service.backgroundPeriod = p;
        return p;
    }

    public static void removeBeaconRegionForService(BeaconService ba, String s) {
        ba.removeBeaconRegion(s);
    }

    public static void notifyRangeEventsForService(BeaconService beaconService, List exits, List ranged) {
        beaconService.notifyRangeEvents(exits, ranged);
    }

    /**
     * As with the background setter, nothing is pushed until updateScanMode runs. The scanner and
     * controller built in onCreate were also given the earlier foreground object.
     */
    public static LongPair setForegroundPeriodForService(BeaconService ba, LongPair p) {
        ba.foregroundPeriod = p;
        return p;
    }

    public static void addBeaconRegionForService(BeaconService ba, String uuid) {
        ba.addBeaconRegion(uuid);
    }

    public static TagRegistry getBeaconRegions(BeaconService beaconService) {
        return beaconService.beaconRegions;
    }

    public static void assertBackgroundThreadForService(BeaconService beaconService) {
        beaconService.assertBackgroundThread();
    }

    public static FlagHolder getScanState(BeaconService ba) {
        return ba.scanState;
    }

    public static boolean isScanning(BeaconService beaconService) {
        return beaconService.scanning;
    }

    public static void addRangingClientForService(BeaconService beaconService, ScanResultList p) {
        beaconService.addRangingClient(p);
    }

    public static void updateScanModeForService(BeaconService beaconService) {
        beaconService.updateScanMode();
    }

    public static Messenger setMonitorMessengerForService(BeaconService service, Messenger messenger) {
        service.monitorMessenger = messenger;
        return messenger;
    }

    public static void stopRangingForService(BeaconService beaconService, String s) {
        beaconService.stopRanging(s);
    }

    /**
     * Returns requestTracker, the holder of active and passive requests.
     */
    public static RequestTracker getClientManager(BeaconService ba) {
        return ba.requestTracker;
    }

    public static void stopMonitoringForService(BeaconService ba, String s) {
        ba.stopMonitoring(s);
    }

    public static LongPair getForegroundPeriod(BeaconService service) {
        return service.foregroundPeriod;
    }

    public static void addIdentifierFilterForService(BeaconService ba, String s) {
        ba.addIdentifierFilter(s);
    }

    public static Messenger getCallbackMessenger(BeaconService service) {
        return service.callbackMessenger;
    }

    public static BackgroundHandler getWorkQueue(BeaconService service) {
        return service.workQueue;
    }

    public static void removeUuidFilterForService(BeaconService ba, String s) {
        ba.removeUuidFilter(s);
    }

    /**
     * Overrides the start time that checkRescanInterval measures from; null disables that check.
     */
    public static Long setLastScanTimeForService(BeaconService service, Long l) {
        service.lastScanTime = l;
        return l;
    }

    public static void checkRescanIntervalForService(BeaconService ba) {
        ba.checkRescanInterval();
    }

    public static Messenger setCallbackMessengerForService(BeaconService service, Messenger messenger) {
        service.callbackMessenger = messenger;
        return messenger;
    }

    public static BleAdvertisementParser getScanHistory(BeaconService service) {
        return service.scanHistory;
    }

    public static void notifyEnteredForService(BeaconService beaconService, List l) {
        beaconService.notifyEntered(l);
    }

    public static void addUuidFilterForService(BeaconService ba, String uuid) {
        ba.addUuidFilter(uuid);
    }

    public static boolean hasExitEventsForService(BeaconService service) {
        return service.hasExitEvents;
    }

    public static ScanController getRangingRegistry(BeaconService beaconService) {
        return beaconService.rangingRegistry;
    }

    public static ProximityCache getRangeCache(BeaconService service) {
        return service.rangeCache2;
    }

    public static SensorRegistry getNamespaceFilters(BeaconService service) {
        return service.namespaceFilters;
    }

    public static void sendRangeUpdateForService(BeaconService beaconService, List l) {
        beaconService.sendRangeUpdate(l);
    }

    public static ScanControl getScanController(BeaconService beaconService) {
        return beaconService.scanController;
    }

    public static void sendThrottleForService(BeaconService ba, Integer i) {
        ba.sendThrottle(i);
    }

    public static EntryRegistry2 getIdentifierFilters(BeaconService service) {
        return service.nameFilters;
    }

    public static void addRegionFilterForService(BeaconService ba, String region) {
        ba.addRegionFilter(region);
    }

    public static void startScanningForService(BeaconService beaconService) {
        beaconService.startScanning();
    }

    public static Messenger setThrottleMessengerForService(BeaconService service, Messenger messenger) {
        service.throttleMessenger = messenger;
        return messenger;
    }

    public static void sendRangeDataForService(BeaconService beaconService, List l) {
        beaconService.sendRangeData(l);
    }

    public static void removeRegionForService(BeaconService ba, String region) {
        ba.removeRegion(region);
    }

    public static EddystoneMerger getRegionFilters(BeaconService service) {
        return service.regionFilters;
    }

    public static void sendBeaconDataForService(BeaconService ba, List batch) {
        ba.sendBeaconData(batch);
    }

    public static LongPair getBackgroundPeriod(BeaconService service) {
        return service.backgroundPeriod;
    }

    public static void removeIdentifierFilterForService(BeaconService ba, String s) {
        ba.removeIdentifierFilter(s);
    }

    public static Messenger setRangeMessengerForService(BeaconService service, Messenger messenger) {
        service.rangeMessenger = messenger;
        return messenger;
    }

    public static UuidFilterSet getUuidFilters(BeaconService service) {
        return service.uuidFilters;
    }

    public static void sendMonitorDataForService(BeaconService ba, List l) {
        ba.sendMonitorData(l);
    }

    public static Messenger setOutboundMessengerForService(BeaconService service, Messenger messenger) {
        service.outboundMessenger = messenger;
        return messenger;
    }

    public static SignalFilter getServiceMonitor(BeaconService beaconService) {
        return beaconService.serviceMonitor;
    }

    public static void stopScanningForService(BeaconService beaconService) {
        beaconService.stopScanning();
    }

    /**
     * Returns the field just assigned, which is the same value as messenger.
     */
    public static Messenger setBeaconMessengerForService(BeaconService ba, Messenger messenger) {
        ba.beaconMessenger = messenger;
        return ba.beaconMessenger;
    }

    public static ClientRegistry getClientRegistry(BeaconService service) {
        return service.clientRegistry;
    }

    @Override
    public void onCreate() {
        // super.onCreate runs first, before any field set below is used.
        super.onCreate();
        Logger3.info(Utils2.decodeTriple("", (short) (SeedSource.key() ^ 0xffff82aa)));

        // workQueue must exist before the scan objects, which receive it. It must also exist
        // before any add or remove call, because assertBackgroundThread compares the caller's
        // looper with its looper.
        this.bound = false;
        this.workQueue = new BackgroundHandler(CryptoUtil2.decodeMappedString("", (short) (SeedSource.key() ^ 0xffff800c)), 10);
        this.serviceMonitor = new SignalFilter(this);
        // The handler is created once, but each wrapCallback call makes a new relay. In the newer
        // branch the scanner and the controller therefore hold different relays around the same
        // handler.
        this.scanCallback = createResultHandler();

        // Scan handling
        if (Build.VERSION.SDK_INT >= 21 && !FeatureFlags.FORCE_OLD_SCANNING_API.isSet(this)) {
            BleScanner scanner = new BleScanner(getApplicationContext(),
                    foregroundPeriod, wrapCallback(scanCallback));
            // Only the newer branch gives requestTracker a reporter, a listener that holds the
            // scanner.
            requestTracker.setReporter(new ListUpdateListener(this, scanner));
            scanScheduler = scanner;
            scanController = new ScanScheduler(getApplicationContext(), workQueue,
                    foregroundPeriod, scanner, scanner.isBatchingSupported(), wrapCallback(scanCallback));
        } else {
            BleScanner5 legacyScanner = new BleScanner5(this, wrapCallback(scanCallback));
            scanScheduler = legacyScanner;
            scanController = new ScanController2(getApplicationContext(),
                    workQueue, foregroundPeriod, legacyScanner, wrapCallback(scanCallback));
        }

        // Must come after the branch, because updateScanMode dereferences scanController and
        // scanScheduler. It also sets activePeriod, which checkRescanInterval reads.
        updateScanMode();
        stateReceiver = createReceiver();
        // The filter's action text is built per character: each code is lowered by (key + index)
        // and raised by shift, with both keys taken from KeyProviderB.key().
        short key = (short) (KeyProviderB.key() ^ 0x6579);
        short shift = (short) (KeyProviderB.key() ^ 0x705e);
        int[] codes = new int["".length()];
        CharCursor cursor = new CharCursor("");
        int index = 0;
        while (cursor.hasNext()) {
            int ch = cursor.next();
            CharMapper mapper = CharMapper.forChar(ch);
            codes[index] = mapper.fromCode(mapper.toCode(ch) - (key + index) + shift);
            index++;
        }
        // onDestroy unregisters this same receiver object.
        registerReceiver(stateReceiver, new IntentFilter(new String(codes, 0, index)));

        // regionTracker stays null unless one of the two AppState checks passes at creation; every
        // later use checks for null.
        if (AppState.isEnabled() || AppState.isReady()) {
            regionTracker = LocationTracker.getInstance(this);
        }
    }

    @Override
    public int onStartCommand(Intent intent, int flags, int startId) {
        // A started service survives only while bound with some request or filter left. In that
        // case the controller gets requestPreview with the system alarm constant.
        if (bound && hasActiveClients()) {
            scanController.requestPreview(AlarmConstants.SYSTEM_ALARM);
        } else {
            stopSelf();
            // The log text adds to each code a KeyTable entry, cycling by index % table.length,
            // XORed with (key + key + index), because + binds tighter than ^. With key 1 and index
            // 2 the entry is XORed with 4.
            short key = (short) (KeySource.key() ^ 0xffff8168);
            int[] codes = new int["".length()];
            CharCursor cursor = new CharCursor("");
            int index = 0;
            while (cursor.hasNext()) {
                int ch = cursor.next();
                CharMapper mapper = CharMapper.forChar(ch);
                int code = mapper.toCode(ch);
                short[] table = KeyTable.values;
                codes[index] = mapper.fromCode((table[index % table.length] ^ key + key + index) + code);
                index++;
            }
            Logger3.debug(new String(codes, 0, index));
        }

        // START_NOT_STICKY means the system does not recreate the service after killing it unless
        // a new start request arrives.
        return Service.START_NOT_STICKY;
    }

    @Override
    public void onDestroy() {
        Logger3.info(Utils2.decodeXorPair("", (short) (KeySource.key() ^ 0xfffff040), (short) (KeySource.key() ^ 0xffff9858)));

        // Steps run in order: unregister the receiver, stop scanning (which may still send the
        // stop notice), post the controller destroy task, then shut the queue down. The task is
        // posted before shutdown is called.
        unregisterReceiver(stateReceiver);
        stopScanning();
        workQueue.post(new ScanControllerDestroyTask(this));
        workQueue.shutdown();
        bound = false;
        super.onDestroy();
    }

    @Override
    public IBinder onBind(Intent intent) {
        // On every bind, the region tracker is started with a null argument when it exists.
        if (regionTracker != null) {
            regionTracker.start(null);
        }

        // bound becomes true before the binder is handed back, so later onStartCommand calls see
        // it.
        bound = true;
        return incomingMessenger.getBinder();
    }

    @Override
    public boolean onUnbind(Intent intent) {
        // Clears bound and stops the service. Returning true makes Android call onRebind instead
        // of onBind for later bindings.
        bound = false;
        stopSelf();
        return true;
    }

    @Override
    public void onRebind(Intent intent) {
        // Only restores bound; unlike onBind, it does not restart regionTracker.
        bound = true;
    }

    /**
     * Wraps the given scan callback in a relay bound to this service.
     */
    private ScanCallback4 wrapCallback(ScanCallback4 callback) {
        return new ScanCallbackRelay(this, callback);
    }

    /**
     * Adds a new ranging request and starts scanning.
     */
    private void addRangingClient(ScanResultList p) {
        // The log prefix adds three times key plus the index to each character's code; the
        // request's filter is appended after it.
        short key = (short) (KeyState.key() ^ 0x2811);
        int[] codes = new int["".length()];
        CharCursor cursor = new CharCursor("");
        int index = 0;
        while (cursor.hasNext()) {
            int ch = cursor.next();
            CharMapper mapper = CharMapper.forChar(ch);
            codes[index] = mapper.fromCode(key + key + key + index + mapper.toCode(ch));
            index++;
        }
        Logger3.verbose(new String(codes, 0, index) + p.filter);

        // Validate
        assertBackgroundThread();

        // Register the request
        requestTracker.addActive(p);

        // A SessionKey filter sets hasExitEvents; other filter types leave it as it was.
        if (p.filter instanceof SessionKey) {
            hasExitEvents = true;
        }

        // Registration comes first so that hasActiveClients inside startScanning sees the new
        // request.
        startScanning();
    }

    /**
     * Removes a ranging request.  Scanning stops when no requests or filters remain.
     */
    private void stopRanging(String uid) {
        // The log prefix uses a KeyTable entry XORed with (2 * key + index * step), because + and
        // * bind tighter than ^.
        short key = (short) (KeyProvider.key() ^ 0x6436);
        short step = (short) (KeyProvider.key() ^ 0xd85);
        int[] codes = new int["".length()];
        CharCursor cursor = new CharCursor("");
        int index = 0;
        while (cursor.hasNext()) {
            int ch = cursor.next();
            CharMapper mapper = CharMapper.forChar(ch);
            int code = mapper.toCode(ch);
            short[] table = KeyTable.values;
            codes[index] = mapper.fromCode((table[index % table.length] ^ key + key + index * step) + code);
            index++;
        }
        Logger3.verbose(new String(codes, 0, index) + uid);

        // Validate
        assertBackgroundThread();

        // Remove and update scan mode
        requestTracker.removeActive(uid);
        // The scan mode is recomputed before the emptiness check, so the period reflects the
        // requests and filters that remain even when scanning continues.
        updateScanMode();

        // If there are no more requests and no registered filters, stop scanning
        if (!hasActiveClients()) {
            stopScanning();
        }
    }

    /**
     * Adds a monitoring request and starts scanning.
     */
    private void addMonitoringClient(ThrottleTracker client) {
        // client must be a ScanResultList, because its filter and later its messenger are read
        // through a cast; any other ThrottleTracker throws ClassCastException here.
        Logger3.verbose(Utils2.decodeMapped("", (short) (KeySource.key() ^ 0xffffb5f0)) + ((ScanResultList) client).filter);

        // Validate
        assertBackgroundThread();

        // Register the listener
        requestTracker.addPassive(client);

        // Flag requests whose filter is a SessionKey
        if (((ScanResultList) client).filter instanceof SessionKey) {
            // Same rule as for ranging: a SessionKey filter sets hasExitEvents and nothing here
            // clears it.
            hasExitEvents = true;
        }

        startScanning();
    }

    /**
     * Removes a monitoring request.  Scanning stops when no requests or filters remain.
     */
    private void stopMonitoring(String uid) {
        // The log appends the uid being removed.
        Logger3.verbose(Utils2.decodeOffset("", (short) (SeedSource.key() ^ 0xffffcc7a)) + uid);

        // Validate
        assertBackgroundThread();

        // Remove the listener and adjust scan mode
        requestTracker.removePassive(uid);
        // As in stopRanging, the mode is recomputed first, then scanning stops only if nothing at
        // all is registered.
        updateScanMode();

        // If there are no requests and no filters registered, stop scanning
        if (!hasActiveClients()) {
            stopScanning();
        }
    }

    /**
     * Adds a filter for accepted UIDs.
     */
    private void addRegionFilter(String uid) {
        // This log call does not include the uid.
        Logger3.verbose(TextTools.decodeShifted("", (short) (SeedState.key() ^ 0xffffff48), (short) (SeedState.key() ^ 0xffff8bfd)));

        // Validate
        assertBackgroundThread();

        // Register this filter
        regionFilters.addUid(uid);
        // flagD is forced true on add, and the shared holder is passed to the scheduler again.
        scanState.flagD = true;
        scanScheduler.addListener(scanState);

        // Start scanning if necessary
        startScanning();
    }

    /**
     * Removes a UID filter.  If there are no other filters and no active/passive
     * scan requests, stop scanning
     */
    private void removeRegion(String uid) {
        // The log text subtracts (key ^ index) from each code. With key 6, index 3 subtracts 5.
        short key = (short) (KeySource.key() ^ 0xffffc2d0);
        int[] codes = new int["".length()];
        CharCursor cursor = new CharCursor("");
        int index = 0;
        while (cursor.hasNext()) {
            int ch = cursor.next();
            CharMapper mapper = CharMapper.forChar(ch);
            codes[index] = mapper.fromCode(mapper.toCode(ch) - (key ^ index));
            index++;
        }
        Logger3.verbose(new String(codes, 0, index));

        // Validate
        assertBackgroundThread();

        // Remove the UID filter
        regionFilters.removeUid(uid);
        // The flag is recomputed from the registry instead of being set to false, so removing one
        // UID keeps flagD true while others remain.
        scanState.flagD = regionFilters.hasUids();
        scanScheduler.addListener(scanState);

        // Update scan mode and stop scanning if necessary
        updateScanMode();
        if (!hasActiveClients()) {
            stopScanning();
        }
    }

    /**
     * Adds a filter for accepted UUIDs.
     */
    private void addUuidFilter(String uuid) {
        // The value is stored in nameFilters and tracked by flagC.
        Logger3.verbose(CryptoUtil2.decodeShiftString("", (short) (SeedSource.key() ^ 0xffffef4b)));

        // Validate
        assertBackgroundThread();

        // Register the filter
        nameFilters.addName(uuid);
        scanState.flagC = true;
        scanScheduler.addListener(scanState);

        // Start scanning if necessary
        startScanning();
    }

    /**
     * Removes an existing UUID filter.  If there are no other active scan requests or filters,
     * scanning stops.
     */
    private void removeUuidFilter(String uid) {
        Logger3.verbose(CryptoUtil4.decodeOffset("", (short) (KeyProviderB.key() ^ 0x35ad)));

        // Validate
        assertBackgroundThread();

        // Remove the filter
        nameFilters.removeName(uid);
        // flagC stays true while nameFilters still holds names after the removal.
        scanState.flagC = nameFilters.hasNames();
        scanScheduler.addListener(scanState);

        // Update scan mode and stop scanning if necessary
        updateScanMode();
        if (!hasActiveClients()) {
            stopScanning();
        }
    }

    /**
     * Adds an identifier filter.
     */
    private void addIdentifierFilter(String uid) {
        // The value is stored in namespaceFilters and tracked by flagB.
        Logger3.verbose(PairDecoder.decode("", (short) (RandomSource.key() ^ 0x20e6), (short) (RandomSource.key() ^ 0x1aef)));

        // Validate
        assertBackgroundThread();

        // Register the filter
        namespaceFilters.addTag(uid);
        scanState.flagB = true;
        scanScheduler.addListener(scanState);

        // Start scanning if necessary
        startScanning();
    }

    /**
     * Removes an identifier filter.  If there are no other active scan requests or
     * filters, scanning stops.
     */
    private void removeIdentifierFilter(String uid) {
        // The log text lowers each code by (key + index) and then by shift, both derived from
        // KeyProvider.key().
        short key = (short) (KeyProvider.key() ^ 0x301e);
        short shift = (short) (KeyProvider.key() ^ 0x51d8);
        int[] codes = new int["".length()];
        CharCursor cursor = new CharCursor("");
        int index = 0;
        while (cursor.hasNext()) {
            int ch = cursor.next();
            CharMapper mapper = CharMapper.forChar(ch);
            codes[index] = mapper.fromCode(mapper.toCode(ch) - (key + index) - shift);
            index++;
        }
        Logger3.verbose(new String(codes, 0, index));

        // Validate
        assertBackgroundThread();

        // Remove the filter
        namespaceFilters.removeTag(uid);
        // flagB stays true while namespaceFilters still holds tags after the removal.
        scanState.flagB = namespaceFilters.hasTags();
        scanScheduler.addListener(scanState);

        // Update scan mode and stop scanning if necessary
        updateScanMode();
        if (!hasActiveClients()) {
            stopScanning();
        }
    }

    /**
     * Adds a beacon region filter.
     */
    private void addBeaconRegion(String hash) {
        // The value is stored in beaconRegions and tracked by flagF.
        Logger3.verbose(Utils2.decodeXorPair("", (short) (RandomState.key() ^ 0xffff91a1), (short) (RandomState.key() ^ 0xffff9216)));

        // Validate
        assertBackgroundThread();

        // Register the filter
        beaconRegions.addTag(hash);
        scanState.flagF = true;
        scanScheduler.addListener(scanState);

        // Start scanning if necessary
        startScanning();
    }

    /**
     * Removes a beacon region filter.  If there are no other active scan requests or filters,
     * scanning stops.
     */
    private void removeBeaconRegion(String hash) {
        Logger3.verbose(StringDecrypter.decryptPair("", (short) (KeySource.key() ^ 0xffffcb34), (short) (KeySource.key() ^ 0xffff9b62)));

        // Validate
        assertBackgroundThread();

        // Remove the filter
        beaconRegions.removeTag(hash);
        // flagF stays true while beaconRegions still holds tags after the removal.
        scanState.flagF = beaconRegions.hasTags();
        scanScheduler.addListener(scanState);

        // Update scan mode and stop scanning if necessary
        updateScanMode();
        if (!hasActiveClients()) {
            stopScanning();
        }
    }

    /**
     * Starts scanning if there is anything to scan for and notifies the callback messenger.
     */
    private synchronized void startScanning() {
        // If there are no active clients, there is nothing to start
        if (!hasActiveClients()) {
            // Both startScanning and stopScanning lock this service, so they cannot interleave
            // with each other. With nothing registered, this method logs and returns without
            // changing the scan mode or the scanning flag.
            Logger3.debug(CryptoUtil2.decodeSum("", (short) (SeedSource.key() ^ 0xffff835f), (short) (SeedSource.key() ^ 0xffffbbf9)));
            return;
        }

        // Update scanning period
        updateScanMode();

        // Start scanning if not already started
        if (!scanning) {
            // scanning turns true only if the controller reports ready. Otherwise it stays false,
            // no notice is sent, and the next startScanning call tries again.
            if (scanController.isReady()) {
                scanning = true;
                // Recording the start time arms checkRescanInterval.
                lastScanTime = SystemClock.elapsedRealtime();
            }

            // Notify clients
            if (callbackMessenger != null && scanning) {
                try {
                    // Sent only on the change to scanning. A RemoteException is logged and
                    // scanning stays on.
                    callbackMessenger.send(Message.obtain(null, 23));
                } catch (RemoteException e) {
                    Logger3.errorWithThrowable(AppUtils.decodeString("", (short) (KeySource.key() ^ 0xffff877c)), e);
                }
            }
        }
    }

    /**
     * Stops scanning, clears the range cache and notifies the callback messenger.
     */
    private synchronized void stopScanning() {
        Logger3.verbose(AppUtils.decodePair("", (short) (RandomState.key() ^ 0xffff9793), (short) (RandomState.key() ^ 0xffff90f9)));

        // Stop everything
        scanController.stop();
        // The controller and scheduler are both stopped, and cached range results are cleared,
        // even when scanning was already false.
        scanScheduler.stop();
        rangeCache2.clear();

        // Message clients
        if (callbackMessenger != null && scanning) {
            // The stop notice depends on scanning still holding its old value, which is why the
            // flag is cleared only after this block.
            try {
                callbackMessenger.send(Message.obtain(null, 24));
            } catch (RemoteException e) {
                // The error text adds 2 * key plus the index to each code.
                short key = (short) (KeyProviderB.key() ^ 0x142d);
                int[] codes = new int["".length()];
                CharCursor cursor = new CharCursor("");
                int index = 0;
                while (cursor.hasNext()) {
                    int ch = cursor.next();
                    CharMapper mapper = CharMapper.forChar(ch);
                    codes[index] = mapper.fromCode(key + key + index + mapper.toCode(ch));
                    index++;
                }
                Logger3.errorWithThrowable(new String(codes, 0, index), e);
            }
        }

        // Update state
        scanning = false;
    }

    /**
     * Checks to see if there are any active clients.
     */
    private boolean hasActiveClients() {
        // Any request or filter keeps scanning alive
        if (requestTracker.hasRequests() || regionFilters.hasUids() || nameFilters.hasNames() ||
                namespaceFilters.hasTags() || beaconRegions.hasTags()) {
            // True when any request exists or any of the four filter registries has an entry. When
            // it is false, add methods do not start scanning and remove methods stop it.
            return true;
        }

        return false;
    }

    /**
     * Checks whether any request or filter needs the foreground scan period.
     */
    private boolean isForegroundNeeded() {
        // The foreground period is chosen when requestTracker has an active request or any filter
        // registry has an entry; otherwise the background pair applies.
        return requestTracker.hasActive() || regionFilters.hasAnyUid() ||
                nameFilters.isNotEmpty() || namespaceFilters.hasAnyTag() ||
                beaconRegions.hasEntries();
    }

    /**
     * Updates the current scan period according to the state of the service.
     */
    private void updateScanMode() {
        // now is only used in the background branch, where hasExpired(now) supplies the
        // scheduler's third argument.
        long now = SystemClock.elapsedRealtime();

        // Check for active requests to determine the scan period
        if (isForegroundNeeded()) {
            // In the foreground case, prepareSource gets false and true, and the same pair becomes
            // the range cache's rate limiter and the tracker's window.
            activePeriod = foregroundPeriod;
            scanController.updateTarget(activePeriod, ScanMode.FOREGROUND);
            scanScheduler.prepareSource(foregroundPeriod, false, true);

            rangeCache2.setRateLimiter(foregroundPeriod);
            requestTracker.setWindow(foregroundPeriod);
        } else {
            // In the background case, the background pair replaces the foreground one in all four
            // places, and prepareSource gets true plus the tracker's expiry result.
            activePeriod = backgroundPeriod;
            scanController.updateTarget(activePeriod, ScanMode.BACKGROUND);
            scanScheduler.prepareSource(backgroundPeriod, true, requestTracker.hasExpired(now));

            rangeCache2.setRateLimiter(backgroundPeriod);
            requestTracker.setWindow(backgroundPeriod);
        }
    }

    /**
     * Sends ranging results to each ranging client, then an OUTSIDE state to each listed
     * monitoring client.
     */
    private void notifyRangeEvents(List<ThrottleTracker> pendingExits,
                                   List<ScanResultList> pendingData) {
        // Ranging results go out before exit states, one Message per request. A failed send skips
        // that request's tracker recording but does not stop the loop.
        for (ScanResultList p : pendingData) {
            // Process regular ranging
            Message cb = Message.obtain(null, 3);
            Bundle cbData = cb.getData();
            // The bundle key is built by adding key + index to each code.
            short key = (short) (KeyState.key() ^ 0x5409);
            int[] codes = new int["".length()];
            CharCursor cursor = new CharCursor("");
            int index = 0;
            while (cursor.hasNext()) {
                int ch = cursor.next();
                CharMapper mapper = CharMapper.forChar(ch);
                codes[index] = mapper.fromCode(key + index + mapper.toCode(ch));
                index++;
            }
            // The payload pairs the request's filter with its current sessions.
            cbData.putParcelable(new String(codes, 0, index), new PackedEntries(p.filter, p.getSessions()));
            if (!sendToClient(p.messenger, cb)) {
                continue;
            }

            // Sessions are recorded only when a tracker exists and AppState.isReady(); each one is
            // passed with the distance BeaconParser.distanceOf gives for it.
            if (regionTracker != null && AppState.isReady()) {
                for (ParcelableSession t : p.getSessions()) {
                    double accuracyMetres = BeaconParser.distanceOf(t);
                    regionTracker.recordWithConfidence(t, accuracyMetres);
                }
            }
        }

        // Notify Exit events
        for (ThrottleTracker l : pendingExits) {
            // The exit state carries OUTSIDE with an empty session list, while the tracker below
            // still records the listener's own sessions.
            Message cb = Message.obtain(null, MSG_NOTIFY_REGION_STATE);
            Bundle cbData = cb.getData();
            short key = (short) (KeyState.key() ^ 0x48d3);
            int[] codes = new int["".length()];
            CharCursor cursor = new CharCursor("");
            int index = 0;
            while (cursor.hasNext()) {
                int ch = cursor.next();
                CharMapper mapper = CharMapper.forChar(ch);
                codes[index] = mapper.fromCode(key + key + key + index + mapper.toCode(ch));
                index++;
            }
            cbData.putParcelable(new String(codes, 0, index),
                    new ItemGroup(((ScanResultList) l).filter, GroupKind.OUTSIDE, Collections.<ParcelableSession>emptyList()));
            // Like addMonitoringClient, this relies on each listener being a ScanResultList.
            if (!sendToClient(((ScanResultList) l).messenger, cb)) {
                continue;
            }

            // Exit recording checks AppState.isEnabled(), not isReady() as ranging does.
            if (regionTracker != null && AppState.isEnabled()) {
                regionTracker.recordAll(l.getSessions(), BeaconEventType.EXIT);
            }
        }
    }

    /** Sends {@code message} to a ranging client; false, after logging why, when the client is gone. */
    private static boolean sendToClient(Messenger messenger, Message message) {
        try {
            messenger.send(message);
            return true;
        } catch (RemoteException e) {
            // The error text raises each code by (errorKey + index) and lowers it by errorShift.
            short errorKey = (short) (SeedSource.key() ^ 0xffff96d7);
            short errorShift = (short) (SeedSource.key() ^ 0xffffb11d);
            int[] errorCodes = new int["".length()];
            CharCursor errorCursor = new CharCursor("");
            int errorIndex = 0;
            while (errorCursor.hasNext()) {
                int ch = errorCursor.next();
                CharMapper mapper = CharMapper.forChar(ch);
                errorCodes[errorIndex] = mapper.fromCode(errorKey + errorIndex + mapper.toCode(ch) - errorShift);
                errorIndex++;
            }
            Logger3.errorWithThrowable(new String(errorCodes, 0, errorIndex), e);
            return false;
        }
    }

    /**
     * Sends an INSIDE state with the current results to each listed monitoring client.
     */
    private void notifyEntered(List<ThrottleTracker> pendingEnters) {
        // Follows the exit loop's send-then-record pattern, but sends INSIDE with the sessions
        // themselves. It catches RemoteException inline rather than through sendToClient, with the
        // same effect.
        for (ThrottleTracker l : pendingEnters) {
            // Send the current beacons
            Message cb = Message.obtain(null, MSG_NOTIFY_REGION_STATE);
            Bundle cbData = cb.getData();
            cbData.putParcelable(TextTools.decodeMapped("", (short) (RandomState.key() ^ 0xffffbcaa)),
                    new ItemGroup(((ScanResultList) l).filter, GroupKind.INSIDE, l.getSessions()));
            try {
                ((ScanResultList) l).messenger.send(cb);
            } catch (RemoteException e) {
                short errorKey = (short) (KeySource.key() ^ 0xffffe5ff);
                short errorStep = (short) (KeySource.key() ^ 0xffffced5);
                int[] errorCodes = new int["".length()];
                CharCursor errorCursor = new CharCursor("");
                int errorIndex = 0;
                while (errorCursor.hasNext()) {
                    int ch = errorCursor.next();
                    CharMapper mapper = CharMapper.forChar(ch);
                    int code = mapper.toCode(ch);
                    short[] table = KeyTable.values;
                    // Groups as code - (table entry ^ (index * errorStep + errorKey)), because *
                    // and + bind tighter than ^.
                    errorCodes[errorIndex] = mapper.fromCode(code - (table[errorIndex % table.length] ^ errorIndex * errorStep + errorKey));
                    errorIndex++;
                }
                Logger3.errorWithThrowable(new String(errorCodes, 0, errorIndex), e);
                // Skips ENTER recording for a client that could not be reached.
                continue;
            }

            if (regionTracker != null && AppState.isEnabled()) {
                regionTracker.recordAll(l.getSessions(), BeaconEventType.ENTER);
            }
        }
    }

    /**
     * Copies the list into a new ArrayList for the bundle and sends it to monitorMessenger with
     * what MSG_REMOVE_REGION. Only RemoteException is caught, so monitorMessenger must already be
     * set.
     */
    private void sendRangeUpdate(List<TokenParcel> tParcels) {
        try {
            Message msg = Message.obtain(null, MSG_REMOVE_REGION);
            Bundle msgData = msg.getData();
            short key = (short) (KeyProviderB.key() ^ 0x19e9);
            int[] codes = new int["".length()];
            CharCursor cursor = new CharCursor("");
            int index = 0;
            while (cursor.hasNext()) {
                int ch = cursor.next();
                CharMapper mapper = CharMapper.forChar(ch);
                // The bundle key subtracts (2 * key + index) from each code.
                codes[index] = mapper.fromCode(mapper.toCode(ch) - (key + key + index));
                index++;
            }
            msgData.putParcelableArrayList(new String(codes, 0, index), new ArrayList<>(tParcels));
            monitorMessenger.send(msg);
        } catch (RemoteException e) {
            short key = (short) (KeyProviderB.key() ^ 0x36b2);
            short step = (short) (KeyProviderB.key() ^ 0x689);
            int[] codes = new int["".length()];
            CharCursor cursor = new CharCursor("");
            int index = 0;
            while (cursor.hasNext()) {
                int ch = cursor.next();
                CharMapper mapper = CharMapper.forChar(ch);
                // The error text subtracts ((index * step) ^ key) from each code.
                codes[index] = mapper.fromCode(mapper.toCode(ch) - (index * step ^ key));
                index++;
            }
            Logger3.error(new String(codes, 0, index));
        }
    }

    /**
     * Same shape as sendRangeUpdate, but it targets rangeMessenger with what MSG_REMOVE_UUID, and
     * rangeMessenger must already be set.
     */
    private void sendRangeData(List<DeviceOrientationData> dodList) {
        try {
            Message msg = Message.obtain(null, MSG_REMOVE_UUID);
            Bundle msgData = msg.getData();
            short key = (short) (RandomSource.key() ^ 0xb0d);
            short step = (short) (RandomSource.key() ^ 0x2ea8);
            int[] codes = new int["".length()];
            CharCursor cursor = new CharCursor("");
            int index = 0;
            while (cursor.hasNext()) {
                int ch = cursor.next();
                CharMapper mapper = CharMapper.forChar(ch);
                int code = mapper.toCode(ch);
                short[] table = KeyTable.values;
                // Groups as (table entry ^ (2 * key + index * step)) + code.
                codes[index] = mapper.fromCode((table[index % table.length] ^ key + key + index * step) + code);
                index++;
            }
            msgData.putParcelableArrayList(new String(codes, 0, index), new ArrayList<>(dodList));
            rangeMessenger.send(msg);
        } catch (RemoteException e) {
            short key = (short) (RandomSource.key() ^ 0x4f73);
            short step = (short) (RandomSource.key() ^ 0x1ddb);
            int[] codes = new int["".length()];
            CharCursor cursor = new CharCursor("");
            int index = 0;
            while (cursor.hasNext()) {
                int ch = cursor.next();
                CharMapper mapper = CharMapper.forChar(ch);
                codes[index] = mapper.fromCode((index * step ^ key) + mapper.toCode(ch));
                index++;
            }
            Logger3.error(new String(codes, 0, index));
        }
    }

    /**
     * Same shape again, but it targets outboundMessenger with what MSG_SEND_RANGE_UPDATE, and
     * outboundMessenger must already be set.
     */
    private void sendMonitorData(List<AdvertisementData> aList) {
        try {
            Message msg = Message.obtain(null, MSG_SEND_RANGE_UPDATE);
            Bundle msgData = msg.getData();
            short key = (short) (RandomState.key() ^ 0xffff8d0e);
            int[] codes = new int["".length()];
            CharCursor cursor = new CharCursor("");
            int index = 0;
            while (cursor.hasNext()) {
                int ch = cursor.next();
                CharMapper mapper = CharMapper.forChar(ch);
                codes[index] = mapper.fromCode(key + key + index + mapper.toCode(ch));
                index++;
            }
            msgData.putParcelableArrayList(new String(codes, 0, index), new ArrayList<>(aList));
            outboundMessenger.send(msg);
        } catch (RemoteException e) {
            short key = (short) (KeyProvider.key() ^ 0x422d);
            short shift = (short) (KeyProvider.key() ^ 0x1d7e);
            int[] codes = new int["".length()];
            CharCursor cursor = new CharCursor("");
            int index = 0;
            while (cursor.hasNext()) {
                int ch = cursor.next();
                CharMapper mapper = CharMapper.forChar(ch);
                codes[index] = mapper.fromCode(mapper.toCode(ch) - (key + index) - shift);
                index++;
            }
            // A send failure is logged without the exception, as in the other send methods.
            Logger3.error(new String(codes, 0, index));
        }
    }

    /**
     * Sends a batch of results to the beacon messenger.
     */
    private void sendBeaconData(List<BeaconSampleC> batch) {
        // beaconMessenger must be set before this runs, since only RemoteException is caught.
        try {
            Message eddystoneMessage = Message.obtain(null, MSG_SEND_RANGE_DATA);
            Bundle eddystoneData = eddystoneMessage.getData();
            short key = (short) (SeedState.key() ^ 0xffff9ff7);
            int[] codes = new int["".length()];
            CharCursor cursor = new CharCursor("");
            int index = 0;
            while (cursor.hasNext()) {
                int ch = cursor.next();
                CharMapper mapper = CharMapper.forChar(ch);
                // The bundle key subtracts (key + index) from each code.
                codes[index] = mapper.fromCode(mapper.toCode(ch) - (key + index));
                index++;
            }
            eddystoneData.putParcelableArrayList(new String(codes, 0, index),
                    new ArrayList<>(batch));
            beaconMessenger.send(eddystoneMessage);
        } catch (RemoteException e) {
            short key = (short) (KeyState.key() ^ 0x6927);
            int[] codes = new int["".length()];
            CharCursor cursor = new CharCursor("");
            int index = 0;
            while (cursor.hasNext()) {
                int ch = cursor.next();
                CharMapper mapper = CharMapper.forChar(ch);
                codes[index] = mapper.fromCode((key ^ index) + mapper.toCode(ch));
                index++;
            }
            Logger3.error(new String(codes, 0, index));
        }
    }

    /**
     * When more than one and a half active periods have passed since the last scan start,
     * resets that time and posts a check to the work queue.
     */
    private void checkRescanInterval() {
        // The threshold is 1.5 times activePeriod.first. With the 1000 ms foreground default it is
        // 1500 ms: a scan started at 10000 and checked at 11600 gives 1600 > 1500, so the method
        // fires. With the 10000 ms background default the threshold is 15000 ms.
        long now = SystemClock.elapsedRealtime();
        if (lastScanTime != null && now - lastScanTime > activePeriod.first + activePeriod.first / 2) {
            // The time is reset before posting, so calls during the next 1.5 periods find nothing
            // to do. At most one CloseTask is posted per window.
            lastScanTime = now;
            workQueue.post(new CloseTask(this));
        }
    }

    private void assertBackgroundThread() {
        // First check, through checkState: the caller must not be on the main thread.
        Preconditions6.checkState(Looper.getMainLooper().getThread() != Thread.currentThread(),
                Utils2.decodeXorPair("", (short) (SeedSource.key() ^ 0xffffbe0b), (short) (SeedSource.key() ^ 0xffffc080)));
        // Second check, through checkArgument: the caller's looper must be workQueue's. A
        // background thread other than workQueue fails this check even though it passes the first.
        boolean onWorkQueue = workQueue.getLooper() == Looper.myLooper();
        short key = (short) (KeyState.key() ^ 0x3213);
        int[] codes = new int["".length()];
        CharCursor cursor = new CharCursor("");
        int index = 0;
        while (cursor.hasNext()) {
            int ch = cursor.next();
            CharMapper mapper = CharMapper.forChar(ch);
            int code = mapper.toCode(ch);
            short[] table = KeyTable.values;
            codes[index] = mapper.fromCode((table[index % table.length] ^ key + key + index) + code);
            index++;
        }
        Preconditions6.checkArgument(onWorkQueue, new String(codes, 0, index));
    }

    private void sendThrottle(Integer everyNMillis) {
        // Without a throttle messenger the call does nothing.
        if (throttleMessenger != null) {
            Message requestIntervalMessage = Message.obtain(null, 20);
            Bundle requestIntervalData = requestIntervalMessage.getData();
            short key = (short) (KeyState.key() ^ 0x198f);
            int[] codes = new int["".length()];
            CharCursor cursor = new CharCursor("");
            int index = 0;
            while (cursor.hasNext()) {
                int ch = cursor.next();
                CharMapper mapper = CharMapper.forChar(ch);
                // The bundle key subtracts three times key plus the index from each code.
                codes[index] = mapper.fromCode(mapper.toCode(ch) - (key + key + key + index));
                index++;
            }
            // putInt unboxes everyNMillis, so a null value throws NullPointerException here before
            // anything is sent.
            requestIntervalData.putInt(new String(codes, 0, index), everyNMillis);

            try {
                throttleMessenger.send(requestIntervalMessage);
            } catch (RemoteException e) {
                short errorKey = (short) (KeyProviderB.key() ^ 0x3fdf);
                int[] errorCodes = new int["".length()];
                CharCursor errorCursor = new CharCursor("");
                int errorIndex = 0;
                while (errorCursor.hasNext()) {
                    int ch = errorCursor.next();
                    CharMapper mapper = CharMapper.forChar(ch);
                    int code = mapper.toCode(ch);
                    short[] table = KeyTable.values;
                    // Groups as code - (table entry ^ (errorKey + errorIndex)), because + binds
                    // tighter than ^.
                    errorCodes[errorIndex] = mapper.fromCode(code - (table[errorIndex % table.length] ^ errorKey + errorIndex));
                    errorIndex++;
                }
                Logger3.errorWithThrowable(new String(errorCodes, 0, errorIndex), e);
            }
        }
    }

    private BroadcastReceiver createReceiver() {
        // onCreate registers the returned receiver, and onDestroy unregisters it.
        return new ActionReceiver(this);
    }

    private ScanCallback4 createResultHandler() {
        // onCreate wraps this handler in a relay for each scan object.
        return new ScanResultHandler(this);
    }
}
