/*
 * Compares the device manufacturer against fixed names to detect particular vendors. Three tag
 * strings are built once in the static initializer, and each check builds its name at call time
 * using CharCodec loops or cipher helpers keyed from the salt, shift, key and offset sources. The
 * manufacturer is lowercased with Locale.ENGLISH before an exact equals.
 */
package app.core;

import android.os.Build;

import java.util.Locale;

public class VendorChecks {
    public static final String tagA;
    public static final String tagB;
    public static final String tagC;

    static {
        // The constant XOR pair folds into one mask on the salt. Each character's offset is then
        // the KeyTable entry XOR (key + key + position), added to its value.
        short key = (short) (SaltSource.getSalt() ^ (0x1da3716a ^ 0x1da30be2));
        int[] chars = new int["".length()];
        StringScanner scanner = new StringScanner("");
        int length = 0;
        while (scanner.hasMore()) {
            int codePoint = scanner.nextCodePoint();
            CharCodec codec = CharCodec.forCodePoint(codePoint);
            int value = codec.toValue(codePoint);
            short[] table = KeyTable.entries;
            chars[length] = codec.fromValue((table[length % table.length] ^ key + key + length) + value);
            length++;
        }
        tagA = new String(chars, 0, length);
        tagB = OffsetCipher.decodeWithKey("", (short) (ShiftSource.getShift() ^ (0x3f8517a0 ^ 0x68bb4db4 ^ 0x573e3a05)));
        tagC = LetterCipher.decodeLetters("", (short) (KeySource.key() ^ (0x671af6a ^ 0x7e4955fa ^ 0x87c76a30)));
    }

    public static boolean isVendorOne() {
        // Locale.ENGLISH keeps lowercasing independent of the device locale, for example avoiding
        // the Turkish dotless i.
        return Build.MANUFACTURER.toLowerCase(Locale.ENGLISH).equals(CryptoUtil.decodeSwap("", (short) (OffsetSource.getOffset() ^ 0x2f7)));
    }

    public static boolean isVendorTwo() {
        return Build.MANUFACTURER.toLowerCase(Locale.ENGLISH).equals(OffsetCipher.decodeOffsetString("", (short) (KeySource.key() ^ 0xffffc11f), (short) (KeySource.key() ^ 0xffffe778)));
    }

    public static boolean isVendorThree() {
        String manufacturer = Build.MANUFACTURER.toLowerCase(Locale.ENGLISH);
        short key = (short) (KeySource.key() ^ 0xffffad64);
        short step = (short) (KeySource.key() ^ 0xffff80dd);
        int[] chars = new int["".length()];
        StringScanner scanner = new StringScanner("");
        int length = 0;
        while (scanner.hasMore()) {
            int codePoint = scanner.nextCodePoint();
            CharCodec codec = CharCodec.forCodePoint(codePoint);
            // Each character is shifted down by (position * step) XOR key, with both key and step
            // derived from KeySource.
            chars[length] = codec.fromValue(codec.toValue(codePoint) - (length * step ^ key));
            length++;
        }
        return manufacturer.equals(new String(chars, 0, length));
    }

    public static boolean isAnyVendor() {
        // isVendorOne is not part of this combined check; only the second and third names count.
        return isVendorTwo() || isVendorThree();
    }
}
