/*
 * Callback that runs after a device identity is fetched. When enabled, it writes the identity's
 * real id to the uuid30 characteristic through the BLE connection; otherwise it sends a false flag
 * through the BooleanHandler. Failures and errors reach the Completion callback.
 */
package app.core;

public class RequestHandler2 implements ResultCallback9<DeviceIdentity> {
    public final Completion callback;
    public final Boolean enabled;
    public final BleConnection fetcher;
    public final BooleanHandler factory;

    public RequestHandler2(BooleanHandler handler, Boolean bool, Completion listener, BleConnection connection) {
        factory = handler;
        enabled = bool;
        callback = listener;
        this.fetcher = connection;
    }

    @Override
    public void onSuccess(DeviceIdentity identity) {
        if (enabled) {
            // Only a non-null, nonzero realId is written, encoded by FieldParsers.INTEGER; the
            // WriteResultHandler receives this handler along with the write result.
            if ((identity.realId == null ? false : true) && identity.realId.intValue() != 0) {
                fetcher.writeValue(new Holder3<>(ServiceUuids.uuid30), FieldParsers.INTEGER.encode(null, identity.realId), new WriteResultHandler(this));
            } else {
                short key = (short) (MaskSource.getSeed() ^ 0x58d);
                int[] codes = new int["".length()];
                CharCursor cursor = new CharCursor("");
                int count = 0;
                while (cursor.hasNext()) {
                    int codePoint = cursor.next();
                    CharCodec codec = CharCodec.of(codePoint);
                    codes[count] = codec.fromValue(key + key + count + codec.toValue(codePoint));
                    count++;
                }
                // A missing or zero id fails the callback without writing anything.
                this.callback.onFailure(new GeneralException(new String(codes, 0, count)));
            }
        } else {
            this.factory.sendFlag(this.fetcher, false, this.callback);
        }
    }

    @Override
    public void onError(HttpErrorException httpErrorException) {
        // Fetch errors are wrapped in GeneralException and passed to the callback.
        this.callback.onFailure(new GeneralException(httpErrorException));
    }
}
