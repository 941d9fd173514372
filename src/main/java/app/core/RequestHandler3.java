package app.core;

/**
 * Passes a session's uuid, major and minor to a {@link SessionClient} and reports the result to a
 * {@link ValueListener}.
 */
public class RequestHandler3 implements ValueLoader<ParcelableSession, OpenEvent> {
  public final SessionClient client;

  public RequestHandler3(SessionClient client) {
    this.client = client;
  }

  @Override public void handle(ParcelableSession message, ValueListener<OpenEvent> callback) {
    client.getSessions()
        .open(message.getUuid(), message.getMajor(), message.getMinor(), new CallbackAdapter3(this, callback));
  }
}
