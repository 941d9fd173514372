/*
 * Manages one Bluetooth LE device connection, from the first connect through service discovery to
 * typed characteristic reads, writes and subscriptions. connect() asks the connector for the
 * device, startGattConnection opens a GATT link, and onServicesDiscovered resolves a profile. That
 * profile's CharacteristicSpec items fill the characteristics map, which every later read, write
 * and subscribe looks up by SettingKey. Byte-level operations go through pendingRequests, a queue
 * run one request at a time on the handler; the running request stays at the head until
 * completeRequest removes it and starts the next. The public static methods are forwarders that
 * let the helper objects created here reach private state and methods.
 */
package app.core;

import android.bluetooth.BluetoothGattService;
import android.content.Context;
import android.os.Handler;

import java.util.Arrays;
import java.util.Collection;
import java.util.HashMap;
import java.util.Iterator;
import java.util.LinkedHashSet;
import java.util.LinkedList;
import java.util.List;
import java.util.Map;
import java.util.Queue;
import java.util.Set;
import java.util.concurrent.ConcurrentLinkedQueue;

public class BleConnection {

    public final ParcelableKey device;
    public final GattConnector2 settings;
    /**
     * Filled from the resolved profile in onServicesDiscovered, which clears it and refills it,
     * and replaceable whole through setReadChar. Any read, write or subscribe for a key not
     * present here fails with LookupException2.
     */
    public Map<SettingKey, CharacteristicSpec> characteristics;
    /**
     * A LinkedHashSet keeps listeners in insertion order, so notifyListeners and notifyConnected
     * call them in the order they were added. connectWithCallback and setListeners can swap out
     * the whole set.
     */
    public Set<ConnectionListener7> listeners;
    public final Context context;

    public GattServiceDetector profileFactory;
    /**
     * Null until onServicesDiscovered resolves it. getProfileInfo, subscribe, executeWithTimeout
     * and performQuery all dereference it, so they depend on discovery having produced a profile.
     */
    public Bundle2 profile;
    public GattConnection2 gatt;
    /**
     * Holds one CompositeObserver per subscribed key, so several callbacks share a single
     * subscription. subscribe creates the entry for the first callback, and unsubscribe tells the
     * descriptor when the last callback leaves.
     */
    public final Map<SettingKey, CompositeObserver> pendingOps;
    public final GattConnector connector;

    /**
     * Set on the first failed discovery so that discovery is retried only once. No code in this
     * class clears it.
     */
    public boolean serviceRetried;
    public ConnectionState state;
    /**
     * A concurrent queue, but enqueue, runNextRequest and completeRequest also synchronize on this
     * object. The head is the request in progress and stays queued until completeRequest polls it.
     */
    public final Queue<BleRequest> pendingRequests = new ConcurrentLinkedQueue<>();
    /**
     * Nesting counter for suspend and resume; runDeferred fires only when the count drops back to
     * zero.
     */
    public int suspendCount;
    /**
     * Built with the no-argument Handler constructor, so it is bound to the Looper of the thread
     * that constructs this object. Requests and timeouts are posted there, and construction needs
     * a thread that has a Looper.
     */
    public final Handler handler;

    public BleConnection(final Context context, final ParcelableKey device, GattConnector2 settings,
                         GattConnector connector, GattServiceDetector profileFactory) {
        this.context = context;
        this.device = device;
        this.settings = settings;
        this.characteristics = new HashMap<>();
        this.listeners = new LinkedHashSet<>();
        this.profileFactory = profileFactory;
        this.pendingOps = new HashMap<>();
        this.connector = connector;
        this.handler = new Handler();
        // Starting in DISCONNECTED is what lets the first connect() pass its state check.
        this.state = ConnectionState.DISCONNECTED;
    }

    public boolean isConnected() {
        return state == ConnectionState.CONNECTED;
    }
    public boolean isConnecting() {
        return state == ConnectionState.CONNECTING;
    }

    public boolean isDisconnected() {
        return state == ConnectionState.DISCONNECTED;
    }

    public boolean isUpdatingFirmware() {
        return state == ConnectionState.UPDATING_FIRMWARE;
    }

    /**
     * Logs and stores only real transitions, so setting the same state twice does nothing. No
     * listener is told about the change here.
     */
    private void setState(ConnectionState newState) {
        if (state != newState) {
            Logger3.debug(Utils2.decodeSum("",
                    (short) (KeyProviderA.seed() ^ 0xffffb0dc), (short) (KeyProviderA.seed() ^ 0xffffc237)) + state + Utils2.decodeOffset("",
                    (short) (KeyProviderC.seed() ^ 0x5fe9)) + newState);
            state = newState;
        }
    }

    /**
     * Fails through Preconditions6 when no profile has been resolved yet; otherwise returns the
     * handle of the profile chosen at service discovery.
     */
    public RequestCallbacks getProfileInfo() {
        Bundle2 bundle2 = this.profile;
        short key = (short) (KeyProviderB.seed() ^ 0xffffbc39);
        // decode the message text
        int[] codePoints = new int["".length()];
        CodePointIterator codePointIterator = new CodePointIterator("");
        int index = 0;
        while (codePointIterator.hasNext()) {
            int codePoint = codePointIterator.next();
            CharCodec charCodec = CharCodec.forCodePoint(codePoint);
            int value = charCodec.toValue(codePoint);
            short[] keys = KeyTable.KEYS;
            codePoints[index] = charCodec.fromValue((keys[index % keys.length] ^ key + key + index) + value);
            index++;
        }
        Preconditions6.checkNotNull(bundle2, new String(codePoints, 0, index));
        return this.profile.handle;
    }

    public ParcelableKey getDeviceInfo() {
        return this.device;
    }

    public void addListener(ConnectionListener7 connectionListener) {
        this.listeners.add(connectionListener);
    }

    public void removeListener(ConnectionListener7 connectionListener) {
        this.listeners.remove(connectionListener);
    }

    public Map<SettingKey, CharacteristicSpec> getCharacteristics() {
        return this.characteristics;
    }

    /**
     * Allowed only from DISCONNECTED or UPDATING_FIRMWARE. While CONNECTING or CONNECTED the call
     * is logged and ignored, so repeated calls never start a second connect.
     */
    public void connect() {
        if (!isDisconnected() && !isUpdatingFirmware()) {
            Logger3.verbose(Utils2.decodeSum("", (short) (KeyProviderB.seed() ^ 0xffffd968), (short) (KeyProviderB.seed() ^ 0xffffa64d)));
            return;
        }
        setState(ConnectionState.CONNECTING);
        // The connector works from the device's type and payload, and the DeviceConnectCallback
        // built around this connection receives the outcome.
        this.connector.connect(this.device.type, this.device.payload, new DeviceConnectCallback(this));
    }

    /**
     * Replaces any earlier gatt with a new GattConnection2 and passes the discovery result into
     * its callback object, so the same result can accompany the services later handed to
     * onServicesDiscovered.
     */
    private void startGattConnection(DiscoveryResult discoveryResult) {
        this.gatt = new GattConnection2(this.context, this.settings, new GattConnectionCallback(this, discoveryResult));
        // The 40-second connect timeout is set before connectWithTimeout starts the attempt, so
        // the attempt runs with it.
        this.gatt.setConnectTimeoutSeconds(40);
        this.gatt.connectWithTimeout();
    }

    /**
     * Copies the current listeners, empties the live set and installs a single ListenerRestorer
     * holding the copy and the new listener. The copy has to be taken before clear(), or it would
     * be empty.
     */
    public void connectWithCallback(ConnectionListener7 connectionListener) {
        LinkedHashSet linkedHashSet = new LinkedHashSet(this.listeners);
        this.listeners.clear();
        this.listeners.add(new ListenerRestorer(this, linkedHashSet, connectionListener));
        connect();
    }

    /**
     * Fails every queued request with a WrappedError for this device, including the one in
     * progress at the head, then empties the queue. Reached from outside through release.
     */
    private synchronized void cancelPendingRequests() {
        for (BleRequest bleRequest : this.pendingRequests) {
            bleRequest.onError(new WrappedError(this.device));
        }
        this.pendingRequests.clear();
        this.handler.removeCallbacks(null);
    }

    /**
     * Each listener call is wrapped in its own try, so an exception from one listener is logged
     * and the remaining listeners are still notified.
     */
    private void notifyListeners(GeneralException generalException) {
        for (ConnectionListener7 connectionListener : this.listeners) {
            try {
                connectionListener.onReceived(generalException);
            } catch (Exception e) {
                short key = (short) (KeyProviderD.seed() ^ 0x7c8e);
                short offset = (short) (KeyProviderD.seed() ^ 0x5e68);
                // decode the message text
                int[] codePoints = new int["".length()];
                CodePointIterator codePointIterator = new CodePointIterator("");
                int index = 0;
                while (codePointIterator.hasNext()) {
                    int codePoint = codePointIterator.next();
                    CharCodec charCodec = CharCodec.forCodePoint(codePoint);
                    codePoints[index] = charCodec.fromValue(charCodec.toValue(codePoint) - (key + index) + offset);
                    index++;
                }
                Logger3.errorWithThrowable(new String(codePoints, 0, index), e);
            }
        }
    }

    /**
     * Discovery counts as successful only when the service list is non-empty, the factory returns
     * a profile and that profile's descriptor accepts the gatt and the services.
     */
    private void onServicesDiscovered(List<BluetoothGattService> list, DiscoveryResult discoveryResult) {
        this.profile = this.profileFactory.resolveDetector(discoveryResult, this.device, list);
        if (!list.isEmpty() && this.profile != null && this.profile.descriptor.onServicesDiscovered(this.gatt, list)) {
            // Rebuilt from scratch so that keys from an earlier connection don't survive. If two
            // specs share a key, the later one in profile.items wins.
            this.characteristics.clear();
            Iterator<CharacteristicSpec> it = this.profile.items.iterator();
            while (it.hasNext()) {
                CharacteristicSpec next = it.next();
                this.characteristics.put(next.key, next);
            }
            // A profile with its own settings object runs that initialization with a
            // ConnectionHandler2; otherwise the connection goes straight to reading proxyConfig.
            if (this.profile.settings != null) {
                this.profile.settings.initialize(this, new ConnectionHandler2(this, discoveryResult));
                return;
            } else {
                readInitialValue(discoveryResult);
                return;
            }
        }
        // On the first failure, discovery is retried once through discoverOrConnect instead of
        // giving up.
        if (!this.serviceRetried) {
            Logger3.info(StringDecoder.decode("", (short) (KeyProviderB.seed() ^ 0xffffa6b7)));
            this.serviceRetried = true;
            this.gatt.discoverOrConnect();
            return;
        }
        // On a second failure the connection is marked disconnected, and listeners get an error
        // whose message depends on whether any profile was found. The gatt link is then closed.
        setState(ConnectionState.DISCONNECTED);
        if (this.profile == null) {
            notifyListeners(new GeneralException(CryptoUtil2.decodeOffsetString("", (short) (KeyProviderE.seed() ^ 0x3122), (short) (KeyProviderE.seed() ^ 0x4f33))));
        } else {
            notifyListeners(new GeneralException(TextTools.decodeKeyed("", (short) (KeyProviderD.seed() ^ 0x74f5))));
        }
        this.gatt.disconnect();
        short key = (short) (KeyProviderD.seed() ^ 0x3aa3);
        short step = (short) (KeyProviderD.seed() ^ 0x4e6d);
        // decode the message text
        int[] codePoints = new int["".length()];
        CodePointIterator codePointIterator = new CodePointIterator("");
        int index = 0;
        while (codePointIterator.hasNext()) {
            int codePoint = codePointIterator.next();
            CharCodec charCodec = CharCodec.forCodePoint(codePoint);
            codePoints[index] = charCodec.fromValue(charCodec.toValue(codePoint) - (index * step ^ key));
            index++;
        }
        Logger3.error(new String(codePoints, 0, index));
    }

    /**
     * Reads proxyConfig as the first value after discovery; ConnectionListener6 receives the
     * outcome together with the discovery result.
     */
    private void readInitialValue(DiscoveryResult discoveryResult) {
        readCharacteristic(SettingKey.proxyConfig, new ConnectionListener6(this, discoveryResult));
    }

    /**
     * Keeps a spec only when the given version is at least its minVersion and the descriptor
     * reports its holder as notifying. For example, with version 2.0 a spec needing 2.1 is
     * dropped, while one needing 1.5 stays if its holder passes. Returns a new map and leaves
     * characteristics untouched.
     */
    private Map<SettingKey, CharacteristicSpec> filterCharacteristics(Version version, List<CharacteristicSpec> list) {
        HashMap map = new HashMap();
        for (CharacteristicSpec characteristicSpec : list) {
            if (version.compareTo(characteristicSpec.minVersion) >= 0 && this.profile.descriptor.isNotifying(characteristicSpec.holder)) {
                map.put(characteristicSpec.key, characteristicSpec);
            }
        }
        return map;
    }

    /**
     * Rejects the whole batch when not connected. Otherwise it copies the keys into a LinkedList
     * used as a work queue and gathers results into a fresh map.
     */
    public void readCharacteristics(Collection<SettingKey> collection, Callback6<Map<SettingKey, Object>> callback) {
        if (!isConnected()) {
            callback.onError(new WrappedError(this.device));
        } else {
            readNext(new LinkedList(collection), new HashMap(), callback);
        }
    }

    /**
     * Handles one key per call and continues by recursion: skipped keys recurse directly, and read
     * keys hand the queue and map to ResultCallback4, while complete() forwards back here. A
     * disconnect midway ends the batch with onSuccess rather than an error. For example, with keys
     * A, B and C and a disconnect after A, the map holds only A.
     */
    private void readNext(Queue<SettingKey> queue, Map<SettingKey, Object> map, Callback6<Map<SettingKey, Object>> callback) {
        if (!isConnected()) {
            callback.onSuccess(map);
            return;
        }
        if (queue.isEmpty()) {
            callback.onSuccess(map);
            return;
        }
        SettingKey settingKeyPoll = queue.poll();
        // Keys with no characteristic are logged and skipped, so the result map simply lacks them.
        if (!hasCharacteristic(settingKeyPoll)) {
            StringBuilder sb = new StringBuilder()
                    .append(Utils2.decodeShifted("", (short) (KeyProviderA.seed() ^ 0xffffe85d))).append(settingKeyPoll);
            short key = (short) (KeyProviderD.seed() ^ 0x52f4);
            // decode the message text
            int[] codePoints = new int["".length()];
            CodePointIterator codePointIterator = new CodePointIterator("");
            int index = 0;
            while (codePointIterator.hasNext()) {
                int codePoint = codePointIterator.next();
                CharCodec charCodec = CharCodec.forCodePoint(codePoint);
                codePoints[index] = charCodec.fromValue((key ^ index) + charCodec.toValue(codePoint));
                index++;
            }
            Logger3.debug(sb.append(new String(codePoints, 0, index)).toString());
            readNext(queue, map, callback);
            return;
        }
        readCharacteristic(settingKeyPoll, new ResultCallback4(this, map, settingKeyPoll, queue, callback));
    }

    /**
     * A request starts at once only when it is the only one queued and the link is up. Otherwise
     * it waits for completeRequest or runNext to advance the queue.
     */
    private synchronized void enqueue(BleRequest bleRequest) {
        Preconditions6.checkNotNull(bleRequest, CryptoUtil2.decodeShiftString("", (short) (KeyProviderB.seed() ^ 0xffffff09)));
        this.pendingRequests.add(bleRequest);
        if (this.pendingRequests.size() == 1 && isConnected()) {
            runNextRequest();
        }
    }

    /**
     * Peeks rather than polls, so the running request stays at the head and a new enqueue sees a
     * size above one and doesn't start a second request in parallel. Nothing runs unless the state
     * is CONNECTED.
     */
    private synchronized void runNextRequest() {
        if (!this.pendingRequests.isEmpty() && isConnected()) {
            if (!isUpdatingFirmware()) {
                BleRequest bleRequestPeek = this.pendingRequests.peek();
                short key = (short) (KeyProviderD.seed() ^ 0x4586);
                // decode the message text
                int[] codePoints = new int["".length()];
                CodePointIterator codePointIterator = new CodePointIterator("");
                int index = 0;
                while (codePointIterator.hasNext()) {
                    int codePoint = codePointIterator.next();
                    CharCodec charCodec = CharCodec.forCodePoint(codePoint);
                    codePoints[index] = charCodec.fromValue(charCodec.toValue(codePoint) - (key ^ index));
                    index++;
                }
                Preconditions6.checkNotNull(bleRequestPeek, new String(codePoints, 0, index));
                // Posted to the handler rather than run inline, so the request executes on the
                // handler's thread outside this synchronized call.
                this.handler.post(new RequestRunner(this, bleRequestPeek));
            } else {
                Logger3.debug(ReflectionUtil.decryptString("", (short) (KeyProviderF.seed() ^ 0xffffc157), (short) (KeyProviderF.seed() ^ 0xffffafb3)));
            }
            return;
        }
    }

    /**
     * Removes the finished head request and starts the next one; called through the static
     * completeRequest forwarder.
     */
    private synchronized void completeRequest() {
        this.pendingRequests.poll();
        runNextRequest();
    }

    /**
     * Pairs each request with a timeout. A ConnectTask is posted after the strategy's timeout, and
     * the same RetryingErrorHandler is both that task's listener and the request's result handler.
     * When not connected it does nothing, and the request stays at the head of the queue.
     */
    private void executeWithTimeout(BleRequest bleRequest) {
        if (!isConnected()) {
            return;
        }
        ConnectTask connectTask = new ConnectTask();
        RetryStrategy callbackBindingCreateState = bleRequest.createState();
        RetryingErrorHandler errorHandler = new RetryingErrorHandler(this, connectTask, callbackBindingCreateState, bleRequest);
        // The listener is attached before the task is posted, so the timeout never fires into a
        // task without one.
        connectTask.listener = errorHandler;
        this.handler.postDelayed(connectTask, callbackBindingCreateState.getTimeoutMillis());
        bleRequest.handleRequest(this.profile.descriptor, errorHandler);
    }

    /**
     * Queues an RpcDispatcher for the holder; the message listener hears back only after the
     * request reaches the queue head.
     */
    public void scheduleOperation(Holder3 holder3, MessageListener messageListener) {
        enqueue(new RpcDispatcher(this, messageListener, holder3));
    }

    /**
     * Queues the raw bytes for the holder as a BytesRequest, which waits its turn like every other
     * queued request.
     */
    public void writeValue(Holder3 holder3, byte[] bArr, Lifecycle2 lifecycle2) {
        enqueue(new BytesRequest(this, lifecycle2, holder3, bArr));
    }

    /**
     * Only the first callback for a key creates the CompositeObserver and calls the descriptor's
     * onDescriptorRead, with a ByteResponseCallback that feeds the observer. Later callbacks only
     * join the observer.
     */
    public <T> void subscribe(SettingKey settingKey, Callback6<T> callback) {
        CompositeObserver compositeObserver = this.pendingOps.get(settingKey);
        if (compositeObserver == null) {
            compositeObserver = new CompositeObserver<>();
            this.pendingOps.put(settingKey, compositeObserver);
            CharacteristicSpec characteristicSpec = this.characteristics.get(settingKey);
            if (characteristicSpec == null) {
                callback.onError(new LookupException2(settingKey));
                return;
            }
            this.profile.descriptor.onDescriptorRead(this.gatt, characteristicSpec.holder, wrapCallback(characteristicSpec, compositeObserver));
        }
        compositeObserver.addObserver(callback);
    }

    /**
     * Keys with no observer are ignored. When the last callback leaves, the descriptor's
     * onCharacteristicWrite is called for the spec's holder.
     */
    public <T> void unsubscribe(SettingKey settingKey, Callback6<T> callback) {
        CompositeObserver compositeObserver = this.pendingOps.get(settingKey);
        if (compositeObserver != null) {
            compositeObserver.removeObserver(callback);
            if (compositeObserver.hasNoObservers()) {
                CharacteristicSpec characteristicSpec = this.characteristics.get(settingKey);
                if (characteristicSpec == null) {
                    callback.onError(new LookupException2(settingKey));
                } else {
                    this.profile.descriptor.onCharacteristicWrite(this.gatt, characteristicSpec.holder);
                }
            }
        }
    }

    /**
     * Reads and subscriptions share this adapter; both pass the spec together with the Callback6
     * that should get the result.
     */
    private <T> MessageListener wrapCallback(CharacteristicSpec<T> characteristicSpec, Callback6<T> callback) {
        return new ByteResponseCallback(this, characteristicSpec, callback);
    }

    /**
     * While CONNECTING or UPDATING_FIRMWARE the call returns without invoking the callback at all.
     * In any other state that is not CONNECTED it fails with WrappedError.
     */
    public <T> void readCharacteristic(SettingKey settingKey, Callback6<T> callback) {
        if (this.state == ConnectionState.UPDATING_FIRMWARE || this.state == ConnectionState.CONNECTING) {
            return;
        }
        if (this.state != ConnectionState.CONNECTED) {
            callback.onError(new WrappedError(this.device));
            return;
        }
        CharacteristicSpec characteristicSpec = this.characteristics.get(settingKey);
        if (characteristicSpec == null) {
            callback.onError(new LookupException2(settingKey));
            return;
        }
        // A spec's customHandler replaces the queued GATT read entirely; otherwise the read is
        // queued against the spec's holder.
        if (characteristicSpec.customHandler != null) {
            characteristicSpec.customHandler.read(this, characteristicSpec, callback);
        } else {
            scheduleOperation(characteristicSpec.holder, wrapCallback(characteristicSpec, callback));
        }
    }

    /**
     * Unlike reads, every state other than CONNECTED fails immediately. A spec with its own writer
     * handles the write and reports through ForwardingAction; otherwise writeInternal takes the
     * default path.
     */
    public <T> void writeCharacteristic(SettingKey settingKey, T t, Callback6<T> callback) {
        if (this.state != ConnectionState.CONNECTED) {
            callback.onError(new WrappedError(this.device));
            return;
        }
        CharacteristicSpec characteristicSpec = this.characteristics.get(settingKey);
        if (characteristicSpec == null) {
            callback.onError(new LookupException2(settingKey));
        } else if (characteristicSpec.writer != null) {
            characteristicSpec.writer.write(this, characteristicSpec, t, new ForwardingAction(this, callback, t));
        } else {
            writeInternal(characteristicSpec, t, callback);
        }
    }

    /**
     * Specs with needsIndication first queue an operation on the holder, with PayloadSink as its
     * listener; deliverBytes is the forwarder that passes bytes into performWrite as bArr. Other
     * specs encode directly with null bytes.
     */
    private <T> void writeInternal(CharacteristicSpec<T> characteristicSpec, T t, Callback6<T> callback) {
        if (characteristicSpec.needsIndication) {
            scheduleOperation(characteristicSpec.holder, new PayloadSink(this, characteristicSpec, t, callback));
        } else {
            performWrite(characteristicSpec, null, t, callback);
        }
    }

    /**
     * Checks that the holder is present, validates the value with the spec's codec, then encodes
     * it with bArr, which is null on the direct path from writeInternal.
     */
    private <T> void performWrite(CharacteristicSpec<T> characteristicSpec, byte[] bArr, T t, Callback6<T> callback) {
        Holder3 holder3 = characteristicSpec.holder;
        StringBuilder sb = new StringBuilder();
        short key = (short) (KeyProviderD.seed() ^ 0x268b);
        short step = (short) (KeyProviderD.seed() ^ 0x4557);
        // decode the message text
        int[] codePoints = new int["".length()];
        CodePointIterator codePointIterator = new CodePointIterator("");
        int index = 0;
        while (codePointIterator.hasNext()) {
            int codePoint = codePointIterator.next();
            CharCodec charCodec = CharCodec.forCodePoint(codePoint);
            codePoints[index] = charCodec.fromValue((index * step ^ key) + charCodec.toValue(codePoint));
            index++;
        }
        Preconditions6.checkNotNull(holder3, sb.append(new String(codePoints, 0, index)).append((Object) characteristicSpec.key).toString());
        // Invalid values fail with a CryptoError carrying the key and value, before anything is
        // encoded or queued.
        if (!characteristicSpec.codec.isValid(t)) {
            callback.onError(new CryptoError(characteristicSpec.key, t));
            return;
        }
        try {
            byte[] encoded = characteristicSpec.codec.encode(bArr, t);
            // A null encoding is reported as an error rather than queued as a write.
            if (encoded != null) {
                writeValue(characteristicSpec.holder, encoded, new WriteResultCallback(this, callback, t));
            } else {
                StringBuilder sb2 = new StringBuilder();
                short key2 = (short) (KeyProviderG.seed() ^ 0x1344);
                // decode the message text
                int[] codePoints2 = new int["".length()];
                CodePointIterator codePointIterator2 = new CodePointIterator("");
                int index2 = 0;
                while (codePointIterator2.hasNext()) {
                    int codePoint2 = codePointIterator2.next();
                    CharCodec charCodec2 = CharCodec.forCodePoint(codePoint2);
                    codePoints2[index2] = charCodec2.fromValue(key2 + key2 + index2 + charCodec2.toValue(codePoint2));
                    index2++;
                }
                callback.onError(new GeneralException(sb2.append(new String(codePoints2, 0, index2)).append((Object) characteristicSpec.key).toString()));
            }
        } catch (Exception e) {
            String str3 = TextTools.decodePair("", (short) (KeyProviderA.seed() ^ 0xffffe70a), (short) (KeyProviderA.seed() ^ 0xffffc64e)) + ((Object) characteristicSpec.key) + Utils2.decodeMasked("", (short) (KeyProviderE.seed() ^ 0x2551)) + bArr + ((Object) CryptoUtil2.decodeXorString("", (short) (KeyProviderB.seed() ^ 0xffff9251)));
            callback.onError(new GeneralException(str3 + t, e));
        }
    }

    public <T> boolean hasCharacteristic(SettingKey<T> settingKey) {
        return this.characteristics.containsKey(settingKey);
    }

    /**
     * When not connected it fails at once through the progress listener. Otherwise hostName,
     * proxyRules and proxyConfig are read as one batch and handed to DeviceInfoResultListener.
     */
    public void readDeviceInfo(ProgressListener2 progressListener2) {
        if (isConnected()) {
            readIdentityCharacteristics(new DeviceInfoResultListener(this, progressListener2));
            return;
        }
        short key = (short) (KeyProviderD.seed() ^ 0x1992);
        // decode the message text
        int[] codePoints = new int["".length()];
        CodePointIterator codePointIterator = new CodePointIterator("");
        int index = 0;
        while (codePointIterator.hasNext()) {
            int codePoint = codePointIterator.next();
            CharCodec charCodec = CharCodec.forCodePoint(codePoint);
            codePoints[index] = charCodec.fromValue(key + index + charCodec.toValue(codePoint));
            index++;
        }
        progressListener2.onError(new GeneralException(new String(codePoints, 0, index)));
    }

    /**
     * Firmware work is queued only when the profile has a registry, and it then runs in turn with
     * other requests. Without a registry the listener gets an error immediately. Reached through
     * startFirmwareUpdate.
     */
    private void performQuery(FirmwareInfo firmwareInfo, ProgressListener2 progressListener2) {
        if (this.profile.registry != null) {
            enqueue(new FirmwareUpdateTask(this, firmwareInfo, progressListener2));
            return;
        }
        short key = (short) (KeyProviderF.seed() ^ 0xfffff879);
        short step = (short) (KeyProviderF.seed() ^ 0xfffff713);
        // decode the message text
        int[] codePoints = new int["".length()];
        CodePointIterator codePointIterator = new CodePointIterator("");
        int index = 0;
        while (codePointIterator.hasNext()) {
            int codePoint = codePointIterator.next();
            CharCodec charCodec = CharCodec.forCodePoint(codePoint);
            int value = charCodec.toValue(codePoint);
            short[] keys = KeyTable.KEYS;
            codePoints[index] = charCodec.fromValue((keys[index % keys.length] ^ key + key + index * step) + value);
            index++;
        }
        progressListener2.onError(new GeneralException(new String(codePoints, 0, index)));
    }

    /**
     * Reads the same three-key batch as readDeviceInfo, but delivers it to an Emitter through
     * RpcTarget.
     */
    public void readDeviceInfoValues(Emitter callbackTarget) {
        if (isConnected()) {
            readIdentityCharacteristics(new RpcTarget(this, callbackTarget));
        } else {
            callbackTarget.onError(new GeneralException(CipherReflectionUtil.decodeStringWithOffset("", (short) (KeyProviderC.seed() ^ 0x7c86), (short) (KeyProviderC.seed() ^ 0x26cb))));
        }
    }

    /**
     * Key order sets read order: readCharacteristics copies the list into a queue, so hostName is
     * read first, then proxyRules, then proxyConfig.
     */
    private void readIdentityCharacteristics(ResultListener resultListener8) {
        readCharacteristics(Arrays.asList(new SettingKey[]{SettingKey.hostName, SettingKey.proxyRules, SettingKey.proxyConfig}), new MapResultCallback(this, resultListener8));
    }

    /**
     * Rejects only when a gatt exists and reports itself disconnected. With no gatt yet, the
     * RouteDispatcher is still queued and waits until the queue runs.
     */
    public void readRssi(Callback6<Integer> callback) {
        if (this.gatt != null && !this.gatt.isConnected()) {
            callback.onError(new WrappedError(this.device));
        } else {
            enqueue(new RouteDispatcher(this, callback));
        }
    }

    /**
     * Posts CleanupTask to the handler instead of running it on the caller's thread.
     */
    public void runDeferred() {
        this.handler.post(new CleanupTask(this));
    }

    /**
     * For example, suspend, suspend, resume leaves the count at 1 and posts nothing, and the next
     * resume reaches 0 and calls runDeferred. A resume without a matching suspend drops the count
     * below zero, so that resume posts nothing.
     */
    public void suspend() {
        this.suspendCount++;
    }

    public void resume() {
        this.suspendCount--;
        if (this.suspendCount == 0) {
            runDeferred();
        }
    }

    /**
     * cancelResult and handleResult both continue to the proxyConfig read, so callers proceed the
     * same way on either outcome.
     */
    public static void cancelResult(BleConnection connection, DiscoveryResult discoveryResult) {
        connection.readInitialValue(discoveryResult);
    }

    public static void handleResult(BleConnection connection, DiscoveryResult discoveryResult) {
        connection.readInitialValue(discoveryResult);
    }

    public static void connectGatt(BleConnection connection, DiscoveryResult discoveryResult) {
        connection.startGattConnection(discoveryResult);
    }

    /**
     * These four forwarders have different names but all reach the private setState.
     */
    public static void setState(BleConnection connection, ConnectionState state) {
        connection.setState(state);
    }

    public static void applyState(BleConnection connection, ConnectionState state) {
        connection.setState(state);
    }

    public static void setConnectionState(BleConnection connection, ConnectionState state) {
        connection.setState(state);
    }

    public static void updateState(BleConnection connection, ConnectionState state) {
        connection.setState(state);
    }

    /**
     * setError and failWith both reach notifyListeners.
     */
    public static void setError(BleConnection connection, GeneralException error) {
        connection.notifyListeners(error);
    }

    public static void failWith(BleConnection connection, GeneralException error) {
        connection.notifyListeners(error);
    }

    /**
     * Lets a per-key read callback continue the batch in readNext with the same queue and map.
     */
    public static void complete(BleConnection connection, Queue<SettingKey> queue, Map<SettingKey, Object> map, Callback6<Map<SettingKey, Object>> callback) {
        connection.readNext(queue, map, callback);
    }

    public static <T> void deliverBytes(BleConnection connection, CharacteristicSpec<T> characteristicSpec, byte[] bArr, T t, Callback6<T> callback) {
        connection.performWrite(characteristicSpec, bArr, t, callback);
    }

    public static void dispatchConnected(BleConnection connection, List<BluetoothGattService> list, DiscoveryResult discoveryResult) {
        connection.onServicesDiscovered(list, discoveryResult);
    }

    public static void startFirmwareUpdate(BleConnection connection, FirmwareInfo firmwareInfo, ProgressListener2 progressListener2) {
        connection.performQuery(firmwareInfo, progressListener2);
    }

    public static void handleConnected(BleConnection connection, BleRequest bleRequest) {
        connection.executeWithTimeout(bleRequest);
    }

    public static void completeRequest(BleConnection connection) {
        connection.completeRequest();
    }

    public static void release(BleConnection connection) {
        connection.cancelPendingRequests();
    }

    /**
     * gattOf returns the resolved profile, while getGatt, getCharacteristic and serviceRetried all
     * return the gatt connection; choose each one by what it returns, not by its name.
     */
    public static Bundle2 gattOf(BleConnection connection) {
        return connection.profile;
    }

    public static GattConnection2 getGatt(BleConnection connection) {
        return connection.gatt;
    }

    public static GattConnection2 getCharacteristic(BleConnection connection) {
        return connection.gatt;
    }

    public static GattConnection2 serviceRetried(BleConnection connection) {
        return connection.gatt;
    }

    /**
     * getServiceRetried returns the retry flag, while getDeviceId and getPendingOps below both
     * return the device key.
     */
    public static boolean getServiceRetried(BleConnection connection) {
        return connection.serviceRetried;
    }

    public static ParcelableKey getDeviceId(BleConnection connection) {
        return connection.device;
    }

    public static ParcelableKey getPendingOps(BleConnection connection) {
        return connection.device;
    }

    public static Handler getHandler(BleConnection connection) {
        return connection.handler;
    }

    public static Handler handlerOf(BleConnection connection) {
        return connection.handler;
    }

    /**
     * Returns the live set, not a copy, so changes made through it affect who gets notified.
     */
    public static Set<ConnectionListener7> getListeners(BleConnection connection) {
        return connection.listeners;
    }

    public static void setListeners(BleConnection connection, Set<ConnectionListener7> listeners) {
        connection.listeners = listeners;
    }

    /**
     * Replaces the whole characteristic map, for example with the filtered result of
     * discoverService.
     */
    public static void setReadChar(BleConnection connection, Map<SettingKey, CharacteristicSpec> characteristics) {
        connection.characteristics = characteristics;
    }

    public static Map<SettingKey, CharacteristicSpec> discoverService(BleConnection connection, Version version, List<CharacteristicSpec> list) {
        return connection.filterCharacteristics(version, list);
    }

    /**
     * Each listener call gets its own try, as in notifyListeners, so one failing onConnected is
     * logged with its throwable and the others still run.
     */
    public static void notifyConnected(BleConnection connection) {
        for (ConnectionListener7 connectionListener : connection.listeners) {
            try {
                connectionListener.onConnected();
            } catch (Exception e) {
                Logger3.errorWithThrowable("", e);
            }
        }
    }

    /**
     * Needed because enqueue starts work only when already connected. Requests queued earlier wait
     * for a call like this or for completeRequest.
     */
    public static void runNext(BleConnection connection) {
        connection.runNextRequest();
    }
}
