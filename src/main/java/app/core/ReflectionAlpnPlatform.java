/*
 * Negotiates ALPN on SSL sockets through a class found by reflection at run time. findPlatform
 * locates that class, three helper types whose names extend its name, and its static put, get and
 * remove methods, and returns null if any class or method is missing. configureTls binds a proxy
 * holding the offered protocol names to a socket, getSelectedProtocol reads the outcome from that
 * proxy's handler, and afterHandshake removes the binding.
 */
package app.core;

import java.lang.reflect.InvocationTargetException;
import java.lang.reflect.Method;
import java.lang.reflect.Proxy;
import java.util.List;

import javax.annotation.Nullable;
import javax.net.ssl.SSLSocket;

/**
 * ALPN through a reflectively loaded ALPN class: the protocols are offered and the selection is
 * read back through a proxy that answers the provider callbacks.
 */
public class ReflectionAlpnPlatform extends TlsPlatform {
    /**
     * All three methods are static on the ALPN class and are invoked with a null receiver.
     */
    public final Method setProtocolsMethod;
    public final Method getSelectedProtocolMethod;
    public final Method removeProtocolsMethod;
    /**
     * findPlatform passes its client-provider type as providerInterface and its server-provider
     * type as clientInterface; the proxy implements both.
     */
    public final Class<?> providerInterface;
    public final Class<?> clientInterface;

    public ReflectionAlpnPlatform(Method setProtocolsMethod, Method getSelectedProtocolMethod,
                                  Method removeProtocolsMethod, Class<?> providerInterface,
                                  Class<?> clientInterface) {
        this.setProtocolsMethod = setProtocolsMethod;
        this.getSelectedProtocolMethod = getSelectedProtocolMethod;
        this.removeProtocolsMethod = removeProtocolsMethod;
        this.providerInterface = providerInterface;
        this.clientInterface = clientInterface;
    }

    @Override public void configureTls(SSLSocket sslSocket, String hostname, List<Protocol> protocols) {
        // The handler answers the ALPN callbacks from this list of names converted by
        // TlsPlatform.toProtocolNames.
        List<String> names = TlsPlatform.toProtocolNames(protocols);
        try {
            // The proxy is defined in TlsPlatform's class loader and implements both callback
            // interfaces, so the ALPN class can call it in either role once the static setter
            // binds it to this socket.
            setProtocolsMethod.invoke(null, sslSocket,
                java.lang.reflect.Proxy.newProxyInstance(TlsPlatform.class.getClassLoader(),
                    new Class[]{providerInterface, clientInterface},
                    new ReflectiveNegotiationPlatform.NegotiationHandler(names)));
        } catch (InvocationTargetException e) {
            // The method declares no checked exceptions, so wrapError must return an unchecked
            // throwable; both reflective failures are reported the same way.
            throw ByteCounts.wrapError(StringDecoder.decode("", (short) (SecureRandomSource2.getFallbackInt() ^ 0x4028)), e);
        } catch (IllegalAccessException e) {
            throw ByteCounts.wrapError(StringDecoder.decode("", (short) (SecureRandomSource2.getFallbackInt() ^ 0x4028)), e);
        }
    }

    @Override public void afterHandshake(SSLSocket sslSocket) {
        try {
            // Drops the socket's binding so the ALPN class no longer holds the proxy for it.
            removeProtocolsMethod.invoke(null, sslSocket);
        } catch (IllegalAccessException e) {
            throw ByteCounts.wrapError(TextDecoder.decode("", (short) (KeyProviderI.value() ^ 0xffffaefd)), e);
        } catch (InvocationTargetException e) {
            throw ByteCounts.wrapError(TextDecoder.decode("", (short) (KeyProviderI.value() ^ 0xffffaefd)), e);
        }
    }

    @Override public @Nullable String getSelectedProtocol(SSLSocket socket) {
        try {
            // The getter returns the proxy bound to the socket; its invocation handler holds the
            // state that the callbacks recorded during the handshake.
            ReflectiveNegotiationPlatform.NegotiationHandler alpnProtocolHandler = (ReflectiveNegotiationPlatform.NegotiationHandler) Proxy.getInvocationHandler(
                getSelectedProtocolMethod.invoke(null, socket));

            // Three outcomes: unsupported gives null; supported with nothing selected logs at
            // level 4 and gives null; otherwise the selected name is returned.
            if (!alpnProtocolHandler.unsupported && alpnProtocolHandler.selected == null) {
                TlsPlatform.getPlatform().log(4, CipherReflectionUtil.decodeStringWithOffset(
                    "", (short) (SecureRandomSource2.getFallbackInt() ^ 0x677a), (short) (SecureRandomSource2.getFallbackInt() ^ 0x57d5)), null);
                return null; // No ALPN callback issued by server.
            }
            return alpnProtocolHandler.unsupported ? null : alpnProtocolHandler.selected;
        } catch (InvocationTargetException | IllegalAccessException e) {
            short key = (short) (RandomSource.nextInt2() ^ 0x469d);
            short offset = (short) (RandomSource.nextInt2() ^ 0x4b3);
            int[] codes = new int["".length()];
            CharIterator chars = new CharIterator("");
            int index = 0;
            while (chars.hasNext()) {
                int code = chars.next();
                CharCodec codec = CharCodec.of(code);
                codes[index] = codec.fromCode(key + index + codec.toCode(code) + offset);
                index++;
            }
            // Reflection failures while reading the selection are rethrown unchecked with a
            // message built by the loop above.
            throw ByteCounts.wrapError(new String(codes, 0, index), e);
        }
    }

    public static TlsPlatform findPlatform() {
        // Every later class name is this name plus a suffix built at call time, so a
        // ClassNotFoundException for any one of them ends the search with null.
        String alpnClassName = ReflectionUtil.decode("", (short) (KeySource.key() ^ 0xffffc707),
                (short) (KeySource.key() ^ 0xffffbe40));
        try {
            Class<?> alpnClass = Class.forName(alpnClassName);
            Class<?> providerClass = Class.forName(alpnClassName
                    + TextDecoder.decodeAlt("", (short) (SecureRandomSource.getSeedInt() ^ 0x3243)));

            short clientKey = (short) (SecureRandomSource2.getFallbackInt() ^ 0x6e02);
            int[] clientCodes = new int["".length()];
            CharIterator clientChars = new CharIterator("");
            int clientIndex = 0;
            while (clientChars.hasNext()) {
                int code = clientChars.next();
                CharCodec codec = CharCodec.of(code);
                // The parentheses make the shift clientKey XOR position, added to the character
                // code; with clientKey 0x10 the character at index 3 is shifted by 0x13.
                clientCodes[clientIndex] = codec.fromCode((clientKey ^ clientIndex) + codec.toCode(code));
                clientIndex++;
            }
            Class<?> clientProviderClass = Class.forName(alpnClassName + new String(clientCodes, 0, clientIndex));

            short serverKey = (short) (SeedProvider.value() ^ 0xffff8cdf);
            short serverStep = (short) (SeedProvider.value() ^ 0xfffff3d7);
            int[] serverCodes = new int["".length()];
            CharIterator serverChars = new CharIterator("");
            int serverIndex = 0;
            while (serverChars.hasNext()) {
                int code = serverChars.next();
                CharCodec codec = CharCodec.of(code);
                int value = codec.toCode(code);
                short[] table = KeyTable.values;
                // Same scheme as in AppInfoUtil: the table entry is XORed with 2*serverKey +
                // index*serverStep, then the character code is added.
                serverCodes[serverIndex] = codec.fromCode((table[serverIndex % table.length] ^ serverKey + serverKey + serverIndex * serverStep) + value);
                serverIndex++;
            }
            Class<?> serverProviderClass = Class.forName(alpnClassName + new String(serverCodes, 0, serverIndex));

            // put takes the socket and the provider type, matching the two arguments configureTls
            // passes through setProtocolsMethod.
            Method putMethod = alpnClass.getMethod(KeyedDecoder.decode("", (short) (KeyState.value() ^ 0x4c5a), (short) (KeyState.value() ^ 0x327f)),
                SSLSocket.class, providerClass);

            short getKey = (short) (SecureRandomSource2.getFallbackInt() ^ 0x4014);
            int[] getCodes = new int["".length()];
            CharIterator getChars = new CharIterator("");
            int getIndex = 0;
            while (getChars.hasNext()) {
                int code = getChars.next();
                CharCodec codec = CharCodec.of(code);
                // Each character is shifted by twice getKey plus its position before the codec
                // maps it back.
                getCodes[getIndex] = codec.fromCode(getKey + getKey + getIndex + codec.toCode(code));
                getIndex++;
            }
            Method getMethod = alpnClass.getMethod(new String(getCodes, 0, getIndex), SSLSocket.class);

            Method removeMethod = alpnClass.getMethod(KeyedDecoder.decodeAlt("", (short) (RandomSource.nextInt2() ^ 0x5072), (short) (RandomSource.nextInt2() ^ 0x4662)), SSLSocket.class);
            // Constructor order is put, get, remove, then the client-provider type as
            // providerInterface and the server-provider type as clientInterface.
            return new ReflectionAlpnPlatform(putMethod, getMethod, removeMethod, clientProviderClass, serverProviderClass);
        } catch (ClassNotFoundException ignored) {
        } catch (NoSuchMethodException ignored) {
        }

        // The ALPN classes or methods are not available.
        return null;
    }
}
