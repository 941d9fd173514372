/*
 * Collects incoming byte chunks in a fixed 256-byte buffer. On the fourth onBytes call it parses
 * every byte gathered so far as an NDEF message and passes the resulting records to the channel.
 * Each later call parses again, because pendingBlocks stays at 1. Errors skip the buffer and go
 * straight to the channel.
 */
package app.core;

import android.nfc.NdefMessage;
import java.nio.ByteBuffer;
import java.util.Arrays;
import java.util.List;

public class ChunkedEncoder implements MessageListener {
  public final SensorRegistrar encoder;
  public final Callback6 channel;
  public int pendingBlocks;
  public int bytesBuffered;
  public ByteBuffer buffer;

  public ChunkedEncoder(SensorRegistrar encoder, Callback6 channel) {
    this.encoder = encoder;
    this.channel = channel;
    buffer = ByteBuffer.allocate(256);
    bytesBuffered = 0;
    pendingBlocks = 4;
  }

  @Override
  public void onBytes(byte[] data) {
    bytesBuffered += data.length;
    // The buffer never grows, so a total above 256 bytes makes put throw BufferOverflowException.
    buffer.put(data);
    if (pendingBlocks > 1) {
      --pendingBlocks;
    } else {
      // Only the first bytesBuffered bytes of the backing array are copied, so unused capacity is
      // left out of the parse.
      byte[] payload = Arrays.copyOfRange(buffer.array(), 0, bytesBuffered);
      NdefMessage raw = NdefCodec.fromBytes(payload);
      NdefMessageHolder records = NdefCodec.toRecords(raw);
      channel.onSuccess(records);
    }
  }

  @Override
  public void onResult(GeneralException exception) {
    channel.onError(exception);
  }

}
