/*
 * An IOException that carries an ErrorCode. Its message is a TextTools-built prefix followed by
 * the code's string form.
 */
package app.core;

import java.io.IOException;

public final class DecodeException3 extends IOException {
    public final ErrorCode reason;

    public DecodeException3(ErrorCode payload) {
        super(TextTools.decodeShifted("", (short) (RandomState.getSeed() ^ 29548), (short) (RandomState.getSeed() ^ 20758)) + payload);
        this.reason = payload;
    }
}
