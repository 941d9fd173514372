/*
 * Builds a ScanOptions message with copy-on-write setters. It starts from ScanOptions' default
 * instance. Each setter checks the inherited built flag, and if set, calls makeCopy and clears the
 * flag before writing one field through a static ScanOptions setter. Each setter returns this, so
 * calls can be chained.
 */
package app.core;

public final class ConfigBuilder7 extends MessageBuilder7<ScanOptions, ConfigBuilder7>
    implements Checkable2 {
  public ConfigBuilder7() {
    super(ScanOptions.getDefaultInstance());
  }

  public final ConfigBuilder7 setPayload(PayloadMessage value) {
    // The copy comes before the write so that a message already produced by a build is not changed
    // by later setters. Every setter below repeats this guard in the same order.
    if (built) {
      makeCopy();
      built = false;
    }
    ScanOptions
        .setResolution((ScanOptions) message, value);
    return this;
  }

  public final ConfigBuilder7 setSource(SourceMessage value) {
    if (built) {
      makeCopy();
      built = false;
    }
    ScanOptions
        .setCameraId((ScanOptions) message, value);
    return this;
  }

  public final ConfigBuilder7 setHeader(HeaderMessage value) {
    if (built) {
      makeCopy();
      built = false;
    }
    ScanOptions
        .setScanMode((ScanOptions) message, value);
    return this;
  }

  public final ConfigBuilder7 setEnabled(boolean value) {
    if (built) {
      makeCopy();
      built = false;
    }
    ScanOptions
        .setBeepEnabled((ScanOptions) message, value);
    return this;
  }

  public final ConfigBuilder7 setVisible(boolean value) {
    if (built) {
      makeCopy();
      built = false;
    }
    ScanOptions
        .setAutoFocus((ScanOptions) message, value);
    return this;
  }

  public final ConfigBuilder7 setScale(float value) {
    if (built) {
      makeCopy();
      built = false;
    }
    ScanOptions
        .setZoom((ScanOptions) message, value);
    return this;
  }

  /**
   * The marker argument is ignored; this constructor behaves the same as the no-argument one.
   */
  public ConfigBuilder7(BuilderMarker marker) {
    this();
  }

}
