package app.core;

public class ResponseHandler4 implements MessageListener {
  public final BooleanHandler owner;
  public final boolean gzipped;
  public final Bus uploader;
  public final Completion listener;

  public ResponseHandler4(BooleanHandler owner, boolean gzipped, Bus uploader, Completion listener) {
    this.owner = owner;
    this.gzipped = gzipped;
    this.uploader = uploader;
    this.listener = listener;
  }

  @Override public void onBytes(byte[] response) {

    byte[] bytes = FieldParsers.STRING_CODEC.encode(response, gzipped);

    uploader.writeValue(new Holder3<>(RequestKey.uuid10), bytes, new DelegatingCallback2(this));
  }

  @Override public void onResult(GeneralException r) {
    listener.onResult(r);
  }
}
