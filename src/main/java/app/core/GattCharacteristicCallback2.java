/*
 * Routes BLE events for its owning CharacteristicTask to the owner's gattManager. Characteristic
 * changes go to the read-response handler, while any state change is logged as a warning and
 * reported as a DownloadException failure.
 */
package app.core;

import android.bluetooth.BluetoothGattCharacteristic;

/**
 * Callback for BLE characteristic responses.
 */
public class GattCharacteristicCallback2 implements BluetoothGattListener {
  public final CharacteristicTask owner;

  public GattCharacteristicCallback2(CharacteristicTask owner) {
    this.owner = owner;
  }

  @Override
  public void onCharacteristicChanged(BluetoothGattCharacteristic characteristic) {
    GattSession2.accessHandleReadResponse(owner.gattManager, characteristic);
  }

  /**
   * Every state change counts as a failure; the descriptor and status are ignored.
   */
  @Override
  public void onStateChange(Descriptor3 descriptor, int status) {
    String error = AppUtils.decodeString("", (short) (KeySource.key() ^ 0xffffab42));
    Logger3.warn(error);
    GattSession2.getCallback(owner.gattManager).onFailure(new DownloadException(error));
  }
}
