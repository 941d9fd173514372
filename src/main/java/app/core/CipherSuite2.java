package app.core;

import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

/**
 * A TLS cipher suite, under the name that Java's SSL sockets give it. Names differ between platforms only in
 * their "TLS_" or "SSL_" prefix, which {@link #NAME_ORDER} and {@link #forName} look past.
 */
public final class CipherSuite2 {
    /** Orders suite names as if their "TLS_" / "SSL_" prefixes were the same. */
    public static final Comparator<String> NAME_ORDER = (a, b) -> {
        for (int i = 4, limit = Math.min(a.length(), b.length()); i < limit; i++) {
            char charA = a.charAt(i);
            char charB = b.charAt(i);
            if (charA != charB) return charA < charB ? -1 : 1;
        }
        return Integer.compare(a.length(), b.length());
    };

    private static final Map<String, CipherSuite2> INSTANCES = new LinkedHashMap<>();

    public static final CipherSuite2 TLS_RSA_WITH_AES_128_CBC_SHA = init("TLS_RSA_WITH_AES_128_CBC_SHA", 0x002f);
    public static final CipherSuite2 TLS_RSA_WITH_AES_128_GCM_SHA256 = init("TLS_RSA_WITH_AES_128_GCM_SHA256", 0x009c);
    public static final CipherSuite2 TLS_RSA_WITH_AES_256_GCM_SHA384 = init("TLS_RSA_WITH_AES_256_GCM_SHA384", 0x009d);
    public static final CipherSuite2 TLS_ECDHE_ECDSA_WITH_AES_128_CBC_SHA = init("TLS_ECDHE_ECDSA_WITH_AES_128_CBC_SHA", 0xc009);
    public static final CipherSuite2 TLS_ECDHE_ECDSA_WITH_AES_256_CBC_SHA = init("TLS_ECDHE_ECDSA_WITH_AES_256_CBC_SHA", 0xc00a);
    public static final CipherSuite2 TLS_ECDHE_RSA_WITH_AES_128_CBC_SHA = init("TLS_ECDHE_RSA_WITH_AES_128_CBC_SHA", 0xc013);
    public static final CipherSuite2 TLS_ECDHE_RSA_WITH_AES_256_CBC_SHA = init("TLS_ECDHE_RSA_WITH_AES_256_CBC_SHA", 0xc014);
    public static final CipherSuite2 TLS_ECDHE_ECDSA_WITH_AES_128_CBC_SHA256 = init("TLS_ECDHE_ECDSA_WITH_AES_128_CBC_SHA256", 0xc023);
    public static final CipherSuite2 TLS_ECDHE_RSA_WITH_AES_128_CBC_SHA256 = init("TLS_ECDHE_RSA_WITH_AES_128_CBC_SHA256", 0xc027);
    public static final CipherSuite2 TLS_ECDHE_ECDSA_WITH_AES_128_GCM_SHA256 = init("TLS_ECDHE_ECDSA_WITH_AES_128_GCM_SHA256", 0xc02b);
    public static final CipherSuite2 TLS_ECDHE_ECDSA_WITH_AES_256_GCM_SHA384 = init("TLS_ECDHE_ECDSA_WITH_AES_256_GCM_SHA384", 0xc02c);
    public static final CipherSuite2 TLS_ECDHE_RSA_WITH_AES_128_GCM_SHA256 = init("TLS_ECDHE_RSA_WITH_AES_128_GCM_SHA256", 0xc02f);
    public static final CipherSuite2 TLS_ECDHE_RSA_WITH_AES_256_GCM_SHA384 = init("TLS_ECDHE_RSA_WITH_AES_256_GCM_SHA384", 0xc030);
    public static final CipherSuite2 TLS_ECDHE_RSA_WITH_CHACHA20_POLY1305_SHA256 = init("TLS_ECDHE_RSA_WITH_CHACHA20_POLY1305_SHA256", 0xcca8);
    public static final CipherSuite2 TLS_ECDHE_ECDSA_WITH_CHACHA20_POLY1305_SHA256 = init("TLS_ECDHE_ECDSA_WITH_CHACHA20_POLY1305_SHA256", 0xcca9);
    public static final CipherSuite2 TLS_AES_128_GCM_SHA256 = init("TLS_AES_128_GCM_SHA256", 0x1301);
    public static final CipherSuite2 TLS_AES_256_GCM_SHA384 = init("TLS_AES_256_GCM_SHA384", 0x1302);
    public static final CipherSuite2 TLS_CHACHA20_POLY1305_SHA256 = init("TLS_CHACHA20_POLY1305_SHA256", 0x1303);

    public final String javaName;

    private CipherSuite2(String javaName) {
        if (javaName == null) throw new NullPointerException();
        this.javaName = javaName;
    }

    private static CipherSuite2 init(String javaName, int value) {
        CipherSuite2 suite = new CipherSuite2(javaName);
        INSTANCES.put(javaName, suite);
        return suite;
    }

    /** The suite named {@code javaName}, with either prefix. */
    public static synchronized CipherSuite2 forName(String javaName) {
        CipherSuite2 result = INSTANCES.get(javaName);
        if (result == null) {
            result = INSTANCES.get(secondaryName(javaName));
            if (result == null) {
                result = new CipherSuite2(javaName);
            }
            INSTANCES.put(javaName, result);
        }
        return result;
    }

    private static String secondaryName(String javaName) {
        if (javaName.startsWith("TLS_")) return "SSL_" + javaName.substring(4);
        if (javaName.startsWith("SSL_")) return "TLS_" + javaName.substring(4);
        return javaName;
    }

    public static List<CipherSuite2> forJavaNames(String... cipherSuites) {
        List<CipherSuite2> result = new ArrayList<>(cipherSuites.length);
        for (String cipherSuite : cipherSuites) {
            result.add(forName(cipherSuite));
        }
        return Collections.unmodifiableList(result);
    }

    public String javaName() {
        return javaName;
    }

    @Override
    public String toString() {
        return javaName;
    }
}
