/*
 * Configures TLS application-layer protocol negotiation through two methods found by reflection at
 * runtime. findPlatform looks up a setter on SSLParameters that takes a String array and a
 * no-argument getter on SSLSocket, and returns null if either is missing, so callers must handle a
 * null platform. configureTls writes the protocol names into the socket's parameters, and
 * getSelectedProtocol reads the negotiated name back. A reflection failure in either call is
 * rethrown through ByteCounts.wrapError, with a message rebuilt from shifted code points and the
 * original exception as cause.
 */
package app.core;

import java.lang.reflect.InvocationTargetException;
import java.lang.reflect.Method;
import java.util.List;

import javax.annotation.Nullable;
import javax.net.ssl.SSLParameters;
import javax.net.ssl.SSLSocket;
import javax.net.ssl.SSLSocketFactory;
import javax.net.ssl.X509TrustManager;

public final class AlpnPlatform extends TlsPlatform {

    /**
     * Resolved by findPlatform and invoked on an SSLParameters instance with a single String[]
     * argument.
     */
    public final Method setAlpnProtocols;
    /**
     * Resolved by findPlatform and invoked on the socket itself with no arguments; its result is
     * cast to String.
     */
    public final Method getAlpnSelected;

    public AlpnPlatform(Method setAlpnProtocols, Method getAlpnSelected) {
        this.setAlpnProtocols = setAlpnProtocols;
        this.getAlpnSelected = getAlpnSelected;
    }

    @Override
    public void configureTls(SSLSocket sslSocket, String hostname, List<Protocol> protocols) {
        try {
            // getSSLParameters hands back a separate parameters object, so the edit only reaches
            // the socket once setSSLParameters is called after the invoke.
            SSLParameters sslParameters = sslSocket.getSSLParameters();
            List<String> names = toProtocolNames(protocols);
            // The array is wrapped in an Object[] so that invoke passes it as one argument rather
            // than spreading its elements as varargs.
            Object[] param = new Object[]{names.toArray(new String[names.size()])};
            setAlpnProtocols.invoke(sslParameters, param);
            sslSocket.setSSLParameters(sslParameters);
        } catch (IllegalAccessException | InvocationTargetException e) {
            // Rebuilds the error text by lowering each code point by twice the key plus its index;
            // with shift 3, the code point at index 2 is lowered by 8.
            short shift = (short) (SecureRandomSource2.getFallbackInt() ^ 0x7f1c);
            int[] decoded = new int["".length()];
            CodePointIterator it = new CodePointIterator("");
            int i = 0;
            while (it.hasNext()) {
                int cp = it.next();
                CharCodec codec = CharCodec.of(cp);
                decoded[i] = codec.toChar(codec.shiftOf(cp) - (shift + shift + i));
                i++;
            }
            throw ByteCounts.wrapError(new String(decoded, 0, i), e);
        }
    }

    @Nullable
    @Override
    public String getSelectedProtocol(SSLSocket socket) {
        try {
            String alpnResult = (String) getAlpnSelected.invoke(socket);

            // A null result and an empty result both mean nothing was negotiated, and both map to
            // null, so callers test for a single case.
            if (alpnResult == null || alpnResult.equals("")) {
                return null;
            }

            return alpnResult;
        } catch (IllegalAccessException | InvocationTargetException e) {
            // The message offset per code point is (i * step) XOR key, so it changes with each
            // index instead of growing by a constant step.
            short key = (short) (KeyProviderI.keyPart() ^ 0xffffecf8);
            short step = (short) (KeyProviderI.keyPart() ^ 0xffff8a5d);
            int[] decoded = new int["".length()];
            CodePointIterator it = new CodePointIterator("");
            int i = 0;
            while (it.hasNext()) {
                int cp = it.next();
                CharCodec codec = CharCodec.of(cp);
                decoded[i] = codec.toChar(codec.shiftOf(cp) - (i * step ^ key));
                i++;
            }
            throw ByteCounts.wrapError(new String(decoded, 0, i), e);
        }
    }

    @Override
    public X509TrustManager findTrustManager(SSLSocketFactory sslSocketFactory) {
        // This platform never supplies a trust manager; every call throws with a message built
        // from the XOR helper.
        throw new UnsupportedOperationException(
                CipherReflectionUtil.decodeStringWithXor(
                        "",
                        (short) (SeedState.getSeed() ^ 0xffffde38)));
    }

    public static AlpnPlatform findPlatform() {

        // The setter name is produced by the offset decoder at run time, not written as a literal.
        final String methodName = AppUtils.decodeStringOffset(
                "",
                (short) (KeyProviderI.keyPart() ^ 0xffffd687));
        final Method getAlpnSelected;
        final Method setAlpnProtocols;

        try {
            // If the runtime lacks this setter, the platform is unusable and findPlatform returns
            // null instead of failing.
            setAlpnProtocols = SSLParameters.class.getMethod(methodName, String[].class);
        } catch (NoSuchMethodException e) {
            return null;
        }

        // Each code point of the getter name is raised by base plus its index and lowered by
        // offset; with base 5, offset 2 and index 1, the net change is +4.
        short base = (short) (RandomState.getSeed() ^ 0x4162);
        short offset = (short) (RandomState.getSeed() ^ 0x4c73);
        int[] decoded = new int["".length()];
        CodePointIterator it = new CodePointIterator("");
        int i = 0;
        while (it.hasNext()) {
            int cp = it.next();
            CharCodec codec = CharCodec.of(cp);
            decoded[i] = codec.toChar(base + i + codec.shiftOf(cp) - offset);
            i++;
        }
        String getterName = new String(decoded, 0, i);

        try {
            // The getter must exist too; if only the setter is found, the result is still null.
            getAlpnSelected = SSLSocket.class.getMethod(getterName);
        } catch (NoSuchMethodException e) {
            return null;
        }

        return new AlpnPlatform(setAlpnProtocols, getAlpnSelected);
    }
}
