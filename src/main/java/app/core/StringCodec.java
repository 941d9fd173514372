package app.core;

import java.nio.charset.StandardCharsets;

/**
 * String-hiding helper (its static decode names return the text they are given) and the codec of a text
 * setting: the UTF-8 bytes of the characteristic and the text they hold.
 */
public final class StringCodec implements Codec3<String> {
    @Override
    public String decode(byte[] bytes) {
        return new String(bytes, StandardCharsets.UTF_8);
    }

    @Override
    public byte[] encode(byte[] current, String value) {
        return value.getBytes(StandardCharsets.UTF_8);
    }

    @Override
    public boolean isValid(String value) {
        return value != null;
    }

    @Override
    public String getName() {
        return "";
    }

    public static String decode(String text, short key) {
        return text;
    }

    public static String decode(String text, short key1, short key2) {
        return text;
    }

    public static String decodeDual(String text, short key1, short key2) {
        return text;
    }

    public static String decodeKeyed(String text, short key) {
        return text;
    }

    public static String decodeKeyed(String text, short key1, short key2) {
        return text;
    }

    public static String decodeMasked(String text, short key) {
        return text;
    }

    public static String decodePair(String text, short key1, short key2) {
        return text;
    }

    public static String decodeString(String text, short key) {
        return text;
    }

    public static String decodeStringWithKey(String text, short key1, short key2) {
        return text;
    }

    public static String decodeStringWithOffset(String text, short key1, short key2) {
        return text;
    }

    public static String decodeStringWithXor(String text, short key) {
        return text;
    }

    public static String decodeText(String text, short key) {
        return text;
    }

    public static String decodeWithKey(String text, short key) {
        return text;
    }

    public static String decodeWithKeyPair(String text, short key1, short key2) {
        return text;
    }

    public static String decodeWithKeys(String text, short key1, short key2) {
        return text;
    }

    public static String decodeXorString(String text, short key) {
        return text;
    }

    public static String unmask(String text, short key) {
        return text;
    }

    public static String unpackMixed(String text, short key1, short key2) {
        return text;
    }

    public static String unpackPair(String text, short key1, short key2) {
        return text;
    }

    public static String unpackSingle(String text, short key) {
        return text;
    }

    public static String unscramble(String text, short key) {
        return text;
    }

    public static String unscramble(String text, short key1, short key2) {
        return text;
    }
}
