package app.core;

import java.util.List;
import java.security.cert.Certificate;
import javax.net.ssl.SSLPeerUnverifiedException;

/**
 * Turns the raw certificate chain that a TLS peer sent into the chain from the peer's certificate up to a trusted
 * root, dropping certificates that are not part of that chain.
 */
public abstract class CertificateChainCleaner extends CertChainCleaner {
    public abstract List<Certificate> cleanCertificateChain(List<Certificate> chain, String hostname)
            throws SSLPeerUnverifiedException;
}
