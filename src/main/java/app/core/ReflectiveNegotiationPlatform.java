package app.core;

import java.lang.reflect.InvocationHandler;
import java.lang.reflect.InvocationTargetException;
import java.lang.reflect.Method;
import java.lang.reflect.Proxy;
import java.util.ArrayList;
import java.util.List;

import javax.net.ssl.SSLSocket;

/**
 * A platform whose protocol negotiation during the TLS handshake is a boot class path library reached by
 * reflection: a provider object is put on each socket before the handshake and asked for the chosen
 * protocol after it.
 */
public class ReflectiveNegotiationPlatform extends SslPlatform {
    public final Method putMethod;
    public final Method getMethod;
    public final Method removeMethod;
    public final Class<?> clientProviderClass;
    public final Class<?> serverProviderClass;

    public ReflectiveNegotiationPlatform(Method putMethod, Method getMethod, Method removeMethod,
            Class<?> clientProviderClass, Class<?> serverProviderClass) {
        this.putMethod = putMethod;
        this.getMethod = getMethod;
        this.removeMethod = removeMethod;
        this.clientProviderClass = clientProviderClass;
        this.serverProviderClass = serverProviderClass;
    }

    @Override
    public void configureTlsSocket(SSLSocket socket, String hostname, List<HttpVersion> protocols) {
        List<String> names = new ArrayList<>(protocols.size());
        for (HttpVersion protocol : protocols) {
            if (protocol == HttpVersion.HTTP_1_0) {
                continue; // No negotiation for HTTP/1.0.
            }
            names.add(protocol.toString());
        }
        try {
            Object provider = Proxy.newProxyInstance(SslPlatform.class.getClassLoader(),
                    new Class<?>[] {clientProviderClass, serverProviderClass}, new NegotiationHandler(names));
            putMethod.invoke(null, socket, provider);
        } catch (InvocationTargetException | IllegalAccessException e) {
            throw new AssertionError(e);
        }
    }

    @Override
    public void afterHandshake(SSLSocket sslSocket) {
        try {
            removeMethod.invoke(null, sslSocket);
        } catch (IllegalAccessException | InvocationTargetException e) {
            throw new AssertionError(e);
        }
    }

    @Override
    public String selectProtocol(SSLSocket socket) {
        try {
            NegotiationHandler provider =
                    (NegotiationHandler) Proxy.getInvocationHandler(getMethod.invoke(null, socket));
            if (provider.unsupported || provider.selected == null) {
                return null;
            }
            return provider.selected;
        } catch (InvocationTargetException | IllegalAccessException e) {
            throw new AssertionError(e);
        }
    }

    /**
     * Answers the library's calls on the provider, told apart by their signatures: whether negotiation is
     * supported, that it is not, the protocols offered, the choice among the server's protocols, and the
     * protocol chosen.
     */
    public static final class NegotiationHandler implements InvocationHandler {
        public final List<String> protocols;
        public boolean unsupported;
        public String selected;

        public NegotiationHandler(List<String> protocols) {
            this.protocols = protocols;
        }

        @Override
        public Object invoke(Object proxy, Method method, Object[] args) throws Throwable {
            Class<?> returnType = method.getReturnType();
            Object[] arguments = args != null ? args : new Object[0];
            if (method.getDeclaringClass() == Object.class) {
                return method.invoke(this, arguments);
            }
            if (arguments.length == 0 && returnType == boolean.class) {
                return true;
            }
            if (arguments.length == 0 && returnType == void.class) {
                unsupported = true;
                return null;
            }
            if (arguments.length == 0 && returnType == List.class) {
                return protocols;
            }
            if (arguments.length == 1 && arguments[0] instanceof List && returnType == String.class) {
                List<?> serverProtocols = (List<?>) arguments[0];
                for (Object serverProtocol : serverProtocols) {
                    if (protocols.contains(serverProtocol)) {
                        return selected = (String) serverProtocol;
                    }
                }
                return selected = protocols.get(0); // No match: the client's preferred protocol.
            }
            if (arguments.length == 1 && arguments[0] instanceof String) {
                selected = (String) arguments[0];
                return null;
            }
            return method.invoke(this, arguments);
        }
    }
}
