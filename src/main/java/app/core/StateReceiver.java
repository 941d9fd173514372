/*
 * Broadcast receiver that turns four intent actions into an enabled flag on the
 * ActionBroadcastRegistry. It first switches on the action's hashCode, then confirms the match by
 * comparing with a string built from a literal through a code-point loop. Matches 0 and 1 disable
 * and matches 2 and 3 enable, each with an info log. Any other action is ignored.
 */
package app.core;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.util.Log;

public class StateReceiver extends BroadcastReceiver {
    public final ActionBroadcastRegistry service;

    public StateReceiver(ActionBroadcastRegistry service) {
        this.service = service;
    }

    @Override
    public void onReceive(Context context, Intent intent) {
        // A null intent or action is ignored entirely.
        if (intent != null && intent.getAction() != null) {
            String action = intent.getAction();
            // -1 means no action matched. It reaches the default branch below, so nothing is
            // logged or dispatched.
            int match = -1;
            // hashCode narrows the action to a single candidate and equals confirms it, so a
            // different action that shares the hash leaves match at -1.
            switch (action.hashCode()) {
                case -1886648615: {
                    short key = (short) (SaltSource.get() ^ 0x6898);
                    int[] codePoints = new int["".length()];
                    CodePointReader reader = new CodePointReader("");
                    int index = 0;
                    while (reader.hasNext()) {
                        int codePoint = reader.next();
                        CharCodec codec = CharCodec.forCodePoint(codePoint);
                        int value = codec.decode(codePoint);
                        short[] table = KeyTable.VALUES;
                        // In Java, + binds tighter than ^, so each shift is the table entry XOR
                        // (key+key+index), added to the decoded value.
                        codePoints[index] = codec.encode((table[index % table.length] ^ key + key + index) + value);
                        index++;
                    }
                    if (!action.equals(new String(codePoints, 0, index))) {
                        break;
                    }
                    match = 0;
                    break;
                }
                case 38571226: {
                    short key = (short) (KeySource.key() ^ 0xffffc1f1);
                    short offset = (short) (KeySource.key() ^ 0xfffff3b3);
                    int[] codePoints = new int["".length()];
                    CodePointReader reader = new CodePointReader("");
                    int index = 0;
                    while (reader.hasNext()) {
                        int codePoint = reader.next();
                        CharCodec codec = CharCodec.forCodePoint(codePoint);
                        // Both the key and the offset come from KeySource. Each code point is
                        // shifted by key+index+offset.
                        codePoints[index] = codec.encode(key + index + codec.decode(codePoint) + offset);
                        index++;
                    }
                    if (!action.equals(new String(codePoints, 0, index))) {
                        break;
                    }
                    match = 1;
                    break;
                }
                case 1019184907: {
                    short key = (short) (KeyProviderI.getValue() ^ 0xffffb6ab);
                    short offset = (short) (KeyProviderI.getValue() ^ 0xffffcd13);
                    int[] codePoints = new int["".length()];
                    CodePointReader reader = new CodePointReader("");
                    int index = 0;
                    while (reader.hasNext()) {
                        int codePoint = reader.next();
                        CharCodec codec = CharCodec.forCodePoint(codePoint);
                        // Here key+index is subtracted and offset is added, so the shift direction
                        // differs from the previous case.
                        codePoints[index] = codec.encode(codec.decode(codePoint) - (key + index) + offset);
                        index++;
                    }
                    if (!action.equals(new String(codePoints, 0, index))) {
                        break;
                    }
                    match = 2;
                    break;
                }
                case 1279764650: {
                    short key = (short) (SecureRandomSource2.getFallbackInt() ^ 0x189e);
                    int[] codePoints = new int["".length()];
                    CodePointReader reader = new CodePointReader("");
                    int index = 0;
                    while (reader.hasNext()) {
                        int codePoint = reader.next();
                        CharCodec codec = CharCodec.forCodePoint(codePoint);
                        int value = codec.decode(codePoint);
                        short[] table = KeyTable.VALUES;
                        // Because of precedence, the table entry is XORed with key+index and the
                        // result is subtracted from the decoded value.
                        codePoints[index] = codec.encode(value - (table[index % table.length] ^ key + index));
                        index++;
                    }
                    if (!action.equals(new String(codePoints, 0, index))) {
                        break;
                    }
                    match = 3;
                    break;
                }
                default:
                    break;
            }
            // The log tag is built on every broadcast, even when no case matched. It is used only
            // by the two Log.i calls.
            short tagKey = (short) (SaltSource.get() ^ 0x4787);
            int[] tagCodePoints = new int["".length()];
            CodePointReader tagReader = new CodePointReader("");
            int tagIndex = 0;
            while (tagReader.hasNext()) {
                int codePoint = tagReader.next();
                CharCodec codec = CharCodec.forCodePoint(codePoint);
                tagCodePoints[tagIndex] = codec.encode(tagKey + tagIndex + codec.decode(codePoint));
                tagIndex++;
            }
            String str = new String(tagCodePoints, 0, tagIndex);
            // The first two actions switch the state off, the other two switch it on.
            switch (match) {
                case 0:
                case 1: {
                    short key = (short) (SeedState.getSeed() ^ 0xffffda93);
                    short offset = (short) (SeedState.getSeed() ^ 0xffffeec4);
                    int[] codePoints = new int["".length()];
                    CodePointReader reader = new CodePointReader("");
                    int index = 0;
                    while (reader.hasNext()) {
                        int codePoint = reader.next();
                        CharCodec codec = CharCodec.forCodePoint(codePoint);
                        codePoints[index] = codec.encode(key + index + codec.decode(codePoint) - offset);
                        index++;
                    }
                    Log.i(str, new String(codePoints, 0, index));
                    // false disables the registry. dispatchEnabledChanged is static, so the
                    // service is passed in explicitly.
                    ActionBroadcastRegistry.dispatchEnabledChanged(this.service, false);
                    break;
                }
                case 2:
                case 3: {
                    short key = (short) (SeedState.getSeed() ^ 0xffffdca1);
                    int[] codePoints = new int["".length()];
                    CodePointReader reader = new CodePointReader("");
                    int index = 0;
                    while (reader.hasNext()) {
                        int codePoint = reader.next();
                        CharCodec codec = CharCodec.forCodePoint(codePoint);
                        // The key is added three times, plus the index, to each decoded code
                        // point.
                        codePoints[index] = codec.encode(key + key + key + index + codec.decode(codePoint));
                        index++;
                    }
                    Log.i(str, new String(codePoints, 0, index));
                    // true enables the registry, for the last two actions.
                    ActionBroadcastRegistry.dispatchEnabledChanged(this.service, true);
                    break;
                }
                default:
                    break;
            }
        }
    }
}
