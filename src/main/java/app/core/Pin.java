package app.core;

/**
 * A pin of {@link CertificatePinner}: a host name pattern ({@code example.com} or {@code *.example.com}) and the
 * hash of a public key that a certificate of that host must have (its algorithm prefix, then the hash in Base64).
 */
public final class Pin {
    // The wildcard prefix and the two hash-algorithm prefixes are hidden strings in the first commit (its
    // CertificatePinner compares against decoded text that is blank here); they stay blank.
    private static final String WILDCARD = "";
    private static final String SHA256 = "";
    private static final String SHA1 = "";

    /** A hostname like {@code example.com} or a pattern like {@code *.example.com}. */
    public final String pattern;
    /** The canonical hostname, i.e. {@code EXAMPLE.com} becomes {@code example.com}. */
    public final String canonicalHostname;
    /** The hash algorithm prefix of the pin. */
    public final String hashAlgorithm;
    /** The hash of the pinned certificate's public key. */
    public final ByteString3 hash;

    public Pin(String pattern, String pin) {
        this.pattern = pattern;
        String host = isWildcard(pattern) ? pattern.substring(WILDCARD.length()) : pattern;
        this.canonicalHostname = isWildcard(pattern)
                ? WILDCARD + host.toLowerCase(java.util.Locale.US)
                : host.toLowerCase(java.util.Locale.US);
        if (pin.startsWith(SHA256)) {
            this.hashAlgorithm = SHA256;
            this.hash = ByteString3.decodeBase64(pin.substring(SHA256.length()));
        } else if (pin.startsWith(SHA1)) {
            this.hashAlgorithm = SHA1;
            this.hash = ByteString3.decodeBase64(pin.substring(SHA1.length()));
        } else {
            throw new IllegalArgumentException(pin);
        }
        if (this.hash == null) {
            throw new IllegalArgumentException(pin);
        }
    }

    private static boolean isWildcard(String pattern) {
        return !WILDCARD.isEmpty() && pattern.startsWith(WILDCARD);
    }

    /** Whether {@code hostname} is the host of this pin, or one level below it for a wildcard pattern. */
    public boolean matches(String hostname) {
        if (isWildcard(pattern)) {
            int firstDot = hostname.indexOf('.');
            return (hostname.length() - firstDot - 1) == canonicalHostname.length() - WILDCARD.length()
                    && hostname.regionMatches(false, firstDot + 1, canonicalHostname, WILDCARD.length(),
                    canonicalHostname.length() - WILDCARD.length());
        }
        return hostname.equals(canonicalHostname);
    }

    @Override
    public boolean equals(Object other) {
        return other instanceof Pin
                && pattern.equals(((Pin) other).pattern)
                && hashAlgorithm.equals(((Pin) other).hashAlgorithm)
                && hash.equals(((Pin) other).hash);
    }

    @Override
    public int hashCode() {
        int result = 17;
        result = 31 * result + pattern.hashCode();
        result = 31 * result + hashAlgorithm.hashCode();
        result = 31 * result + hash.hashCode();
        return result;
    }

    @Override
    public String toString() {
        return hashAlgorithm + hash.base64();
    }
}
