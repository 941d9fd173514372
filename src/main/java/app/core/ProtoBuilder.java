/*
 * Builds ProtoLite messages starting from its default instance; the marker constructor ignores its
 * argument.
 */
package app.core;

/**
 * Builder for {@link ProtoLite}s.
 *
 */
public final class ProtoBuilder
    extends AbstractBuilder3<ProtoLite, ProtoBuilder>
    implements LiteMessage {
  public ProtoBuilder() {
    super(ProtoLite.getDefaultInstance());
  }

  public ProtoBuilder(BuilderMarker marker) {
    this();
  }
}
