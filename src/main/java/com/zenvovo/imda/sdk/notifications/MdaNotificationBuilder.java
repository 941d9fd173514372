/*
 * Static helpers that check their arguments and then write one setting into the extras Bundle of a
 * NotificationCompat builder or action builder. Each setter follows the same path: it reads the
 * current extras, creates a new Bundle if there are none, puts its value under a key computed at
 * runtime by helper routines, and writes the bundle back. The error messages are computed the same
 * way. setSemanticAction is the only method that can use a platform API instead of extras, and it
 * does so only on Android P and newer.
 */
package com.zenvovo.imda.sdk.notifications;

import android.net.Uri;
import android.os.Build;
import android.os.Bundle;

import androidx.core.app.NotificationCompat;

import java.security.InvalidParameterException;

import app.core.AppUtils;
import app.core.CharCodec;
import app.core.CipherReflectionUtil;
import app.core.CodePointIterator;
import app.core.CryptoUtil;
import app.core.CryptoUtil2;
import app.core.DecodeTable;
import app.core.KeyProviderB;
import app.core.KeySource;
import app.core.ReflectionUtil;
import app.core.SecureRandomSource;
import app.core.SecureRandomSource2;
import app.core.SeedState;
import app.core.TextTools;
import app.core.Utils2;

/**
 * Stores MDA-specific settings in the extras of notification builders.
 */
public class MdaNotificationBuilder {

    /**
     * Stores the call stage string under its extras key, so a second call replaces the earlier
     * value. Null is rejected for both arguments before anything is written.
     */
    public static void setCallStage(final NotificationCompat.Builder notificationBuilder, final String callStage) {
        if (notificationBuilder == null) {
            throw new IllegalArgumentException(AppUtils.decodeStringOffset("", (short)(SecureRandomSource2.getFallbackInt() ^ 10728)));
        }

        if (callStage == null) {
            throw new IllegalArgumentException(CryptoUtil2.decodeShiftString("", (short)(SecureRandomSource.getSeedInt() ^ 25156)));
        }

        Bundle extras = notificationBuilder.getExtras();
        // A builder with no extras yields null here, and a fresh Bundle is used instead; other
        // keys already in the extras are kept.
        if (extras == null) {
            extras = new Bundle();
        }
        extras.putString(Utils2.decodeOffset("", (short)(KeySource.key() ^ 0xffff8fa0)), callStage);
        // Writing the bundle back is what attaches a freshly created Bundle, which would otherwise
        // be lost.
        notificationBuilder.setExtras(extras);
    }

    /**
     * Requires both arguments to be non-null.
     */
    public static void setSoundUri(final NotificationCompat.Builder notificationBuilder, final Uri soundUri) {
        if (notificationBuilder == null) {
            throw new IllegalArgumentException(Utils2.decodeShifted("", (short)(SecureRandomSource.getSeedInt() ^ 8708)));
        }

        if (soundUri == null) {
            throw new IllegalArgumentException(ReflectionUtil.decryptString("", (short)(SecureRandomSource2.getFallbackInt() ^ 32594), (short)(SecureRandomSource2.getFallbackInt() ^ 29517)));
        }

        Bundle extras = notificationBuilder.getExtras();
        if (extras == null) {
            extras = new Bundle();
        }
        // The Uri is stored as its string form, not as a Parcelable, so anyone reading this entry
        // gets a String back.
        extras.putString(CipherReflectionUtil.decodeStringWithXor("", (short)(KeyProviderB.getKey() ^ 57697)), soundUri.toString());
        notificationBuilder.setExtras(extras);
    }

    /**
     * Takes no value from the caller: it stores a fixed string, computed at runtime, under its own
     * key.
     */
    public static void skipSound(final NotificationCompat.Builder notificationBuilder) {
        if (notificationBuilder == null) {
            // Decodes the error message
            short key = (short) (KeySource.key() ^ 0xfffff4f7);
            short offset = (short) (KeySource.key() ^ 0xffffaaa9);
            int[] codes = new int["".length()];
            CodePointIterator iterator = new CodePointIterator("");
            int length = 0;
            while (iterator.hasNext()) {
                int codePoint = iterator.next();
                CharCodec codec = CharCodec.forCodePoint(codePoint);
                // Each code point is shifted back through its CharCodec by key plus its index plus
                // offset; length is both the position and the count of filled slots.
                codes[length] = codec.fromValue(codec.toValue(codePoint) - (key + length) - offset);
                length++;
            }
            throw new IllegalArgumentException(new String(codes, 0, length));
        }

        Bundle extras = notificationBuilder.getExtras();
        if (extras == null) {
            extras = new Bundle();
        }
        extras.putString(TextTools.decodeWithTwoKeys("", (short)(KeyProviderB.getKey() ^ 0xffffef44), (short)(KeyProviderB.getKey() ^ 0xffffc198)),
                ReflectionUtil.decodeSingle("", (short)(KeyProviderB.getKey() ^ 0xffffffaf)));
        notificationBuilder.setExtras(extras);
    }

    /**
     * Only the builder is null-checked; vibrationPattern goes to putLongArray as given, so a null
     * array is stored as null.
     */
    public static void setVibrationPattern(final NotificationCompat.Builder notificationBuilder, final long[] vibrationPattern) {
        if (notificationBuilder == null) {
            // Decodes the error message
            short key = (short) (SeedState.getSeed() ^ 0xffff8ff0);
            short step = (short) (SeedState.getSeed() ^ 0xffffc272);
            int[] codes = new int["".length()];
            CodePointIterator iterator = new CodePointIterator("");
            int length = 0;
            while (iterator.hasNext()) {
                int codePoint = iterator.next();
                CharCodec codec = CharCodec.forCodePoint(codePoint);
                int value = codec.toValue(codePoint);
                short[] table = DecodeTable.VALUES;
                // Because + binds tighter than ^, this computes table[i] ^ (2*key + i*step) and
                // then adds the value. The table index wraps modulo the table length.
                codes[length] = codec.fromValue((table[length % table.length] ^ key + key + length * step) + value);
                length++;
            }
            throw new IllegalArgumentException(new String(codes, 0, length));
        }

        Bundle extras = notificationBuilder.getExtras();
        if (extras == null) {
            extras = new Bundle();
        }
        // Decodes the extras key
        short key = (short) (SecureRandomSource.getSeedInt() ^ 0x248f);
        int[] codes = new int["".length()];
        CodePointIterator iterator = new CodePointIterator("");
        int length = 0;
        while (iterator.hasNext()) {
            int codePoint = iterator.next();
            CharCodec codec = CharCodec.forCodePoint(codePoint);
            // Each code point is offset by the key XORed with its index.
            codes[length] = codec.fromValue((key ^ length) + codec.toValue(codePoint));
            length++;
        }
        extras.putLongArray(new String(codes, 0, length), vibrationPattern);
        notificationBuilder.setExtras(extras);
    }

    /**
     * semanticAction must be positive. For example, 0 or -1 throws InvalidParameterException with
     * the value appended to the message, while 2 on API 26 is stored in the extras.
     */
    public static void setSemanticAction(final NotificationCompat.Action.Builder actionBuilder, final int semanticAction) {
        if (actionBuilder == null) {
            throw new IllegalArgumentException(CryptoUtil.decode("", (short)(KeyProviderB.getKey() ^ 0xffff9165), (short)(KeyProviderB.getKey() ^ 0xffff8d9c)));
        }

        if (semanticAction <= 0) {
            throw new InvalidParameterException(TextTools.decodeWithKey("", (short)(SeedState.getSeed() ^ 43517)) + semanticAction);
        }

        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.P) {
            actionBuilder.setSemanticAction(semanticAction);
        } else {
            Bundle extras = actionBuilder.getExtras();
            if (extras == null) {
                extras = new Bundle();
            }

            extras.putInt(CryptoUtil2.decodeOffsetString("", (short)(KeySource.key() ^ 0xffff94a5), (short)(KeySource.key() ^ 0xffffed9b)), semanticAction);
            // addExtras merges this bundle into the action's extras rather than replacing them.
            actionBuilder.addExtras(extras);
        }
    }
}
