package app.core;

import java.security.NoSuchAlgorithmException;
import java.security.Provider;
import java.security.Security;

import javax.annotation.Nullable;
import javax.net.ssl.SSLContext;

/**
 * The platform of the preferred security provider ({@link TlsPlatform#isConscrypt()}): SSL contexts come from
 * that provider rather than from the default lookup.
 */
public class ProviderPlatform extends TlsPlatform {
  public final Provider provider;

  public ProviderPlatform(Provider provider) {
    this.provider = provider;
  }

  /** Returns the platform of the first installed security provider, or null if none is installed. */
  public static @Nullable ProviderPlatform create() {
    Provider[] providers = Security.getProviders();
    if (providers.length == 0) {
      return null;
    }
    return new ProviderPlatform(providers[0]);
  }

  @Override public SSLContext newSslContext() {
    String protocol = super.newSslContext().getProtocol();
    try {
      return SSLContext.getInstance(protocol, provider);
    } catch (NoSuchAlgorithmException e) {
      throw new IllegalStateException(protocol, e);
    }
  }
}
