/*
 * Client for a bound BeaconService that talks to it through Android Messenger IPC. start binds the
 * service, and the client counts as connected only once a service Messenger has been stored
 * through setServiceMessenger. Each outgoing request is a Message whose integer code picks the
 * operation, with its payload in the message Bundle and, where an answer is expected, replyTo set
 * to a Messenger backed by BeaconHandler. Before binding, most calls log and drop the request,
 * while the interval, distance and timeout settings are kept in pending fields that the static
 * accessors expose. registeredIds and registeredNames mirror what was registered, so stop can
 * unregister every entry before it unbinds.
 */
package app.core;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.os.Message;
import android.os.Messenger;
import android.os.RemoteException;

import java.util.HashSet;
import java.util.Iterator;
import java.util.Set;
import java.util.UUID;
import java.util.concurrent.CopyOnWriteArraySet;

public class RemoteServiceClient3 {
    /**
     * Matches the 200 floor that updateIntervalRange and updateDistanceRange write as a literal
     * when they clamp a minimum.
     */
    public static final long MIN_INTERVAL_MS = 200L;

    /**
     * Holds the application context rather than the caller's context, so an Activity passed to the
     * constructor is not kept alive by this client.
     */
    public final Context appContext;
    /**
     * The same connection object must go to both bindService and unbindService, because Android
     * matches the unbind to the connection instance used for the bind.
     */
    public final MessengerConnection serviceConnection;
    /**
     * Set as replyTo on outgoing messages that expect an answer, so the service's replies arrive
     * at the BeaconHandler created for this client.
     */
    public final Messenger replyMessenger;
    /**
     * Identifiers registered through registerListener (code 1). stop walks this set to send an
     * unregister (code 2) for each entry before unbinding.
     */
    public final Set<String> registeredIds;
    /**
     * Identifiers registered through addListener (code 4), kept apart from registeredIds. stop
     * unregisters each entry with code 5.
     */
    public final Set<String> registeredNames;

    /**
     * Called at once by start when the client is already bound. stop sets it back to null.
     */
    public ServiceReadyListener readyCallback;
    /**
     * When set while bound, it triggers a status request (code 25), so the service sends current
     * state to the reply handler.
     */
    public ScanListener stateListener;
    /**
     * The only listener whose setter accepts null. Setting it while bound sends the code 19
     * message.
     */
    public ErrorListener locationListener;
    public SensorListener sensorListener;
    public EddystoneListener fileListener;
    public NearableDiscoveryListener dataListener;
    public RegionListener statusCallback;
    public ServiceEventListener serviceEventListener;
    public LocationsListener tagListener;
    /**
     * Null means not bound; isBound relies on this alone. It is set only through
     * setServiceMessenger and cleared in stop.
     */
    public Messenger serviceMessenger;

    /**
     * Interval range saved by updateIntervalRange while unbound. Each later unbound call replaces
     * it, and it is reachable from outside only through the static get/set pair.
     */
    public LongPair pendingIntervalRange;
    /**
     * Distance range saved by updateDistanceRange while unbound, with the same replace-on-update
     * rule as pendingIntervalRange.
     */
    public LongPair pendingDistanceRange;
    /**
     * Boxed so null can mean no timeout was requested before binding. Once set, it holds a value
     * checked to lie in 1000..60000.
     */
    public Long timeout;

    /**
     * Sends through the private sendRangeMessage. Within this class the action is 21 for interval
     * ranges and 22 for distance ranges. The serviceMessenger must be non-null, because only
     * RemoteException is caught.
     */
    public static void forwardRangeMessage(RemoteServiceClient3 client, LongPair range, int action) {
        client.sendRangeMessage(range, action);
    }

    public static SensorListener getSensorListener(RemoteServiceClient3 client) {
        return client.sensorListener;
    }

    public static ServiceEventListener getServiceEventListener(RemoteServiceClient3 client) {
        return client.serviceEventListener;
    }

    /**
     * Forwards to sendStatusRequest (code 25). Like every forwarder here, it needs the client to
     * be bound.
     */
    public static void forwardStatusRequest(RemoteServiceClient3 client) {
        client.sendStatusRequest();
    }

    public static Long getTimeout(RemoteServiceClient3 client) {
        return client.timeout;
    }

    public static RegionListener getStatusCallback(RemoteServiceClient3 client) {
        return client.statusCallback;
    }

    /**
     * Forwards to sendRegisterReply (code 19), which carries only the reply Messenger.
     */
    public static void forwardRegisterReply(RemoteServiceClient3 client) {
        client.sendRegisterReply();
    }

    /**
     * Storing a non-null Messenger is what makes isBound true and turns on every send path. The
     * argument is returned so the caller can chain the assignment.
     */
    public static Messenger setServiceMessenger(RemoteServiceClient3 client, Messenger messenger) {
        client.serviceMessenger = messenger;
        return messenger;
    }

    public static ScanListener getStateListener(RemoteServiceClient3 client) {
        return client.stateListener;
    }

    public static EddystoneListener getFileListener(RemoteServiceClient3 client) {
        return client.fileListener;
    }

    /**
     * Returns the stored range so a caller can assign and use it in one expression. Passing null
     * clears the pending value.
     */
    public static LongPair setPendingDistanceRange(RemoteServiceClient3 client, LongPair range) {
        client.pendingDistanceRange = range;
        return range;
    }

    public static LongPair getPendingIntervalRange(RemoteServiceClient3 client) {
        return client.pendingIntervalRange;
    }

    public static LocationsListener getTagListener(RemoteServiceClient3 client) {
        return client.tagListener;
    }

    /**
     * Sends through sendTimeoutMessage (code 26) without the 1000..60000 check that updateTimeout
     * applies, so callers must check the range themselves.
     */
    public static void forwardTimeoutMessage(RemoteServiceClient3 client, long timeoutMs) {
        client.sendTimeoutMessage(timeoutMs);
    }

    public static ServiceReadyListener getReadyCallback(RemoteServiceClient3 client) {
        return client.readyCallback;
    }

    public static NearableDiscoveryListener getDataListener(RemoteServiceClient3 client) {
        return client.dataListener;
    }

    /**
     * Replaces the callback that start stored. Unlike start, it does no null check.
     */
    public static ServiceReadyListener setReadyCallback(RemoteServiceClient3 client, ServiceReadyListener callback) {
        client.readyCallback = callback;
        return callback;
    }

    public static LongPair getPendingDistanceRange(RemoteServiceClient3 client) {
        return client.pendingDistanceRange;
    }

    public static ErrorListener getLocationListener(RemoteServiceClient3 client) {
        return client.locationListener;
    }

    /**
     * Counterpart of setPendingDistanceRange for the interval range, with the same
     * return-the-argument pattern.
     */
    public static LongPair setPendingIntervalRange(RemoteServiceClient3 client, LongPair range) {
        client.pendingIntervalRange = range;
        return range;
    }

    /**
     * requireNonNull fails on a null context before getApplicationContext is reached. The
     * connection and the reply handler both receive this client, so they work on this instance's
     * state.
     */
    public RemoteServiceClient3(Context context) {
        this.appContext = Preconditions6.requireNonNull(context).getApplicationContext();
        this.serviceConnection = new MessengerConnection(this, null);
        this.replyMessenger = new Messenger(new BeaconHandler(this, null));
        this.registeredIds = new HashSet<>();
        this.registeredNames = new HashSet<>();
    }

    /**
     * The order matters here. The environment check runs first, then checkNotNull rejects a null
     * callback before any bind is tried. If the client is already bound, the callback fires
     * immediately and bindService is still called again.
     */
    public void start(ServiceReadyListener callback) throws Throwable {
        PermissionChecker2.isEnvironmentReady(this.appContext);
        this.readyCallback = Preconditions6.checkNotNull(callback, ReflectionUtil.decryptString("", (short) (SecureRandomSource.getSeedInt() ^ 0x213b), (short) (SecureRandomSource.getSeedInt() ^ 0x221f)));

        if (this.isBound()) {
            callback.onServiceReady();
        }

        // Flag 1 is Context.BIND_AUTO_CREATE, which creates the service if needed. When
        // bindService returns false, only a warning is logged. No exception reaches the caller,
        // serviceMessenger stays null and readyCallback stays stored.
        if (!this.appContext.bindService(new Intent(this.appContext, BeaconService.class), this.serviceConnection, 1)) {
            short mask = (short) (KeySource.key() ^ 0xffff90d7);
            int[] codes = new int["".length()];
            CodePointIterator chars = new CodePointIterator("");
            int i = 0;
            while (chars.hasNext()) {
                int codePoint = chars.next();
                CharMapper mapper = CharMapper.forChar(codePoint);
                codes[i] = mapper.fromValue(mapper.toValue(codePoint) - (mask + i));
                i++;
            }
            Logger3.warn(new String(codes, 0, i));
        }

    }

    /**
     * When unbound, stop only logs. When bound, it unregisters every tracked identifier, unbinds,
     * and drops the listeners and the messenger, so later calls behave as unbound until the
     * service messenger is stored again.
     */
    public void stop() {
        if (!this.isBound()) {
            short mask = (short) (KeyProviderI.key() ^ 0xffffbba2);
            int[] codes = new int["".length()];
            CodePointIterator chars = new CodePointIterator("");
            int i = 0;
            while (chars.hasNext()) {
                int codePoint = chars.next();
                CharMapper mapper = CharMapper.forChar(codePoint);
                codes[i] = mapper.fromValue((mask ^ i) + mapper.toValue(codePoint));
                i++;
            }
            Logger3.info(new String(codes, 0, i));
        } else {
            // The loop iterates a snapshot copy because unregisterId removes from registeredIds
            // while the loop runs. Iterating the HashSet itself would throw
            // ConcurrentModificationException.
            Iterator iterator = (new CopyOnWriteArraySet<>(this.registeredIds)).iterator();

            while(iterator.hasNext()) {
                String id = (String)iterator.next();
                this.unregisterId(id);
            }

            // unregisterKey removes entries from registeredNames in the same way, so this loop
            // also iterates a snapshot.
            iterator = (new CopyOnWriteArraySet<>(this.registeredNames)).iterator();

            while(iterator.hasNext()) {
                String key = (String)iterator.next();
                this.unregisterKey(key);
            }

            // Unbinding comes after the unregister messages, because those sends still need
            // serviceMessenger, which is cleared just below.
            this.appContext.unbindService(this.serviceConnection);
            this.readyCallback = null;
            this.stateListener = null;
            this.locationListener = null;
            this.sensorListener = null;
            this.fileListener = null;
            this.dataListener = null;
            this.statusCallback = null;
            // Clearing the messenger makes isBound false. From here on, the register, send and
            // create methods log and return instead of sending.
            this.serviceMessenger = null;
        }
    }

    /**
     * checkNotNull fails on null, so execution continues only with a real callback. While bound,
     * the current status is requested right away. While unbound, the listener is only stored.
     */
    public void setStateListener(ScanListener callback) {
        this.stateListener = Preconditions6.checkNotNull(callback, Utils2.decode("", (short) (SecureRandomSource2.getFallbackInt() ^ 0x6757)));
        if (this.isBound() && callback != null) {
            this.sendStatusRequest();
        }

    }

    /**
     * Only stores the listener after the null check. No message goes to the service.
     * setFileListener, setDataListener, setServiceEventListener and setTagListener follow the same
     * pattern.
     */
    public void setSensorListener(SensorListener callback) {
        this.sensorListener = Preconditions6.checkNotNull(callback, CipherReflectionUtil.decodeWithKeys("", (short) (SeedState.getSeed() ^ 0xffffca35), (short) (SeedState.getSeed() ^ 0xffffd06b)));
    }

    /**
     * The text for the null check is built on every call, before the check runs, then the callback
     * is stored.
     */
    public void setStatusCallback(RegionListener callback) {
        short mask = (short) (KeySource.key() ^ 0xffffb213);
        int[] codes = new int["".length()];
        CodePointIterator chars = new CodePointIterator("");
        int i = 0;
        while (chars.hasNext()) {
            int codePoint = chars.next();
            CharMapper mapper = CharMapper.forChar(codePoint);
            codes[i] = mapper.fromValue(mapper.toValue(codePoint) - (mask + mask + mask + i));
            i++;
        }
        this.statusCallback = Preconditions6.checkNotNull(callback, new String(codes, 0, i));
    }

    public void setFileListener(EddystoneListener callback) {
        this.fileListener = Preconditions6.checkNotNull(callback, TextTools.decodeWithKeys("", (short) (KeyProviderB.key() ^ 0xffff8a2b), (short) (KeyProviderB.key() ^ 0xffffe18a)));
    }

    public void setDataListener(NearableDiscoveryListener callback) {
        this.dataListener = Preconditions6.checkNotNull(callback, CryptoUtil2.decodeXorString("", (short) (SecureRandomSource2.getFallbackInt() ^ 0x4d9a)));
    }

    /**
     * As in setStatusCallback, the check's message text is built first, then a null callback makes
     * checkNotNull fail.
     */
    public void setServiceEventListener(ServiceEventListener callback) {
        short mask = (short) (RandomSource.nextInt2() ^ 0x211);
        int[] codes = new int["".length()];
        CodePointIterator chars = new CodePointIterator("");
        int i = 0;
        while (chars.hasNext()) {
            int codePoint = chars.next();
            CharMapper mapper = CharMapper.forChar(codePoint);
            codes[i] = mapper.fromValue(mask + i + mapper.toValue(codePoint));
            i++;
        }
        this.serviceEventListener = Preconditions6.checkNotNull(callback, new String(codes, 0, i));
    }

    public void setTagListener(LocationsListener callback) {
        this.tagListener = Preconditions6.checkNotNull(callback, TextTools.decodePair("", (short) (KeyProviderB.key() ^ 0xffffe687), (short) (KeyProviderB.key() ^ 0xfffff369)));
    }

    /**
     * No null check here, so passing null clears the listener and sends nothing. A non-null
     * listener while bound sends the code 19 message with replyTo.
     */
    public void setLocationListener(ErrorListener callback) {
        this.locationListener = callback;
        if (this.isBound() && callback != null) {
            this.sendRegisterReply();
        }

    }

    /**
     * Rejects a minimum of zero or less and lifts small minimums to 200. The maximum is neither
     * checked nor adjusted. While bound, the pair goes out at once as code 21. Otherwise it
     * replaces pendingIntervalRange.
     */
    public void updateIntervalRange(long minMs, long maxMs) {
        boolean positive = minMs > 0L;
        short mask = (short) (KeyProviderI.key() ^ 0xffffa94a);
        int[] codes = new int["".length()];
        CodePointIterator chars = new CodePointIterator("");
        int i = 0;
        while (chars.hasNext()) {
            int codePoint = chars.next();
            CharMapper mapper = CharMapper.forChar(codePoint);
            codes[i] = mapper.fromValue(mask + mask + i + mapper.toValue(codePoint));
            i++;
        }
        Preconditions6.checkArgument(positive, new String(codes, 0, i));
        // Example: updateIntervalRange(50, 1000) sends (200, 1000). updateIntervalRange(150, 100)
        // passes the positivity check and sends (200, 100).
        if (minMs < 200L) {
            minMs = 200L;
        }

        if (this.isBound()) {
            this.sendRangeMessage(new LongPair(minMs, maxMs), 21);
        } else {
            this.pendingIntervalRange = new LongPair(minMs, maxMs);
        }

    }

    /**
     * Same flow as updateIntervalRange, but it sends code 22 and stores pendingDistanceRange.
     * Example: (1, 5000) becomes (200, 5000), and (0, 5000) fails the check.
     */
    public void updateDistanceRange(long minMm, long maxMm) {
        Preconditions6.checkArgument(minMm > 0L, CipherReflectionUtil.decodePair("", (short) (SecureRandomSource.getSeedInt() ^ 0x3398), (short) (SecureRandomSource.getSeedInt() ^ 0x703e)));
        if (minMm < 200L) {
            minMm = 200L;
        }

        if (this.isBound()) {
            this.sendRangeMessage(new LongPair(minMm, maxMm), 22);
        } else {
            this.pendingDistanceRange = new LongPair(minMm, maxMm);
        }

    }

    /**
     * The bounds are inclusive: 1000 and 60000 pass, 999 and 60001 fail. The rejected value is
     * appended to the failure text. While bound, the value is sent immediately. Otherwise it is
     * kept in timeout.
     */
    public void updateTimeout(long timeoutMs) {
        Preconditions6.checkArgument(timeoutMs >= 1000L && timeoutMs <= 60000L, Utils2.decodeWithKeys("", (short) (KeySource.key() ^ 0xffffde52), (short) (KeySource.key() ^ 0xfffff809)) + timeoutMs);
        if (this.isBound()) {
            this.sendTimeoutMessage(timeoutMs);
        } else {
            this.timeout = timeoutMs;
        }

    }

    /**
     * Builds a code 26 message with the timeout as a long in its Bundle. There is no replyTo, so
     * no answer is expected. serviceMessenger must be non-null, because only RemoteException is
     * caught.
     */
    private void sendTimeoutMessage(long timeoutMs) {
        Message msg = Message.obtain(null, 26);
        // Message.getData creates the Bundle on first use, so the puts that follow never hit a
        // null Bundle.
        Bundle data = msg.getData();
        short mask = (short) (KeyProviderB.key() ^ 0xffffad48);
        short mask2 = (short) (KeyProviderB.key() ^ 0xffffdbef);
        int[] codes = new int["".length()];
        CodePointIterator chars = new CodePointIterator("");
        int i = 0;
        while (chars.hasNext()) {
            int codePoint = chars.next();
            CharMapper mapper = CharMapper.forChar(codePoint);
            codes[i] = mapper.fromValue(mask + i + mapper.toValue(codePoint) - mask2);
            i++;
        }
        data.putLong(new String(codes, 0, i), timeoutMs);

        try {
            this.serviceMessenger.send(msg);
        } catch (RemoteException e) {
            Logger3.error(TextTools.decode("", (short) (KeySource.key() ^ 0xffffaa78)));
        }

    }

    /**
     * The action code becomes the message's what field, and the range travels as a Parcelable,
     * which putParcelable requires of LongPair. On RemoteException, the action code is appended to
     * the error text so the log shows which kind of range failed.
     */
    private void sendRangeMessage(LongPair range, int action) {
        Message msg = Message.obtain(null, action);
        msg.getData().putParcelable(CryptoUtil.decodeWithKeys("", (short) (KeySource.key() ^ 0xffffa194), (short) (KeySource.key() ^ 0xffff94f6)), range);

        try {
            this.serviceMessenger.send(msg);
        } catch (RemoteException e) {
            short mask = (short) (SecureRandomSource.getSeedInt() ^ 0x7b84);
            int[] codes = new int["".length()];
            CodePointIterator chars = new CodePointIterator("");
            int i = 0;
            while (chars.hasNext()) {
                int codePoint = chars.next();
                CharMapper mapper = CharMapper.forChar(codePoint);
                codes[i] = mapper.fromValue(mapper.toValue(codePoint) - (mask ^ i));
                i++;
            }
            Logger3.error(new String(codes, 0, i) + action);
        }

    }

    /**
     * Code 19 carries no payload, only replyTo, so the service learns which Messenger to answer.
     */
    private void sendRegisterReply() {
        Message msg = Message.obtain(null, 19);
        msg.replyTo = this.replyMessenger;

        try {
            this.serviceMessenger.send(msg);
        } catch (RemoteException e) {
            short mask = (short) (RandomState.getSeed() ^ 0x5c6b);
            int[] codes = new int["".length()];
            CodePointIterator chars = new CodePointIterator("");
            int i = 0;
            while (chars.hasNext()) {
                int codePoint = chars.next();
                CharMapper mapper = CharMapper.forChar(codePoint);
                codes[i] = mapper.fromValue(mask + i + mapper.toValue(codePoint));
                i++;
            }
            Logger3.error(new String(codes, 0, i));
        }

    }

    /**
     * Code 25 also carries only replyTo. setStateListener calls this while bound, and
     * forwardStatusRequest lets a caller holding the client reference do the same.
     */
    private void sendStatusRequest() {
        Message msg = Message.obtain(null, 25);
        msg.replyTo = this.replyMessenger;

        try {
            this.serviceMessenger.send(msg);
        } catch (RemoteException e) {
            Logger3.error(AppUtils.decode("", (short) (SeedState.getSeed() ^ 0xfffffbea)));
        }

    }

    /**
     * While unbound, this logs and returns without recording the identifier, so the registration
     * is lost rather than queued. A SessionKey ticket while logged out only produces a warning and
     * registration still goes ahead.
     */
    public void registerListener(Region2 ticket) {
        if (!this.isBound()) {
            Logger3.info(Utils2.decodeWithKeys("", (short) (SecureRandomSource.getSeedInt() ^ 0x5616), (short) (SecureRandomSource.getSeedInt() ^ 0x41e)));
            return;
        }
        Preconditions6.checkNotNull(ticket, Utils2.decode("", (short) (SeedState.getSeed() ^ 0xfffff6da)));
        if (ticket instanceof SessionKey && !BeaconClient.isLoggedIn()) {
            short mask = (short) (SecureRandomSource.getSeedInt() ^ 0x446b);
            int[] codes = new int["".length()];
            CodePointIterator chars = new CodePointIterator("");
            int i = 0;
            while (chars.hasNext()) {
                int codePoint = chars.next();
                CharMapper mapper = CharMapper.forChar(codePoint);
                codes[i] = mapper.fromValue(mask + i + mapper.toValue(codePoint));
                i++;
            }
            Logger3.warn(new String(codes, 0, i));
        }

        // A duplicate identifier is logged but not rejected. The add below leaves the set
        // unchanged and code 1 is sent to the service again.
        if (this.registeredIds.contains(ticket.getIdentifier())) {
            Logger3.info(AppUtils.decode("", (short) (KeyProviderI.key() ^ 0xfffffccf)) + ticket);
        }

        // The identifier is recorded before the send. If the send throws RemoteException it stays
        // in the set, and stop will still send an unregister for it.
        this.registeredIds.add(ticket.getIdentifier());
        Message msg = Message.obtain(null, 1);
        Bundle data = msg.getData();
        short keyMask = (short) (SecureRandomSource2.getFallbackInt() ^ 0x58da);
        short keyMask2 = (short) (SecureRandomSource2.getFallbackInt() ^ 0x7a6c);
        int[] keyCodes = new int["".length()];
        CodePointIterator keyChars = new CodePointIterator("");
        int j = 0;
        while (keyChars.hasNext()) {
            int codePoint = keyChars.next();
            CharMapper mapper = CharMapper.forChar(codePoint);
            keyCodes[j] = mapper.fromValue(keyMask + j + mapper.toValue(codePoint) - keyMask2);
            j++;
        }
        // The whole ticket is sent as a Parcelable, while local tracking keeps only its identifier
        // string.
        data.putParcelable(new String(keyCodes, 0, j), ticket);
        msg.replyTo = this.replyMessenger;

        try {
            this.serviceMessenger.send(msg);
        } catch (RemoteException e) {
            Logger3.errorWithThrowable(TextTools.decode("", (short) (KeySource.key() ^ 0xffff850c)), e);
        }
    }

    /**
     * Returns null while unbound. Otherwise it generates a random UUID, sends it under a Bundle
     * key with code 6 and replyTo, and returns it whether or not the send succeeded. A failure is
     * only logged.
     */
    public String createSessionId() {
        if (!this.isBound()) {
            short mask = (short) (KeyProviderB.key() ^ 0xfffffc27);
            int[] codes = new int["".length()];
            CodePointIterator chars = new CodePointIterator("");
            int i = 0;
            while (chars.hasNext()) {
                int codePoint = chars.next();
                CharMapper mapper = CharMapper.forChar(codePoint);
                codes[i] = mapper.fromValue(mask + mask + mask + i + mapper.toValue(codePoint));
                i++;
            }
            Logger3.info(new String(codes, 0, i));
            return null;
        }
        String sessionId = UUID.randomUUID().toString();
        Message msg = Message.obtain(null, 6);
        msg.replyTo = this.replyMessenger;
        Bundle data = msg.getData();
        String key = CryptoUtil2.decodeOffsetString("", (short) (SeedState.getSeed() ^ 0xffffb4f7), (short) (SeedState.getSeed() ^ 0xffffd652));

        try {
            // putString sits inside the try but cannot throw RemoteException. Only the send below
            // can.
            data.putString(key, sessionId);
            this.serviceMessenger.send(msg);
        } catch (RemoteException e) {
            short mask = (short) (RandomState.getSeed() ^ 0x2e7c);
            int[] codes = new int["".length()];
            CodePointIterator chars = new CodePointIterator("");
            int i = 0;
            while (chars.hasNext()) {
                int codePoint = chars.next();
                CharMapper mapper = CharMapper.forChar(codePoint);
                codes[i] = mapper.fromValue(mapper.toValue(codePoint) - (mask + mask + i));
                i++;
            }
            Logger3.errorWithThrowable(new String(codes, 0, i), e);
        }

        return sessionId;
    }

    /**
     * Fire-and-forget: code 8 with the tag string and no replyTo. While unbound, the tag is
     * dropped after a log line.
     */
    public void sendTag(String tag) {
        if (!this.isBound()) {
            Logger3.info(Utils2.decodeText("", (short) (RandomSource.nextInt2() ^ 0x5f01)));
            return;
        }
        Message msg = Message.obtain(null, 8);
        Bundle data = msg.getData();
        short keyMask = (short) (KeyProviderB.key() ^ 0xffffae4d);
        int[] keyCodes = new int["".length()];
        CodePointIterator keyChars = new CodePointIterator("");
        int j = 0;
        while (keyChars.hasNext()) {
            int codePoint = keyChars.next();
            CharMapper mapper = CharMapper.forChar(codePoint);
            keyCodes[j] = mapper.fromValue((keyMask ^ j) + mapper.toValue(codePoint));
            j++;
        }
        String key = new String(keyCodes, 0, j);

        try {
            data.putString(key, tag);
            this.serviceMessenger.send(msg);
        } catch (RemoteException e) {
            short mask = (short) (RandomState.getSeed() ^ 0x16a3);
            short mask2 = (short) (RandomState.getSeed() ^ 0x28b5);
            int[] codes = new int["".length()];
            CodePointIterator chars = new CodePointIterator("");
            int i = 0;
            while (chars.hasNext()) {
                int codePoint = chars.next();
                CharMapper mapper = CharMapper.forChar(codePoint);
                int value = mapper.toValue(codePoint);
                short[] table = KeyTable.keys;
                codes[i] = mapper.fromValue((table[i % table.length] ^ mask + mask + i * mask2) + value);
                i++;
            }
            Logger3.errorWithThrowable(new String(codes, 0, i), e);
        }
    }

    /**
     * Same flow as createSessionId with code 9. It returns null while unbound, and otherwise
     * returns the UUID even when the send fails.
     */
    public String createRequestId() {
        if (!this.isBound()) {
            Logger3.info(Utils2.decodeMessage("", (short) (KeySource.key() ^ 0xfffff53f)));
            return null;
        }
        String requestId = UUID.randomUUID().toString();
        Message msg = Message.obtain(null, 9);
        msg.replyTo = this.replyMessenger;
        Bundle data = msg.getData();
        String key = CryptoUtil2.decodeXorString("", (short) (SeedState.getSeed() ^ 0xfffff7ef));

        try {
            data.putString(key, requestId);
            this.serviceMessenger.send(msg);
        } catch (RemoteException e) {
            short mask = (short) (SecureRandomSource2.getFallbackInt() ^ 0x6a15);
            short mask2 = (short) (SecureRandomSource2.getFallbackInt() ^ 0x3232);
            int[] codes = new int["".length()];
            CodePointIterator chars = new CodePointIterator("");
            int i = 0;
            while (chars.hasNext()) {
                int codePoint = chars.next();
                CharMapper mapper = CharMapper.forChar(codePoint);
                codes[i] = mapper.fromValue(mapper.toValue(codePoint) - (mask + i) + mask2);
                i++;
            }
            Logger3.errorWithThrowable(new String(codes, 0, i), e);
        }

        return requestId;
    }

    /**
     * Sends the value with code 11 and no replyTo. While unbound, it logs and returns.
     */
    public void sendValue(String value) {
        if (!this.isBound()) {
            short mask = (short) (RandomState.getSeed() ^ 0xfbd);
            short mask2 = (short) (RandomState.getSeed() ^ 0x14c1);
            int[] codes = new int["".length()];
            CodePointIterator chars = new CodePointIterator("");
            int i = 0;
            while (chars.hasNext()) {
                int codePoint = chars.next();
                CharMapper mapper = CharMapper.forChar(codePoint);
                codes[i] = mapper.fromValue(mapper.toValue(codePoint) - (mask + i) + mask2);
                i++;
            }
            Logger3.info(new String(codes, 0, i));
            return;
        }
        Message msg = Message.obtain(null, 11);
        Bundle data = msg.getData();
        short keyMask = (short) (KeyProviderB.key() ^ 0xffffeb97);
        short keyMask2 = (short) (KeyProviderB.key() ^ 0xffffb9a6);
        int[] keyCodes = new int["".length()];
        CodePointIterator keyChars = new CodePointIterator("");
        int j = 0;
        while (keyChars.hasNext()) {
            int codePoint = keyChars.next();
            CharMapper mapper = CharMapper.forChar(codePoint);
            keyCodes[j] = mapper.fromValue(keyMask + j + mapper.toValue(codePoint) + keyMask2);
            j++;
        }
        String key = new String(keyCodes, 0, j);

        try {
            data.putString(key, value);
            this.serviceMessenger.send(msg);
        } catch (RemoteException e) {
            short mask = (short) (KeyProviderI.key() ^ 0xffff8e05);
            int[] codes = new int["".length()];
            CodePointIterator chars = new CodePointIterator("");
            int i = 0;
            while (chars.hasNext()) {
                int codePoint = chars.next();
                CharMapper mapper = CharMapper.forChar(codePoint);
                int code = mapper.toValue(codePoint);
                short[] table = KeyTable.keys;
                codes[i] = mapper.fromValue((table[i % table.length] ^ mask + mask + i) + code);
                i++;
            }
            Logger3.errorWithThrowable(new String(codes, 0, i), e);
        }
    }

    /**
     * Same flow as the other create methods, using code 12. The create methods set replyTo and
     * return their UUID, while the send methods do neither.
     */
    public String createNonce() {
        if (!this.isBound()) {
            short mask = (short) (SecureRandomSource2.getFallbackInt() ^ 0x3423);
            short mask2 = (short) (SecureRandomSource2.getFallbackInt() ^ 0x153b);
            int[] codes = new int["".length()];
            CodePointIterator chars = new CodePointIterator("");
            int i = 0;
            while (chars.hasNext()) {
                int codePoint = chars.next();
                CharMapper mapper = CharMapper.forChar(codePoint);
                codes[i] = mapper.fromValue(mapper.toValue(codePoint) - (i * mask2 ^ mask));
                i++;
            }
            Logger3.info(new String(codes, 0, i));
            return null;
        }
        String nonce = UUID.randomUUID().toString();
        Message msg = Message.obtain(null, 12);
        msg.replyTo = this.replyMessenger;
        Bundle data = msg.getData();
        String key = CipherReflectionUtil.decode("", (short) (SeedState.getSeed() ^ 0xffff8b0b));

        try {
            data.putString(key, nonce);
            this.serviceMessenger.send(msg);
        } catch (RemoteException e) {
            short mask = (short) (RandomState.getSeed() ^ 0x1ad0);
            short mask2 = (short) (RandomState.getSeed() ^ 0x5d10);
            int[] codes = new int["".length()];
            CodePointIterator chars = new CodePointIterator("");
            int i = 0;
            while (chars.hasNext()) {
                int codePoint = chars.next();
                CharMapper mapper = CharMapper.forChar(codePoint);
                int value = mapper.toValue(codePoint);
                short[] table = KeyTable.keys;
                codes[i] = mapper.fromValue(value - (table[i % table.length] ^ i * mask2 + mask));
                i++;
            }
            Logger3.errorWithThrowable(new String(codes, 0, i), e);
        }

        return nonce;
    }

    /**
     * Sends the command with code 14 and no replyTo. While unbound, it logs and returns without
     * sending.
     */
    public void sendCommand(String command) {
        if (!this.isBound()) {
            short mask = (short) (RandomSource.nextInt2() ^ 0x4502);
            short mask2 = (short) (RandomSource.nextInt2() ^ 0x569e);
            int[] codes = new int["".length()];
            CodePointIterator chars = new CodePointIterator("");
            int i = 0;
            while (chars.hasNext()) {
                int codePoint = chars.next();
                CharMapper mapper = CharMapper.forChar(codePoint);
                codes[i] = mapper.fromValue(mask + i + mapper.toValue(codePoint) - mask2);
                i++;
            }
            Logger3.info(new String(codes, 0, i));
            return;
        }
        Message msg = Message.obtain(null, 14);
        Bundle data = msg.getData();
        short keyMask = (short) (KeyProviderI.key() ^ 0xffffeab7);
        int[] keyCodes = new int["".length()];
        CodePointIterator keyChars = new CodePointIterator("");
        int j = 0;
        while (keyChars.hasNext()) {
            int codePoint = keyChars.next();
            CharMapper mapper = CharMapper.forChar(codePoint);
            keyCodes[j] = mapper.fromValue(mapper.toValue(codePoint) - (keyMask + keyMask + j));
            j++;
        }
        String key = new String(keyCodes, 0, j);

        try {
            data.putString(key, command);
            this.serviceMessenger.send(msg);
        } catch (RemoteException e) {
            Logger3.errorWithThrowable(CryptoUtil.decodeWithKeys("", (short) (SecureRandomSource2.getFallbackInt() ^ 0x28dc), (short) (SecureRandomSource2.getFallbackInt() ^ 0x424c)), e);
        }
    }

    /**
     * Same flow as the other create methods, with code 15. It returns null while unbound.
     */
    public String createHandle() {
        if (!this.isBound()) {
            short mask = (short) (SeedState.getSeed() ^ 0xffffdf39);
            short mask2 = (short) (SeedState.getSeed() ^ 0xffffd8a0);
            int[] codes = new int["".length()];
            CodePointIterator chars = new CodePointIterator("");
            int i = 0;
            while (chars.hasNext()) {
                int codePoint = chars.next();
                CharMapper mapper = CharMapper.forChar(codePoint);
                codes[i] = mapper.fromValue(mapper.toValue(codePoint) - (i * mask2 ^ mask));
                i++;
            }
            Logger3.info(new String(codes, 0, i));
            return null;
        }
        String handle = UUID.randomUUID().toString();
        Message msg = Message.obtain(null, 15);
        msg.replyTo = this.replyMessenger;
        Bundle data = msg.getData();
        short keyMask = (short) (SecureRandomSource.getSeedInt() ^ 0x1f71);
        int[] keyCodes = new int["".length()];
        CodePointIterator keyChars = new CodePointIterator("");
        int j = 0;
        while (keyChars.hasNext()) {
            int codePoint = keyChars.next();
            CharMapper mapper = CharMapper.forChar(codePoint);
            keyCodes[j] = mapper.fromValue(mapper.toValue(codePoint) - (keyMask ^ j));
            j++;
        }
        String key = new String(keyCodes, 0, j);

        try {
            data.putString(key, handle);
            this.serviceMessenger.send(msg);
        } catch (RemoteException e) {
            Logger3.errorWithThrowable(ReflectionUtil.decryptString("", (short) (RandomSource.nextInt2() ^ 0x21d9), (short) (RandomSource.nextInt2() ^ 0x4b6)), e);
        }

        return handle;
    }

    /**
     * Sends the name with code 17 and no replyTo. While unbound, it logs and drops the name.
     */
    public void sendName(String name) {
        if (!this.isBound()) {
            Logger3.info(TextTools.decodeWithKeys("", (short) (KeyProviderI.key() ^ 0xffffbe0d), (short) (KeyProviderI.key() ^ 0xffffeaba)));
            return;
        }
        Message msg = Message.obtain(null, 17);
        Bundle data = msg.getData();
        short keyMask = (short) (SecureRandomSource.getSeedInt() ^ 0x58a3);
        int[] keyCodes = new int["".length()];
        CodePointIterator keyChars = new CodePointIterator("");
        int j = 0;
        while (keyChars.hasNext()) {
            int codePoint = keyChars.next();
            CharMapper mapper = CharMapper.forChar(codePoint);
            keyCodes[j] = mapper.fromValue(keyMask + keyMask + j + mapper.toValue(codePoint));
            j++;
        }
        String key = new String(keyCodes, 0, j);

        try {
            data.putString(key, name);
            this.serviceMessenger.send(msg);
        } catch (RemoteException e) {
            Logger3.errorWithThrowable(TextTools.decodePair("", (short) (KeyProviderB.key() ^ 0xffffe3c3), (short) (KeyProviderB.key() ^ 0xffffab21)), e);
        }
    }

    /**
     * While unbound, it only logs and leaves registeredIds untouched, so the identifier stays
     * tracked. While bound, it null-checks the ticket and delegates to unregisterId.
     */
    public void unregisterListener(Region2 ticket) {
        if (!this.isBound()) {
            Logger3.info(CryptoUtil2.decode("", (short) (KeySource.key() ^ 0xfffff73c)));
        } else {
            Preconditions6.checkNotNull(ticket, AppUtils.decode("", (short) (SeedState.getSeed() ^ 0xffffb225)));
            this.unregisterId(ticket.getIdentifier());
        }
    }

    /**
     * Removes the identifier locally first, then sends code 2 with the identifier string. An
     * unknown identifier is still sent. Used by unregisterListener and by stop.
     */
    private void unregisterId(String id) {
        this.registeredIds.remove(id);
        Message msg = Message.obtain(null, 2);
        msg.getData().putString(Utils2.decodeWithKeys("", (short) (KeyProviderB.key() ^ 0xffff91bd), (short) (KeyProviderB.key() ^ 0xffffdf43)), id);

        try {
            this.serviceMessenger.send(msg);
        } catch (RemoteException e) {
            short mask = (short) (KeyProviderI.key() ^ 0xfffff657);
            int[] codes = new int["".length()];
            CodePointIterator chars = new CodePointIterator("");
            int i = 0;
            while (chars.hasNext()) {
                int codePoint = chars.next();
                CharMapper mapper = CharMapper.forChar(codePoint);
                int value = mapper.toValue(codePoint);
                short[] table = KeyTable.keys;
                codes[i] = mapper.fromValue((table[i % table.length] ^ mask + mask + i) + value);
                i++;
            }
            Logger3.errorWithThrowable(new String(codes, 0, i), e);
        }

    }

    /**
     * Mirrors registerListener, but tracks identifiers in registeredNames and sends code 4. The
     * same identifier can sit in both sets independently.
     */
    public void addListener(Region2 ticket) {
        if (!this.isBound()) {
            short mask = (short) (SecureRandomSource2.getFallbackInt() ^ 0x7aa2);
            int[] codes = new int["".length()];
            CodePointIterator chars = new CodePointIterator("");
            int i = 0;
            while (chars.hasNext()) {
                int codePoint = chars.next();
                CharMapper mapper = CharMapper.forChar(codePoint);
                codes[i] = mapper.fromValue(mapper.toValue(codePoint) - (mask + i));
                i++;
            }
            Logger3.info(new String(codes, 0, i));
            return;
        }
        short mask = (short) (KeySource.key() ^ 0xffffea3b);
        int[] codes = new int["".length()];
        CodePointIterator chars = new CodePointIterator("");
        int i = 0;
        while (chars.hasNext()) {
            int codePoint = chars.next();
            CharMapper mapper = CharMapper.forChar(codePoint);
            codes[i] = mapper.fromValue((mask ^ i) + mapper.toValue(codePoint));
            i++;
        }
        Preconditions6.checkNotNull(ticket, new String(codes, 0, i));
        if (ticket instanceof SessionKey && !BeaconClient.isLoggedIn()) {
            short warnMask = (short) (KeySource.key() ^ 0xffff8450);
            short warnMask2 = (short) (KeySource.key() ^ 0xffffc428);
            int[] warnCodes = new int["".length()];
            CodePointIterator warnChars = new CodePointIterator("");
            int n = 0;
            while (warnChars.hasNext()) {
                int codePoint = warnChars.next();
                CharMapper mapper = CharMapper.forChar(codePoint);
                int value = mapper.toValue(codePoint);
                short[] table = KeyTable.keys;
                warnCodes[n] = mapper.fromValue((table[n % table.length] ^ warnMask + warnMask + n * warnMask2) + value);
                n++;
            }
            Logger3.warn(new String(warnCodes, 0, n));
        }

        // A repeat registration is logged and still sent again. Adding it to the set changes
        // nothing.
        if (this.registeredNames.contains(ticket.getIdentifier())) {
            Logger3.info(TextTools.decodeWithKeys("", (short) (KeyProviderI.key() ^ 0xffffb845), (short) (KeyProviderI.key() ^ 0xffffa1fa)) + ticket);
        }

        this.registeredNames.add(ticket.getIdentifier());
        Message msg = Message.obtain(null, 4);
        Bundle data = msg.getData();
        short keyMask = (short) (SeedState.getSeed() ^ 0xffffc789);
        int[] keyCodes = new int["".length()];
        CodePointIterator keyChars = new CodePointIterator("");
        int j = 0;
        while (keyChars.hasNext()) {
            int codePoint = keyChars.next();
            CharMapper mapper = CharMapper.forChar(codePoint);
            keyCodes[j] = mapper.fromValue(keyMask + keyMask + j + mapper.toValue(codePoint));
            j++;
        }
        // As in registerListener, the full ticket is parcelled and replyTo is set so the service
        // can answer this client's handler.
        data.putParcelable(new String(keyCodes, 0, j), ticket);
        msg.replyTo = this.replyMessenger;

        try {
            this.serviceMessenger.send(msg);
        } catch (RemoteException e) {
            Logger3.errorWithThrowable(TextTools.decodePair("", (short) (KeyProviderB.key() ^ 0xffffb9c5), (short) (KeyProviderB.key() ^ 0xffffe7d4)), e);
        }
    }

    /**
     * While unbound, it only logs, and the identifier stays in registeredNames. While bound, it
     * null-checks and delegates to unregisterKey.
     */
    public void removeListener(Region2 ticket) {
        if (!this.isBound()) {
            Logger3.info(Utils2.decodeMessage("", (short) (RandomState.getSeed() ^ 0x5ac3)));
        } else {
            Preconditions6.checkNotNull(ticket, CryptoUtil2.decodeXorString("", (short) (RandomState.getSeed() ^ 0x350a)));
            this.unregisterKey(ticket.getIdentifier());
        }
    }

    /**
     * Counterpart of unregisterId for registeredNames: removes locally, then sends code 5 with the
     * identifier. A RemoteException is logged without the exception object.
     */
    private void unregisterKey(String key) {
        this.registeredNames.remove(key);
        Message msg = Message.obtain(null, 5);
        msg.getData().putString(CryptoUtil2.decodeXorString("", (short) (RandomSource.nextInt2() ^ 0x6ffd)), key);

        try {
            this.serviceMessenger.send(msg);
        } catch (RemoteException e) {
            Logger3.error(CipherReflectionUtil.decodeWithKeys("", (short) (KeyProviderI.key() ^ 0xffffec38), (short) (KeyProviderI.key() ^ 0xfffff88d)));
        }

    }

    /**
     * Binding state depends only on the stored Messenger, not on the result of bindService. Right
     * after start it stays false until setServiceMessenger stores a non-null value.
     */
    private boolean isBound() {
        return this.serviceMessenger != null;
    }
}
