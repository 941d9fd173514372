/*
 * Runnable that, each time it runs, writes an error-level log entry whose tag and message are
 * decoded from embedded text, then calls processCountDown on the service held by the owning
 * ServiceTickTask. The log call always comes before the countdown step, and both happen on
 * whatever thread runs this Runnable.
 */
package app.core;

import android.util.Log;

// 倒计时任务：输出日志后调用 Service 的倒计时处理方法
public class CountDownRunnable implements Runnable{
    /**
     * Task whose service field receives the processCountDown call; it and its service must be
     * non-null, or run throws NullPointerException after logging.
     */
    public final ServiceTickTask owner;

    public CountDownRunnable(ServiceTickTask task) {
        owner = task;
    }

    @Override
    public void run() {
        short tagKey = (short) (SeedSource.value() ^ 0x4d2f);
        short tagStep = (short) (SeedSource.value() ^ 0x1a79);
        int[] tagCodes = new int["+SUGHRNSK@.?KN@9:".length()];
        CodePointCursor tagCursor = new CodePointCursor("+SUGHRNSK@.?KN@9:");
        int tagLength = 0;
        while (tagCursor.hasNext()) {
            int codePoint = tagCursor.next();
            CharCodec codec = CharCodec.of(codePoint);
            tagCodes[tagLength] = codec.toChar(tagKey + tagLength + codec.toValue(codePoint) + tagStep);
            tagLength++;
        }
        String tag = new String(tagCodes, 0, tagLength);
        short messageKey = (short) (KeySeed.value() ^ 0xffff85df);
        int[] messageCodes = new int["".length()];
        CodePointCursor messageCursor = new CodePointCursor("");
        int messageLength = 0;
        while (messageCursor.hasNext()) {
            int codePoint = messageCursor.next();
            CharCodec codec = CharCodec.of(codePoint);
            int value = codec.toValue(codePoint);
            short[] table = KeyTable.values;
            messageCodes[messageLength] = codec.toChar((table[messageLength % table.length] ^ messageKey + messageKey + messageLength) + value);
            messageLength++;
        }
        Log.e(tag, new String(messageCodes, 0, messageLength));
        // Runs only after the log entry is written; an exception from the logging step would stop
        // the countdown call for this run.
        owner.service.processCountDown();

    }
}
