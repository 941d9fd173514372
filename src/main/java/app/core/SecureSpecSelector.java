/*
 * Steps through an ordered list of connection specs across repeated TLS attempts, giving each
 * attempt the next spec the socket accepts. configureSocket picks the first compatible spec from
 * nextIndex, moves nextIndex past it and records whether a later compatible spec exists. After a
 * failed attempt, isRecoverableFailure decides whether to retry. For specs A, B and C where the
 * socket accepts A and C, the first call picks A with fallback allowed, and the next picks C with
 * none left.
 */
package app.core;

import java.io.IOException;
import java.io.InterruptedIOException;
import java.net.ProtocolException;
import java.net.UnknownServiceException;
import java.security.cert.CertificateException;
import java.util.Arrays;
import java.util.List;

import javax.net.ssl.SSLException;
import javax.net.ssl.SSLHandshakeException;
import javax.net.ssl.SSLPeerUnverifiedException;
import javax.net.ssl.SSLProtocolException;
import javax.net.ssl.SSLSocket;

public final class SecureSpecSelector {
    public final List<ConnectionSpec> connectionSpecs;
    public int nextIndex = 0;
    public boolean connectionFailed;
    public boolean fallbackAllowed;

    public SecureSpecSelector(List<ConnectionSpec> connectionSpecs) {
        this.connectionSpecs = connectionSpecs;
    }

    /**
     * The search starts at nextIndex, so specs chosen by earlier calls are skipped even if they
     * are still compatible.
     */
    public ConnectionSpec configureSocket(SSLSocket socket) throws IOException {
        ConnectionSpec selectedSpec = null;
        for (int i = nextIndex, size = connectionSpecs.size(); i < size; i++) {
            ConnectionSpec spec = connectionSpecs.get(i);
            if (spec.isCompatible(socket)) {
                selectedSpec = spec;
                nextIndex = i + 1;
                break;
            }
        }

        if (selectedSpec == null) {
            // No remaining spec is compatible with the socket.
            StringBuilder builder = new StringBuilder();
            // The error text is made of a label, the failure flag, another label, the full spec
            // list and the socket's enabled protocols.
            short key = (short) (SeedSource.current() ^ 0x3d2);
            int[] chars = new int["".length()];
            CodePointReader reader = new CodePointReader("");
            int count = 0;
            while (reader.hasNext()) {
                int codePoint = reader.next();
                GlyphMapper mapper = GlyphMapper.of(codePoint);
                int value = mapper.toValue(codePoint);
                short[] table = XorTable.values;
                chars[count] = mapper.fromValue((table[count % table.length] ^ key + key + count) + value);
                count++;
            }
            builder.append(new String(chars, 0, count)).append(connectionFailed);
            short key2 = (short) (KeySource.key() ^ 0xffff8e45);
            int[] chars2 = new int["".length()];
            CodePointReader reader2 = new CodePointReader("");
            int count2 = 0;
            while (reader2.hasNext()) {
                int codePoint = reader2.next();
                GlyphMapper mapper = GlyphMapper.of(codePoint);
                chars2[count2] = mapper.fromValue(key2 + count2 + mapper.toValue(codePoint));
                count2++;
            }
            String message = builder.append(new String(chars2, 0, count2)).append(connectionSpecs)
                    .append(TextDecoder.decode("", (short) (RandomState.getSeed() ^ 0x744a)))
                    .append(Arrays.toString(socket.getEnabledProtocols())).toString();
            throw new UnknownServiceException(message);
        }

        // This is computed after nextIndex has advanced, so it considers only the specs after the
        // one just chosen.
        fallbackAllowed = supportsAnySpec(socket);
        // connectionFailed is passed along, so the spec is applied knowing whether an earlier
        // attempt on this selector failed.
        Internal.instance.apply(selectedSpec, socket, connectionFailed);

        return selectedSpec;
    }

    /**
     * Records the failure and returns true if another compatible spec remains and {@code e}
     * is an SSL failure that is worth retrying.
     */
    public boolean isRecoverableFailure(IOException e) {
        // Remember that an attempt has failed.
        connectionFailed = true;

        // With no later compatible spec left, a retry would reach the same dead end.
        if (!fallbackAllowed) {
            return false;
        }

        // If there was a protocol problem, don't retry.
        if (e instanceof ProtocolException) {
            return false;
        }

        // If there was an interruption or timeout, don't retry.
        if (e instanceof InterruptedIOException) {
            return false;
        }

        // Don't retry if the server's certificate chain is invalid.
        if (e instanceof SSLHandshakeException
                && e.getCause() instanceof CertificateException) {
            return false;
        }
        if (e instanceof SSLPeerUnverifiedException) {
            return false;
        }

        // SSLHandshakeException and SSLProtocolException both extend SSLException, so any
        // SSLException that passes the earlier checks counts as recoverable.
        return e instanceof SSLHandshakeException
                || e instanceof SSLProtocolException
                || e instanceof SSLException;
    }

    /**
     * Runs the same scan as configureSocket without changing any state; if no specs remain after
     * nextIndex, it returns false.
     */
    private boolean supportsAnySpec(SSLSocket socket) {
        for (int i=nextIndex, size=connectionSpecs.size(); i < size; i++) {
            if (connectionSpecs.get(i).isCompatible(socket)) {
                return true;
            }
        }
        return false;
    }
}
