/*
 * Handles scanner broadcasts for the activity by testing the intent action against a runtime-built
 * action, two actions from string resources, and a fallback. The first case joins a string array
 * extra into one string. The two resource cases pass the intent to the activity's static scan
 * handler along with a source label. The fallback runs only when the intent carries a bundle
 * extra; it gathers several bundle strings and a string array into one message and writes it to
 * the info log. Keys, labels and separators are produced at runtime, either by code-point loops
 * driven by seed-derived 16-bit keys or by decoder helpers.
 */
package app.core;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.util.Log;

import com.zebra.ams.device.R;
import com.zebra.backsafe.android.register.ZebraScannerActivity;

public class ScannerIntentReceiver extends BroadcastReceiver {
    /**
     * Used both to look up the two action strings from its resources and as the target passed to
     * the static scan handler.
     */
    public final ZebraScannerActivity activity;

    public ScannerIntentReceiver(ZebraScannerActivity activity) {
        this.activity = activity;
    }

    // Every while loop below decodes an obfuscated string one code point at a time.
    @Override
    public void onReceive(Context context, Intent intent) {
        String action = intent.getAction();
        Bundle extras = intent.getExtras();
        // Each key is a seed value XORed with a constant and narrowed to 16 bits by the short
        // cast, so it changes whenever the seed does.
        short actionKey = (short) (XorSeed.value() ^ 0x7842);
        short actionStep = (short) (XorSeed.value() ^ 0x6079);
        // The buffer is sized by the source's char count, and only the first actionLength filled
        // slots become the string.
        int[] actionChars = new int["".length()];
        CodePointReader actionReader = new CodePointReader("");
        int actionLength = 0;
        while (actionReader.hasNext()) {
            int codePoint = actionReader.next();
            // A mapper is chosen for each code point, and the offset is applied in its index space
            // through toIndex and then mapped back with fromIndex.
            CharMapper mapper = CharMapper.of(codePoint);
            int index = mapper.toIndex(codePoint);
            short[] table = SeedTable.values;
            // Java applies + before ^, so the offset is table[i % len] ^ (2 * actionKey + i *
            // actionStep), computed in int and not cut back to 16 bits. With a four-entry table,
            // position 5 reads table[1].
            actionChars[actionLength] = mapper.fromIndex((table[actionLength % table.length] ^ actionKey + actionKey + actionLength * actionStep) + index);
            actionLength++;
        }
        // The runtime-built action is tested first, ahead of the two resource actions.
        boolean matchesDecodedAction = action.equals(new String(actionChars, 0, actionLength));
        if (matchesDecodedAction) {
            short arrayKeyMask = (short) (CharSeed.value() ^ 0x1155);
            short arrayKeyStep = (short) (CharSeed.value() ^ 0x76b8);
            int[] arrayKeyChars = new int["".length()];
            CodePointReader arrayKeyReader = new CodePointReader("");
            int arrayKeyLength = 0;
            while (arrayKeyReader.hasNext()) {
                int codePoint = arrayKeyReader.next();
                CharMapper mapper = CharMapper.of(codePoint);
                // Multiplication comes before the XOR, so the offset is (i * arrayKeyStep) ^
                // arrayKeyMask, added to the index.
                arrayKeyChars[arrayKeyLength] = mapper.fromIndex((arrayKeyLength * arrayKeyStep ^ arrayKeyMask) + mapper.toIndex(codePoint));
                arrayKeyLength++;
            }
            // The string array stored under the built key is this branch's only input.
            String[] entries = extras.getStringArray(new String(arrayKeyChars, 0, arrayKeyLength));
            String joined = "";
            // Each pass appends a prefix, the element and a separator, so with elements e0 and e1
            // the text reads prefix, e0, separator, prefix, e1, separator.
            for (int i = 0; i < entries.length; i++) {
                StringBuilder builder = new StringBuilder().append(joined);
                short prefixKey = (short) (CharSeed.value() ^ 0x3cac);
                // The prefix is rebuilt on every pass from the same key and source, giving the
                // same text each time; its offset is 2 * prefixKey + i.
                int[] prefixChars = new int["".length()];
                CodePointReader prefixReader = new CodePointReader("");
                int prefixLength = 0;
                while (prefixReader.hasNext()) {
                    int codePoint = prefixReader.next();
                    CharMapper mapper = CharMapper.of(codePoint);
                    prefixChars[prefixLength] = mapper.fromIndex(prefixKey + prefixKey + prefixLength + mapper.toIndex(codePoint));
                    prefixLength++;
                }
                joined = builder.append(new String(prefixChars, 0, prefixLength)).append(entries[i])
                        .append(PairedDecoder.decode("", (short) (TextSeed.value() ^ 0xffffb848), (short) (TextSeed.value() ^ 0xffff9ae2)))
                        .toString();
            }
        } else if (action.equals(this.activity.getResources().getString(R.string.activity_intent_filter_action))) {
            // This branch and the next differ only in the label passed as the handler's third
            // argument.
            String filterSource = MaskedDecoder.decode("", (short) (KeySeed.value() ^ 0x6648));
            try {
                ZebraScannerActivity.handleScanIntentFor(this.activity, intent, filterSource);
            } catch (Exception e) {
                // Failures while handling the intent are ignored.
            }
        } else if (action.equals(this.activity.getResources().getString(R.string.activity_action_from_service))) {
            short serviceKey = (short) (XorSeed.value() ^ 0x34);
            int[] serviceChars = new int["".length()];
            CodePointReader serviceReader = new CodePointReader("");
            int serviceLength = 0;
            while (serviceReader.hasNext()) {
                int codePoint = serviceReader.next();
                CharMapper mapper = CharMapper.of(codePoint);
                int index = mapper.toIndex(codePoint);
                short[] table = SeedTable.values;
                // Here the offset is subtracted: index - (table[i % len] ^ (serviceKey + i)), with
                // the addition done before the XOR.
                serviceChars[serviceLength] = mapper.fromIndex(index - (table[serviceLength % table.length] ^ serviceKey + serviceLength));
                serviceLength++;
            }
            String serviceSource = new String(serviceChars, 0, serviceLength);
            try {
                ZebraScannerActivity.handleScanIntentFor(this.activity, intent, serviceSource);
            } catch (Exception e) {
                // Failures while handling the intent are ignored.
            }
        } else {
            // Any other action is acted on only when the intent carries an extra under this key;
            // otherwise the method returns with no effect.
            String bundleKey = KeyedDecoder.decode("",
                    (short) (KeySeed.value() ^ 0x2ae3), (short) (KeySeed.value() ^ 0x6a84));
            if (intent.hasExtra(bundleKey)) {
                short defaultKey = (short) (KeySeed.value() ^ 0x1d99);
                short defaultShift = (short) (KeySeed.value() ^ 0x3e6b);
                int[] defaultChars = new int["".length()];
                CodePointReader defaultReader = new CodePointReader("");
                int defaultLength = 0;
                while (defaultReader.hasNext()) {
                    int codePoint = defaultReader.next();
                    CharMapper mapper = CharMapper.of(codePoint);
                    // The offset here is a plain sum, defaultKey + i + defaultShift, added to the
                    // index.
                    defaultChars[defaultLength] = mapper.fromIndex(defaultKey + defaultLength + mapper.toIndex(codePoint) + defaultShift);
                    defaultLength++;
                }
                // Starts as a one-element array holding the built default and is replaced below
                // only if the bundle holds the array key.
                String[] values = {new String(defaultChars, 0, defaultLength)};
                Bundle bundle = intent.getBundleExtra(bundleKey);
                short firstKey = (short) (TextSeed.value() ^ 0xffffb448);
                int[] firstChars = new int["".length()];
                CodePointReader firstReader = new CodePointReader("");
                int firstLength = 0;
                while (firstReader.hasNext()) {
                    int codePoint = firstReader.next();
                    CharMapper mapper = CharMapper.of(codePoint);
                    int index = mapper.toIndex(codePoint);
                    short[] table = SeedTable.values;
                    // Offset table[i % len] ^ (2 * firstKey + i), added to the index.
                    firstChars[firstLength] = mapper.fromIndex((table[firstLength % table.length] ^ firstKey + firstKey + firstLength) + index);
                    firstLength++;
                }
                // Bundle.getString returns null for a missing key, and StringBuilder.append then
                // writes the text null, so absent fields appear as null in the log instead of
                // failing.
                String first = bundle.getString(new String(firstChars, 0, firstLength));
                String second = bundle.getString(SaltedDecoder.decode("",
                        (short) (CharSeed.value() ^ 0x4228)));
                String third = bundle.getString(ShiftedDecoder.decode("",
                        (short) (PadSeed.value() ^ 0xffffc96b)));
                String arrayKey = SaltedDecoder.decodePair("",
                        (short) (SecureRandomSource.getSeedInt() ^ 0x2de0), (short) (SecureRandomSource.getSeedInt() ^ 0x1733));
                // Because of this check, a bundle without the array keeps the single default
                // entry.
                if (bundle.containsKey(arrayKey)) {
                    values = bundle.getStringArray(arrayKey);
                }
                short optionalKeyMask = (short) (SecureRandomSource.getSeedInt() ^ 0x6f4f);
                int[] optionalKeyChars = new int["".length()];
                CodePointReader optionalKeyReader = new CodePointReader("");
                int optionalKeyLength = 0;
                while (optionalKeyReader.hasNext()) {
                    int codePoint = optionalKeyReader.next();
                    CharMapper mapper = CharMapper.of(codePoint);
                    // The offset 2 * optionalKeyMask + i is subtracted from the index.
                    optionalKeyChars[optionalKeyLength] = mapper.fromIndex(mapper.toIndex(codePoint) - (optionalKeyMask + optionalKeyMask + optionalKeyLength));
                    optionalKeyLength++;
                }
                String optionalKey = new String(optionalKeyChars, 0, optionalKeyLength);
                String fourth;
                // Unlike the first three fields, the fourth falls back to built text instead of
                // null when its key is absent.
                if (bundle.containsKey(optionalKey)) {
                    fourth = bundle.getString(optionalKey);
                } else {
                    short fallbackKey = (short) (TextSeed.value() ^ 0xffffbc0b);
                    short fallbackStep = (short) (TextSeed.value() ^ 0xffffb659);
                    int[] fallbackChars = new int["".length()];
                    CodePointReader fallbackReader = new CodePointReader("");
                    int fallbackLength = 0;
                    while (fallbackReader.hasNext()) {
                        int codePoint = fallbackReader.next();
                        CharMapper mapper = CharMapper.of(codePoint);
                        // Offset (i * fallbackStep) ^ fallbackKey, subtracted from the index.
                        fallbackChars[fallbackLength] = mapper.fromIndex(mapper.toIndex(codePoint) - (fallbackLength * fallbackStep ^ fallbackKey));
                        fallbackLength++;
                    }
                    fourth = new String(fallbackChars, 0, fallbackLength);
                }
                StringBuilder builder = new StringBuilder();
                short headerKey = (short) (OffsetSeed.value() ^ 0xffffe258);
                int[] headerChars = new int["".length()];
                CodePointReader headerReader = new CodePointReader("");
                int headerLength = 0;
                while (headerReader.hasNext()) {
                    int codePoint = headerReader.next();
                    CharMapper mapper = CharMapper.of(codePoint);
                    // The offset key ^ i is subtracted, so position 0 uses the key itself.
                    headerChars[headerLength] = mapper.fromIndex(mapper.toIndex(codePoint) - (headerKey ^ headerLength));
                    headerLength++;
                }
                // Assembles the header, first, a label, second, a label and third in that order;
                // the two labels come from the decoder helpers.
                StringBuilder withFields = builder.append(new String(headerChars, 0, headerLength)).append(first)
                        .append(ReflectionUtil.decryptString("", (short) (CharSeed.value() ^ 0x4f0d),
                        (short) (CharSeed.value() ^ 0x1a9f))).append(second)
                        .append(MaskedDecoder.decodeOffset("",
                        (short) (OffsetSeed.value() ^ 0xfffff693))).append(third);
                short fourthLabelKey = (short) (TextSeed.value() ^ 0xffffcd75);
                int[] fourthLabelChars = new int["".length()];
                CodePointReader fourthLabelReader = new CodePointReader("");
                int fourthLabelLength = 0;
                while (fourthLabelReader.hasNext()) {
                    int codePoint = fourthLabelReader.next();
                    CharMapper mapper = CharMapper.of(codePoint);
                    // Here key ^ i is added rather than subtracted.
                    fourthLabelChars[fourthLabelLength] = mapper.fromIndex((fourthLabelKey ^ fourthLabelLength) + mapper.toIndex(codePoint));
                    fourthLabelLength++;
                }
                StringBuilder withFourth = withFields.append(new String(fourthLabelChars, 0, fourthLabelLength)).append(fourth);
                short suffixKey = (short) (SecureRandomSource.getSeedInt() ^ 0x802);
                short suffixStep = (short) (SecureRandomSource.getSeedInt() ^ 0x265f);
                int[] suffixChars = new int["".length()];
                CodePointReader suffixReader = new CodePointReader("");
                int suffixLength = 0;
                while (suffixReader.hasNext()) {
                    int codePoint = suffixReader.next();
                    CharMapper mapper = CharMapper.of(codePoint);
                    int index = mapper.toIndex(codePoint);
                    short[] table = SeedTable.values;
                    // Same offset shape as the action text: table[i % len] ^ (2 * suffixKey + i *
                    // suffixStep), added to the index.
                    suffixChars[suffixLength] = mapper.fromIndex((table[suffixLength % table.length] ^ suffixKey + suffixKey + suffixLength * suffixStep) + index);
                    suffixLength++;
                }
                String summary = withFourth.append(new String(suffixChars, 0, suffixLength)).toString();
                // Each value is followed by a separator, so the last one also ends with it; with
                // values a and b the summary ends a, separator, b, separator.
                for (int i = 0; i < values.length; i++) {
                    summary = summary + values[i] + PairedDecoder.decodeMixed("", (short) (CharSeed.value() ^ 0x1906), (short) (CharSeed.value() ^ 0x63cc));
                }
                StringBuilder messageBuilder = new StringBuilder();
                short messageKey = (short) (SecureRandomSource.getSeedInt() ^ 0xe49);
                int[] messageChars = new int["".length()];
                CodePointReader messageReader = new CodePointReader("");
                int messageLength = 0;
                while (messageReader.hasNext()) {
                    int codePoint = messageReader.next();
                    CharMapper mapper = CharMapper.of(codePoint);
                    // Offset 2 * messageKey + i, added to the index.
                    messageChars[messageLength] = mapper.fromIndex(messageKey + messageKey + messageLength + mapper.toIndex(codePoint));
                    messageLength++;
                }
                // The message is the built lead text followed by the whole summary.
                String message = messageBuilder.append(new String(messageChars, 0, messageLength)).append(summary).toString();
                short tagKey = (short) (KeySeed.value() ^ 0x2033);
                short tagShift = (short) (KeySeed.value() ^ 0x18da);
                int[] tagChars = new int["".length()];
                CodePointReader tagReader = new CodePointReader("");
                int tagLength = 0;
                while (tagReader.hasNext()) {
                    int codePoint = tagReader.next();
                    CharMapper mapper = CharMapper.of(codePoint);
                    // Both tagKey + i and tagShift are subtracted from the index.
                    tagChars[tagLength] = mapper.fromIndex(mapper.toIndex(codePoint) - (tagKey + tagLength) - tagShift);
                    tagLength++;
                }
                // The built text serves as the log tag and the message is written at info level;
                // nothing is returned or stored.
                Log.i(new String(tagChars, 0, tagLength), message);
            }
        }
    }
}
