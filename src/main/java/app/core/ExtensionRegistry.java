package app.core;

/**
 * Builder for {@link ConfigMessage5}.
 */
public final class ExtensionRegistry
    extends AbstractBuilder3<ConfigMessage5, ExtensionRegistry>
    implements LiteMessage {

  // Constructors
  public ExtensionRegistry() {
    super(ConfigMessage5.getDefaultInstance());
  }

  public ExtensionRegistry(AccessMarker marker) {
    this();
  }
}
