/*
 * Bridges a ResultData callback to a StateListener2. On success it hands the captured owner,
 * connection and sink to PacketRecordStrategy.handle; on failure it logs the error and wraps it in
 * a GeneralException for the same sink.
 */
package app.core;

public class EventForwarder implements ResultCallback9<ResultData> {
    public final PacketRecordStrategy owner;
    public final BleConnection config;
    public final StateListener2 sink;

    public EventForwarder(PacketRecordStrategy owner, BleConnection config, StateListener2 sink) {
        this.owner = owner;
        this.config = config;
        this.sink = sink;
    }

    @Override
    public void onSuccess(ResultData data) {
        PacketRecordStrategy.handle(this.owner, this.config, data, this.sink);
    }

    @Override
    public void onError(HttpErrorException exception) {
        short key1 = (short) (SecureRandomSource2.getFallbackInt() ^ 0x1fd3);
        short key2 = (short) (SecureRandomSource2.getFallbackInt() ^ 0x27db);
        int[] codePoints = new int["".length()];
        CodePointIterator iterator = new CodePointIterator("");
        int i = 0;
        while (iterator.hasNext()) {
            int c = iterator.next();
            CharCodec codec = CharCodec.forCodePoint(c);
            codePoints[i] = codec
                    .encodeChar(((key1 + i) + codec.keyOf(c)) + key2);
            i++;
        }
        Logger3.errorWithThrowable(new String(codePoints, 0, i), exception);
        // Errors reach the sink through the same onResult call used for results, wrapped in
        // GeneralException.
        this.sink.onResult(new GeneralException(exception));
    }
}
