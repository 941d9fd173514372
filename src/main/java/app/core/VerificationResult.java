package app.core;

import android.util.Log;

import java.security.MessageDigest;
import java.security.NoSuchAlgorithmException;
import java.util.concurrent.Callable;

/**
 * The outcome of checking a package's signing certificate: valid, or not with the reason (and the exception that
 * caused it). A deferred failure works out its reason only when it is asked for.
 */
public class VerificationResult {
    private static final VerificationResult SUCCESS = new VerificationResult(true, null, null);

    public final boolean valid;
    /** The same as {@link #valid}. */
    public final boolean allowed;
    public final String message;
    public final Throwable cause;

    public VerificationResult(boolean valid, String message, Throwable cause) {
        this.valid = valid;
        this.allowed = valid;
        this.message = message;
        this.cause = cause;
    }

    public static VerificationResult success() {
        return SUCCESS;
    }

    public static VerificationResult failure(String message) {
        return new VerificationResult(false, message, null);
    }

    public static VerificationResult failure(String message, Throwable cause) {
        return new VerificationResult(false, message, cause);
    }

    /** A failure whose reason {@code reason} works out when it is first asked for. */
    public static VerificationResult deferred(Callable<String> reason) {
        return new Deferred(reason);
    }

    /**
     * The reason of a failed check of {@code packageName}: the package, the SHA-256 digest of its certificate and the
     * two flags of the check.
     */
    public static String failureMessage(String packageName, ITokenService certificate, boolean debugRejected, boolean allowed) {
        StringBuilder builder = new StringBuilder().append(packageName).append(' ');
        try {
            byte[] digest = MessageDigest.getInstance("SHA-256").digest(certificate.getBytes());
            for (byte b : digest) {
                builder.append(Character.forDigit((b >> 4) & 0xf, 16)).append(Character.forDigit(b & 0xf, 16));
            }
        } catch (NoSuchAlgorithmException e) {
            // the digest stays out of the message
        }
        return builder.append(' ').append(debugRejected).append(' ').append(allowed).toString();
    }

    public String getMessage() {
        return message;
    }

    /** Logs the reason of a failure. */
    public final void check() {
        if (!valid) {
            if (cause != null) {
                Log.d("", getMessage(), cause);
            } else {
                Log.d("", getMessage());
            }
        }
    }

    private static final class Deferred extends VerificationResult {
        private final Callable<String> reason;

        Deferred(Callable<String> reason) {
            super(false, null, null);
            this.reason = reason;
        }

        @Override
        public String getMessage() {
            try {
                return reason.call();
            } catch (Exception e) {
                throw new RuntimeException(e);
            }
        }
    }
}
