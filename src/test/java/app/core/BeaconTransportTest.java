package app.core;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlarmManager;
import android.app.Application;
import android.bluetooth.BluetoothAdapter;
import android.bluetooth.BluetoothGattCallback;
import android.bluetooth.BluetoothGattCharacteristic;
import android.bluetooth.BluetoothGattDescriptor;
import android.content.Context;
import android.content.Intent;
import android.os.Looper;
import android.os.Binder;
import android.os.Parcel;
import android.os.RemoteException;
import android.os.SystemClock;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.util.HashSet;
import java.util.Set;
import java.util.UUID;

/**
 * Binder calls of the remote proxies, descriptor writes of a GATT connection, packet splitting, logger levels,
 * scan alarms, scan record hashes, service unbinding and the firmware log receiver.
 */
@RunWith(RobolectricTestRunner.class)
public class BeaconTransportTest {

    /** A remote end that keeps the code of the last call it got. */
    static final class FakeBinder extends Binder {
        int lastCode;

        @Override
        protected boolean onTransact(int code, Parcel data, Parcel reply, int flags) {
            lastCode = code;
            return true;
        }
    }

    @Test
    public void transactVoidSendsTheGivenCode() throws RemoteException {
        FakeBinder remote = new FakeBinder();
        BinderProxy3 proxy = new BinderProxy3(remote, "");
        proxy.transactVoid(4, proxy.obtainParcel());
        assertEquals(4, remote.lastCode);
    }

    @Test
    public void disablingNotificationsWritesTheDisableValue() {
        GattConnection2 connection = new GattConnection2(RuntimeEnvironment.getApplication(), null, null);
        connection.gatt = BluetoothAdapter.getDefaultAdapter().getRemoteDevice("00:11:22:33:44:55")
                .connectGatt(RuntimeEnvironment.getApplication(), false, new BluetoothGattCallback() {});
        connection.connectionState = ConnectionState.CONNECTED;
        BluetoothGattCharacteristic characteristic = new BluetoothGattCharacteristic(UUID.randomUUID(), 0, 0);
        BluetoothGattDescriptor descriptor = new BluetoothGattDescriptor(UUID.randomUUID(), 0);
        characteristic.addDescriptor(descriptor);
        connection.disableNotifications(characteristic);
        assertArrayEquals(BluetoothGattDescriptor.DISABLE_NOTIFICATION_VALUE, descriptor.getValue());
    }

    @Test
    public void splitPayloadIsReassembledWhole() {
        byte[] payload = new byte[40];
        for (int i = 0; i < payload.length; i++) {
            payload[i] = (byte) i;
        }
        final byte[][] received = new byte[1][];
        PacketProcessor receiver = new PacketProcessor();
        receiver.registerCallback(5, new PacketHandler() {
            @Override public void onConnect(PacketError session) {}
            @Override public void onPayload(int channel, byte[] buffer) { received[0] = buffer; }
            @Override public void onFrame(int channel, byte control, ErrorCodes errors) {}
        });
        for (byte[] frame : new PacketProcessor().splitPayload(Command.WRITE, 5, payload)) {
            receiver.onReceive(frame);
        }
        assertArrayEquals(payload, received[0]);
    }

    @Test
    public void loggerLevelEnablesItselfAndTheMoreSevereLevels() {
        assertTrue(Logger5.errorEnabled && Logger5.warnEnabled && Logger5.infoEnabled);
        assertFalse(Logger5.debugEnabled);
        Logger5.setLevelError();
        assertTrue(Logger5.errorEnabled);
        assertFalse(Logger5.warnEnabled);
        Logger5.setLevelAll();
        assertTrue(Logger5.verboseEnabled && Logger5.errorEnabled);
        Logger5.setLevelInfo();
    }

    @Test
    public void changingOnlyTheWaitIntervalReschedulesTheAlarm() {
        Application context = RuntimeEnvironment.getApplication();
        ScanController2 controller = new ScanController2(context, new BackgroundHandler("scan", 0),
                new LongPair(1000, 5000), null, new ScanCallback4() {
                    @Override public void onScanStarted() {}
                    @Override public void onScanFailed(int code) {}
                });
        ScanController2.setState(controller, ScanState.WAITING);
        controller.updateTarget(new LongPair(1000, 60000), ScanMode.BACKGROUND);
        AlarmManager alarmManager = (AlarmManager) context.getSystemService(Context.ALARM_SERVICE);
        assertEquals(SystemClock.elapsedRealtime() + 60000,
                shadowOf(alarmManager).getNextScheduledAlarm().getTriggerAtMs());
    }

    @Test
    public void equalScanRecordsCountOnceInASet() {
        byte[] bytes = {2, 0x01, 0x06, 3, (byte) 0xFF, 0x4C, 0x00};
        Set<ScanRecord4> records = new HashSet<>();
        records.add(ScanRecord4.parseFromBytes(bytes.clone()));
        records.add(ScanRecord4.parseFromBytes(bytes.clone()));
        assertEquals(1, records.size());
    }

    @Test
    public void secondUnbindDoesNotUnbindTheServiceAgain() {
        Application context = RuntimeEnvironment.getApplication();
        ServiceHub hub = new ServiceHub(context);
        hub.bind(() -> {});
        hub.unbind();
        hub.unbind();
        assertEquals(1, shadowOf(context).getUnboundServiceConnections().size());
    }

    @Test
    public void registeredLogSinkHearsTheLogBroadcast() {
        Application context = RuntimeEnvironment.getApplication();
        final String[] heard = new String[1];
        LogSink4 sink = (tag, priority, message) -> heard[0] = tag;
        SharedKeyRegistry.register(context, sink, "00:11:22:33:44:55");
        // the log action is hidden, blank here
        context.sendBroadcast(new Intent("")
                .putExtra(LogEventReceiver.EXTRA_DEVICE_ADDRESS, "00:11:22:33:44:55"));
        shadowOf(Looper.getMainLooper()).idle();
        SharedKeyRegistry.unregister(context, sink);
        assertEquals("00:11:22:33:44:55", heard[0]);
        assertNull(SharedKeyRegistry.receiver);
    }
}
