/*
 * Runnable that, when run, asks the session's GATT client to read the stored characteristic,
 * giving it a GattCharacteristicCallback2 built around this task.
 */
package app.core;

import android.bluetooth.BluetoothGattCharacteristic;

/**
 * Hands a characteristic and a {@link GattCharacteristicCallback2} to the session's GATT client.
 */
public class CharacteristicTask implements Runnable {
  public final GattSession2 gattManager;
  public final BluetoothGattCharacteristic characteristic;

  public CharacteristicTask(
      GattSession2 gattManager,
      BluetoothGattCharacteristic characteristic) {
    this.gattManager = gattManager;
    this.characteristic = characteristic;
  }

  @Override public void run() {
    // The client is fetched from the session on each run rather than kept in a field, so the read
    // goes to whichever client the session holds at that moment.
    GattSession2.getGattClient(gattManager).readCharacteristic(characteristic, new GattCharacteristicCallback2(this));
  }
}
