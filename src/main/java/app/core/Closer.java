package app.core;

import java.io.Closeable;

/** Tells host names from IP addresses, and closes streams without a fuss. */
public final class Closer {
    private Closer() {
    }

    /** Closes {@code closeable}, ignoring any checked exception; does nothing if it is null. */
    public static void closeQuietly(Closeable closeable) {
        ByteCounts.closeQuietly(closeable);
    }

    /**
     * True if {@code host} is written as an IP address: an IPv6 address (hex digits, colons and dots, with a
     * colon) or an IPv4 address (digits and dots).
     */
    public static boolean isIpAddress(String host) {
        if (host.isEmpty()) {
            return false;
        }
        boolean hasColon = false;
        boolean onlyDigitsAndDots = true;
        for (int i = 0; i < host.length(); i++) {
            char c = host.charAt(i);
            if (c == ':') {
                hasColon = true;
                onlyDigitsAndDots = false;
            } else if (c >= '0' && c <= '9' || c == '.') {
                continue;
            } else if (c >= 'a' && c <= 'f' || c >= 'A' && c <= 'F') {
                onlyDigitsAndDots = false;
            } else {
                return false;
            }
        }
        return hasColon || onlyDigitsAndDots;
    }
}
