/*
 * Builder that starts from the default DefaultMessage instance; the marker constructor ignores its
 * argument.
 */
package app.core;

public final class DefaultInstanceBuilder extends
    MessageBuilder9<DefaultMessage, DefaultInstanceBuilder>
    implements LiteMessage {
  public DefaultInstanceBuilder() {
    super(DefaultMessage.getDefaultInstance());
  }

  public DefaultInstanceBuilder(BuilderMarker marker) {
    this();
  }
}
