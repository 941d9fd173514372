/*
 * Builds RegistryMessage values by starting the generic builder from its default instance; the
 * marker constructor ignores its argument.
 */
package app.core;

/**
 * Builder for {@link RegistryMessage}.
 */
public final class ExtensionRegistry
    extends AbstractBuilder3<RegistryMessage, ExtensionRegistry>
    implements LiteMessage {

  // Constructors
  public ExtensionRegistry() {
    super(RegistryMessage.getDefaultInstance());
  }

  public ExtensionRegistry(AccessMarker marker) {
    this();
  }
}
