/*
 * Broadcast receiver tied to a LockActivity that branches on the intent action. One action shows a
 * received string array as a long toast. Two scan-pin actions pass the intent to the activity's
 * displayScanResult with a computed scan type. Any other action logs device details from a nested
 * bundle extra. Action names, extra keys, labels, separators, log tags and messages, apart from
 * the two resource strings, are built at runtime from key values returned by helper classes.
 */
package app.core;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.util.Log;
import android.widget.Toast;

import com.zebra.ams.device.R;
import com.zebra.backsafe.android.Lock.LockActivity;

/**
 * Receives broadcasts from the service.
 * Displays a text, scan results or pin scan values received with them.
 */
public class LockActivityReceiver extends BroadcastReceiver {

    /**
     * Supplies the application context for toasts, the resources for the two scan-pin action
     * names, and displayScanResult for scan intents.
     */
    public final LockActivity activity;

    public LockActivityReceiver(LockActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onReceive(Context context, Intent intent) {
        // action is compared in every branch below, while b is read only in the toast branch.
        String action = intent.getAction();
        Bundle b = intent.getExtras();
        // Rebuilds the first action name: each source code point is shifted up by three times
        // actionKey plus its index, then converted back through its CodePointCodec.
        short actionKey = (short) (KeyProviderB.getKey() ^ 0xffffb1ab);
        // The buffer is sized to the source's UTF-16 length, and the loop writes one slot per code
        // point, so it cannot overrun; actionLength marks the part in use.
        int[] actionChars = new int["".length()];
        CodePointIterator actionIterator = new CodePointIterator("");
        int actionLength = 0;
        while (actionIterator.hasNext()) {
            int codePoint = actionIterator.next();
            CodePointCodec codec = CodePointCodec.forCodePoint(codePoint);
            actionChars[actionLength] = codec.fromValue(actionKey + actionKey + actionKey + actionLength + codec.toValue(codePoint));
            actionLength++;
        }
        if (action.equals(new String(actionChars, 0, actionLength))) {
            // the extras carry an array of values that is shown as a toast
            String[] vibrations = b.getStringArray(CryptoUtil2.decodeOffsetString("", (short) (SecureRandomSource2.getFallbackInt() ^ 0x108e), (short) (SecureRandomSource2.getFallbackInt() ^ 0x4a43)));
            String displayText = "";
            // Each element is wrapped in a prefix and a suffix that are rebuilt on every pass and
            // then appended, so n elements give n prefix-value-suffix runs with no other
            // separator.
            for (int i=0; i<vibrations.length; i++) {
                // The prefix subtracts twice prefixKey plus the index from each code point, and
                // the key is fetched again from SecureRandomSource2 for every element.
                short prefixKey = (short) (SecureRandomSource2.getFallbackInt() ^ 0xa76);
                int[] prefixChars = new int["".length()];
                CodePointIterator prefixIterator = new CodePointIterator("");
                int prefixLength = 0;
                while (prefixIterator.hasNext()) {
                    int codePoint = prefixIterator.next();
                    CodePointCodec codec = CodePointCodec.forCodePoint(codePoint);
                    prefixChars[prefixLength] = codec.fromValue(codec.toValue(codePoint) - (prefixKey + prefixKey + prefixLength));
                    prefixLength++;
                }
                String prefix = new String(prefixChars, 0, prefixLength);
                // The suffix subtracts (index * suffixStep) XOR suffixKey, because multiplication
                // binds tighter than ^; at index 2 with step 3 and key 5 the shift is 6 ^ 5 = 3.
                short suffixKey = (short) (SeedState.getSeed() ^ 0xffffc5f9);
                short suffixStep = (short) (SeedState.getSeed() ^ 0xffffd7e3);
                int[] suffixChars = new int["".length()];
                CodePointIterator suffixIterator = new CodePointIterator("");
                int suffixLength = 0;
                while (suffixIterator.hasNext()) {
                    int codePoint = suffixIterator.next();
                    CodePointCodec codec = CodePointCodec.forCodePoint(codePoint);
                    suffixChars[suffixLength] = codec.fromValue(codec.toValue(codePoint) - (suffixLength * suffixStep ^ suffixKey));
                    suffixLength++;
                }
                displayText += prefix + vibrations[i] + new String(suffixChars, 0, suffixLength);
            }
            // The long toast uses the application context rather than the activity, and it is
            // shown even when the array is empty and displayText stays "".
            Toast.makeText(activity.getApplicationContext(), displayText, Toast.LENGTH_LONG).show();
        } else if (action.equals(activity.getResources().getString(R.string.activity_intent_filter_action_scanPin))) {
            // In the scan-pin branch, a tag and a message are rebuilt and written as an error log
            // before the scan is shown; the tag subtracts tagKey XOR index from each code point.
            short tagKey = (short) (RandomState.getSeed() ^ 0x24f6);
            int[] tagChars = new int["".length()];
            CodePointIterator tagIterator = new CodePointIterator("");
            int tagLength = 0;
            while (tagIterator.hasNext()) {
                int codePoint = tagIterator.next();
                CodePointCodec codec = CodePointCodec.forCodePoint(codePoint);
                tagChars[tagLength] = codec.fromValue(codec.toValue(codePoint) - (tagKey ^ tagLength));
                tagLength++;
            }
            String tag = new String(tagChars, 0, tagLength);
            short messageKey = (short) (RandomState.getSeed() ^ 0x4ff7);
            short messageStep = (short) (RandomState.getSeed() ^ 0x1972);
            int[] messageChars = new int["".length()];
            CodePointIterator messageIterator = new CodePointIterator("");
            int messageLength = 0;
            while (messageIterator.hasNext()) {
                int codePoint = messageIterator.next();
                CodePointCodec codec = CodePointCodec.forCodePoint(codePoint);
                // The message subtracts table[index % length] XOR (index * messageStep +
                // messageKey), cycling through XorTable.KEYS; with 4 entries, index 5 reads entry
                // 1 again.
                short[] table = XorTable.KEYS;
                messageChars[messageLength] = codec.fromValue(codec.toValue(codePoint) - (table[messageLength % table.length] ^ messageLength * messageStep + messageKey));
                messageLength++;
            }
            String message = new String(messageChars, 0, messageLength);
            // If Log.e throws, the method returns early, so a logging failure also skips
            // displayScanResult for this broadcast.
            try {
                Log.e(tag, message);
            } catch (Exception e) {
                return;
            }
            // For this action the scan type comes from Utils2.decodeShifted, while the service
            // branch below builds its own with an inline loop.
            String scanType = Utils2.decodeShifted("", (short) (RandomSource.nextInt2() ^ 0x6ace));
            // Exceptions from displayScanResult are swallowed, so a malformed scan intent ends the
            // broadcast quietly.
            try {
                activity.displayScanResult(intent, scanType);
            } catch (Exception e) {
                // do nothing
            }
        } else if (action.equals(activity.getResources().getString(R.string.activity_action_from_service_scanPin))) {
            // pin scan received from service
            short scanTypeKey = (short) (KeyProviderI.getKey() ^ 0xffffcd0e);
            int[] scanTypeChars = new int["".length()];
            CodePointIterator scanTypeIterator = new CodePointIterator("");
            int scanTypeLength = 0;
            while (scanTypeIterator.hasNext()) {
                int codePoint = scanTypeIterator.next();
                CodePointCodec codec = CodePointCodec.forCodePoint(codePoint);
                // The service scan type adds scanTypeKey XOR index instead of subtracting; with
                // key 4 at index 1, each code point is raised by 5.
                scanTypeChars[scanTypeLength] = codec.fromValue((scanTypeKey ^ scanTypeLength) + codec.toValue(codePoint));
                scanTypeLength++;
            }
            String scanType = new String(scanTypeChars, 0, scanTypeLength);
            try {
                activity.displayScanResult(intent, scanType);
            } catch (Exception e) {
                // do nothing
            }
        } else {
            // In the fallback branch, only intents carrying this bundle extra are logged; any
            // other action is ignored.
            String KEY_I = TextCodec.decodePair("", (short) (KeyProviderI.getKey() ^ 0xffffb1f9), (short) (KeyProviderI.getKey() ^ 0xffff80ee));
            if (intent.hasExtra(KEY_I)) {
                // The default message list holds one computed entry, which is replaced below when
                // the bundle has its own array.
                String[] messages = {TextTools.decodeRange("", (short) (KeyProviderI.getKey() ^ 0xffffdf01), (short) (KeyProviderI.getKey() ^ 0xffffd566))};

                // The result is used without a null check, so the extra must hold a Bundle.
                Bundle bi = intent.getBundleExtra(KEY_I);
                // name, deviceID and address are read with computed keys, and a missing key yields
                // null, which the concatenation below prints as "null".
                String name = bi.getString(ReflectionUtil.decodeKey("", (short) (KeyProviderI.getKey() ^ 0xffff87cf)));
                String deviceID = bi.getString(TextTools.decodeRotated("", (short) (KeyProviderB.getKey() ^ 0xffffd193), (short) (KeyProviderB.getKey() ^ 0xffffa0f4)));
                short addressKey = (short) (SecureRandomSource2.getFallbackInt() ^ 0x44ed);
                int[] addressChars = new int["".length()];
                CodePointIterator addressIterator = new CodePointIterator("");
                int addressLength = 0;
                while (addressIterator.hasNext()) {
                    int codePoint = addressIterator.next();
                    CodePointCodec codec = CodePointCodec.forCodePoint(codePoint);
                    // The address key subtracts three times addressKey plus the index from each
                    // code point.
                    addressChars[addressLength] = codec.fromValue(codec.toValue(codePoint) - (addressKey + addressKey + addressKey + addressLength));
                    addressLength++;
                }
                String address = bi.getString(new String(addressChars, 0, addressLength));
                String messagesKey = CryptoUtil2.decodeMaskedString("", (short) (RandomState.getSeed() ^ 0x75f0));
                // The containsKey check keeps the single-entry default when the bundle has no
                // message array.
                if (bi.containsKey(messagesKey)) {
                    messages = bi.getStringArray(messagesKey);
                }
                short msgKey = (short) (SecureRandomSource2.getFallbackInt() ^ 0x4e67);
                short msgOffset = (short) (SecureRandomSource2.getFallbackInt() ^ 0x1f42);
                int[] msgChars = new int["".length()];
                CodePointIterator msgIterator = new CodePointIterator("");
                int msgLength = 0;
                while (msgIterator.hasNext()) {
                    int codePoint = msgIterator.next();
                    CodePointCodec codec = CodePointCodec.forCodePoint(codePoint);
                    // The field name subtracts msgKey plus the index, then adds msgOffset; with
                    // key 10 and offset 3, index 2 gives a net shift of -9.
                    msgChars[msgLength] = codec.fromValue(codec.toValue(codePoint) - (msgKey + msgLength) + msgOffset);
                    msgLength++;
                }
                String msgField = new String(msgChars, 0, msgLength);
                String sMsg;
                // When the single message field is absent, sMsg falls back to a computed default
                // text.
                if (bi.containsKey(msgField)) {
                    sMsg = bi.getString(msgField);
                } else {
                    sMsg = Utils2.decodeSum("", (short) (RandomState.getSeed() ^ 0x6129), (short) (RandomState.getSeed() ^ 0x3e32));
                }

                String namePrefix = Utils2.decodeOffset("", (short) (KeyProviderB.getKey() ^ 0xffff838b));
                short deviceKey = (short) (KeyProviderI.getKey() ^ 0xffffab5f);
                int[] deviceChars = new int["".length()];
                CodePointIterator deviceIterator = new CodePointIterator("");
                int deviceLength = 0;
                while (deviceIterator.hasNext()) {
                    int codePoint = deviceIterator.next();
                    CodePointCodec codec = CodePointCodec.forCodePoint(codePoint);
                    // The device separator adds deviceKey plus the index to each code point.
                    deviceChars[deviceLength] = codec.fromValue(deviceKey + deviceLength + codec.toValue(codePoint));
                    deviceLength++;
                }
                String deviceSeparator = new String(deviceChars, 0, deviceLength);
                short addressSeparatorKey = (short) (KeySource.getKey() ^ 0xffffb32e);
                int[] addressSeparatorChars = new int["".length()];
                CodePointIterator addressSeparatorIterator = new CodePointIterator("");
                int addressSeparatorLength = 0;
                while (addressSeparatorIterator.hasNext()) {
                    int codePoint = addressSeparatorIterator.next();
                    CodePointCodec codec = CodePointCodec.forCodePoint(codePoint);
                    // The address separator adds three times addressSeparatorKey plus the index.
                    addressSeparatorChars[addressSeparatorLength] = codec.fromValue(addressSeparatorKey + addressSeparatorKey + addressSeparatorKey + addressSeparatorLength + codec.toValue(codePoint));
                    addressSeparatorLength++;
                }
                String addressSeparator = new String(addressSeparatorChars, 0, addressSeparatorLength);
                short messageSeparatorKey = (short) (SeedState.getSeed() ^ 0xffff9515);
                short messageSeparatorOffset = (short) (SeedState.getSeed() ^ 0xffff8072);
                int[] messageSeparatorChars = new int["".length()];
                CodePointIterator messageSeparatorIterator = new CodePointIterator("");
                int messageSeparatorLength = 0;
                while (messageSeparatorIterator.hasNext()) {
                    int codePoint = messageSeparatorIterator.next();
                    CodePointCodec codec = CodePointCodec.forCodePoint(codePoint);
                    // The message separator adds messageSeparatorKey plus the index, minus
                    // messageSeparatorOffset.
                    messageSeparatorChars[messageSeparatorLength] = codec.fromValue(messageSeparatorKey + messageSeparatorLength + codec.toValue(codePoint) - messageSeparatorOffset);
                    messageSeparatorLength++;
                }
                String messageSeparator = new String(messageSeparatorChars, 0, messageSeparatorLength);

                // The text is assembled as prefix and name, then device ID, address and single
                // message, each after its own separator, with a computed trailing piece at the
                // end.
                String text = namePrefix + name + deviceSeparator + deviceID + addressSeparator + address + messageSeparator + sMsg + TextTools.decodeSingle("", (short) (SeedState.getSeed() ^ 0xffff8f5e));
                // Every array entry gets a computed terminator appended, so the text also ends
                // with one after the last message.
                for (int i = 0; i < messages.length; i++) {
                    text += messages[i] + CryptoUtil.decodeWithKeys("", (short) (SeedState.getSeed() ^ 0xffffebd0), (short) (SeedState.getSeed() ^ 0xffff8922));
                }
                short logPrefixKey = (short) (KeyProviderI.getKey() ^ 0xffffda2c);
                int[] logPrefixChars = new int["".length()];
                CodePointIterator logPrefixIterator = new CodePointIterator("");
                int logPrefixLength = 0;
                while (logPrefixIterator.hasNext()) {
                    int codePoint = logPrefixIterator.next();
                    CodePointCodec codec = CodePointCodec.forCodePoint(codePoint);
                    // The log prefix subtracts logPrefixKey XOR index, the same scheme used for
                    // the tag in the scan branch.
                    logPrefixChars[logPrefixLength] = codec.fromValue(codec.toValue(codePoint) - (logPrefixKey ^ logPrefixLength));
                    logPrefixLength++;
                }
                String logText = new String(logPrefixChars, 0, logPrefixLength) + text;
                short logTagKey = (short) (SeedState.getSeed() ^ 0xffffa74c);
                short logTagStep = (short) (SeedState.getSeed() ^ 0xffffac86);
                int[] logTagChars = new int["".length()];
                CodePointIterator logTagIterator = new CodePointIterator("");
                int logTagLength = 0;
                while (logTagIterator.hasNext()) {
                    int codePoint = logTagIterator.next();
                    CodePointCodec codec = CodePointCodec.forCodePoint(codePoint);
                    short[] table = XorTable.KEYS;
                    // The log tag reuses the table-cycling scheme of the scan branch's error
                    // message, but with its own key and step.
                    logTagChars[logTagLength] = codec.fromValue(codec.toValue(codePoint) - (table[logTagLength % table.length] ^ logTagLength * logTagStep + logTagKey));
                    logTagLength++;
                }
                // This is an info-level log, and unlike the scan branch, an exception thrown here
                // is not caught.
                Log.i(new String(logTagChars, 0, logTagLength), logText);
            }
        }
    }
}
