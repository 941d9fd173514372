/*
 * Abstract strategy that turns a list of certificates plus a string argument into a cleaned
 * certificate list. One factory delegates to the current TLS platform with a trust manager; the
 * other builds a TrustRootCleaner over an IssuerIndex of the given certificates.
 */
package app.core;

import java.security.cert.Certificate;
import java.security.cert.X509Certificate;
import java.util.List;

import javax.net.ssl.SSLPeerUnverifiedException;
import javax.net.ssl.X509TrustManager;

public abstract class CertChainCleaner {
    public static CertChainCleaner fromTrustManager(X509TrustManager trustManager) {
        return TlsPlatform.getPlatform().buildCertificateCleaner(trustManager);
    }

    public static CertChainCleaner fromCertificates(X509Certificate... certificates) {
        return new TrustRootCleaner(new IssuerIndex(certificates));
    }

    public abstract List<Certificate> cleanCertificateChain(List<Certificate> list, String str) throws SSLPeerUnverifiedException;
}
