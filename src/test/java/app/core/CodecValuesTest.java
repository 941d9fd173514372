package app.core;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.fail;

import java.lang.reflect.Proxy;
import java.net.InetAddress;
import java.net.ServerSocket;
import java.net.Socket;
import java.util.concurrent.TimeUnit;

import org.junit.Test;

/**
 * Values read from raw bytes, and the read timeout of a stream that waits for headers.
 */
public class CodecValuesTest {

    @Test
    public void unsignedIntWithTheTopBitSetStaysPositive() {
        assertEquals(0x80000000L, CodecUtils.readUnsignedInt(new byte[] {0, 0, 0, (byte) 0x80}));
    }

    @Test
    public void fieldParserUint32WithTheTopBitSetStaysPositive() {
        assertEquals(0x80000000L, FieldParsers.readUint32LE(new byte[] {0, 0, 0, (byte) 0x80}));
    }

    @Test
    public void unsignedByteCharacteristicStaysPositive() {
        assertEquals(Integer.valueOf(200), new IntCharacteristicCodec().decode(new byte[] {(byte) 200}));
    }

    @Test
    public void frameFlagsWithTheTopBitSetAreFormatted() {
        Messages2.flagName((byte) 2, (byte) 0x80);
        Messages2.flagName((byte) 1, (byte) 0x80);
    }

    @Test(timeout = 5000)
    public void takeHeadersGivesUpWhenTheReadTimeoutRunsOut() throws Exception {
        try (ServerSocket server = new ServerSocket(0, 1, InetAddress.getLoopbackAddress());
                Socket socket = new Socket(server.getInetAddress(), server.getLocalPort())) {
            Connection connection = new Connection(new SocketConfig("", true, socket), new ConnectionFactory2() {
                @Override
                public Channel open(ByteSink4 sink, boolean client) {
                    return doNothing(Channel.class);
                }

                @Override
                public Reader2 openSession(BufferSource source, boolean client) {
                    return doNothing(Reader2.class);
                }

                @Override
                public HttpVersion getTransport() {
                    return HttpVersion.SPDY_3;
                }
            });
            Stream2 stream = new Stream2(3, connection, false, false, null);
            stream.readTimeout.timeout(50, TimeUnit.MILLISECONDS);
            try {
                stream.takeHeaders();
                fail();
            } catch (DecodeException3 expected) {
                assertEquals(ErrorCode.CANCEL, expected.reason);
            }
        }
    }

    /** A frame writer or reader that does nothing: the connection's frames don't matter to a stream's timeout. */
    private static <T> T doNothing(Class<T> type) {
        return type.cast(Proxy.newProxyInstance(type.getClassLoader(), new Class<?>[] {type},
                (proxy, method, args) -> method.getReturnType() == boolean.class ? false
                        : method.getReturnType() == int.class ? 0 : null));
    }
}
