/*
 * Adapts socket setup to a platform whose TLS features are reached through reflection. Four
 * OptionalMethod handles are built once in the static block from method names assembled at run
 * time; they cover session tickets, server name, setting ALPN protocols and reading the selected
 * ALPN protocol. configureTlsSocket and selectProtocol call the ALPN handles only when the socket
 * supports them. The two Method objects given to the constructor are invoked statically with the
 * socket in beforeHandshake and configureSocket, and each step is skipped when its Method is null.
 */
package app.core;

import java.io.IOException;
import java.lang.reflect.InvocationTargetException;
import java.lang.reflect.Method;
import java.net.InetSocketAddress;
import java.net.Socket;
import java.net.SocketException;
import java.util.List;

import javax.net.ssl.SSLSocket;

public class ReflectivePlatformSocket extends SslPlatform {
    public static final OptionalMethod<Socket> setUseSessionTicketsOptional;
    public static final OptionalMethod<Socket> setServerNamesOptional;
    public static final OptionalMethod<Socket> getAlpnSelectedProtocolOptional;
    public static final OptionalMethod<Socket> setAlpnProtocolsOptional;
    public final Method setUseSessionTicketsMethod;
    public final Method setHostnameMethod;

    static {
        // byte[].class is used twice: as the declared result type of the ALPN-reading handle and
        // as the parameter type of the ALPN-setting handle.
        Class<?> byteArrayClass = byte[].class;
        setUseSessionTicketsOptional = new OptionalMethod<>(null, CipherReflectionUtil.decodeStringWithOffset("", (short) (RandomSource.nextInt2() ^ 0x6edf), (short) (RandomSource.nextInt2() ^ 0x3e03)), new Class[]{boolean.class});
        setServerNamesOptional = new OptionalMethod<>(null, Utils2.decodeTriple("", (short) (RandomSource.nextInt2() ^ 0x8ad)), new Class[]{String.class});
        short key = (short) (KeyProviderI.next() ^ 0xffffc2f4);
        int[] codes = new int["".length()];
        CodePointReader reader = new CodePointReader("");
        int index = 0;
        while (reader.hasNext()) {
            int codePoint = reader.next();
            GlyphMapper mapper = GlyphMapper.of(codePoint);
            int offset = mapper.toOffset(codePoint);
            short[] masks = KeyTable.MASKS;
            // The mask index wraps modulo the table length, so any name length stays inside
            // KeyTable.MASKS.
            codes[index] = mapper.fromOffset(offset - (masks[index % masks.length] ^ key + index));
            index++;
        }
        getAlpnSelectedProtocolOptional = new OptionalMethod<>(byteArrayClass, new String(codes, 0, index), new Class[0]);
        setAlpnProtocolsOptional = new OptionalMethod<>(null, TextTools.decodeText("", (short) (KeyProviderI.next() ^ 0xfffff76d), (short) (KeyProviderI.next() ^ 0xffffdce0)), new Class[]{byteArrayClass});
    }

    /**
     * Either Method may be null. A null Method turns off the matching socket step instead of
     * causing an error.
     */
    public ReflectivePlatformSocket(Method method, Method method2) {
        this.setUseSessionTicketsMethod = method;
        this.setHostnameMethod = method2;
    }

    @Override // app.core.SslPlatform
    public void connect(Socket socket, InetSocketAddress address, int connectTimeout) throws IOException {
        try {
            socket.connect(address, connectTimeout);
        } catch (SecurityException se) {
            IOException ioException = new IOException(Utils2.decodePair("", (short) (SecureRandomSource2.getFallbackInt() ^ 0x38f9), (short) (SecureRandomSource2.getFallbackInt() ^ 0x7a3b)));
            ioException.initCause(se);
            throw ioException;
        }
    }

    @Override // app.core.SslPlatform
    public void beforeHandshake(Socket socket) throws SocketException {
        if (this.setUseSessionTicketsMethod == null) {
            return;
        }
        try {
            // A null target means the Method is called as a static method, with the socket as its
            // only argument. InvocationTargetException is unwrapped so that the RuntimeException
            // carries the method's own failure rather than the reflection wrapper.
            this.setUseSessionTicketsMethod.invoke(null, socket);
        } catch (IllegalAccessException e) {
            throw new RuntimeException(e);
        } catch (InvocationTargetException e2) {
            throw new RuntimeException(e2.getCause());
        }
    }

    @Override // app.core.SslPlatform
    public void configureSocket(Socket socket) throws SocketException {
        if (this.setHostnameMethod == null) {
            return;
        }
        try {
            this.setHostnameMethod.invoke(null, socket);
        } catch (IllegalAccessException e) {
            throw new RuntimeException(e);
        } catch (InvocationTargetException e2) {
            throw new RuntimeException(e2.getCause());
        }
    }

    @Override // app.core.SslPlatform
    public void configureTlsSocket(SSLSocket sslSocket, String serverName, List<HttpVersion> protocols) {
        if (serverName != null) {
            setUseSessionTicketsOptional.invokeVoid(sslSocket, true);
            setServerNamesOptional.invokeVoid(sslSocket, serverName);
        }
        if (!setAlpnProtocolsOptional.isSupported(sslSocket)) {
            return;
        }
        setAlpnProtocolsOptional.invoke(sslSocket, new Object[]{encodeProtocols(protocols)});
    }

    @Override // app.core.SslPlatform
    public String selectProtocol(SSLSocket sslSocket) {
        String protocolString;
        if (!getAlpnSelectedProtocolOptional.isSupported(sslSocket)) {
            return null;
        }
        byte[] alpnResult = (byte[]) getAlpnSelectedProtocolOptional.invoke(sslSocket);
        if (alpnResult != null) {
            protocolString = new String(alpnResult, ObjectUtils.CHARSET);
        } else {
            protocolString = null;
        }
        return protocolString;
    }
}
