/*
 * When run, picks the next step for a GATT session from its firmware's primary string: if it
 * starts with the CharShifter-produced prefix, characteristic values built with a
 * ConfigSyncListener are written, otherwise a transfer is posted through the connection.
 */
package app.core;

public class ConnectionRetryRunnable implements Runnable {

    public final GattSession service;
    public final GattConnection2 manager;

    public ConnectionRetryRunnable(GattSession service,
                                   GattConnection2 manager) {
        this.service = service;
        this.manager = manager;
    }

    @Override
    public void run() {
        boolean isAllowedVersion = GattSession.getFirmwareInfo(service).getPrimaryString()
                .startsWith(CharShifter.shift("", (short) (SecureRandomSource2.getFallbackInt() ^ 0x6749)));
        if (isAllowedVersion) {
            GattSession.setCharacteristicValues(service, GattSession.buildValuesFor(service, new ConfigSyncListener(this)));
        } else {
            GattSession.postTransferFor(service, manager);
        }
    }
}
