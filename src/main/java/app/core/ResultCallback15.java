/*
 * Handles the asynchronous Integer result of an operation. Every success value is logged first,
 * and only a positive value is passed on to SessionController.syncListIndexed together with the
 * captured controller, list, id, connection and two strings. An error is logged with its exception
 * and does not start the sync. The constructor sets all captured state once, as final fields.
 */
package app.core;

import java.util.List;

public class ResultCallback15 implements Callback6<Integer> {
    public final String address;
    public final BleConnection listener;
    public final SessionController owner;
    public final BinaryId session;
    public final List list;
    public final String value;

    public ResultCallback15(SessionController sessionController, List list, BinaryId binaryId, BleConnection bleConnection, String str, String str2) {
        this.owner = sessionController;
        this.list = list;
        this.session = binaryId;
        this.listener = bleConnection;
        this.address = str;
        this.value = str2;
    }

    @Override
    public void onSuccess(Integer index) {
        Logger3.debug(Utils2.decodeSum("", (short) (SeedState.getSeed() ^ 0xffffe211), (short) (SeedState.getSeed() ^ 0xffffa5e2)) + index);
        if (index.intValue() > 0) {
            SessionController.syncListIndexed(this.owner, this.list, this.session, this.listener, this.address, this.value, index);
        }
    }

    @Override
    public void onError(GeneralException e) {
        // The log text is built from two seed values and the position of each code point, and the
        // exception is passed on with it.
        short seed = (short) (SeedState.getSeed() ^ 0xffffd365);
        short seed2 = (short) (SeedState.getSeed() ^ 0xfffffc6d);
        // decode the obfuscated message one code point at a time
        int[] iArr = new int["".length()];
        CodePointIterator codePointIterator = new CodePointIterator("");
        int i = 0;
        while (codePointIterator.hasNext()) {
            int codePoint = codePointIterator.next();
            CharCodec codec = CharCodec.forCodePoint(codePoint);
            iArr[i] = codec.fromValue(codec.toValue(codePoint) - (seed + i) + seed2);
            i++;
        }
        Logger3.errorWithThrowable(new String(iArr, 0, i), e);
    }
}
