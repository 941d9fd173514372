/*
 * Relays a response to a BLE connection and passes results to a completion listener. onBytes
 * re-encodes the bytes with a CodecUtils reader, honouring the gzipped flag, and writes them under
 * ServiceUuids.uuid10 with a DelegatingCallback2 around this handler. onResult forwards the
 * outcome unchanged.
 */
package app.core;

public class ResponseHandler4 implements MessageListener {
  public final BooleanHandler owner;
  public final boolean gzipped;
  public final BleConnection uploader;
  public final Completion listener;

  public ResponseHandler4(BooleanHandler owner, boolean gzipped, BleConnection uploader, Completion listener) {
    this.owner = owner;
    this.gzipped = gzipped;
    this.uploader = uploader;
    this.listener = listener;
  }

  @Override public void onBytes(byte[] response) {

    byte[] bytes = CodecUtils.createBooleanReader(16).encode(response, gzipped);

    uploader.writeValue(new Holder3<>(ServiceUuids.uuid10), bytes, new DelegatingCallback2(this));
  }

  @Override public void onResult(GeneralException r) {
    listener.onResult(r);
  }
}
