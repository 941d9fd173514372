/*
 * Runnable that stores a found device, its port, a ScanRecord4 callback and a timeout in final
 * fields when it is built. When run, it passes them unchanged to the owner's delegate through
 * onDeviceFound.
 */
package app.core;

import android.bluetooth.BluetoothDevice;

 public class BluetoothDeviceTask implements Runnable {  public final ScanCallbackRelay
     owner;
  public final BluetoothDevice
     device;
  public final int
     port;
  public final ScanRecord4 callback;
  public final long
    timeout;public BluetoothDeviceTask(ScanCallbackRelay owner, BluetoothDevice device, int port, ScanRecord4 callback, long timeout) {
      this.owner = owner;
      this.device = device;
      this.port = port;
      this.callback = callback;
      this.timeout = timeout;
    }
    @Override
    public void run() {
      // owner.delegate is read when run executes, not when the task is built. Whatever delegate
      // the owner holds at that moment receives the call.
      owner.delegate.onDeviceFound(device, port,
          callback, timeout);
    }
  }
