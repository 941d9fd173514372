/*
 * Describes one connection target: a URL built from host and port, plus DNS, socket factories,
 * authenticator, protocol and connection-spec lists, proxy settings and optional TLS pieces. The
 * constructor builds the URL first. It then null-checks each required argument, using a message
 * string assembled by a small code-point loop or a decode helper, and stores the optional TLS and
 * proxy values as given. Two instances are equal when their URLs are equal and equalsExceptHost
 * holds, and hashCode folds in the same fields. Fields are public and final, so the getters and
 * direct field reads always return the same values.
 */
package app.core;

import java.net.Proxy;
import java.net.ProxySelector;
import java.util.List;
import java.util.Objects;

import javax.annotation.Nullable;
import javax.net.SocketFactory;
import javax.net.ssl.HostnameVerifier;
import javax.net.ssl.SSLSocketFactory;

public final class Address {

    /**
     * Holds scheme, host and port; equalsExceptHost reads only its port, while equals and hashCode
     * use the whole value.
     */
    public final ProxyAddress url;
    public final Dns dns;
    public final SocketFactory socketFactory;
    public final Authenticator authenticator;
    public final List<Protocol> protocols;
    public final List<ConnectionSpec> connectionSpecs;
    public final ProxySelector proxySelector;

    @Nullable public final Proxy proxy;
    @Nullable public final SSLSocketFactory sslSocketFactory;
    @Nullable public final HostnameVerifier hostnameVerifier;
    @Nullable public final CertificatePinner certificatePinner;

    public Address(String uriHost, int uriPort, Dns dns, SocketFactory socketFactory,
        @Nullable SSLSocketFactory sslSocketFactory, @Nullable HostnameVerifier hostnameVerifier,
        @Nullable CertificatePinner certificatePinner, Authenticator authenticator, @Nullable Proxy proxy,
        List<Protocol> protocols, List<ConnectionSpec> connectionSpecs, ProxySelector proxySelector) {
        UrlBuilder builder = new UrlBuilder();

        // scheme depends on whether a TLS socket factory is set
        String scheme;
        // The scheme text comes from one of two loops: the first branch when an SSL socket factory
        // is supplied, the second otherwise.
        if (sslSocketFactory != null) {
            // Each key is cast to short, so only the low 16 bits of the source value XOR the
            // constant are kept, sign-extended when later used in int arithmetic.
            short base = (short) (SecureRandomSource2.getFallbackInt() ^ 0x3f1a);
            short step = (short) (SecureRandomSource2.getFallbackInt() ^ 0x52d1);
            // The output array is sized by the source string's char count, and each pass consumes
            // one code point and writes one entry, so length never exceeds it and the String is
            // built from the first length entries only.
            int[] codes = new int["".length()];
            CodePointReader reader = new CodePointReader("");
            int length = 0;
            while (reader.hasNext()) {
                int codePoint = reader.next();
                CharCodec codec = CharCodec.forCodePoint(codePoint);
                int value = codec.toValue(codePoint);
                short[] table = DecodeTable.table;
                // Java precedence makes the subtracted amount table[i] ^ (i * step + base) with i
                // = length; at i = 2 the table index is 2 % table.length.
                codes[length] = codec.fromValue(value - (table[length % table.length] ^ length * step + base));
                length++;
            }
            scheme = new String(codes, 0, length);
        } else {
            // This branch uses a single key plus position: entry i becomes its value minus (base +
            // i), so at i = 3 it is minus (base + 3).
            short base = (short) (KeyProviderI.getKey() ^ 0xffffe469);
            int[] codes = new int["".length()];
            CodePointReader reader = new CodePointReader("");
            int length = 0;
            while (reader.hasNext()) {
                int codePoint = reader.next();
                CharCodec codec = CharCodec.forCodePoint(codePoint);
                codes[length] = codec.fromValue(codec.toValue(codePoint) - (base + length));
                length++;
            }
            scheme = new String(codes, 0, length);
        }

        // The URL is built before any null checks, so a failure inside the builder is raised ahead
        // of a NullPointerException for dns or the other required arguments.
        this.url = builder.scheme(scheme).host(uriHost).port(uriPort).build();

        short dnsKey = (short) (MaskSource.next() ^ 0xffffdb19);
        int[] dnsCodes = new int["".length()];
        CodePointReader dnsReader = new CodePointReader("");
        int dnsLength = 0;
        while (dnsReader.hasNext()) {
            int codePoint = dnsReader.next();
            CharCodec codec = CharCodec.forCodePoint(codePoint);
            // Here the position is XORed into the key rather than added: entry i gets (dnsKey ^ i)
            // added to its value.
            dnsCodes[dnsLength] = codec.fromValue((dnsKey ^ dnsLength) + codec.toValue(codePoint));
            dnsLength++;
        }
        // Objects.requireNonNull throws NullPointerException carrying the assembled message when
        // dns is null and otherwise returns dns unchanged.
        this.dns = Objects.requireNonNull(dns, new String(dnsCodes, 0, dnsLength));

        short socketKey = (short) (SeedState.getSeed() ^ 0x3a37);
        short socketStep = (short) (SeedState.getSeed() ^ 0x74d);
        int[] socketCodes = new int["".length()];
        CodePointReader socketReader = new CodePointReader("");
        int socketLength = 0;
        while (socketReader.hasNext()) {
            int codePoint = socketReader.next();
            CharCodec codec = CharCodec.forCodePoint(codePoint);
            int value = codec.toValue(codePoint);
            short[] table = DecodeTable.table;
            socketCodes[socketLength] = codec.fromValue(
                (table[socketLength % table.length] ^ socketKey + socketKey + socketLength * socketStep) + value);
            socketLength++;
        }
        this.socketFactory = Objects.requireNonNull(socketFactory, new String(socketCodes, 0, socketLength));

        // The authenticator message comes from TextDecoder.decode with two seed-derived keys
        // instead of an inline loop.
        this.authenticator = Objects.requireNonNull(authenticator,
            TextDecoder.decode("", (short) (SeedState.getSeed() ^ 0x1854), (short) (SeedState.getSeed() ^ 0x202f)));

        short protocolsKey = (short) (SecureRandomSource2.getFallbackInt() ^ 0x2f61);
        int[] protocolsCodes = new int["".length()];
        CodePointReader protocolsReader = new CodePointReader("");
        int protocolsLength = 0;
        while (protocolsReader.hasNext()) {
            int codePoint = protocolsReader.next();
            CharCodec codec = CharCodec.forCodePoint(codePoint);
            protocolsCodes[protocolsLength] =
                codec.fromValue(protocolsKey + protocolsKey + protocolsLength + codec.toValue(codePoint));
            protocolsLength++;
        }
        // The null check runs first, so a null list is rejected with the assembled message before
        // ByteCounts.immutableCopy is called.
        Objects.requireNonNull(protocols, new String(protocolsCodes, 0, protocolsLength));
        this.protocols = ByteCounts.immutableCopy(protocols);

        short specsKey = (short) (SecureRandomSource2.getFallbackInt() ^ 0x44f1);
        short specsShift = (short) (SecureRandomSource2.getFallbackInt() ^ 0x5c46);
        int[] specsCodes = new int["".length()];
        CodePointReader specsReader = new CodePointReader("");
        int specsLength = 0;
        while (specsReader.hasNext()) {
            int codePoint = specsReader.next();
            CharCodec codec = CharCodec.forCodePoint(codePoint);
            // Entry i becomes value - (specsKey + i) - specsShift.
            specsCodes[specsLength] = codec.fromValue(codec.toValue(codePoint) - (specsKey + specsLength) - specsShift);
            specsLength++;
        }
        Objects.requireNonNull(connectionSpecs, new String(specsCodes, 0, specsLength));
        this.connectionSpecs = ByteCounts.immutableCopy(connectionSpecs);

        this.proxySelector = Objects.requireNonNull(proxySelector,
            Utils2.decode("", (short) (SecureRandomSource2.getFallbackInt() ^ 0x5f2c)));

        // The four nullable values are stored without checks; equalsExceptHost compares them
        // through ByteCounts.equal, while hashCode and toString test them for null directly.
        this.proxy = proxy;
        this.sslSocketFactory = sslSocketFactory;
        this.hostnameVerifier = hostnameVerifier;
        this.certificatePinner = certificatePinner;
    }

    public ProxyAddress getUrl() { return url; }
    public Dns getDns() { return dns; }
    public SocketFactory getSocketFactory() { return socketFactory; }
    public Authenticator getAuthenticator() { return authenticator; }
    public List<Protocol> getProtocols() { return protocols; }
    public List<ConnectionSpec> getConnectionSpecs() { return connectionSpecs; }
    public ProxySelector getProxySelector() { return proxySelector; }
    @Nullable public Proxy getProxy() { return proxy; }
    @Nullable public SSLSocketFactory getSslSocketFactory() { return sslSocketFactory; }
    @Nullable public HostnameVerifier getHostnameVerifier() { return hostnameVerifier; }
    @Nullable public CertificatePinner getCertificatePinner() { return certificatePinner; }

    @Override
    public boolean equals(@Nullable Object other) {
        if (other instanceof Address) {
            Address that = (Address) other;
            // A null or non-Address argument fails instanceof and gives false; otherwise the full
            // URL comparison is added to equalsExceptHost.
            return this.url.equals(that.url) && this.equalsExceptHost(that);
        }
        return false;
    }

    @Override
    public int hashCode() {
        // Starts at 17 and folds each field in with multiplier 31; a null optional field
        // contributes 0. socketFactory is left out here, as it is in equalsExceptHost.
        int result = 17;
        result = 31 * result + url.hashCode();
        result = 31 * result + dns.hashCode();
        result = 31 * result + authenticator.hashCode();
        result = 31 * result + protocols.hashCode();
        result = 31 * result + connectionSpecs.hashCode();
        result = 31 * result + proxySelector.hashCode();
        result = 31 * result + (proxy != null ? proxy.hashCode() : 0);
        result = 31 * result + (sslSocketFactory != null ? sslSocketFactory.hashCode() : 0);
        result = 31 * result + (hostnameVerifier != null ? hostnameVerifier.hashCode() : 0);
        result = 31 * result + (certificatePinner != null ? certificatePinner.hashCode() : 0);
        return result;
    }

    /**
     * Compares every field except socketFactory and the URL, of which only the port is checked, so
     * two addresses that differ only in host or scheme still return true here.
     */
    public boolean equalsExceptHost(Address that) {
        return this.dns.equals(that.dns)
            && this.authenticator.equals(that.authenticator)
            && this.protocols.equals(that.protocols)
            && this.connectionSpecs.equals(that.connectionSpecs)
            && this.proxySelector.equals(that.proxySelector)
            && ByteCounts.equal(this.proxy, that.proxy)
            && ByteCounts.equal(this.sslSocketFactory, that.sslSocketFactory)
            && ByteCounts.equal(this.hostnameVerifier, that.hostnameVerifier)
            && ByteCounts.equal(this.certificatePinner, that.certificatePinner)
            && this.getUrl().port() == that.getUrl().port();
    }

    @Override
    public String toString() {
        // Builds the text in order: a decoded prefix, the host, a decoded separator, the port,
        // then either the proxy or the proxy selector, then a decoded suffix.
        StringBuilder sb = new StringBuilder();
        sb.append(CryptoUtil2.decodeXorString("", (short) (KeyProviderI.getKey() ^ 0xffff9d39)))
          .append(url.host());
        short hostKey = (short) (KeyProviderI.getKey() ^ 0xffffb183);
        short hostShift = (short) (KeyProviderI.getKey() ^ 0xfffff164);
        int[] hostCodes = new int["".length()];
        CodePointReader hostReader = new CodePointReader("");
        int hostLength = 0;
        while (hostReader.hasNext()) {
            int codePoint = hostReader.next();
            CharCodec codec = CharCodec.forCodePoint(codePoint);
            // Entry i becomes value - (hostKey + i) + hostShift.
            hostCodes[hostLength] = codec.fromValue(codec.toValue(codePoint) - (hostKey + hostLength) + hostShift);
            hostLength++;
        }
        sb.append(new String(hostCodes, 0, hostLength)).append(url.port());
        // A set proxy is printed in place of the selector; when proxy is null, the selector is
        // printed instead.
        if (proxy != null) {
            short proxyKey = (short) (KeyProviderH.getKey() ^ 0xffffd70f);
            short proxyShift = (short) (KeyProviderH.getKey() ^ 0xffffefc0);
            int[] proxyCodes = new int["".length()];
            CodePointReader proxyReader = new CodePointReader("");
            int proxyLength = 0;
            while (proxyReader.hasNext()) {
                int codePoint = proxyReader.next();
                CharCodec codec = CharCodec.forCodePoint(codePoint);
                proxyCodes[proxyLength] = codec.fromValue(proxyKey + proxyLength + codec.toValue(codePoint) + proxyShift);
                proxyLength++;
            }
            sb.append(new String(proxyCodes, 0, proxyLength)).append(proxy);
        } else {
            sb.append(Utils2.decodeOffset("", (short) (SeedState.getSeed() ^ 0x283c)))
              .append(proxySelector);
        }
        short endKey = (short) (RandomSource.nextInt2() ^ 0x4460);
        int[] endCodes = new int["".length()];
        CodePointReader endReader = new CodePointReader("");
        int endLength = 0;
        while (endReader.hasNext()) {
            int codePoint = endReader.next();
            CharCodec codec = CharCodec.forCodePoint(codePoint);
            // The closing text adds key plus position to each value.
            endCodes[endLength] = codec.fromValue(endKey + endLength + codec.toValue(codePoint));
            endLength++;
        }
        return sb.append(new String(endCodes, 0, endLength)).toString();
    }
}
