/*
 * Holds string constants for intent extra keys, broadcast actions and a package and class name,
 * plus three integer result codes and one method that sends a broadcast carrying a single extra.
 * The string constants are not written as literals. The static initializer derives each one when
 * the class loads, either through a codec decoder call or through an inline loop that shifts each
 * code point by a position-dependent key built from codec seed values. All the fields are final
 * and are set once.
 */
package com.zebra.backsafe.android.helpers;

import android.content.Context;
import android.content.Intent;

import codec.BaseSeed;
import codec.CharShifter;
import codec.CodePointReader;
import codec.Decipher;
import codec.Deobfuscator;
import codec.Descrambler;
import codec.KeyTable;
import codec.MaskSeed;
import codec.MixSeed;
import codec.OffsetSeed;
import codec.SaltSeed;
import codec.ShiftSeed;
import codec.Unmasker;
import codec.Unscrambler;
import codec.Unshifter;
import codec.XorSeed;

/**
 * The Intent helper class.
 */
public class IntentHelper {

    /**
     * Plain compile-time constants, unlike the string fields below, which get their values in the
     * static block.
     */
    public static final int AUTH_ERROR_CODE               = 200;
    public static final int AUTH_ERROR_CODE_CANCEL_APP    = 300;
    public static final int AUTH_ERROR_CODE_LOGOUT        = 400;
    /**
     * Declared without initializers because the static block assigns each of these exactly once.
     */
    public static final String USER_PIN;
    public static final String USER_LNAME;
    public static final String USER_FNAME;
    public static final String USER_EMAIL;
    public static final String KEY_USE_ZAMS_BYPASS;
    public static final String KEY_RELOGIN_APP_PROMPT_MSG;
    public static final String KEY_LOGOUT_APP;
    public static final String KEY_LOGIN_APP_PROMPT;
    public static final String KEY_EXTRA_ZAMS_LOGIN_TIMER;
    public static final String KEY_EXTRA_EXT_APP_STATUS;
    public static final String KEY_AD_TOKEN_INVALID;
    public static final String KEY_ABORT_APP;

    public static final String INTENT_ACTION_SYSTEM;
    public static final String INTENT_ACTION_ERROR;

    public static final String DEVICE_LOGIN;

    public static final String AUTH_APP_PKG_NAME;
    public static final String AUTH_APP_CLASS_NAME;

    // Each constant is decoded once when the class loads.
    static {
        // If any decoding step throws here, class initialization fails and every later use of
        // IntentHelper raises an error, so none of these steps may fail.
        int pinSeed = OffsetSeed.value() ^ 0x814fbaa3;
        // Delegates to Unscrambler.decodePair with two 16-bit keys, each the XOR of
        // SaltSeed.value() with a fixed value.
        USER_PIN = Unscrambler.decodePair("", (short) (SaltSeed.value() ^ pinSeed),
                (short) (SaltSeed.value() ^ (0x78dd8445 ^ 0x78dd85e6)));
        short lastNameKey = (short) (XorSeed.value() ^ (0x737e661a ^ 0x737e3060));
        // Sized by the UTF-16 length, which is never smaller than the number of code points the
        // reader returns; the String is built from only the filled prefix.
        int[] lastNameCodes = new int["".length()];
        CodePointReader lastNameReader = new CodePointReader("");
        int lastNameLength = 0;
        while (lastNameReader.hasNext()) {
            int codePoint = lastNameReader.next();
            CharShifter shifter = CharShifter.of(codePoint);
            int index = shifter.toIndex(codePoint);
            short[] table = KeyTable.ENTRIES;
            // The shift is a KeyTable entry, cycling by the position modulo the table length,
            // XORed with twice the key plus the position; Java's precedence applies the additions
            // before the XOR.
            lastNameCodes[lastNameLength] = shifter.fromIndex((table[lastNameLength % table.length] ^ lastNameKey + lastNameKey + lastNameLength) + index);
            lastNameLength++;
        }
        USER_LNAME = new String(lastNameCodes, 0, lastNameLength);
        int firstNameSeed = MaskSeed.value() ^ 0x83aef582;
        USER_FNAME = Descrambler.decode("",
                (short) (SaltSeed.value() ^ firstNameSeed));
        short emailKey = (short) (BaseSeed.value() ^ (0xcc9bcc1 ^ 0x59dc1dd1 ^ 0xaaea2ca4));
        int[] emailCodes = new int["".length()];
        CodePointReader emailReader = new CodePointReader("");
        int emailLength = 0;
        while (emailReader.hasNext()) {
            int codePoint = emailReader.next();
            CharShifter shifter = CharShifter.of(codePoint);
            // Here the shift is three times the key plus the position, added to the character's
            // index.
            emailCodes[emailLength] = shifter.fromIndex(emailKey + emailKey + emailKey + emailLength + shifter.toIndex(codePoint));
            emailLength++;
        }
        USER_EMAIL = new String(emailCodes, 0, emailLength);
        int bypassSeed = BaseSeed.value() ^ 0xe8c2e5bc;
        int bypassOffsetSeed = MixSeed.value() ^ (0x167c7b20 ^ 0x8ae1538d);
        short bypassKey = (short) (MixSeed.value() ^ bypassSeed);
        short bypassOffset = (short) (MixSeed.value() ^ bypassOffsetSeed);
        int[] bypassCodes = new int["".length()];
        CodePointReader bypassReader = new CodePointReader("");
        int bypassLength = 0;
        while (bypassReader.hasNext()) {
            int codePoint = bypassReader.next();
            CharShifter shifter = CharShifter.of(codePoint);
            // Each character moves by the key plus the position minus a fixed offset, and both
            // values come from MixSeed.
            bypassCodes[bypassLength] = shifter.fromIndex(bypassKey + bypassLength + shifter.toIndex(codePoint) - bypassOffset);
            bypassLength++;
        }
        KEY_USE_ZAMS_BYPASS = new String(bypassCodes, 0, bypassLength);
        KEY_RELOGIN_APP_PROMPT_MSG = Decipher.decode("",
                (short) (MaskSeed.value() ^ (0x2431f642 ^ 0xdbce2bb5)));
        int logoutSeed = BaseSeed.value() ^ 0x173d2502;
        KEY_LOGOUT_APP = Unmasker.decodePair("", (short) (MaskSeed.value() ^ logoutSeed),
                (short) (MaskSeed.value() ^ (0x5483d7cc ^ 0x3da7db02 ^ 0x96dbe7a7)));
        int loginPromptSeed = MixSeed.value() ^ (0x62ffc39e ^ 0xfe62db3d);
        KEY_LOGIN_APP_PROMPT = Unshifter.decode("", (short) (XorSeed.value() ^ loginPromptSeed));
        int timerSeed = BaseSeed.value() ^ 0xe8c2e65f;
        int timerStepSeed = ShiftSeed.value() ^ 0xd7931a64;
        short timerKey = (short) (MixSeed.value() ^ timerSeed);
        short timerStep = (short) (MixSeed.value() ^ timerStepSeed);
        int[] timerCodes = new int["".length()];
        CodePointReader timerReader = new CodePointReader("");
        int timerLength = 0;
        while (timerReader.hasNext()) {
            int codePoint = timerReader.next();
            CharShifter shifter = CharShifter.of(codePoint);
            int index = shifter.toIndex(codePoint);
            short[] table = KeyTable.ENTRIES;
            // Subtracts a shift in which the step times the position is added to the key before
            // the XOR with the KeyTable entry.
            timerCodes[timerLength] = shifter.fromIndex(index - (table[timerLength % table.length] ^ timerLength * timerStep + timerKey));
            timerLength++;
        }
        KEY_EXTRA_ZAMS_LOGIN_TIMER = new String(timerCodes, 0, timerLength);
        int statusSeed = BaseSeed.value() ^ (0x56ff7e0b ^ 0xbe3df426);
        KEY_EXTRA_EXT_APP_STATUS = Unscrambler.decodeSingle("", (short) (ShiftSeed.value() ^ statusSeed));
        KEY_AD_TOKEN_INVALID = Deobfuscator.decodeStepped("", (short) (XorSeed.value() ^ (0x1d464555 ^ 0x1d4654ab)));
        int abortSeed = SaltSeed.value() ^ (0x5fb919c3 ^ 0x878e1a9f);
        short abortKey = (short) (MixSeed.value() ^ abortSeed);
        short abortStep = (short) (MixSeed.value() ^ (0x4886bb54 ^ 0x4886f616));
        int[] abortCodes = new int["".length()];
        CodePointReader abortReader = new CodePointReader("");
        int abortLength = 0;
        while (abortReader.hasNext()) {
            int codePoint = abortReader.next();
            CharShifter shifter = CharShifter.of(codePoint);
            int index = shifter.toIndex(codePoint);
            short[] table = KeyTable.ENTRIES;
            // Like the last-name loop, except that the position is multiplied by a step before it
            // joins the doubled key.
            abortCodes[abortLength] = shifter.fromIndex((table[abortLength % table.length] ^ abortKey + abortKey + abortLength * abortStep) + index);
            abortLength++;
        }
        KEY_ABORT_APP = new String(abortCodes, 0, abortLength);
        int systemSeed = ShiftSeed.value() ^ 0xd79312a6;
        int systemStepSeed = MaskSeed.value() ^ (0x4333896f ^ 0xc09d76c6);
        short systemKey = (short) (ShiftSeed.value() ^ systemSeed);
        short systemStep = (short) (ShiftSeed.value() ^ systemStepSeed);
        int[] systemCodes = new int["".length()];
        CodePointReader systemReader = new CodePointReader("");
        int systemLength = 0;
        while (systemReader.hasNext()) {
            int codePoint = systemReader.next();
            CharShifter shifter = CharShifter.of(codePoint);
            // The parentheses make the position times the step be XORed with the key first, and
            // only then is the index added.
            systemCodes[systemLength] = shifter.fromIndex((systemLength * systemStep ^ systemKey) + shifter.toIndex(codePoint));
            systemLength++;
        }
        INTENT_ACTION_SYSTEM = new String(systemCodes, 0, systemLength);
        int errorSeed = MaskSeed.value() ^ (0x288cb5b5 ^ 0x54dd9252);
        short errorKey = (short) (MaskSeed.value() ^ errorSeed);
        int[] errorCodes = new int["".length()];
        CodePointReader errorReader = new CodePointReader("");
        int errorLength = 0;
        while (errorReader.hasNext()) {
            int codePoint = errorReader.next();
            CharShifter shifter = CharShifter.of(codePoint);
            // Same shape as the email loop, but with the key doubled rather than tripled.
            errorCodes[errorLength] = shifter.fromIndex(errorKey + errorKey + errorLength + shifter.toIndex(codePoint));
            errorLength++;
        }
        INTENT_ACTION_ERROR = new String(errorCodes, 0, errorLength);
        int deviceLoginSeed = ShiftSeed.value() ^ (0x7372ef7e ^ 0xa4e1ba3d);
        DEVICE_LOGIN = Decipher.decodePair("", (short) (MixSeed.value() ^ deviceLoginSeed),
                (short) (MixSeed.value() ^ (0x175c99bc ^ 0x175cd176)));
        int packageSeed = MixSeed.value() ^ (0x6483d4ab ^ 0xf81eeeec);
        // The package and class names come from the stepped decoders of two different codec
        // classes.
        AUTH_APP_PKG_NAME = Unscrambler.decodeStepped("", (short) (XorSeed.value() ^ packageSeed));
        AUTH_APP_CLASS_NAME = Descrambler.decodeStepped("",
                (short) (MaskSeed.value() ^ (0x7713ffc4 ^ 0x88ec2cf9)));
    }

    /**
     * Send intent event
     *
     * @param context  The application context.
     * @param key      The key.
     * @param value    The value.
     * @param action   The action.
     */
    public static void sendEvent(Context context, String key, Object value, String action) {
        // Only Integer, String and Boolean values become extras; any other type, or a null value,
        // leaves the intent with just its action.
        Intent intent = new Intent();
        if (value instanceof Integer) {
            // This unboxing cast cannot fail, because the instanceof check has already confirmed
            // an Integer.
            int num = (int) value;
            intent.putExtra(key, num);
        } else if (value instanceof String) {
            String text = (String) value;
            intent.putExtra(key, text);
        } else if (value instanceof Boolean) {
            boolean isEnable = (boolean) value;
            intent.putExtra(key, isEnable);
        }
        intent.setAction(action);
        // 32 is Intent.FLAG_INCLUDE_STOPPED_PACKAGES, which lets receivers in apps that are in the
        // stopped state get this broadcast.
        intent.addFlags(32);
        // With a null context the intent is built but not sent, and no error is raised.
        if (context != null) {
            context.sendBroadcast(intent);
        }
    }
}
