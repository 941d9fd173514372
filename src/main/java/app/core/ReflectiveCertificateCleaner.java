/*
 * Cleans a certificate chain by calling a Method, obtained by reflection, on a target object. The
 * chain is passed as an X509Certificate array, together with a decoded string and the host name.
 * If the invoked method throws, the failure is rethrown as an SSLPeerUnverifiedException with the
 * cause attached. All instances are equal to each other and share one hash code.
 */
package app.core;

import java.lang.reflect.InvocationTargetException;
import java.lang.reflect.Method;
import java.security.cert.Certificate;
import java.security.cert.X509Certificate;
import java.util.List;

import javax.net.ssl.SSLPeerUnverifiedException;

public final class ReflectiveCertificateCleaner
extends CertificateChainCleaner {
    public final Object target;
    public final Method method;

    public ReflectiveCertificateCleaner(Object object, Method method) {
        this.target = object;
        this.method = method;
    }

    @Override
    public List<Certificate> cleanCertificateChain(List<Certificate> list, String string) throws SSLPeerUnverifiedException {
        try {
            // Converting to X509Certificate[] requires every element of the list to be an
            // X509Certificate, otherwise toArray throws ArrayStoreException; the returned list is
            // cast without checking its elements.
            List list2 = (List)this.method.invoke(this.target, new Object[]{list.toArray(new X509Certificate[list.size()]), TextTools.decode("57&", (short)(RandomSource.nextInt2() ^ 0x2C8F)), string});
            return list2;
        }
        catch (InvocationTargetException invocationTargetException) {
            SSLPeerUnverifiedException sSLPeerUnverifiedException = new SSLPeerUnverifiedException(invocationTargetException.getMessage());
            sSLPeerUnverifiedException.initCause(invocationTargetException);
            throw sSLPeerUnverifiedException;
        }
        catch (IllegalAccessException illegalAccessException) {
            throw new AssertionError(illegalAccessException);
        }
    }

    @Override
    public boolean equals(Object obj) {
        // Equality ignores the target and the method, which is consistent with the constant hash
        // code below.
        return obj instanceof ReflectiveCertificateCleaner;
    }

    @Override
    public int hashCode() {
        return 0;
    }
}
