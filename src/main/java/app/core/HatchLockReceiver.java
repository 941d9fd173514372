/*
 * Broadcast receiver for a HatchLock that routes each incoming intent by its action. The action
 * names and extra keys it compares against are built at run time, either by per-character loops
 * over CodePointReader and CharCodec keyed from the salt classes and KeyTable, or by the decoder
 * helpers. One action joins a string-array extra into one text for HatchLock.dispatchMessage. Two
 * actions taken from string resources go to HatchLock.dispatchScanResult. Any other intent that
 * carries a given bundle extra has its error details formatted into one message and written to the
 * info log.
 */
package app.core;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.util.Log;

import com.zebra.ams.device.R;
import com.zebra.backsafe.android.Lock.HatchLock;

public class HatchLockReceiver extends BroadcastReceiver {
    /**
     * The lock receives every dispatch and also supplies the resources used to resolve the two
     * scan actions.
     */
    public final HatchLock lock;

    public HatchLockReceiver(HatchLock lock) {
        this.lock = lock;
    }

    @Override
    public void onReceive(Context context, Intent intent) {
        // Assigned only in the first branch, where it accumulates the joined text.
        String valueFromProto;
        String action = intent.getAction();
        Bundle bundle = intent.getExtras();
        // The salt value is XORed with a constant and truncated to short. The result keys the
        // first action name.
        short actionKey = (short) (GroupSalt.value() ^ 0x7f78);
        int[] actionChars = new int["".length()];
        CodePointReader actionReader = new CodePointReader("");
        int actionLength = 0;
        // Each code point is mapped to its codec index and lowered by keys[i % keys.length] ^
        // (actionKey + i), because + binds tighter than ^. It is then mapped back. With three
        // table entries, position 5 uses keys[2].
        while (actionReader.hasNext()) {
            int codePoint = actionReader.next();
            CharCodec codec = CharCodec.forCodePoint(codePoint);
            int index = codec.toIndex(codePoint);
            short[] keys = KeyTable.values;
            actionChars[actionLength] = codec.fromIndex(index - (keys[actionLength % keys.length] ^ actionKey + actionLength));
            actionLength++;
        }
        // First branch: the action matches the decoded name.
        if (action.equals(new String(actionChars, 0, actionLength))) {
            // The extra key uses a fixed key and offset, and each index becomes index - (extraKey
            // + i) + extraOffset.
            short extraKey = (short) (ExtraSalt.value() ^ 0xfffff61c);
            short extraOffset = (short) (ExtraSalt.value() ^ 0xffffa7ca);
            int[] extraChars = new int["".length()];
            CodePointReader extraReader = new CodePointReader("");
            int extraLength = 0;
            while (extraReader.hasNext()) {
                int codePoint = extraReader.next();
                CharCodec codec = CharCodec.forCodePoint(codePoint);
                extraChars[extraLength] = codec.fromIndex(codec.toIndex(codePoint) - (extraKey + extraLength) + extraOffset);
                extraLength++;
            }
            // This branch expects the extras to hold a string array under the decoded key, since
            // the array's length is read directly.
            String[] extra = bundle.getStringArray(new String(extraChars, 0, extraLength));
            valueFromProto = "";
            // For each array element, a decoded prefix, the element and a decoded suffix are
            // appended to the text built so far. Two elements therefore give prefix, element,
            // suffix, prefix, element, suffix, in array order.
            for (int i = 0; i < extra.length; i++) {
                StringBuilder builder = new StringBuilder().append(valueFromProto)
                        .append(TextDecoder.decodeWithPair("", (short) (HeaderSalt.value() ^ 0xffffd9a7), (short) (HeaderSalt.value() ^ 0xffff9710)))
                        .append(extra[i]);
                short suffixKey = (short) (ZoneSalt.value() ^ 0x3c40);
                int[] suffixChars = new int["".length()];
                CodePointReader suffixReader = new CodePointReader("");
                int suffixLength = 0;
                while (suffixReader.hasNext()) {
                    int codePoint = suffixReader.next();
                    CharCodec codec = CharCodec.forCodePoint(codePoint);
                    int index = codec.toIndex(codePoint);
                    short[] keys = KeyTable.values;
                    // Unlike the action loop, this adds keys[i % len] ^ (2*suffixKey + i) to the
                    // index instead of subtracting it.
                    suffixChars[suffixLength] = codec.fromIndex((keys[suffixLength % keys.length] ^ suffixKey + suffixKey + suffixLength) + index);
                    suffixLength++;
                }
                valueFromProto = builder.append(new String(suffixChars, 0, suffixLength)).toString();
            }
            // Called once after the loop with the whole joined text. If the array has no elements,
            // valueFromProto keeps its initial value.
            HatchLock.dispatchMessage(this.lock, valueFromProto);
        } else if (action.equals(this.lock.getResources().getString(R.string.activity_intent_filter_action_scanPin))) {
            // Source label: each index is raised by sourceKey + i.
            short sourceKey = (short) (ZoneSalt.value() ^ 0xec);
            int[] sourceChars = new int["".length()];
            CodePointReader sourceReader = new CodePointReader("");
            int sourceLength = 0;
            while (sourceReader.hasNext()) {
                int codePoint = sourceReader.next();
                CharCodec codec = CharCodec.forCodePoint(codePoint);
                sourceChars[sourceLength] = codec.fromIndex(sourceKey + sourceLength + codec.toIndex(codePoint));
                sourceLength++;
            }
            String source = new String(sourceChars, 0, sourceLength);
            // Any exception from scan handling is caught, so onReceive returns normally.
            try {
                HatchLock.dispatchScanResult(this.lock, intent, source);
            } catch (Exception e) {
                // scan handling failures are ignored
            }
        } else if (action.equals(this.lock.getResources().getString(R.string.activity_action_from_service_scanPin))) {
            // The service variant builds its source label with WordDecoder instead of an inline
            // loop, then dispatches the same way.
            String source = WordDecoder.decodeWithKey("", (short) (GroupSalt.value() ^ 0x6081));
            try {
                HatchLock.dispatchScanResult(this.lock, intent, source);
            } catch (Exception e2) {
                // scan handling failures are ignored
            }
        } else {
            // Fallback for all other actions. Only intents with a bundle extra under this decoded
            // name are handled; the rest are ignored.
            String typeFlag = UnitDecoder.decodeWithPair("", (short) (GroupSalt.value() ^ 0x5d5c), (short) (GroupSalt.value() ^ 0x7ac1));
            if (intent.hasExtra(typeFlag)) {
                // One-element default list, replaced below when the bundle holds the hint key.
                String[] errorMessage = {QuoteDecoder.decodeWithKey("", (short) (ExtraSalt.value() ^ 0xffffa16f))};
                Bundle extras = intent.getBundleExtra(typeFlag);
                // A missing key makes Bundle.getString return null, and StringBuilder then appends
                // the text null in its place.
                String exceptionSummary = extras.getString(ValueDecoder.decodeWithPair("", (short) (ZoneSalt.value() ^ 0x147e), (short) (ZoneSalt.value() ^ 0x4ba)));
                short throwableKey = (short) (RangeSalt.value() ^ 0x11fe);
                int[] throwableChars = new int["".length()];
                CodePointReader throwableReader = new CodePointReader("");
                int throwableLength = 0;
                while (throwableReader.hasNext()) {
                    int codePoint = throwableReader.next();
                    CharCodec codec = CharCodec.forCodePoint(codePoint);
                    // Here the index is lowered by throwableKey ^ i, an XOR rather than a sum.
                    throwableChars[throwableLength] = codec.fromIndex(codec.toIndex(codePoint) - (throwableKey ^ throwableLength));
                    throwableLength++;
                }
                String throwableMessage = extras.getString(new String(throwableChars, 0, throwableLength));
                String threadName = extras.getString(WideDecoder.decodeWithPair("", (short) (InitSalt.value() ^ 0xffffc4e6), (short) (InitSalt.value() ^ 0xfffffc8e)));
                short hintShift = (short) (InitSalt.value() ^ 0xffff8a04);
                int[] hintChars = new int["".length()];
                CodePointReader hintReader = new CodePointReader("");
                int hintLength = 0;
                while (hintReader.hasNext()) {
                    int codePoint = hintReader.next();
                    CharCodec codec = CharCodec.forCodePoint(codePoint);
                    // Each index is lowered by hintShift + i.
                    hintChars[hintLength] = codec.fromIndex(codec.toIndex(codePoint) - (hintShift + hintLength));
                    hintLength++;
                }
                String hintKey = new String(hintChars, 0, hintLength);
                // The containsKey check keeps the default list when the hint key is absent.
                if (extras.containsKey(hintKey)) {
                    errorMessage = extras.getStringArray(hintKey);
                }
                short retryShift = (short) (PrefixSalt.value() ^ 0xfffff15d);
                int[] retryChars = new int["".length()];
                CodePointReader retryReader = new CodePointReader("");
                int retryLength = 0;
                while (retryReader.hasNext()) {
                    int codePoint = retryReader.next();
                    CharCodec codec = CharCodec.forCodePoint(codePoint);
                    // Each index is raised by (retryShift ^ i).
                    retryChars[retryLength] = codec.fromIndex((retryShift ^ retryLength) + codec.toIndex(codePoint));
                    retryLength++;
                }
                String retryKey = new String(retryChars, 0, retryLength);
                String retryCountStr;
                // The retry count comes from the bundle when present; otherwise a decoded default
                // string is used.
                if (extras.containsKey(retryKey)) {
                    retryCountStr = extras.getString(retryKey);
                } else {
                    short defaultKey = (short) (ZoneSalt.value() ^ 0x5693);
                    short defaultStep = (short) (ZoneSalt.value() ^ 0x178b);
                    int[] defaultChars = new int["".length()];
                    CodePointReader defaultReader = new CodePointReader("");
                    int defaultLength = 0;
                    while (defaultReader.hasNext()) {
                        int codePoint = defaultReader.next();
                        CharCodec codec = CharCodec.forCodePoint(codePoint);
                        int index = codec.toIndex(codePoint);
                        short[] keys = KeyTable.values;
                        // The shift grows with position: the index is raised by keys[i % len] ^
                        // (2*defaultKey + i*defaultStep).
                        defaultChars[defaultLength] = codec.fromIndex((keys[defaultLength % keys.length] ^ defaultKey + defaultKey + defaultLength * defaultStep) + index);
                        defaultLength++;
                    }
                    retryCountStr = new String(defaultChars, 0, defaultLength);
                }
                // Message order: label, summary, label, throwable message, then thread label and
                // thread name, retry label and count, and a list label.
                StringBuilder messageBuilder = new StringBuilder()
                        .append(QuoteDecoder.decodeWithPair("", (short) (HeaderSalt.value() ^ 0xffffea7f), (short) (HeaderSalt.value() ^ 0xffffcb6f)))
                        .append(exceptionSummary)
                        .append(WideDecoder.decodeWithKey("", (short) (HeaderSalt.value() ^ 0xffffae76)))
                        .append(throwableMessage);
                short threadKey = (short) (ZoneSalt.value() ^ 0x1bea);
                short threadOffset = (short) (ZoneSalt.value() ^ 0x16d6);
                int[] threadChars = new int["".length()];
                CodePointReader threadReader = new CodePointReader("");
                int threadLength = 0;
                while (threadReader.hasNext()) {
                    int codePoint = threadReader.next();
                    CharCodec codec = CharCodec.forCodePoint(codePoint);
                    // Each index is lowered by threadKey + i + threadOffset.
                    threadChars[threadLength] = codec.fromIndex(codec.toIndex(codePoint) - (threadKey + threadLength) - threadOffset);
                    threadLength++;
                }
                messageBuilder.append(new String(threadChars, 0, threadLength)).append(threadName);
                short retryLabelKey = (short) (GroupSalt.value() ^ 0x64f);
                int[] retryLabelChars = new int["".length()];
                CodePointReader retryLabelReader = new CodePointReader("");
                int retryLabelLength = 0;
                while (retryLabelReader.hasNext()) {
                    int codePoint = retryLabelReader.next();
                    CharCodec codec = CharCodec.forCodePoint(codePoint);
                    // Each index is lowered by 3*retryLabelKey + i.
                    retryLabelChars[retryLabelLength] = codec.fromIndex(codec.toIndex(codePoint) - (retryLabelKey + retryLabelKey + retryLabelKey + retryLabelLength));
                    retryLabelLength++;
                }
                messageBuilder.append(new String(retryLabelChars, 0, retryLabelLength)).append(retryCountStr);
                short listKey = (short) (ExtraSalt.value() ^ 0xffffa4a7);
                int[] listChars = new int["".length()];
                CodePointReader listReader = new CodePointReader("");
                int listLength = 0;
                while (listReader.hasNext()) {
                    int codePoint = listReader.next();
                    CharCodec codec = CharCodec.forCodePoint(codePoint);
                    int index = codec.toIndex(codePoint);
                    short[] keys = KeyTable.values;
                    // Same scheme as the action name, but keyed by listKey.
                    listChars[listLength] = codec.fromIndex(index - (keys[listLength % keys.length] ^ listKey + listLength));
                    listLength++;
                }
                String baseMessage = messageBuilder.append(new String(listChars, 0, listLength)).toString();
                // Each error entry is appended to the accumulated message, followed by a decoded
                // separator. Entries therefore appear in array order, each with its own separator.
                for (int errorIdx = 0; errorIdx < errorMessage.length; errorIdx++) {
                    StringBuilder entryBuilder = new StringBuilder().append(baseMessage).append(errorMessage[errorIdx]);
                    short separatorKey = (short) (InitSalt.value() ^ 0xfffffeee);
                    short separatorOffset = (short) (InitSalt.value() ^ 0xffff9c9f);
                    int[] separatorChars = new int["".length()];
                    CodePointReader separatorReader = new CodePointReader("");
                    int separatorLength = 0;
                    while (separatorReader.hasNext()) {
                        int codePoint = separatorReader.next();
                        CharCodec codec = CharCodec.forCodePoint(codePoint);
                        // Separator: index - (separatorKey + i) + separatorOffset. The separator
                        // is rebuilt on every pass.
                        separatorChars[separatorLength] = codec.fromIndex(codec.toIndex(codePoint) - (separatorKey + separatorLength) + separatorOffset);
                        separatorLength++;
                    }
                    baseMessage = entryBuilder.append(new String(separatorChars, 0, separatorLength)).toString();
                }
                StringBuilder logBuilder = new StringBuilder();
                short headerKey = (short) (QuerySalt.value() ^ 0x61f5);
                short headerOffset = (short) (QuerySalt.value() ^ 0x56c2);
                int[] headerChars = new int["".length()];
                CodePointReader headerReader = new CodePointReader("");
                int headerLength = 0;
                while (headerReader.hasNext()) {
                    int codePoint = headerReader.next();
                    CharCodec codec = CharCodec.forCodePoint(codePoint);
                    // Header: the index is raised by headerKey + i + headerOffset.
                    headerChars[headerLength] = codec.fromIndex(headerKey + headerLength + codec.toIndex(codePoint) + headerOffset);
                    headerLength++;
                }
                // Final log text is the decoded header followed by the accumulated message.
                String logMessage = logBuilder.append(new String(headerChars, 0, headerLength)).append(baseMessage).toString();
                short tagKey = (short) (GroupSalt.value() ^ 0x3d25);
                int[] tagChars = new int["".length()];
                CodePointReader tagReader = new CodePointReader("");
                int tagLength = 0;
                while (tagReader.hasNext()) {
                    int codePoint = tagReader.next();
                    CharCodec codec = CharCodec.forCodePoint(codePoint);
                    int index = codec.toIndex(codePoint);
                    short[] keys = KeyTable.values;
                    tagChars[tagLength] = codec.fromIndex((keys[tagLength % keys.length] ^ tagKey + tagKey + tagLength) + index);
                    tagLength++;
                }
                // Written at info level under a tag built with the KeyTable scheme, shifted by
                // keys[i % len] ^ (2*tagKey + i).
                Log.i(new String(tagChars, 0, tagLength), logMessage);
            }
        }
    }
}
