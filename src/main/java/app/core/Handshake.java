/*
 * Holds the result of a TLS handshake: protocol version, cipher suite, and the peer and local
 * certificate lists. get reads these from a live SSLSession. A null cipher suite or protocol
 * raises IllegalStateException, and a match against one particular string for either raises
 * IOException before the value is parsed. create builds an instance from given values, requiring
 * non-null version and suite. equals and hashCode cover all four fields, and the principal
 * accessors read the first certificate of each list as an X509Certificate.
 */
package app.core;

import java.io.IOException;
import java.security.Principal;
import java.security.cert.Certificate;
import java.security.cert.X509Certificate;
import java.util.Collections;
import java.util.List;
import java.util.Objects;

import javax.annotation.Nullable;
import javax.net.ssl.SSLPeerUnverifiedException;
import javax.net.ssl.SSLSession;

public final class Handshake {
  /**
   * The fields are public final and set only by the constructor. Lists coming from get are never
   * null, being either a wrapped array or an empty list.
   */
  public final TlsVersion tlsVersion;
  public final CipherSuite2 cipherSuite;
  public final List<Certificate> peerCertificates;
  public final List<Certificate> localCertificates;

  public Handshake(TlsVersion tlsVersion, CipherSuite2 cipherSuite,
      List<Certificate> peerCertificates, List<Certificate> localCertificates) {
    this.tlsVersion = tlsVersion;
    this.cipherSuite = cipherSuite;
    this.peerCertificates = peerCertificates;
    this.localCertificates = localCertificates;
  }

  /**
   * The steps run in this order: cipher suite, then protocol, then peer certificates, then local
   * certificates. Any failure in the first two stops the build before the certificates are read.
   */
  public static Handshake get(SSLSession session) throws IOException {
    String cipherSuiteString = session.getCipherSuite();
    if (cipherSuiteString == null) {
      short key = (short) (SeedState.getSeed() ^ -15284);
      short offset = (short) (SeedState.getSeed() ^ -25557);
      int[] codePoints = new int["".length()];
      CodePointReader reader = new CodePointReader("");
      int count = 0;
      while (reader.hasNext()) {
        int codePoint = reader.next();
        CharCodec codec = CharCodec.of(codePoint);
        codePoints[count] = codec.encode(key + count + codec.decode(codePoint) - offset);
        count++;
      }
      throw new IllegalStateException(new String(codePoints, 0, count));
    }
    // An exact match with the string from the helper raises IOException, and this happens before
    // CipherSuite2.forName sees the value.
    if (CipherReflectionUtil.decodeStringWithOffset("", (short) (SecureRandomSource2.getFallbackInt() ^ 30883), (short) (SecureRandomSource2.getFallbackInt() ^ 19413)).equals(cipherSuiteString)) {
      short key = (short) (KeyProviderI.getKeyInt() ^ -8865);
      int[] codePoints = new int["".length()];
      CodePointReader reader = new CodePointReader("");
      int count = 0;
      while (reader.hasNext()) {
        int codePoint = reader.next();
        CharCodec codec = CharCodec.of(codePoint);
        codePoints[count] = codec.encode(key + key + key + count + codec.decode(codePoint));
        count++;
      }
      throw new IOException(new String(codePoints, 0, count));
    }
    CipherSuite2 cipherSuite = CipherSuite2.forName(cipherSuiteString);

    String tlsVersionString = session.getProtocol();
    if (tlsVersionString == null) throw new IllegalStateException(CryptoUtil2.decodeShiftString("", (short) (SecureRandomSource2.getFallbackInt() ^ 11737)));
    // Same pattern for the protocol: a null value is an IllegalStateException, and an exact match
    // with the helper's string is an IOException, both before TlsVersion.forJavaName.
    if (Utils2.decodeSum("", (short) (SecureRandomSource2.getFallbackInt() ^ 32305), (short) (SecureRandomSource2.getFallbackInt() ^ 25850)).equals(tlsVersionString)) throw new IOException(Utils2.decodeOffset("", (short) (KeyProviderB.getKeyInt() ^ -19493)));
    TlsVersion tlsVersion = TlsVersion.forJavaName(tlsVersionString);

    Certificate[] peerCertificates;
    List<Certificate> peerCertificatesList;
    try {
      // SSLSession throws SSLPeerUnverifiedException when the peer's identity was not verified.
      // This is treated as having no peer certificates, so get still succeeds.
      peerCertificates = session.getPeerCertificates();
    } catch (SSLPeerUnverifiedException ignored) {
      peerCertificates = null;
    }
    if (peerCertificates != null) {
      peerCertificatesList = ByteCounts.asList(peerCertificates);
    } else {
      peerCertificatesList = Collections.emptyList();
    }

    // SSLSession returns null here when no local certificates were sent, and that is mapped to an
    // empty list.
    Certificate[] localCertificates = session.getLocalCertificates();
    List<Certificate> localCertificatesList;
    if (localCertificates != null) {
      localCertificatesList = ByteCounts.asList(localCertificates);
    } else {
      localCertificatesList = Collections.emptyList();
    }

    return new Handshake(tlsVersion, cipherSuite, peerCertificatesList, localCertificatesList);
  }

  /**
   * Only tlsVersion and cipherSuite are null-checked here. The two lists go straight to
   * ByteCounts.copyOf.
   */
  public static Handshake create(TlsVersion tlsVersion, CipherSuite2 cipherSuite,
      List<Certificate> peerCertificates, List<Certificate> localCertificates) {
    short key = (short) (RandomState.getSeed() ^ 27275);
    int[] codePoints = new int["".length()];
    CodePointReader reader = new CodePointReader("");
    int count = 0;
    while (reader.hasNext()) {
      int codePoint = reader.next();
      CharCodec codec = CharCodec.of(codePoint);
      codePoints[count] = codec.encode(codec.decode(codePoint) - (key + key + count));
      count++;
    }
    Objects.requireNonNull(tlsVersion, new String(codePoints, 0, count));
    Objects.requireNonNull(cipherSuite, CryptoUtil.decode("", (short) (SeedState.getSeed() ^ -28508), (short) (SeedState.getSeed() ^ -13108)));

    return new Handshake(tlsVersion, cipherSuite, ByteCounts.copyOf(peerCertificates),
        ByteCounts.copyOf(localCertificates));
  }

  public TlsVersion getTlsVersion() {
    return tlsVersion;
  }

  public CipherSuite2 getCipherSuite() {
    return cipherSuite;
  }

  /**
   * Returns a possibly-empty list of certificates that identify the remote peer.
   */
  public List<Certificate> getPeerCertificates() {
    return peerCertificates;
  }

  /**
   * Returns the subject principal of the first peer certificate, or null if the peer sent none.
   */
  public @Nullable Principal getPeerPrincipal() {
    // If the first peer certificate is not an X509Certificate, the cast throws ClassCastException.
    return !peerCertificates.isEmpty()
        ? ((X509Certificate) peerCertificates.get(0)).getSubjectX500Principal()
        : null;
  }

  /**
   * Returns the list of certificates certifying the local peer. If {@link #getLocalPrincipal()} is
   * not null then the first element corresponds to that principal.
   */
  public List<Certificate> getLocalCertificates() {
    return localCertificates;
  }

  /**
   * Returns the subject principal of the first local certificate, or null if there is none.
   */
  public @Nullable Principal getLocalPrincipal() {
    return !localCertificates.isEmpty()
        ? ((X509Certificate) localCertificates.get(0)).getSubjectX500Principal()
        : null;
  }

  @Override public boolean equals(@Nullable Object o) {
    // A null argument fails the instanceof test and gives false. Lists compare element by element,
    // in order.
    if (!(o instanceof Handshake)) return false;
    Handshake that = (Handshake) o;
    return tlsVersion.equals(that.tlsVersion)
        && cipherSuite.equals(that.cipherSuite)
        && peerCertificates.equals(that.peerCertificates)
        && localCertificates.equals(that.localCertificates);
  }

  @Override public int hashCode() {
    // Combines the same four fields as equals, each step multiplying by 31, so equal handshakes
    // hash alike.
    int result = 17;
    result = 31 * result + tlsVersion.hashCode();
    result = 31 * result + cipherSuite.hashCode();
    result = 31 * result + peerCertificates.hashCode();
    result = 31 * result + localCertificates.hashCode();
    return result;
  }
}
