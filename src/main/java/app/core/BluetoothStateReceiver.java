/*
 * Drives a Bluetooth off-then-on cycle from state broadcasts. When the broadcast's action equals a
 * decoded action name, it reads the adapter state from an int extra and calls enable() once the
 * state reports off. When the state reports on, it unregisters itself from the delivering context
 * and tells the listener the restart is done. The cycle completes only if the receiver is
 * registered before the adapter reports off, because an off broadcast received earlier is never
 * re-enabled here.
 */
package app.core;

import android.bluetooth.BluetoothAdapter;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

public final class BluetoothStateReceiver extends BroadcastReceiver {
  
  public final BluetoothAdapter adapter;
  
  public final RestartListener listener;
  
  
  public BluetoothStateReceiver(BluetoothAdapter adapter, RestartListener listener) {
    this.adapter = adapter; this.listener = listener;
  }
  
  @Override
  public void onReceive(Context context, Intent intent) {
    String action = intent.getAction();
    // Broadcasts with any other action are ignored entirely.
    if (Utils2.decodeTriple("", (short) (SeedCharlie.get() ^ 0x49b8)).equals(action)) {
      short key = (short) (SeedGolf.get() ^ 0xffffe12c);
      int[] codes = new int["".length()];
      CodePointReader reader = new CodePointReader("");
      int n = 0;
      while (reader.hasNext()) {
        int codePoint = reader.next();
        GlyphCodec codec = GlyphCodec.of(codePoint);
        int index = codec.toIndex(codePoint);
        short[] table = KeyTable.VALUES;
        codes[n] = codec.fromIndex(index - (table[n % table.length] ^ key + n));
        n++;
      }
      // The extra's name is built by the loop above; -1 is returned when the extra is absent, and
      // it matches neither state, so nothing happens.
      int state = intent.getIntExtra(new String(codes, 0, n), -1);
      if (state == BluetoothAdapter.STATE_OFF) {
        adapter.enable();
      } else if (state == BluetoothAdapter.STATE_ON) {
          // Unregistering before the callback means later state broadcasts no longer reach this
          // instance, so onRestartCompleted fires at most once per registration.
          context.unregisterReceiver(this);
          this.listener.onRestartCompleted();
      }
    }
  }
}
