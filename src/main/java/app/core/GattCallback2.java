/*
 * Receives Bluetooth GATT events for one `GattConnection2` and passes them back into it through
 * its static accessors. Read and write completions finish the owner's current operation, clear it
 * and start the next one, so the owner runs one GATT operation at a time. Connection-state changes
 * start service discovery, report a disconnect, start recovery or report a failure. RSSI results
 * go to the owner's one-shot listeners, and characteristic notifications go to the listeners
 * registered for that UUID.
 */
package app.core;

import android.bluetooth.BluetoothGatt;
import android.bluetooth.BluetoothGattCallback;
import android.bluetooth.BluetoothGattCharacteristic;
import android.bluetooth.BluetoothGattDescriptor;

import java.util.ArrayList;
import java.util.Iterator;

public class GattCallback2 extends BluetoothGattCallback {
  /**
   * The current operation must be a `GattReadAction` when a read completes, or the cast fails.
   * Clearing it before dispatching lets the next queued operation start.
   */
  @Override
  public void onCharacteristicRead(BluetoothGatt gatt, BluetoothGattCharacteristic characteristic, int status) {
    ((GattReadAction)GattConnection2.getCurrentOperation(this.owner)).onReadResult(characteristic, status);
    GattConnection2.setCurrentOperation(this.owner, null);
    GattConnection2.dispatchNextOperation(this.owner);
  }
  
  /**
   * Descriptor writes only advance the queue. The pending operation receives no completion call,
   * unlike reads and writes.
   */
  @Override
  public void onDescriptorWrite(BluetoothGatt gatt, BluetoothGattDescriptor descriptor, int status) {
    GattConnection2.setCurrentOperation(this.owner, null);
    GattConnection2.dispatchNextOperation(this.owner);
  }
  
  /**
   * The connection whose state, listeners and operation queue this callback drives.
   */
  public final GattConnection2 owner;
  
  /**
   * `newState` values 2 and 0 are the Android profile constants for connected and disconnected.
   * The branches are tested in order, so a disconnect from a connected state is handled before the
   * status check for 133.
   */
  @Override
  public void onConnectionStateChange(BluetoothGatt gatt, int status, int newState) {
    Logger3.verbose(ReflectionUtil.decodeString("", (short) (SeedProvider.getSeed() ^ 0xffffbae1)) + status
        + StringDecoder.decodeWithKeys("", (short) (SeedProvider.getSeed() ^ 0xffffd921), (short) (SeedProvider.getSeed() ^ 0xffff8e33)) + newState
        + TextDecoder.decode("", (short) (SeedSource.getSeed() ^ 0x1086)) + GattConnection2.getConnectionState(this.owner)
        + CipherText.decode("", (short) (SeedHolder.getSeed() ^ 0x43a6)));
    if (newState == 2) {
      StringBuilder builder = new StringBuilder()
          .append(EncodedString.decodeWithKeys("", (short) (SeedProvider.getSeed() ^ 0xffffc222),
              (short) (SeedProvider.getSeed() ^ 0xffffd04d)))
          .append(System.currentTimeMillis() - GattConnection2.getConnectStartMillis(this.owner));
      short seed = (short) (SeedState.getSeed() ^ 0xfffff9a4);
      short offset = (short) (SeedState.getSeed() ^ 0xffff8ba5);
      // Decode the embedded message text.
      int[] codes = new int["".length()];
      CodePointIterator iterator = new CodePointIterator("");
      int i = 0;
      while (iterator.hasNext()) {
        int codePoint = iterator.next();
        CharCodec codec = CharCodec.forCodePoint(codePoint);
        codes[i] = codec.fromIndex(seed + i + codec.toIndex(codePoint) + offset);
        i++;
      }
      // `discoverServices()` is called inside this log expression, and its boolean result is
      // appended to the message. Removing the log line would also stop service discovery after
      // connecting.
      Logger3.debug(builder.append(new String(codes, 0, i)).append(gatt.discoverServices()).toString());
      return;
    } 
    // A drop is reported only when the owner still thinks it is connected. While the state monitor
    // is recovering, the disconnect is logged but not dispatched.
    if (newState == 0 && GattConnection2.getConnectionState(this.owner) == ConnectionState.CONNECTED) {
      short seed = (short) (SeedSource.getSeed() ^ 0x1592);
      // Decode the embedded message text.
      int[] codes = new int["".length()];
      CodePointIterator iterator = new CodePointIterator("");
      int i = 0;
      while (iterator.hasNext()) {
        int codePoint = iterator.next();
        CharCodec codec = CharCodec.forCodePoint(codePoint);
        int index = codec.toIndex(codePoint);
        short[] key = StringKeys.table;
        codes[i] = codec.fromIndex((key[i % key.length] ^ seed + seed + i) + index);
        i++;
      }
      Logger3.warn(new String(codes, 0, i));
      if (!GattConnection2.getStateMonitor(this.owner).isRecovering())
        GattConnection2.dispatchDisconnected(this.owner); 
      return;
    } 
    // Status 133 starts recovery instead of a failure report, unless the `DISABLE_BT_RECOVERY`
    // flag is set for the owner's context.
    if (status == 133 && !FeatureFlags.DISABLE_BT_RECOVERY.isSet(GattConnection2.getContext(this.owner))) {
      short seed = (short) (SeedRegistry.getSeed() ^ 0x3e5);
      // Decode the embedded message text.
      int[] codes = new int["".length()];
      CodePointIterator iterator = new CodePointIterator("");
      int i = 0;
      while (iterator.hasNext()) {
        int codePoint = iterator.next();
        CharCodec codec = CharCodec.forCodePoint(codePoint);
        codes[i] = codec.fromIndex(seed + i + codec.toIndex(codePoint));
        i++;
      }
      Logger3.debug(new String(codes, 0, i));
      GattConnection2.getStateMonitor(this.owner).startRecovery();
      return;
    } 
    // Any other state change is logged with its status and mapped GATT error, then reported as a
    // failure. The failure message is formatted from the status and the error.
    StringBuilder builder = new StringBuilder();
    short seed = (short) (SeedSource.getSeed() ^ 0x151a);
    // Decode the embedded message text.
    int[] codes = new int["".length()];
    CodePointIterator iterator = new CodePointIterator("");
    int i = 0;
    while (iterator.hasNext()) {
      int codePoint = iterator.next();
      CharCodec codec = CharCodec.forCodePoint(codePoint);
      codes[i] = codec.fromIndex(seed + seed + seed + i + codec.toIndex(codePoint));
      i++;
    }
    Logger3.warn(builder.append(new String(codes, 0, i)).append(status)
        .append(CipherText.decodeWithKeys("", (short) (SeedStore.getSeed() ^ 0x17c1), (short) (SeedStore.getSeed() ^ 0x309c)))
        .append(Descriptor3.getGettError(status)).append(StringDecoder.decode("", (short) (SeedBank.getSeed() ^ 0xffffdad8))).toString());
    Descriptor3 gattError = Descriptor3.getGettError(status);
    Object[] formatArgs = {status, Descriptor3.getGettError(status)};
    short formatSeed = (short) (SeedRegistry.getSeed() ^ 0x3b73);
    short formatStep = (short) (SeedRegistry.getSeed() ^ 0xa65);
    // Decode the embedded format text.
    int[] formatCodes = new int["".length()];
    CodePointIterator formatIterator = new CodePointIterator("");
    int j = 0;
    while (formatIterator.hasNext()) {
      int codePoint = formatIterator.next();
      CharCodec codec = CharCodec.forCodePoint(codePoint);
      formatCodes[j] = codec.fromIndex(codec.toIndex(codePoint) - (j * formatStep ^ formatSeed));
      j++;
    }
    GattConnection2.dispatchFailure(this.owner, gattError, String.format(new String(formatCodes, 0, j), formatArgs));
  }
  
  @Override
  public void onReadRemoteRssi(BluetoothGatt gatt, int rssi, int status) {
    // A reply arrived, so the pending RSSI timeout is cancelled and forgotten before any listener
    // runs.
    if (GattConnection2.getRssiTimeoutTask(this.owner) != null) {
      GattConnection2.getHandler(this.owner).removeCallbacks(GattConnection2.getRssiTimeoutTask(this.owner));
      GattConnection2.setRssiTimeoutTask(this.owner, null);
    } 
    // Each listener gets `onProgress` with the RSSI when status is 0. For any other status it gets
    // `onDone` with no value.
    Iterator<ProgressListener> iterator = GattConnection2.getRssiListeners(this.owner).iterator();
    while (iterator.hasNext()) {
      ProgressListener progressListener = iterator.next();
      if (status == 0) {
        progressListener.onProgress(rssi);
        continue;
      } 
      progressListener.onDone();
    } 
    // Listeners are cleared after one reply, so each RSSI request must register its listeners
    // again.
    GattConnection2.getRssiListeners(this.owner).clear();
  }
  
  @Override
  public void onServicesDiscovered(BluetoothGatt gatt, int status) {
    // Status 0 means discovery succeeded. Any other status is logged and the link is dropped with
    // `disconnect()`, which then comes back through `onConnectionStateChange`.
    if (status == 0) {
      Logger3.verbose(EncodedString.decode("", (short) (SeedHolder.getSeed() ^ 0x4c47)));
      GattConnection2.dispatchServicesDiscovered(this.owner, gatt.getServices());
    } else {
      StringBuilder builder = new StringBuilder();
      short seed = (short) (SeedStore.getSeed() ^ 0x7086);
      short step = (short) (SeedStore.getSeed() ^ 0x67a9);
      // Decode the embedded message text.
      int[] codes = new int["".length()];
      CodePointIterator iterator = new CodePointIterator("");
      int i = 0;
      while (iterator.hasNext()) {
        int codePoint = iterator.next();
        CharCodec codec = CharCodec.forCodePoint(codePoint);
        int index = codec.toIndex(codePoint);
        short[] key = StringKeys.table;
        codes[i] = codec.fromIndex(index - (key[i % key.length] ^ i * step + seed));
        i++;
      }
      Logger3.warn(builder.append(new String(codes, 0, i)).append(status)
          .append(TextDecoder.decodeKeyed("", (short) (SeedState.getSeed() ^ 0xffffe96f))).toString());
      gatt.disconnect();
    } 
  }
  
  @Override
  public void onCharacteristicChanged(BluetoothGatt gatt, BluetoothGattCharacteristic characteristic) {
    // The listener list is copied first, so listeners added or removed during a callback do not
    // change this pass.
    if (GattConnection2.getNotifyListeners(this.owner).hasListeners(characteristic.getUuid()))
      for (Object listener : new ArrayList<>(GattConnection2.getNotifyListeners(this.owner).getListeners(characteristic.getUuid())))
        ((BluetoothGattListener) listener).onCharacteristicChanged(characteristic);  
  }
  
  /**
   * The current operation must be a `WriteCharacteristicOperation`, and it is told the result
   * before the queue moves on.
   */
  @Override
  public void onCharacteristicWrite(BluetoothGatt gatt, BluetoothGattCharacteristic characteristic, int status) {
    ((WriteCharacteristicOperation)GattConnection2.getCurrentOperation(this.owner)).onWriteComplete(characteristic, status);
    GattConnection2.setCurrentOperation(this.owner, null);
    GattConnection2.dispatchNextOperation(this.owner);
  }
  
  public GattCallback2(GattConnection2 owner) {
    this.owner = owner;
  }
}
