/*
 * Picks a TLS helper once, when the class loads, by probing which classes can be loaded. The first
 * probe loads one class name, or a fallback name, and returns a ReflectivePlatformSocket holding
 * two optional Socket methods. The second probe loads a base class with three nested classes and
 * three SSLSocket methods, and returns a ReflectiveNegotiationPlatform. If both probes fail, a
 * plain SslPlatform is used, whose hooks do nothing and which selects no protocol. encodeProtocols
 * builds the length-prefixed protocol list.
 */
package app.core;

import java.io.IOException;
import java.lang.reflect.Method;
import java.net.InetSocketAddress;
import java.net.Socket;
import java.net.SocketException;
import java.net.URI;
import java.net.URISyntaxException;
import java.net.URL;
import java.util.List;

import javax.net.ssl.SSLSocket;

public class SslPlatform {
    /**
     * Built during class initialisation, so all the probing runs then and once only.
     */
    public static final SslPlatform INSTANCE = buildPlatform();

    public static SslPlatform getInstance() {
        return INSTANCE;
    }

    /**
     * The default does nothing; socket configuration is left to the chosen platform object.
     */
    public void configureTlsSocket(SSLSocket socket, String str, List<HttpVersion> list) {
    }

    public void afterHandshake(SSLSocket sslSocket) {
    }

    public void configureSocket(Socket socket) throws SocketException {
    }

    public String getPlatformName() {
        short key = (short) (RandomSource.nextInt2() ^ 0x68ab);
        short step = (short) (RandomSource.nextInt2() ^ 0xfe4);
        int[] codePoints = new int["".length()];
        // The returned name is assembled by this loop.
        CodePointIterator it = new CodePointIterator("");
        int i = 0;
        while (it.hasNext()) {
            int codePoint = it.next();
            CharCodec charCodec = CharCodec.of(codePoint);
            int value = charCodec.decode(codePoint);
            short[] table = DecodeTable.table;
            codePoints[i] = charCodec.encode(value - (table[i % table.length] ^ ((i * step) + key)));
            i++;
        }
        return new String(codePoints, 0, i);
    }

    public void beforeHandshake(Socket socket) throws SocketException {
    }

    public void connect(Socket socket, InetSocketAddress inetSocketAddress, int i) throws IOException {
        // The timeout is in milliseconds, and zero means wait without limit.
        socket.connect(inetSocketAddress, i);
    }

    public String selectProtocol(SSLSocket sslSocket) {
        // Null means no protocol was negotiated.
        return null;
    }

    public static SslPlatform buildPlatform() {
        String className = TextTools.decodeTextPair("", (short) (SecureRandomSource2.getFallbackInt() ^ 0x4b37), (short) (SecureRandomSource2.getFallbackInt() ^ 0x1050));
        try {
            try {
                // Only checks that the class loads; the Class object is discarded.
                Class.forName(className);
            } catch (ClassNotFoundException e) {
                // Try the alternative class name before giving up on this platform.
                short fallbackKey = (short) (SeedState.getSeed() ^ 0xfffffbe8);
                int[] fallbackChars = new int["".length()];
                CodePointIterator fallbackIt = new CodePointIterator("");
                int fallbackIndex = 0;
                while (fallbackIt.hasNext()) {
                    int codePoint = fallbackIt.next();
                    CharCodec charCodec = CharCodec.of(codePoint);
                    fallbackChars[fallbackIndex] = charCodec.encode(charCodec.decode(codePoint) - (fallbackKey + fallbackKey + fallbackKey + fallbackIndex));
                    fallbackIndex++;
                }
                String fallbackClassName = new String(fallbackChars, 0, fallbackIndex);
                // If the fallback name also fails, the ClassNotFoundException reaches the outer
                // catch and the second probe runs.
                Class.forName(fallbackClassName);
            }
            String helperClassName = CryptoUtil2.decodeXorString("", (short) (RandomSource.nextInt2() ^ 0x5c01));
            // Both methods are optional; a missing one stays null.
            Method readMethod = null;
            Method writeMethod = null;
            try {
                // A missing helper class or method only leaves the two Method fields null; the
                // first probe still counts as a match.
                Class<?> cls = Class.forName(helperClassName);
                String readMethodName = CipherReflectionUtil.decodeStringWithOffset("", (short) (SecureRandomSource2.getFallbackInt() ^ 0x5f77), (short) (SecureRandomSource2.getFallbackInt() ^ 0x2818));
                readMethod = cls.getMethod(readMethodName, Socket.class);
                String writeMethodName = Utils2.decodeSum("", (short) (SecureRandomSource.getSeedInt() ^ 0x53cf), (short) (SecureRandomSource.getSeedInt() ^ 0x2725));
                writeMethod = cls.getMethod(writeMethodName, Socket.class);
            } catch (ClassNotFoundException | NoSuchMethodException e) {
            }
            // Returned even when both methods are null, because loading the probe class alone
            // selects this platform.
            return new ReflectivePlatformSocket(readMethod, writeMethod);
        } catch (ClassNotFoundException ignored) {
        }
        // Second probe; this point is reached only if neither first-probe class loaded.
        short baseKey = (short) (RandomState.getSeed() ^ 0x616b);
        int[] baseChars = new int["".length()];
        CodePointIterator baseIt = new CodePointIterator("");
        int baseIndex = 0;
        while (baseIt.hasNext()) {
            int codePoint = baseIt.next();
            CharCodec charCodec = CharCodec.of(codePoint);
            int value = charCodec.decode(codePoint);
            short[] table = DecodeTable.table;
            baseChars[baseIndex] = charCodec.encode((table[baseIndex % table.length] ^ ((baseKey + baseKey) + baseIndex)) + value);
            baseIndex++;
        }
        String baseClassName = new String(baseChars, 0, baseIndex);
        try {
            // Any missing class or method in this block falls to the catch, and the plain platform
            // is returned.
            Class<?> baseClass = Class.forName(baseClassName);
            StringBuilder firstNameBuilder = new StringBuilder();
            firstNameBuilder.append(baseClassName);
            short firstKey = (short) (RandomState.getSeed() ^ 0x1cc);
            int[] firstChars = new int["".length()];
            CodePointIterator firstIt = new CodePointIterator("");
            int firstIndex = 0;
            while (firstIt.hasNext()) {
                int codePoint = firstIt.next();
                CharCodec charCodec = CharCodec.of(codePoint);
                firstChars[firstIndex] = charCodec.encode((firstKey + firstIndex + charCodec.decode(codePoint)));
                firstIndex++;
            }
            String firstSuffix = new String(firstChars, 0, firstIndex);
            // Each nested class name is the base class name plus a suffix.
            Class<?> firstNestedClass = Class.forName(firstNameBuilder.append(firstSuffix).toString());
            StringBuilder secondNameBuilder = new StringBuilder();
            secondNameBuilder.append(baseClassName);
            short secondKey = (short) (SecureRandomSource2.getFallbackInt() ^ 0x1e4);
            int[] secondChars = new int["".length()];
            CodePointIterator secondIt = new CodePointIterator("");
            int secondIndex = 0;
            while (secondIt.hasNext()) {
                int codePoint = secondIt.next();
                CharCodec charCodec = CharCodec.of(codePoint);
                secondChars[secondIndex] = charCodec.encode((secondKey + secondKey + secondKey + secondIndex + charCodec.decode(codePoint)));
                secondIndex++;
            }
            String secondSuffix = new String(secondChars, 0, secondIndex);
            Class<?> secondNestedClass = Class.forName(secondNameBuilder.append(secondSuffix).toString());
            StringBuilder thirdNameBuilder = new StringBuilder();
            thirdNameBuilder.append(baseClassName);
            String thirdSuffix = CryptoUtil2.decodeOffsetString("", (short) (RandomSource.nextInt2() ^ 0x534f), (short) (RandomSource.nextInt2() ^ 0x5bdc));
            Class<?> thirdNestedClass = Class.forName(thirdNameBuilder.append(thirdSuffix).toString());
            short firstMethodKey = (short) (RandomState.getSeed() ^ 0x7f0f);
            int[] firstMethodChars = new int["".length()];
            CodePointIterator firstMethodIt = new CodePointIterator("");
            int firstMethodIndex = 0;
            while (firstMethodIt.hasNext()) {
                int codePoint = firstMethodIt.next();
                CharCodec charCodec = CharCodec.of(codePoint);
                firstMethodChars[firstMethodIndex] = charCodec.encode(charCodec.decode(codePoint) - ((firstMethodKey + firstMethodKey) + firstMethodIndex));
                firstMethodIndex++;
            }
            String firstMethodName = new String(firstMethodChars, 0, firstMethodIndex);
            // This method takes an SSLSocket and an instance of the first nested class. The next
            // two methods take only an SSLSocket.
            Method firstMethod = baseClass.getMethod(firstMethodName, SSLSocket.class, firstNestedClass);
            String secondMethodName = CryptoUtil.decode("", (short) (SeedState.getSeed() ^ 0xffff91ee), (short) (SeedState.getSeed() ^ 0xffffdfac));
            Method secondMethod = baseClass.getMethod(secondMethodName, SSLSocket.class);
            short thirdMethodKey = (short) (KeySource.key() ^ 0xffffa3ef);
            int[] thirdMethodChars = new int["".length()];
            CodePointIterator thirdMethodIt = new CodePointIterator("");
            int thirdMethodIndex = 0;
            while (thirdMethodIt.hasNext()) {
                int codePoint = thirdMethodIt.next();
                CharCodec charCodec = CharCodec.of(codePoint);
                thirdMethodChars[thirdMethodIndex] = charCodec.encode(charCodec.decode(codePoint) - (thirdMethodKey ^ thirdMethodIndex));
                thirdMethodIndex++;
            }
            String thirdMethodName = new String(thirdMethodChars, 0, thirdMethodIndex);
            Method thirdMethod = baseClass.getMethod(thirdMethodName, SSLSocket.class);
            // The first nested class is needed only for the method lookup above; the other two
            // nested classes are passed on.
            return new ReflectiveNegotiationPlatform(firstMethod, secondMethod, thirdMethod, secondNestedClass, thirdNestedClass);
        } catch (ClassNotFoundException | NoSuchMethodException ignored) {
        }
        return new SslPlatform();
    }

    public static byte[] encodeProtocols(List<HttpVersion> list) {
        Buffer3 buffer = new Buffer3();
        // Each protocol except HTTP_1_0 is written as its length followed by its text. For
        // example, a version whose text is "h2" adds length 2 and then those two characters. A
        // list holding only HTTP_1_0 yields an empty array.
        for (int i = 0; i < list.size(); i++) {
            HttpVersion httpVersion = list.get(i);
            if (httpVersion != HttpVersion.HTTP_1_0) {
                buffer.writeLength(httpVersion.toString().length());
                buffer.writeString(httpVersion.toString());
            }
        }
        return buffer.toByteArray();
    }

    public URI toUri(URL url) throws URISyntaxException {
        // Throws URISyntaxException for URLs that are not valid URIs.
        return url.toURI();
    }

    public void log(String str) {
        // Writes to standard output.
        System.out.println(str);
    }
}
