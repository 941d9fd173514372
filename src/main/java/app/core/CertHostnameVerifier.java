package app.core;

import java.security.cert.Certificate;
import java.security.cert.CertificateParsingException;
import java.security.cert.X509Certificate;
import java.util.ArrayList;
import java.util.Collection;
import java.util.Collections;
import java.util.List;
import java.util.Locale;

import javax.net.ssl.HostnameVerifier;
import javax.net.ssl.SSLException;
import javax.net.ssl.SSLSession;

/** Verifies the peer certificate matches a host name for HTTPS. */
public final class CertHostnameVerifier implements HostnameVerifier {

  /** Subject alternative name type used for DNS names. */
  public static final int SAN_DNS_NAME = 2;

  /** Subject alternative name type used for IP addresses. */
  public static final int SAN_IP_ADDRESS = 7;

  public static final CertHostnameVerifier INSTANCE = new CertHostnameVerifier();

  @Override
  public boolean verify(String host, SSLSession session) {
    try {
      Certificate[] certificates = session.getPeerCertificates();

      return verifyHostname(host, (X509Certificate) certificates[0]);
    } catch (SSLException e) {
      return false;
    }
  }

  public boolean verifyHostname(String hostname, X509Certificate certificate) {
    return Closer.isIpAddress(hostname)
        ? matchIpAddress(hostname, certificate)
        : matchDnsName(hostname, certificate);
  }

  private boolean matchIpAddress(String ipAddress, X509Certificate certificate) {
    List<String> altNames = getSubjectAltNamesOfType(certificate, SAN_IP_ADDRESS);

    for (int i = 0, size = altNames.size(); i < size; i++) {
      if (ipAddress.equalsIgnoreCase(altNames.get(i))) {
        return true;
      }
    }

    return false;
  }

  private boolean matchDnsName(String hostname, X509Certificate certificate) {
    hostname = hostname.toLowerCase(Locale.US);
    List<String> altNames = getSubjectAltNamesOfType(certificate, SAN_DNS_NAME);

    for (String altName : altNames) {
      if (matchesWildcard(hostname, altName)) {
        return true;
      }
    }

    return false;
  }

  /** Returns a list containing all of IP and DNS subject alternative names. */
  public static List<String> getSubjectAltNames(X509Certificate certificate) {
    List<String> ipAltNames = getSubjectAltNamesOfType(certificate, SAN_IP_ADDRESS);
    List<String> dnsAltNames = getSubjectAltNamesOfType(certificate, SAN_DNS_NAME);
    List<String> result = new ArrayList<>(ipAltNames.size() + dnsAltNames.size());

    result.addAll(ipAltNames);
    result.addAll(dnsAltNames);

    return result;
  }

  public static List<String> getSubjectAltNamesOfType(X509Certificate certificate, int type) {
    List<String> result = new ArrayList<>();

    try {
      Collection<?> subjectAltNames = certificate.getSubjectAlternativeNames();

      if (subjectAltNames == null) {
        return Collections.emptyList();
      }

      // The subjectAltNames is a Collection of int,value pairs, Collection<List<?>>.
      for (Object subjectAltName : subjectAltNames) {
        List<?> entry = (List<?>) subjectAltName;

        if (entry == null || entry.size() < 2) {
          continue;
        }

        Integer altNameType = (Integer) entry.get(0);

        if (altNameType == null) {
          continue;
        }

        if (altNameType == type) {
          String altName = (String) entry.get(1);

          if (altName != null) {
            result.add(altName);
          }
        }
      }
    } catch (CertificateParsingException e) {
      return Collections.emptyList();
    }

    return result;
  }

  /**
   * Returns true if {@code hostname} matches the domain name {@code pattern}.
   *
   * @param hostname the lowercase hostname we want to match
   * @param pattern the domain name pattern from certificate. May be a wildcard pattern.
   */
  public boolean matchesWildcard(String hostname, String pattern) {
    // Basic sanity checks
    if (hostname != null && hostname.length() != 0) {
      String boundary = AppUtils.decodeString("[",
          (short) (SecureRandomSource.getSeedInt() ^ 0x6a22));
      if (!hostname.startsWith(boundary)) {
        String invalidSuffix = CipherReflectionUtil.decodeStringWithKey("",
            (short) (SecureRandomSource.getSeedInt() ^ 0x42e),
            (short) (SecureRandomSource.getSeedInt() ^ 0x71e9));
        if (!hostname.endsWith(invalidSuffix) && pattern != null && pattern.length() != 0
            && !pattern.startsWith(boundary) && !pattern.endsWith(invalidSuffix)) {
          // Ensure the hostname ends with a dot.
          if (!hostname.endsWith(boundary)) {
            hostname = hostname + ".";
          }

          // Ensure the pattern ends with a dot.
          pattern = (!pattern.endsWith(boundary) ? pattern + "." : pattern).toLowerCase(Locale.US);

          short key = (short) (KeySource.key() ^ 0xffffd8f1);
          short step = (short) (KeySource.key() ^ 0xffffcbf1);
          int[] codePoints = new int["".length()];
          CodePointReader reader = new CodePointReader("");
          int i = 0;
          while (reader.hasNext()) {
            int codePoint = reader.next();
            CharCodec codec = CharCodec.forCodePoint(codePoint);
            codePoints[i] = codec.encode((i * step ^ key) + codec.decode(codePoint));
            i++;
          }

          if (!pattern.contains(new String(codePoints, 0, i))) {
            // No wildcard: fall back to conventional matching.
            return hostname.equals(pattern);
          }

          String wildcardPrefix = ReflectionUtil.decodeHashed("69",
              (short) (RandomSource.nextInt2() ^ 0x29d1));
          if (pattern.startsWith(wildcardPrefix) && pattern.indexOf('*', 1) == -1) {
            if (hostname.length() < pattern.length()) {
              return false; // Hostname does not fit pattern.
            }

            // The wildcard must match at least one domain segment.
            if (wildcardPrefix.equals(pattern)) {
              return false;
            }

            // Check whether the hostname ends with the pattern minus its first character.
            String suffix = pattern.substring(1);
            if (!hostname.endsWith(suffix)) {
              return false;
            }

            int suffixStartForHostname = hostname.length() - suffix.length();

            // We have a match if hostname from beginning to suffixStartForHostname has no dots.
            return suffixStartForHostname <= 0
                || hostname.lastIndexOf('.', suffixStartForHostname - 1) == -1;
          }
        }
      }
    }

    return false;
  }
}
