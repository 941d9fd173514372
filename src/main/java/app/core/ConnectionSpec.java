/*
 * Describes the TLS settings for a socket: whether it uses TLS at all, which cipher suites and
 * protocol versions are allowed, and whether TLS extensions are on. Four ready-made specs are
 * built at class load, from a modern set down to unencrypted. apply narrows the spec to what a
 * given SSLSocket has enabled through supportedSpec, then writes the resulting protocols and
 * suites onto the socket. isCompatible checks that a socket shares at least one version and one
 * suite with the spec. A null suite or version array means the socket's own enabled list is used
 * as it is.
 */
package app.core;

import java.util.Arrays;
import java.util.List;

import javax.annotation.Nullable;
import javax.net.ssl.SSLSocket;

public final class ConnectionSpec {
  /** Cipher suites of {@link #MODERN_TLS}. */
  public static final CipherSuite2[] MODERN_CIPHER_SUITES = {
    CipherSuite2.TLS_AES_128_GCM_SHA256,
    CipherSuite2.TLS_AES_256_GCM_SHA384,
    CipherSuite2.TLS_CHACHA20_POLY1305_SHA256,
    CipherSuite2.TLS_ECDHE_ECDSA_WITH_AES_128_GCM_SHA256,
    CipherSuite2.TLS_ECDHE_RSA_WITH_AES_128_GCM_SHA256,
    CipherSuite2.TLS_ECDHE_ECDSA_WITH_CHACHA20_POLY1305_SHA256,
    CipherSuite2.TLS_ECDHE_RSA_WITH_CHACHA20_POLY1305_SHA256,
    CipherSuite2.TLS_ECDHE_ECDSA_WITH_AES_256_GCM_SHA384,
    CipherSuite2.TLS_ECDHE_RSA_WITH_AES_256_GCM_SHA384,
    CipherSuite2.TLS_ECDHE_ECDSA_WITH_AES_128_CBC_SHA256,
    CipherSuite2.TLS_ECDHE_RSA_WITH_AES_128_CBC_SHA256,
  };

  /** The modern cipher suites followed by further ones, used by the compatible specs. */
  public static final CipherSuite2[] COMPATIBLE_CIPHER_SUITES = {
    CipherSuite2.TLS_AES_128_GCM_SHA256,
    CipherSuite2.TLS_AES_256_GCM_SHA384,
    CipherSuite2.TLS_CHACHA20_POLY1305_SHA256,
    CipherSuite2.TLS_ECDHE_ECDSA_WITH_AES_128_GCM_SHA256,
    CipherSuite2.TLS_ECDHE_RSA_WITH_AES_128_GCM_SHA256,
    CipherSuite2.TLS_ECDHE_ECDSA_WITH_CHACHA20_POLY1305_SHA256,
    CipherSuite2.TLS_ECDHE_RSA_WITH_CHACHA20_POLY1305_SHA256,
    CipherSuite2.TLS_ECDHE_ECDSA_WITH_AES_256_GCM_SHA384,
    CipherSuite2.TLS_ECDHE_RSA_WITH_AES_256_GCM_SHA384,
    CipherSuite2.TLS_ECDHE_ECDSA_WITH_AES_128_CBC_SHA256,
    CipherSuite2.TLS_ECDHE_RSA_WITH_AES_128_CBC_SHA256,
    CipherSuite2.TLS_ECDHE_ECDSA_WITH_AES_128_CBC_SHA,
    CipherSuite2.TLS_ECDHE_RSA_WITH_AES_128_CBC_SHA,
    CipherSuite2.TLS_ECDHE_ECDSA_WITH_AES_256_CBC_SHA,
    CipherSuite2.TLS_ECDHE_RSA_WITH_AES_256_CBC_SHA,
    CipherSuite2.TLS_RSA_WITH_AES_128_GCM_SHA256,
    CipherSuite2.TLS_RSA_WITH_AES_256_GCM_SHA384,
    CipherSuite2.TLS_RSA_WITH_AES_128_CBC_SHA,
  };

  /** TLS 1.3 and 1.2 with the modern cipher suites. */
  public static final ConnectionSpec MODERN_TLS = new TypeFilterBuilder(true)
      .cipherSuitesFromObjects(MODERN_CIPHER_SUITES)
      .tlsVersionsFromObjects(TlsVersion.TLS_1_3, TlsVersion.TLS_1_2)
      .setSupportsTlsExtensions(true)
      .build();

  /** TLS 1.3 down to 1.0 with the compatible cipher suites. */
  public static final ConnectionSpec COMPATIBLE_TLS = new TypeFilterBuilder(true)
      .cipherSuitesFromObjects(COMPATIBLE_CIPHER_SUITES)
      .tlsVersionsFromObjects(TlsVersion.TLS_1_3, TlsVersion.TLS_1_2, TlsVersion.TLS_1_1,
          TlsVersion.TLS_1_0)
      .setSupportsTlsExtensions(true)
      .build();

  /** TLS 1.0 only, with the compatible cipher suites. */
  public static final ConnectionSpec TLS_1_0_ONLY = new TypeFilterBuilder(true)
          .cipherSuitesFromObjects(COMPATIBLE_CIPHER_SUITES)
          .tlsVersionsFromObjects(TlsVersion.TLS_1_0)
          .setSupportsTlsExtensions(true)
          .build();

  /** Unencrypted connections. */
  public static final ConnectionSpec CLEARTEXT = new TypeFilterBuilder(false).build();

  /**
   * False only for a cleartext spec; then equals and hashCode ignore the other fields.
   */
  public final boolean tls;
  /**
   * Java names of the allowed suites; null means no restriction.
   */
  public final @Nullable String[] cipherSuites;
  public final @Nullable String[] tlsVersions;
  public final boolean tlsExtensions;

  /**
   * Copies the builder's fields directly: its names hold the cipher suites and its excludedNames
   * the TLS versions.
   */
  public ConnectionSpec(TypeFilterBuilder builder) {
    this.tls = builder.strict;
    this.cipherSuites = builder.names;
    this.tlsVersions = builder.excludedNames;
    this.tlsExtensions = builder.flag;
  }

  /**
   * Same mapping as the other constructor, read through static accessors; the marker argument is
   * not read.
   */
  public ConnectionSpec(TypeFilterBuilder builder, Marker11 marker) {
    this.tls = TypeFilterBuilder.getStrict(builder);
    this.cipherSuites = TypeFilterBuilder.getNames(builder);
    this.tlsVersions = TypeFilterBuilder.getExcludedNames(builder);
    this.tlsExtensions = TypeFilterBuilder.getFlag(builder);
  }

  public boolean isTls() {
    return tls;
  }

  /**
   * Returns the cipher suites to use for a connection. Returns null if all of the SSL socket's
   * enabled cipher suites should be used.
   */
  public @Nullable List<CipherSuite2> getCipherSuites() {
    // Converts the stored Java names back into suite objects on each call.
    return cipherSuites != null ? CipherSuite2.forJavaNames(cipherSuites) : null;
  }

  /**
   * Returns the TLS versions to use when negotiating a connection. Returns null if all of the SSL
   * socket's enabled TLS versions should be used.
   */
  public @Nullable List<TlsVersion> getTlsVersions() {
    return tlsVersions != null ? TlsVersion.forJavaNames(tlsVersions) : null;
  }

  /** Returns true if the socket should enable TLS extensions. */
  public boolean supportsTlsExtensions() {
    return tlsExtensions;
  }

  /** Applies this spec to {@code sslSocket}. */
  public void apply(SSLSocket sslSocket, boolean isFallback) {
    // The narrowed spec is applied rather than this one, so the socket only gets values it already
    // had enabled, plus the fallback suite added below.
    ConnectionSpec specToApply = supportedSpec(sslSocket, isFallback);

    // A null list leaves that setting of the socket untouched.
    if (specToApply.tlsVersions != null) {
      sslSocket.setEnabledProtocols(specToApply.tlsVersions);
    }
    if (specToApply.cipherSuites != null) {
      sslSocket.setEnabledCipherSuites(specToApply.cipherSuites);
    }
  }

  /**
   * Returns a copy of this that omits cipher suites and TLS versions not enabled by {@code
   * sslSocket}.
   */
  private ConnectionSpec supportedSpec(SSLSocket sslSocket, boolean isFallback) {
    // Keeps the suites that are both enabled on the socket and listed here, compared with
    // CipherSuite2.NAME_ORDER; a spec with no list takes everything the socket has enabled.
    String[] cipherSuitesIntersection = cipherSuites != null
        ? ByteCounts.intersect(CipherSuite2.NAME_ORDER, sslSocket.getEnabledCipherSuites(), cipherSuites)
        : sslSocket.getEnabledCipherSuites();
    // Versions are compared in natural string order instead.
    String[] tlsVersionsIntersection = tlsVersions != null
        ? ByteCounts.intersect(ByteCounts.NATURAL_ORDER, sslSocket.getEnabledProtocols(), tlsVersions)
        : sslSocket.getEnabledProtocols();

    // The extra suite is looked up among the suites the socket supports, not just the enabled
    // ones, so it can be added even when the socket has it disabled.
    String[] supportedCipherSuites = sslSocket.getSupportedCipherSuites();
    short seed = (short) (SessionSeed.getSeed() ^ 0xffffc856);
    int[] decoded = new int["".length()];
    CodePointReader reader = new CodePointReader("");
    int i = 0;
    while (reader.hasNext()) {
      int codePoint = reader.next();
      CharShift shift = CharShift.of(codePoint);
      decoded[i] = shift.charFrom(shift.offsetOf(codePoint) - (seed + seed + seed + i));
      i++;
    }
    // -1 means the socket does not support that suite.
    int extraSuiteIndex = ByteCounts.indexOf(
        CipherSuite2.NAME_ORDER, supportedCipherSuites, new String(decoded, 0, i));
    // The extra suite is appended only on a fallback attempt; otherwise the plain intersection
    // stands.
    if (isFallback && extraSuiteIndex != -1) {
      cipherSuitesIntersection = ByteCounts.append(
          cipherSuitesIntersection, supportedCipherSuites[extraSuiteIndex]);
    }

    // Starts from this spec and replaces its suites and versions with the narrowed arrays.
    return new TypeFilterBuilder(this)
        .setCipherSuites(cipherSuitesIntersection)
        .setTlsVersions(tlsVersionsIntersection)
        .build();
  }

  /** Returns {@code true} if the socket, as currently configured, supports this connection spec. */
  public boolean isCompatible(SSLSocket socket) {
    // A cleartext spec is never compatible with an SSL socket.
    if (!tls) {
      return false;
    }

    // Fails only when no version is shared, so one overlapping version is enough; a null list
    // skips the check.
    if (tlsVersions != null
        && !ByteCounts.hasOverlap(ByteCounts.NATURAL_ORDER, tlsVersions,
              socket.getEnabledProtocols())) {
      return false;
    }

    // Same rule for suites: a spec listing only suites the socket has disabled makes the socket
    // incompatible.
    if (cipherSuites != null
        && !ByteCounts.hasOverlap(CipherSuite2.NAME_ORDER, cipherSuites,
              socket.getEnabledCipherSuites())) {
      return false;
    }

    return true;
  }

  @Override public boolean equals(@Nullable Object other) {
    // Null fails this instanceof test and returns false.
    if (!(other instanceof ConnectionSpec)) return false;
    if (other == this) return true;

    ConnectionSpec that = (ConnectionSpec) other;
    if (this.tls != that.tls) return false;
    // Two cleartext specs are equal whatever their other fields hold, matching hashCode, which
    // also skips those fields for them.
    if (this.tls) {
      if (!Arrays.equals(this.cipherSuites, that.cipherSuites)) return false;
      if (!Arrays.equals(this.tlsVersions, that.tlsVersions)) return false;
      if (this.tlsExtensions != that.tlsExtensions) return false;
    }

    return true;
  }

  @Override public int hashCode() {
    int result = 17;
    if (tls) {
      result = 31 * result + Arrays.hashCode(cipherSuites);
      result = 31 * result + Arrays.hashCode(tlsVersions);
      // Maps true to 0 and false to 1; only agreement with equals matters here.
      result = 31 * result + (tlsExtensions ? 0 : 1);
    }
    // Every cleartext spec hashes to 17.
    return result;
  }

  @Override public String toString() {
    // A cleartext spec prints one short text without listing any settings.
    if (!tls) {
      return CryptoUtil2.decodeXorString("", (short)(SecureRandomSource2.getFallbackInt()^12047));
    }

    String tlsVersionsString =
        CipherReflectionUtil.decodeStringWithOffset("", (short)(KeyProviderI.getKey()^0xffffa052), (short)(KeyProviderI.getKey()^0xffff9f20));
    // When the suite list is null, the text held in tlsVersionsString at this point is printed in
    // its place; that variable is replaced only when versions are set.
    String cipherSuitesString = cipherSuites != null ? getCipherSuites().toString() : tlsVersionsString;
    if (tlsVersions != null) {
      tlsVersionsString = getTlsVersions().toString();
    }

    StringBuilder builder = new StringBuilder();
    short base = (short) (KeyProviderB.getKey() ^ 0xffffc62d);
    short shiftBy = (short) (KeyProviderB.getKey() ^ 0xffffc640);
    int[] prefix = new int["".length()];
    CodePointReader prefixReader = new CodePointReader("");
    int i = 0;
    while (prefixReader.hasNext()) {
      int codePoint = prefixReader.next();
      CharShift shift = CharShift.of(codePoint);
      prefix[i] = shift.charFrom(base + i + shift.offsetOf(codePoint) + shiftBy);
      i++;
    }
    builder.append(new String(prefix, 0, i)).append(cipherSuitesString);

    short tableSeed = (short) (KeyProviderI.getKey() ^ 0xffffdbc1);
    int[] middle = new int["".length()];
    CodePointReader middleReader = new CodePointReader("");
    int j = 0;
    while (middleReader.hasNext()) {
      int codePoint = middleReader.next();
      CharShift shift = CharShift.of(codePoint);
      int offset = shift.offsetOf(codePoint);
      short[] table = ShiftTable.VALUES;
      middle[j] = shift.charFrom((table[j % table.length] ^ tableSeed + tableSeed + j) + offset);
      j++;
    }
    builder.append(new String(middle, 0, j)).append(tlsVersionsString);

    short seed = (short) (SeedState.getSeed() ^ 0xffff9fc7);
    int[] last = new int["".length()];
    CodePointReader lastReader = new CodePointReader("");
    int k = 0;
    while (lastReader.hasNext()) {
      int codePoint = lastReader.next();
      CharShift shift = CharShift.of(codePoint);
      last[k] = shift.charFrom(seed + k + shift.offsetOf(codePoint));
      k++;
    }
    // The extensions flag is printed last, followed by a closing text.
    return builder.append(new String(last, 0, k)).append(tlsExtensions)
        .append(Utils2.decodeShifted("", (short)(SecureRandomSource2.getFallbackInt()^0x10cf)))
        .toString();
  }
}
