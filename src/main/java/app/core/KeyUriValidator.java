package app.core;

/** Checks that a key URI starts with the prefix of its key management service, and strips that prefix. */
public final class KeyUriValidator {

    public static String stripPrefix(String expectedPrefix, String keyUri) {
        if (!keyUri.toLowerCase().startsWith(expectedPrefix)) {
            throw new IllegalArgumentException("key URI must start with " + expectedPrefix);
        }
        return keyUri.substring(expectedPrefix.length());
    }
}
