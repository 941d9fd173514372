/*
 * Opens a BeaconManager connection and turns on notifications over it. The constructor creates the
 * manager with a ConnectionListener5 that reports back to this controller. disconnect() clears the
 * closed flag and calls connect on the manager, and enableNotify writes a single 1 byte to a
 * cached characteristic. closeWithError tears down at most once for each setting of the closed
 * flag: it disconnects the manager and reports a DownloadException to the listener. The static
 * accessors let helper classes reach the private members.
 */
package app.core;

import android.bluetooth.BluetoothGattCharacteristic;
import android.content.Context;

public class NotificationController {

    public final BeaconManager connectionManager;
    public boolean notificationsEnabled;
    public boolean closed;
    public final ExceptionListener listener;

    public static BeaconManager getConnectionManager(NotificationController controller) {
        return controller.connectionManager;
    }

    public static boolean isNotificationsEnabled(NotificationController controller) {
        return controller.notificationsEnabled;
    }

    public static void triggerClose(NotificationController controller, String message) {
        controller.closeWithError(message);
    }

    public static void closeWithError(NotificationController controller, String message) {
        controller.closeWithError(message);
    }

    public static void enableNotify(
            NotificationController controller,
            GattConnection2 connection,
            GattCharacteristicCache characteristics) {
        controller.setDescriptorNotification(connection, characteristics);
    }

    public NotificationController(
            final Context context,
            final AddressNormalizer addressNormalizer,
            final ExceptionListener listener) {
        this.listener = listener;
        // Notifications start off and become true only in setDescriptorNotification.
        notificationsEnabled = false;
        connectionManager =
                new BeaconManager(
                        context,
                        addressNormalizer,
                        new ConnectionListener5(this, listener));
    }

    public void disconnect() {
        Logger3.verbose(
                StringCodec.decode(
                        "",
                        (short) (RandomSource.nextInt2() ^ 0x6f7b)));
        // Resetting closed re-arms closeWithError, so a later failure is torn down and reported
        // again.
        closed = false;
        ReflectionUtils2.setFlagField(connectionManager);
        connectionManager.connect();
    }

    private void closeWithError(String message) {
        // This guard makes repeated calls no-ops until closed is reset, so the listener gets one
        // exception per session.
        if (!closed) {
            closed = true;
            connectionManager.disconnect();
            listener.onException(new DownloadException(message));
        }
    }

    private void setDescriptorNotification(
            final GattConnection2 connection, final GattCharacteristicCache characteristics) {
        final BluetoothGattCharacteristic characteristic =
                characteristics.getCharacteristic(ServiceUuids.uuid27);
        characteristic.setValue(new byte[] {1});
        // The flag is set when the write is issued, not when it completes.
        notificationsEnabled = true;
        GattCallbackAdapter2 callback =
                new GattCallbackAdapter2(NotificationController.this);

        // This write expects no response. GattCallbackAdapter2 gets this controller so it can call
        // back into it.
        connection.writeCharacteristicNoResponse(characteristic, callback);
    }
}
