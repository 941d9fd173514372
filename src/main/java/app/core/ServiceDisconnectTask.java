/*
 * Handles a browser service disconnect for one component. When logging is enabled, it logs a
 * message built from the component, the task itself and the browser's current service connection,
 * then dumps the browser state. Next, if the connection holder reports itself current, it clears
 * the browser's client and messenger references, sets the browser state to 4 and notifies the
 * callback that the connection is suspended. All changes go to the browser reached through the
 * stored connection.
 */
package app.core;

import android.content.ComponentName;
import android.util.Log;

public class ServiceDisconnectTask implements Runnable {
    public final ComponentName component;
    public final BrowserServiceConnection connection;

    /**
     * The connection gives access to the browser that is updated; the component name is used only
     * in the log message.
     */
    public ServiceDisconnectTask(BrowserServiceConnection holder, ComponentName name) {
        this.connection = holder;
        this.component = name;
    }

    @Override // java.lang.Runnable
    public void run() {
        // When loggable is false, the whole logging block is skipped, including dumpState.
        if (MediaBrowserWrapper.loggable) {
            StringBuilder stringBuilder = new StringBuilder();
            short s = (short) (RandomState.getSeed() ^ 0x773e);
            short s2 = (short) (RandomState.getSeed() ^ 0x5d1);
            int[] decoded = new int["".length()];
            CodePointIterator codePointIterator = new CodePointIterator("");
            int i = 0;
            while (codePointIterator.hasNext()) {
                int codePoint = codePointIterator.next();
                CharCodec codec = CharCodec.forCodePoint(codePoint);
                // Each code is shifted by s2 minus (s + i), so the shift changes with position.
                decoded[i] = codec.charOf(codec.codeOf(codePoint) - (s + i) + s2);
                i++;
            }
            // Only the first i slots hold code points, since a string can hold fewer code points
            // than chars.
            StringBuilder withComponent = stringBuilder.append(new String(decoded, 0, i)).append(this.component);
            short s3 = (short) (RandomState.getSeed() ^ 0x5fed);
            short s4 = (short) (RandomState.getSeed() ^ 0x6b7b);
            int[] decoded2 = new int["".length()];
            CodePointIterator codePointIterator2 = new CodePointIterator("");
            int i2 = 0;
            while (codePointIterator2.hasNext()) {
                int codePoint2 = codePointIterator2.next();
                CharCodec codec2 = CharCodec.forCodePoint(codePoint2);
                // Each code is shifted up by s3, s4 and the position.
                decoded2[i2] = codec2.charOf(s3 + i2 + codec2.codeOf(codePoint2) + s4);
                i2++;
            }
            StringBuilder withSelf = withComponent.append(new String(decoded2, 0, i2)).append(this);
            String label = Utils2.decodeOffset("", (short) (SecureRandomSource2.getFallbackInt() ^ 0x3c49));
            // Message order: decoded text, the component, more decoded text, this task, a label,
            // then the browser's current service connection.
            String message = withSelf.append(label).append(this.connection.browser.serviceConnection).toString();
            short s5 = (short) (SecureRandomSource2.getFallbackInt() ^ 0x6e03);
            int[] decodedTag = new int["".length()];
            CodePointIterator tagIterator = new CodePointIterator("");
            int tagIndex = 0;
            while (tagIterator.hasNext()) {
                int tagCodePoint = tagIterator.next();
                CharCodec tagCodec = CharCodec.forCodePoint(tagCodePoint);
                // The log tag is decoded by shifting each code by s5 plus its position.
                decodedTag[tagIndex] = tagCodec.charOf(s5 + tagIndex + tagCodec.codeOf(tagCodePoint));
                tagIndex++;
            }
            Log.d(new String(decodedTag, 0, tagIndex), message);
            this.connection.browser.dumpState();
        }
        BrowserServiceConnection connectionHolder = this.connection;
        short s6 = (short) (KeySource.key() ^ 0xffff8ccb);
        int[] decoded3 = new int["".length()];
        CodePointIterator codePointIterator3 = new CodePointIterator("");
        int i4 = 0;
        while (codePointIterator3.hasNext()) {
            int codePoint3 = codePointIterator3.next();
            CharCodec codec3 = CharCodec.forCodePoint(codePoint3);
            // The shift is three times s6 plus the position.
            decoded3[i4] = codec3.charOf(s6 + s6 + s6 + i4 + codec3.codeOf(codePoint3));
            i4++;
        }
        // Only the current connection is torn down and reported as suspended.
        if (connectionHolder.isCurrent(new String(decoded3, 0, i4))) {
            // All references are cleared before the state change, so the callback at the end runs
            // after the browser has been reset.
            this.connection.browser.serviceClient = null;
            this.connection.browser.callbacksMessenger = null;
            this.connection.browser.callbackHandler.setMessenger(null);
            this.connection.browser.state = 4;
            this.connection.browser.callback.onConnectionSuspended();
        }
    }
}
