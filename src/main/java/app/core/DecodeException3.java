package app.core;

import java.io.IOException;

public final class DecodeException3 extends IOException {
    public final Payload reason;

    public DecodeException3(Payload payload) {
        super(TextTools.decodeShifted("", (short) (RandomState.getSeed() ^ 29548), (short) (RandomState.getSeed() ^ 20758)) + payload);
        this.reason = payload;
    }
}
