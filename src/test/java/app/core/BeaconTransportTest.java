package app.core;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.bluetooth.BluetoothAdapter;
import android.bluetooth.BluetoothGattCallback;
import android.bluetooth.BluetoothGattCharacteristic;
import android.bluetooth.BluetoothGattDescriptor;
import android.os.Binder;
import android.os.Parcel;
import android.os.RemoteException;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.util.UUID;

/**
 * Binder calls of the remote proxies and descriptor writes of a GATT connection.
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
}
