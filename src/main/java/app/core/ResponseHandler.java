/*
 * Handles a byte reply on a BLE connection. A first byte of -1 starts a write of the request's
 * data with a forwarding callback, and any other first byte reports a GeneralException to the
 * state listener. Errors passed to onResult go straight to that same listener.
 */
package app.core;

public class ResponseHandler implements MessageListener {
    public final PacketRecordStrategy strategy;
    public final BleConnection mContext;
    public final RequestContext request;
    public final StateListener2 callback;

    public ResponseHandler(PacketRecordStrategy strategy, BleConnection connection, RequestContext request, StateListener2 callback) {
        this.strategy = strategy;
        this.mContext = connection;
        this.request = request;
        this.callback = callback;
    }

    @Override
    public void onBytes(byte[] bArr) {
        // Only the first byte is inspected, and -1 is 0xFF as a signed byte. An empty array throws
        // ArrayIndexOutOfBoundsException before either branch runs.
        if (bArr[0] == -1) {
            // The return stops the error report below from also running once the write has
            // started.
            this.mContext.writeValue(RequestCodes.WRITE_REQUEST, ByteRange.of(this.request.data).toBytes(), new ForwardingCallback2(this));
            return;
        }
        StateListener2 listener = this.callback;
        short key1 = (short) (KeyProviderB.getKey() ^ 0xffff8597);
        short key2 = (short) (KeyProviderB.getKey() ^ 0xffffd08b);
        int[] iArr = new int["".length()];
        CodePointIterator iterator = new CodePointIterator("");
        int i = 0;
        while (iterator.hasNext()) {
            int codePoint = iterator.nextCodePoint();
            CharCodec codec = CharCodec.forCodePoint(codePoint);
            int value = codec.toValue(codePoint);
            short[] table = DecodeTable.table;
            iArr[i] = codec.fromValue(value - (table[i % table.length] ^ i * key2 + key1));
            i++;
        }
        // Every first byte other than -1 ends here, and no write is attempted.
        listener.onResult(new GeneralException(new String(iArr, 0, i)));
    }

    @Override
    public void onResult(GeneralException exception) {
        this.callback.onResult(exception);
    }
}
