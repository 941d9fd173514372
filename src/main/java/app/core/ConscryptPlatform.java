package app.core;

import javax.annotation.Nullable;

/**
 * The platform of the runtime's own TLS provider, the first one that {@link TlsPlatform#findPlatform()} asks
 * for. It is there when the runtime's SSL parameters class loads; that class name is hidden in this build
 * (blank), so the lookup finds nothing and the search goes on to the next platform.
 */
public class ConscryptPlatform extends TlsPlatform {
  /** The runtime's SSL parameters class name (hidden, blank here). */
  public static final String SSL_PARAMETERS_CLASS = "";

  public final Class<?> sslParametersClass;

  public ConscryptPlatform(Class<?> sslParametersClass) {
    this.sslParametersClass = sslParametersClass;
  }

  /** Returns the platform if the runtime's SSL parameters class is there, else null. */
  public static @Nullable TlsPlatform findPlatform() {
    try {
      return new ConscryptPlatform(Class.forName(SSL_PARAMETERS_CLASS));
    } catch (ClassNotFoundException e) {
      return null;
    }
  }
}
