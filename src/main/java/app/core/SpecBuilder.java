package app.core;

/** Builds a {@link ConnectionSpec}: whether TLS is used, and which cipher suites and TLS versions it allows. */
public final class SpecBuilder {
    public boolean tls;
    public String[] cipherSuites;
    public String[] tlsVersions;
    public boolean supportsTlsExtensions;

    public SpecBuilder(boolean tls) {
        this.tls = tls;
    }

    public SpecBuilder(ConnectionSpec connectionSpec) {
        this.tls = connectionSpec.tls;
        this.cipherSuites = connectionSpec.cipherSuites;
        this.tlsVersions = connectionSpec.tlsVersions;
        this.supportsTlsExtensions = connectionSpec.tlsExtensions;
    }

    public SpecBuilder cipherSuitesFromObjects(CipherSuite2... cipherSuites) {
        if (!tls) throw new IllegalStateException();
        String[] strings = new String[cipherSuites.length];
        for (int i = 0; i < cipherSuites.length; i++) {
            strings[i] = cipherSuites[i].javaName;
        }
        return setCipherSuites(strings);
    }

    public SpecBuilder setCipherSuites(String... cipherSuites) {
        if (!tls) throw new IllegalStateException();
        if (cipherSuites.length == 0) throw new IllegalArgumentException();
        this.cipherSuites = cipherSuites.clone();
        return this;
    }

    public SpecBuilder tlsVersionsFromObjects(TlsVersion... tlsVersions) {
        if (!tls) throw new IllegalStateException();
        String[] strings = new String[tlsVersions.length];
        for (int i = 0; i < tlsVersions.length; i++) {
            strings[i] = tlsVersions[i].javaName;
        }
        return setTlsVersions(strings);
    }

    public SpecBuilder setTlsVersions(String... tlsVersions) {
        if (!tls) throw new IllegalStateException();
        if (tlsVersions.length == 0) throw new IllegalArgumentException();
        this.tlsVersions = tlsVersions.clone();
        return this;
    }

    public SpecBuilder setSupportsTlsExtensions(boolean supportsTlsExtensions) {
        if (!tls) throw new IllegalStateException();
        this.supportsTlsExtensions = supportsTlsExtensions;
        return this;
    }

    public ConnectionSpec build() {
        return new ConnectionSpec(this);
    }
}
