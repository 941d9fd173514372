/*
 * Drives one BLE device connection from connecting through service discovery, and runs GATT
 * operations one at a time. start goes through discoverOrConnect to connectWithTimeout, which arms
 * a timeout on the main-looper handler and calls connectGatt; GattCallback2 and the other helper
 * classes reach back through the public static accessors. onServicesDiscovered is the only method
 * here that sets CONNECTED and cancels the timeout. Read, write and descriptor-write requests pass
 * isReadyFor, join the queue and are started by runNextOperation against the shared gatt field,
 * while closeGatt is the common teardown for both the disconnect path and the failure path.
 */
package app.core;

import android.bluetooth.BluetoothGatt;
import android.bluetooth.BluetoothGattCharacteristic;
import android.bluetooth.BluetoothGattDescriptor;
import android.bluetooth.BluetoothGattService;
import android.bluetooth.BluetoothManager;
import android.bluetooth.BluetoothProfile;
import android.content.Context;
import android.os.Handler;

import java.lang.reflect.Method;
import java.util.ArrayList;
import java.util.List;
import java.util.UUID;
import java.util.concurrent.ConcurrentLinkedQueue;
import java.util.concurrent.TimeUnit;

/**
 * 管理单个 BLE 设备连接，串行处理 GATT 操作队列。
 * <p>
 * 核心职责：维护连接状态、连接超时、服务发现触发、
 * GATT 操作队列串行执行、Notification 监听登记。
 */
public class GattConnection2 {

    // ── 常量 ────────────────────────────────────────────────────────────

    public static final int GATT_ERROR = 133;
    /** 默认连接超时（秒） */
    public static final int DEFAULT_TIMEOUT_SECONDS = 40;

    // ── 依赖 ─────────────────────────────────────────────────────────────

    public final Context                    context;
    /**
     * Supplies the target device and opens the GATT link: connectGatt calls its connect method and
     * isConnected asks about its device.
     */
    public final GattConnector2 gattConnector;
    /**
     * Receives the outcomes of this connection: discovered services, disconnection, and failures
     * with their state and device address.
     */
    public final GattCallback3      callback;
    /**
     * Bound to the main looper, so the connect timeout and the RSSI timeout both run on the main
     * thread.
     */
    public final Handler                    handler;

    // ── 连接状态 ─────────────────────────────────────────────────────────

    public ConnectionState connectionState;
    /**
     * Set by connectGatt and cleared by closeGatt; each queued operation is handed this instance
     * when it starts.
     */
    public BluetoothGatt   gatt;
    /**
     * Holds the list from the last onServicesDiscovered; closeGatt does not clear it.
     */
    public List<BluetoothGattService> services;

    // ── GATT 操作队列 ────────────────────────────────────────────────────

    public            GattListener currentOperation;
    /**
     * Time of the latest connectGatt call in System.currentTimeMillis terms, read by callback
     * classes through getConnectStartMillis.
     */
    public            long                          connectStartMillis;
    /**
     * A concurrent queue, so adds and polls from different threads are thread-safe;
     * runNextOperation takes one entry at a time and closeGatt empties it.
     */
    public final      ConcurrentLinkedQueue<GattListener> operationQueue;
    /**
     * Built with a MonitorCallback around this connection; closeGatt stops its scan on every
     * teardown.
     */
    public final      DiscoveryController stateMonitor;

    // ── Notification 监听 ────────────────────────────────────────────────

    public KeyedListMap<UUID, BluetoothGattListener> notifyListeners;

    // ── RSSI ─────────────────────────────────────────────────────────────

    public Runnable rssiTimeoutTask;
    /**
     * Callers waiting for one RSSI result; readRemoteRssi adds each caller and takes it out again
     * if the read cannot start.
     */
    public final List<ProgressListener> rssiListeners;

    // ── 超时控制 ─────────────────────────────────────────────────────────

    public int connectTimeoutSeconds = DEFAULT_TIMEOUT_SECONDS;
    /**
     * A ConnectionStateChecker posted by connectWithTimeout and removed by onServicesDiscovered or
     * closeGatt, so it fires only when neither happens within connectTimeoutSeconds.
     */
    public final Runnable connectTimeoutTask;

    // ── 供回调类访问的静态方法 ───────────────────────────────────────────

    public static Runnable setRssiTimeoutTask(GattConnection2 connection, Runnable task) {
        connection.rssiTimeoutTask = task;
        return task;
    }

    public static boolean callHiddenGattMethod(GattConnection2 connection, BluetoothGatt gatt) {
        return connection.invokeHiddenGattMethod(gatt);
    }

    public static void dispatchServicesDiscovered(GattConnection2 connection, List list) {
        connection.onServicesDiscovered(list);
    }

    public static BluetoothGatt getGatt(GattConnection2 connection) {
        return connection.gatt;
    }

    public static DiscoveryController getStateMonitor(GattConnection2 connection) {
        return connection.stateMonitor;
    }

    /**
     * Runs the same teardown as disconnect, ending in callback.onDisconnected.
     */
    public static void dispatchDisconnected(GattConnection2 connection) {
        connection.disconnectInternal();
    }

    public static long getConnectStartMillis(GattConnection2 connection) {
        return connection.connectStartMillis;
    }

    public static List getRssiListeners(GattConnection2 connection) {
        return connection.rssiListeners;
    }

    public static Runnable getRssiTimeoutTask(GattConnection2 connection) {
        return connection.rssiTimeoutTask;
    }

    public static void dispatchConnect(GattConnection2 connection) {
        connection.connectGatt();
    }

    public static KeyedListMap getNotifyListeners(GattConnection2 connection) {
        return connection.notifyListeners;
    }

    /**
     * Has no effect unless currentOperation has been cleared first, because runNextOperation
     * returns early while an operation is running.
     */
    public static void dispatchNextOperation(GattConnection2 connection) {
        connection.runNextOperation();
    }

    /**
     * Closes the link and reports the given state and device address through callback.onValue.
     */
    public static void dispatchFailure(GattConnection2 connection, Descriptor3 state, String deviceAddress) {
        connection.handleFailure(state, deviceAddress);
    }

    public static BluetoothGatt setGatt(GattConnection2 connection, BluetoothGatt gatt) {
        connection.gatt = gatt;
        return gatt;
    }

    public static ConnectionState getConnectionState(GattConnection2 connection) {
        return connection.connectionState;
    }

    public static Context getContext(GattConnection2 connection) {
        return connection.context;
    }

    public static GattListener getCurrentOperation(GattConnection2 connection) {
        return connection.currentOperation;
    }

    public static Handler getHandler(GattConnection2 connection) {
        return connection.handler;
    }

    /**
     * The way code outside this class clears the running operation; until it is cleared,
     * runNextOperation will not start the next queued entry.
     */
    public static GattListener setCurrentOperation(GattConnection2 connection, GattListener operation) {
        connection.currentOperation = operation;
        return operation;
    }

    // ── 构造 ─────────────────────────────────────────────────────────────

    public GattConnection2(Context context, GattConnector2 gattConnector,
                           GattCallback3 callback) {
        this.context = context;
        this.gattConnector = gattConnector;
        this.callback = callback;
        // A new connection starts DISCONNECTED, which is the state that lets the first start call
        // begin connecting.
        this.connectionState = ConnectionState.DISCONNECTED;
        // getMainLooper ties every posted timeout to the main thread, whichever thread builds this
        // object.
        this.handler = new Handler(context.getMainLooper());
        // Created once and reused, so the same Runnable instance can later be cancelled with
        // removeCallbacks.
        this.connectTimeoutTask = createConnectTimeoutTask();
        this.operationQueue = new ConcurrentLinkedQueue<>();
        this.notifyListeners = new KeyedListMap<>();
        this.stateMonitor = new DiscoveryController(context, new MonitorCallback(this));
        this.rssiListeners = new ArrayList<>();
    }

    // ── 连接管理 ─────────────────────────────────────────────────────────

    public boolean isConnected() {
        short key = (short) (KeySource.key() ^ 0xffffd233);
        int[] codes = new int["".length()];
        CodePointCursor cursor = new CodePointCursor("");
        int count = 0;
        while (cursor.hasNext()) {
            int codePoint = cursor.next();
            CodePointMapper mapper = CodePointMapper.of(codePoint);
            codes[count] = mapper.fromIndex(key + key + count + mapper.toIndex(codePoint));
            count++;
        }
        // The returned system service is cast to BluetoothManager and then asked about
        // gattConnector.device.
        BluetoothManager bm = (BluetoothManager) context.getSystemService(new String(codes, 0, count));
        // Both the system's GATT connection state and this object's own state must say connected;
        // since CONNECTED is set only after discovery, a link that is up but still discovering
        // returns false.
        return bm.getConnectionState(gattConnector.device, BluetoothProfile.GATT)
                == BluetoothProfile.STATE_CONNECTED
                && connectionState == ConnectionState.CONNECTED;
    }

    /**
     * Takes effect on the next connectWithTimeout, because the delay is computed when the timeout
     * is posted; the default 40 gives 40000 ms.
     */
    public void setConnectTimeoutSeconds(int timeoutSeconds) {
        connectTimeoutSeconds = timeoutSeconds;
    }

    public void connectWithTimeout() {
        // The timeout is armed before connecting so it already runs when connectGatt starts;
        // TimeUnit turns the seconds into the milliseconds postDelayed expects.
        handler.postDelayed(connectTimeoutTask,
                TimeUnit.SECONDS.toMillis(connectTimeoutSeconds));
        connectGatt();
    }

    private void connectGatt() {
        short key = (short) (KeyProviderB.key() ^ 0xffffa6dc);
        int[] codes = new int["".length()];
        CodePointCursor cursor = new CodePointCursor("");
        int count = 0;
        while (cursor.hasNext()) {
            int codePoint = cursor.next();
            CodePointMapper mapper = CodePointMapper.of(codePoint);
            codes[count] = mapper.fromIndex(mapper.toIndex(codePoint) - (key + count));
            count++;
        }
        Logger3.debug(new String(codes, 0, count));
        // Moving to CONNECTING before the connect call means a discoverOrConnect arriving
        // meanwhile takes neither branch and starts no second connection.
        connectionState = ConnectionState.CONNECTING;
        connectStartMillis = System.currentTimeMillis();
        // A fresh GattCallback2 is created for each attempt, and the returned BluetoothGatt is
        // stored straight into gatt.
        gatt = gattConnector.connect(context, false,
                new GattCallback2(this));
    }

    /**
     * 已连接时先通过反射调用隐藏方法，再发现服务；
     * 处于 DISCONNECTED 状态时发起带超时的连接。
     */
    public synchronized void discoverOrConnect() {
        // The result of the reflective call is ignored before discovery is requested again; in the
        // CONNECTING state neither branch runs and the call does nothing.
        if (connectionState == ConnectionState.CONNECTED && gatt != null) {
            invokeHiddenGattMethod(gatt);
            gatt.discoverServices();
        } else if (connectionState == ConnectionState.DISCONNECTED) {
            connectWithTimeout();
        }
    }

    public void disconnect() {
        disconnectInternal();
    }

    /**
     * Connects when DISCONNECTED, rediscovers services when CONNECTED, and otherwise does nothing.
     */
    public void start() {
        discoverOrConnect();
    }

    // ── GATT 操作入队 ────────────────────────────────────────────────────

    /**
     * 读取特征值。
     *
     * @param characteristic 目标特征
     * @param listener      结果监听器
     */
    public void readCharacteristic(BluetoothGattCharacteristic characteristic,
                                   BluetoothGattListener listener) {
        // When not connected, the listener gets onStateChange(DISCONNECTED, -2) and nothing is
        // queued; the null check on the characteristic runs only after this readiness check.
        if (!isReadyFor(listener)) return;
        Preconditions6.checkNotNull(characteristic, TextTools.decode("", (short) (RandomState.getSeed() ^ 0x53f6), (short) (RandomState.getSeed() ^ 0x121f)));
        // Queue first, then try to start; if another operation is running, this read waits its
        // turn.
        operationQueue.add(new GattReadAction(characteristic, listener));
        runNextOperation();
    }

    /**
     * Identical to readCharacteristic: it queues a read, not a write.
     */
    public void sendRequest(BluetoothGattCharacteristic characteristic,
                            BluetoothGattListener listener) {
        readCharacteristic(characteristic, listener);
    }

    /**
     * 写入特征值。
     *
     * @param characteristic 目标特征
     * @param listener      结果监听器
     */
    public void writeCharacteristic(BluetoothGattCharacteristic characteristic,
                                    BluetoothGattListener listener) {
        if (!isReadyFor(listener)) return;
        // true selects the write with response; the value passed is whatever getValue returns at
        // this call.
        operationQueue.add(new WriteCharacteristicOperation(characteristic, listener, true, characteristic.getValue()));
        runNextOperation();
    }

    public void writeCharacteristicNoResponse(BluetoothGattCharacteristic characteristic,
                                    BluetoothGattListener listener) {
        if (!isReadyFor(listener)) return;
        // Same as writeCharacteristic, with the flag false for the write without response.
        operationQueue.add(new WriteCharacteristicOperation(characteristic, listener, false, characteristic.getValue()));
        runNextOperation();
    }

    /**
     * 读取远程 RSSI 信号强度。
     *
     * @param listener 信号强度监听器
     */
    public void readRemoteRssi(ProgressListener listener) {
        // The listener is registered before the read starts, so a quick result already finds it in
        // the list.
        rssiListeners.add(listener);
        // Fails when there is no gatt or the stack refuses the request; the RSSI read bypasses the
        // operation queue.
        boolean started = gatt != null && gatt.readRemoteRssi();
        if (started) {
            // One timeout serves all waiting listeners: two calls within 5000 ms add two listeners
            // but post a single RssiTimeoutTask.
            if (rssiTimeoutTask == null) {
                rssiTimeoutTask = new RssiTimeoutTask(this);
                handler.postDelayed(rssiTimeoutTask, 5000);
            }
        } else {
            // On immediate failure the listener is taken out again and told onDone at once, on the
            // caller's thread.
            rssiListeners.remove(listener);
            listener.onDone();
        }
    }

    /**
     * 启用 Notification（通知模式接收特征值变化）。
     *
     * @param characteristic 目标特征
     * @param listener      通知监听器
     */
    public void enableNotifications(BluetoothGattCharacteristic characteristic,
                                    BluetoothGattListener listener) {
        if (!isReadyFor(listener)) return;
        // The listener is registered under the characteristic UUID before the descriptor write is
        // even queued, so values that arrive early can be routed to it.
        notifyListeners.put(characteristic.getUuid(), listener);
        // This enables delivery locally only; the remote side is told by the descriptor write
        // queued below.
        gatt.setCharacteristicNotification(characteristic, true);

        List<BluetoothGattDescriptor> descriptors = characteristic.getDescriptors();
        // The write always goes to the first descriptor; an empty descriptor list makes get(0)
        // throw IndexOutOfBoundsException after the listener is already registered.
        BluetoothGattDescriptor desc = descriptors.get(0);
        operationQueue.add(new DescriptorWriteAction(desc,
                BluetoothGattDescriptor.ENABLE_NOTIFICATION_VALUE));
        runNextOperation();
    }

    /**
     * 启用 Indication（确认模式接收特征值变化）。
     *
     * @param characteristic 目标特征
     * @param listener      通知监听器
     */
    public void enableIndications(BluetoothGattCharacteristic characteristic,
                                  BluetoothGattListener listener) {
        if (!isReadyFor(listener)) return;
        // Same steps as enableNotifications, differing only in the ENABLE_INDICATION_VALUE that is
        // written.
        notifyListeners.put(characteristic.getUuid(), listener);
        gatt.setCharacteristicNotification(characteristic, true);

        BluetoothGattDescriptor desc = characteristic.getDescriptors().get(0);
        operationQueue.add(new DescriptorWriteAction(desc,
                BluetoothGattDescriptor.ENABLE_INDICATION_VALUE));
        runNextOperation();
    }

    /**
     * 禁用 Notification。
     *
     * @param characteristic 目标特征
     */
    public void disableNotifications(BluetoothGattCharacteristic characteristic) {
        // Passes null, so when not connected this returns silently with no state callback.
        if (!isReadyFor(null)) return;
        // Drops the listeners for this UUID first, so they are no longer found in notifyListeners
        // once disabling starts.
        notifyListeners.removeKey(characteristic.getUuid());
        gatt.setCharacteristicNotification(characteristic, false);

        BluetoothGattDescriptor desc = characteristic.getDescriptors().get(0);
        // The value is set on the descriptor here as well as handed to the action.
        desc.setValue(BluetoothGattDescriptor.DISABLE_NOTIFICATION_VALUE);
        operationQueue.add(new DescriptorWriteAction(desc,
                BluetoothGattDescriptor.DISABLE_NOTIFICATION_VALUE));
        runNextOperation();
    }

    // ── GATT 操作队列 ────────────────────────────────────────────────────

    private void runNextOperation() {
        // Keeps to one GATT operation at a time: while an operation is running, this returns until
        // currentOperation is cleared through setCurrentOperation.
        if (currentOperation != null) return;
        // poll returns null on an empty queue, leaving currentOperation null so the next enqueue
        // can start at once.
        currentOperation = operationQueue.poll();
        if (currentOperation != null) {
            // The operation receives the current gatt and issues its own request.
            currentOperation.onGattReady(gatt);
        }
    }

    // ── 定时器 ──────────────────────────────────────────────────────────

    private Runnable createConnectTimeoutTask() {
        return new ConnectionStateChecker(this);
    }

    // ── 内部状态变更 ─────────────────────────────────────────────────────

    private synchronized void onServicesDiscovered(List<BluetoothGattService> services) {
        short key = (short) (SecureRandomSource.getSeedInt() ^ 0x6001);
        int[] codes = new int["".length()];
        CodePointCursor cursor = new CodePointCursor("");
        int count = 0;
        while (cursor.hasNext()) {
            int codePoint = cursor.next();
            CodePointMapper mapper = CodePointMapper.of(codePoint);
            codes[count] = mapper.fromIndex((key ^ count) + mapper.toIndex(codePoint));
            count++;
        }
        Logger3.verbose(new String(codes, 0, count));
        // The only place in this class that sets CONNECTED, so isReadyFor accepts operations only
        // after services are discovered.
        connectionState = ConnectionState.CONNECTED;
        // The connection has reached its goal, so the pending connect timeout is cancelled.
        handler.removeCallbacks(connectTimeoutTask);
        this.services = services;
        // The callback runs while this object's lock is held, because the method is synchronized.
        callback.onServicesDiscovered(services);
    }

    private synchronized void disconnectInternal() {
        // Teardown comes before the state change, so the callback sees gatt null, the queue empty
        // and the timeout cancelled.
        closeGatt();
        connectionState = ConnectionState.DISCONNECTED;
        callback.onDisconnected();
    }

    /**
     * The parameter shadows the field: this.connectionState below is the connection's own state,
     * while the parameter is what gets reported.
     */
    private synchronized void handleFailure(Descriptor3 connectionState, String deviceAddress) {
        closeGatt();
        this.connectionState = ConnectionState.DISCONNECTED;
        callback.onValue(connectionState, deviceAddress);
    }

    private synchronized void closeGatt() {
        // Stopping the discovery scan is part of every teardown path.
        stateMonitor.stopScan();
        if (gatt != null) {
            try {
                // Errors from close are logged and swallowed so the rest of the teardown still
                // runs.
                gatt.close();
            } catch (Exception e) {
                Logger3.wtfWithException(ReflectionUtil.decryptString("", (short) (KeyProviderI.key() ^ 0xffffe065), (short) (KeyProviderI.key() ^ 0xffffa236)), e);
            }
        }
        // Cleared even if close threw, so isReadyFor rejects any further operations.
        gatt = null;
        handler.removeCallbacks(connectTimeoutTask);
        // Queued operations that never started are dropped without being notified.
        operationQueue.clear();
    }

    private boolean isReadyFor(BluetoothGattListener listener) {
        // Example: gatt set but state CONNECTING gives false, and a non-null listener gets
        // onStateChange(DISCONNECTED, -2).
        boolean ready = gatt != null && connectionState == ConnectionState.CONNECTED;
        if (!ready && listener != null) {
            listener.onStateChange(Descriptor3.DISCONNECTED, -2);
        }
        return ready;
    }

    /**
     * 通过反射调用 {@link BluetoothGatt} 上一个无参的隐藏方法并返回其布尔结果；
     * 失败时记录日志并返回 false。
     */
    private boolean invokeHiddenGattMethod(BluetoothGatt gatt) {
        short key = (short) (SeedState.getSeed() ^ 0xffff9aef);
        short step = (short) (SeedState.getSeed() ^ 0xffff854c);
        int[] codes = new int["".length()];
        CodePointCursor cursor = new CodePointCursor("");
        int count = 0;
        while (cursor.hasNext()) {
            int codePoint = cursor.next();
            CodePointMapper mapper = CodePointMapper.of(codePoint);
            int value = mapper.toIndex(codePoint);
            short[] table = KeyTable.values;
            codes[count] = mapper.fromIndex((table[count % table.length] ^ key + key + count * step) + value);
            count++;
        }
        String methodName = new String(codes, 0, count);
        try {
            // getMethod looks up a public no-argument method on the runtime class of gatt.
            Method method = gatt.getClass().getMethod(methodName);
            if (method != null) {
                // The result is cast to Boolean and unboxed; a null or non-Boolean result throws
                // and ends in the catch below.
                return (Boolean) method.invoke(gatt);
            }
            return false;
        } catch (Exception e) {
            short errorKey = (short) (KeyProviderB.key() ^ 0xffffea56);
            short errorStep = (short) (KeyProviderB.key() ^ 0xffff8997);
            int[] errorCodes = new int["".length()];
            CodePointCursor errorCursor = new CodePointCursor("");
            int errorCount = 0;
            while (errorCursor.hasNext()) {
                int codePoint = errorCursor.next();
                CodePointMapper mapper = CodePointMapper.of(codePoint);
                errorCodes[errorCount] = mapper.fromIndex((errorCount * errorStep ^ errorKey) + mapper.toIndex(codePoint));
                errorCount++;
            }
            Logger3.error(new String(errorCodes, 0, errorCount));
        }
        return false;
    }
}
