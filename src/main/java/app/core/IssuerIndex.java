package app.core;

import java.security.PublicKey;
import java.security.cert.X509Certificate;
import java.util.HashMap;
import java.util.LinkedHashSet;
import java.util.Map;
import java.util.Set;
import javax.security.auth.x500.X500Principal;

/** The trusted CA certificates indexed by subject: finds the one that signed a given certificate. */
public final class IssuerIndex implements CertificateTransformer {
    public final Map<X500Principal, Set<X509Certificate>> subjectToCaCerts = new HashMap<>();

    public IssuerIndex(X509Certificate... caCerts) {
        for (X509Certificate caCert : caCerts) {
            X500Principal subject = caCert.getSubjectX500Principal();
            Set<X509Certificate> subjectCaCerts = subjectToCaCerts.get(subject);
            if (subjectCaCerts == null) {
                subjectCaCerts = new LinkedHashSet<>(1);
                subjectToCaCerts.put(subject, subjectCaCerts);
            }
            subjectCaCerts.add(caCert);
        }
    }

    /** The trusted certificate that signed {@code cert}, or null if none did. */
    @Override
    public X509Certificate transform(X509Certificate cert) {
        X500Principal issuer = cert.getIssuerX500Principal();
        Set<X509Certificate> subjectCaCerts = subjectToCaCerts.get(issuer);
        if (subjectCaCerts == null) return null;
        for (X509Certificate caCert : subjectCaCerts) {
            PublicKey publicKey = caCert.getPublicKey();
            try {
                cert.verify(publicKey);
                return caCert;
            } catch (Exception ignored) {
            }
        }
        return null;
    }

    @Override
    public boolean equals(Object other) {
        return other == this || (other instanceof IssuerIndex
                && ((IssuerIndex) other).subjectToCaCerts.equals(subjectToCaCerts));
    }

    @Override
    public int hashCode() {
        return subjectToCaCerts.hashCode();
    }
}
