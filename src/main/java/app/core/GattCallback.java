/*
 * Forwards Bluetooth GATT characteristic notifications to a BleGattTransport and logs state
 * changes. Each changed characteristic's raw byte value goes to
 * BleGattTransport.handleNotification with the stored transport. A state change is only logged as
 * an error, formatted from the state's name and the status code.
 */
package app.core;

import android.bluetooth.BluetoothGattCharacteristic;

public class GattCallback implements BluetoothGattListener {
   public final BleGattTransport transport;

   public GattCallback(BleGattTransport transport) {
      this.transport = transport;
   }

   @Override
   public void onCharacteristicChanged(BluetoothGattCharacteristic characteristic) {
      BleGattTransport.handleNotification(this.transport, characteristic.getValue());
   }

   @Override
   public void onStateChange(Descriptor3 state, int status) {
      Object[] args = {state.name(), status};
      Logger3.error(String.format(ReflectionUtil.decryptString("",
            (short)(RandomSource.nextInt2() ^ 0x7c9e), (short)(RandomSource.nextInt2() ^ 0xbd0)), args));
   }
}
