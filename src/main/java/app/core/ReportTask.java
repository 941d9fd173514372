/*
 * When the context is non-null, logs an error-level message that joins the receiver's handled flag
 * with Helper's auth-in-process state. It then sends an event through IntentHelper with the flag
 * set to true, and posts DelayedReportTask to run 1000 ms later. Nothing happens when the context
 * is null.
 */
package app.core;

import android.content.Context;
import android.os.Handler;
import android.util.Log;

import com.zebra.backsafe.android.helpers.Helper;
import com.zebra.backsafe.android.helpers.IntentHelper;

public class ReportTask implements Runnable {
    public final PowerConnectionReceiver receiver;
    public final Context context;
    public final int value;

    public ReportTask(PowerConnectionReceiver powerConnectionReceiver, Context context, int i) {
        this.receiver = powerConnectionReceiver;
        this.context = context;
        this.value = i;
    }

    @Override
    public void run() {
        if (this.context != null) {
            // Builds the message prefix by shifting each code point of the literal up by twice s
            // plus its index. CharCodec converts between a code point and the value that is
            // shifted.
            StringBuilder sb = new StringBuilder();
            short s = (short) (SecureRandomSource2.getFallbackInt() ^ 0x2440);
            int[] is = new int["".length()];
            CodePointReader reader = new CodePointReader("");
            int i = 0;
            while (reader.hasNext()) {
                int codePoint = reader.next();
                CharCodec codec = CharCodec.forCodePoint(codePoint);
                is[i] = codec.fromValue(s + s + i + codec.toValue(codePoint));
                i++;
            }
            // The handled flag is read when run executes, not when the task is constructed.
            StringBuilder sb2 = sb.append(new String(is, 0, i)).append(PowerConnectionReceiver.isHandled(this.receiver));
            short s1 = (short) (KeySource.key() ^ 0xffff8d01);
            short s2 = (short) (KeySource.key() ^ 0xffffe6ec);
            int[] is1 = new int["".length()];
            CodePointReader reader1 = new CodePointReader("");
            int i1 = 0;
            while (reader1.hasNext()) {
                int codePoint = reader1.next();
                CharCodec codec = CharCodec.forCodePoint(codePoint);
                // The second segment subtracts s1 plus the index, then s2, from each code point.
                is1[i1] = codec.fromValue(codec.toValue(codePoint) - (s1 + i1) - s2);
                i1++;
            }
            String message = sb2.append(new String(is1, 0, i1)).append(Helper.isAuthInProcess(this.context)).toString();
            Log.e(Utils2.decodeWithKey("", (short) (SecureRandomSource2.getFallbackInt() ^ 0x5e7f)), message);
            Context applicationContext = this.context.getApplicationContext();
            Boolean bool = true;
            String eventName = TextDecoder.decode("", (short) (KeySource.key() ^ 0xffff94a3));
            short s5 = (short) (SeedSource.value() ^ 0xffffa8f3);
            short s6 = (short) (SeedSource.value() ^ 0xffffab10);
            int[] is2 = new int["".length()];
            CodePointReader reader2 = new CodePointReader("");
            int i2 = 0;
            while (reader2.hasNext()) {
                int codePoint = reader2.next();
                CharCodec codec = CharCodec.forCodePoint(codePoint);
                // The event's text argument is built by subtracting s5 plus the index from each
                // code point and then adding s6.
                is2[i2] = codec.fromValue(codec.toValue(codePoint) - (s5 + i2) + s6);
                i2++;
            }
            IntentHelper.sendEvent(applicationContext, eventName, bool, new String(is2, 0, i2));
            // new Handler() binds to the calling thread's Looper, so run must execute on a thread
            // that has one or the constructor throws. The delayed task runs on that same thread.
            new Handler().postDelayed(new DelayedReportTask(this), 1000L);
        }
    }
}
