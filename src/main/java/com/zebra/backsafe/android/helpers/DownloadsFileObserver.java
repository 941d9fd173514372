/*
 * Watches one file-system path for every event kind and logs each event with the name of the
 * affected file. On a modification or a creation it also calls Helper.configureRSSICalibrations,
 * so calibration setup runs again after the watched content changes. Log text is not written as
 * plain literals: a static initializer builds the tag once, and onEvent builds each message at
 * call time by shifting the code points of an encoded literal with keys derived from codec seed
 * values. As with any FileObserver, events reach onEvent only after startWatching() is called on
 * an instance.
 */
package com.zebra.backsafe.android.helpers;

import android.os.FileObserver;
import android.util.Log;

import codec.BaseSeed;
import codec.CharShifter;
import codec.CodePointReader;
import codec.Decipher;
import codec.Deobfuscator;
import codec.Descrambler;
import codec.KeyTable;
import codec.MaskSeed;
import codec.MixSeed;
import codec.PadSeed;
import codec.SaltSeed;
import codec.ShiftSeed;
import codec.Unscrambler;

/**
 * File Observer class
 */
public class DownloadsFileObserver extends FileObserver {

    /**
     * Has no initializer because the static block below computes its value.
     */
    public static final String TAG;

    // The tag is decoded once when the class loads.
    static {
        // The short casts truncate each key to 16 bits, so only the low half of each XOR result
        // matters.
        int tagSeed = BaseSeed.value() ^ 0xe8c28ad3;
        short tagKey = (short) (SaltSeed.value() ^ tagSeed);
        short tagOffset = (short) (SaltSeed.value() ^ (0x57b233f0 ^ 0x5c7fea39 ^ 0xbcd8630));
        // Sized by the literal's UTF-16 length; a code point takes one or two chars, so the number
        // of code points read never exceeds this size, and tagLength marks how much is filled.
        int[] tagCodes = new int["".length()];
        CodePointReader tagReader = new CodePointReader("");
        int tagLength = 0;
        while (tagReader.hasNext()) {
            int codePoint = tagReader.next();
            CharShifter shifter = CharShifter.of(codePoint);
            // Each output code point is the input's index within its CharShifter range, minus a
            // key that grows with the position, plus a fixed offset, mapped back by the same
            // shifter.
            tagCodes[tagLength] = shifter.fromIndex(shifter.toIndex(codePoint) - (tagKey + tagLength) + tagOffset);
            tagLength++;
        }
        TAG = new String(tagCodes, 0, tagLength);
    }

    /**
     * ALL_EVENTS subscribes to every event kind reported for this path, which is why onEvent needs
     * a default branch.
     */
    public DownloadsFileObserver(String path) {
        super(path, FileObserver.ALL_EVENTS);

    }

    /**
     * Runs on the FileObserver's own thread, not the main thread, so
     * Helper.configureRSSICalibrations is called on that thread too.
     */
    @Override
    public void onEvent(int event, final String file) {
        // Log tag and messages are decoded at runtime.
        String logTag = Unscrambler.decodePair("", (short) (SaltSeed.value() ^ 0x80f),
                (short) (SaltSeed.value() ^ 0x2859));
        // Matches only exact event values; any other value, including one with combined bits, goes
        // to the default branch, which logs the raw number.
        switch (event) {
            case FileObserver.MODIFY: {
                StringBuilder builder = new StringBuilder();
                short key = (short) (ShiftSeed.value() ^ 0x6bb4);
                int[] codes = new int["".length()];
                CodePointReader reader = new CodePointReader("");
                int length = 0;
                while (reader.hasNext()) {
                    int codePoint = reader.next();
                    CharShifter shifter = CharShifter.of(codePoint);
                    codes[length] = shifter.fromIndex(shifter.toIndex(codePoint) - (key ^ length));
                    length++;
                }
                Log.d(logTag, builder.append(new String(codes, 0, length)).append(file).toString());
                // Reruns calibration setup after a write to a watched file; CREATE does the same,
                // while moves and deletes are only logged.
                Helper.configureRSSICalibrations();
                break;
            }
            case FileObserver.MOVED_FROM: {
                StringBuilder builder = new StringBuilder();
                short key = (short) (ShiftSeed.value() ^ 0x1728);
                short step = (short) (ShiftSeed.value() ^ 0x4a8e);
                int[] codes = new int["".length()];
                CodePointReader reader = new CodePointReader("");
                int length = 0;
                while (reader.hasNext()) {
                    int codePoint = reader.next();
                    CharShifter shifter = CharShifter.of(codePoint);
                    // Here the shift XORs the position times the step with the key, so each
                    // character is shifted differently.
                    codes[length] = shifter.fromIndex(shifter.toIndex(codePoint) - (length * step ^ key));
                    length++;
                }
                Log.d(logTag, builder.append(new String(codes, 0, length)).append(file).toString());
                break;
            }
            case FileObserver.MOVED_TO:
                // String concatenation turns a null file name into the text null instead of
                // failing.
                Log.d(logTag, Decipher.decode("", (short) (PadSeed.value() ^ 0xffffba9b)) + file);
                break;
            case FileObserver.CREATE: {
                StringBuilder builder = new StringBuilder();
                short key = (short) (BaseSeed.value() ^ 0xffffc9cb);
                short offset = (short) (BaseSeed.value() ^ 0xffffd431);
                int[] codes = new int["".length()];
                CodePointReader reader = new CodePointReader("");
                int length = 0;
                while (reader.hasNext()) {
                    int codePoint = reader.next();
                    CharShifter shifter = CharShifter.of(codePoint);
                    codes[length] = shifter.fromIndex(key + length + shifter.toIndex(codePoint) - offset);
                    length++;
                }
                Log.d(logTag, builder.append(new String(codes, 0, length)).append(file).toString());
                Helper.configureRSSICalibrations();
                break;
            }
            case FileObserver.DELETE:
                Log.d(logTag, Deobfuscator.decode("", (short) (MaskSeed.value() ^ 0xffff8c6b)) + file);
                break;
            default: {
                StringBuilder builder = new StringBuilder();
                short key = (short) (BaseSeed.value() ^ 0xffff8927);
                int[] codes = new int["".length()];
                CodePointReader reader = new CodePointReader("");
                int length = 0;
                while (reader.hasNext()) {
                    int codePoint = reader.next();
                    CharShifter shifter = CharShifter.of(codePoint);
                    int index = shifter.toIndex(codePoint);
                    short[] table = KeyTable.ENTRIES;
                    // The shift combines a repeating entry from KeyTable.ENTRIES, chosen by the
                    // position modulo the table length, with the key and the position.
                    codes[length] = shifter.fromIndex((table[length % table.length] ^ key + key + length) + index);
                    length++;
                }
                // The message is built as a decoded prefix, the numeric event code, a decoded
                // separator and then the file name.
                Log.d(logTag,
                        builder.append(new String(codes, 0, length)).append(event)
                        .append(Descrambler.decode("", (short) (MixSeed.value() ^ 0x1ad8))).append(file).toString());
            }
        }
    }
}
