/*
 * When run, rebuilds an event name and a payload string from encoded literals, using key values
 * read from KeyProviderI and SeedState, and passes both to Helper.sendEventToService; nothing is
 * returned or stored.
 */
package app.core;

import com.zebra.backsafe.android.helpers.Helper;
import com.zebra.backsafe.android.receiver.AutoStart;

public class AutoStartTask implements Runnable {
    public final AutoStart start;

    public AutoStartTask(AutoStart start) {
        this.start = start;
    }

    @Override
    public void run() {
        String event = Utils2.decodeShifted("",
                (short) (KeyProviderI.getKey() ^ 0xffffd1e3));
        short seed = (short) (SeedState.getSeed() ^ 0xffffba15);
        // Decode the obfuscated event payload
        int[] codes = new int["".length()];
        CodePointIterator codePointIterator = new CodePointIterator("");
        int i = 0;
        while (codePointIterator.hasNextCodePoint()) {
            int nextCodePoint = codePointIterator.nextCodePoint();
            CharCodec forCodePoint = CharCodec.forCodePoint(nextCodePoint);
            // Each code point is shifted by the seed XORed with its position, so equal characters
            // at different positions decode differently; codes is sized to the literal's UTF-16
            // length, which is never less than the number of code points written.
            codes[i] = forCodePoint.fromCode((seed ^ i) + forCodePoint.codeOf(nextCodePoint));
            i++;
        }
        // Only the first i entries are used, because i counts code points, and that count is below
        // the array length when the literal holds surrogate pairs.
        Helper.sendEventToService(event, new String(codes, 0, i));
    }
}
