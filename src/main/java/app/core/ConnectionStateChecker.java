/*
 * When run, reports a failure through the connection with the UNKNOWN descriptor unless the
 * connection state is CONNECTED; when it is connected, nothing happens.
 */
package app.core;

public class ConnectionStateChecker implements Runnable{
    public final GattConnection2 manager;

    public ConnectionStateChecker(GattConnection2 manager) {
        this.manager = manager;
    }

    @Override
    public void run() {
        if (GattConnection2.getConnectionState(manager) != ConnectionState.CONNECTED) {
            short key = (short) (KeyMask.value() ^ 0xffffd90e);
            int[] codes = new int["".length()];
            StringCodeReader reader = new StringCodeReader("");
            int i = 0;
            while (reader.hasNext()) {
                int codePoint = reader.next();
                CharCodec codec = CharCodec.forChar(codePoint);
                // Each message character is the reader's code point raised by three times the key
                // plus its index.
                codes[i] = codec.fromCode(key + key + key + i + codec.toCode(codePoint));
                i++;
            }
            GattConnection2.dispatchFailure(manager, Descriptor3.UNKNOWN, new String(codes, 0, i));
        }
    }
}
