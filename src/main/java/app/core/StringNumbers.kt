/*
 * Static conversions between strings and numbers, exposed through the companion for Java callers.
 * The parsing and formatting calls wrap Kotlin standard-library conversions, and any radix is
 * passed through checkRadix first. The OrNull variants return null instead of throwing. Decimal
 * text is gated on FloatPattern.regex, and integer text is checked digit by digit with digitOf.
 */
package app.core

import java.math.BigDecimal
import java.math.BigInteger
import java.math.MathContext

open class StringNumbers : NumberParsing() {
    companion object {
        @Deprecated("Use Kotlin compiler 1.4 to avoid deprecation warning.")
        @JvmStatic
        fun toBooleanStrict(s: String): Boolean {
            return s.toBoolean()
        }

        /**
         * Kotlin's String?.toBoolean gives true only for "true" in any letter case, and false for
         * null and everything else.
         */
        @JvmStatic
        fun toBoolean(s: String?): Boolean {
            return s.toBoolean()
        }

        /**
         * Like the other throwing parsers here, this raises NumberFormatException for text that is
         * not a valid Byte, including values outside -128..127.
         */
        @JvmStatic
        fun toByte(s: String): Byte {
            return s.toByte()
        }

        /**
         * The radix goes through checkRadix before the standard-library parse uses it.
         */
        @JvmStatic
        fun toByteRadix(s: String, radix: Int): Byte {
            return s.toByte(checkRadix(radix))
        }

        @JvmStatic
        fun toShort(s: String): Short {
            return s.toShort()
        }

        @JvmStatic
        fun toShortRadix(s: String, radix: Int): Short {
            return s.toShort(checkRadix(radix))
        }

        @JvmStatic
        fun toInt(s: String): Int {
            return s.toInt()
        }

        @JvmStatic
        fun toIntRadix(s: String, radix: Int): Int {
            return s.toInt(checkRadix(radix))
        }

        @JvmStatic
        fun toLong(s: String): Long {
            return s.toLong()
        }

        @JvmStatic
        fun toLongRadix(s: String, radix: Int): Long {
            return s.toLong(checkRadix(radix))
        }

        @JvmStatic
        fun toFloat(s: String): Float {
            return s.toFloat()
        }

        @JvmStatic
        fun toDouble(s: String): Double {
            return s.toDouble()
        }

        /**
         * The text must first match FloatPattern.regex, and a NumberFormatException from the parse
         * after a match is swallowed, so either failure returns null.
         */
        @JvmStatic
        fun toFloatOrNull(s: String): Float? {
            try {
                if (FloatPattern.regex.matches(s)) return s.toFloat()
            } catch (e: NumberFormatException) {
                // not a valid number: fall through to null
            }
            return null
        }

        @JvmStatic
        fun toDoubleOrNull(s: String): Double? {
            try {
                if (FloatPattern.regex.matches(s)) return s.toDouble()
            } catch (e: NumberFormatException) {
                // not a valid number: fall through to null
            }
            return null
        }

        @JvmStatic
        fun toBigInteger(s: String): BigInteger {
            return BigInteger(s)
        }

        @JvmStatic
        fun toBigIntegerRadix(s: String, radix: Int): BigInteger {
            return BigInteger(s, checkRadix(radix))
        }

        /**
         * Base-ten shortcut, so "12a" yields null rather than throwing.
         */
        @JvmStatic
        fun toBigIntegerDecimal(s: String): BigInteger? {
            return toBigIntegerOrNull(s, 10)
        }

        /**
         * Returns null instead of throwing when any character is rejected by digitOf.
         */
        @JvmStatic
        fun toBigIntegerOrNull(s: String, radix: Int): BigInteger? {
            checkRadix(radix)
            val length = s.length
            // Empty text has no digits, so it yields null.
            if (length == 0) return null
            var start = 0
            // A lone character must itself be a digit, so "-" by itself returns null.
            if (length == 1) {
                if (digitOf(s[0], radix) < 0) return null
            } else {
                // Only a leading '-' is skipped as a sign. For example, with radix 16 "-1f" skips
                // the '-', accepts '1' and 'f', and returns -31, while with radix 10 'f' is
                // rejected and the result is null.
                if (s[0] == '-') start = 1
                for (i in start until length) {
                    if (digitOf(s[i], radix) < 0) return null
                }
            }
            return BigInteger(s, checkRadix(radix))
        }

        @JvmStatic
        fun toBigDecimal(s: String): BigDecimal {
            return BigDecimal(s)
        }

        /**
         * The MathContext rounds the parsed value, so "3.14159" with precision 3 gives 3.14.
         */
        @JvmStatic
        fun toBigDecimalContext(s: String, context: MathContext): BigDecimal {
            return BigDecimal(s, context)
        }

        @JvmStatic
        fun toBigDecimalOrNull(s: String): BigDecimal? {
            try {
                if (FloatPattern.regex.matches(s)) return BigDecimal(s)
            } catch (e: NumberFormatException) {
                // not a valid number: fall through to null
            }
            return null
        }

        /**
         * Uses the same regex gate as toBigDecimalOrNull, and applies the context's rounding after
         * a match.
         */
        @JvmStatic
        fun toBigDecimalOrNullContext(s: String, context: MathContext): BigDecimal? {
            try {
                if (FloatPattern.regex.matches(s)) return BigDecimal(s, context)
            } catch (e: NumberFormatException) {
                // not a valid number: fall through to null
            }
            return null
        }

        /**
         * Runs the caller's parse only on text that matches FloatPattern.regex. A
         * NumberFormatException from parse becomes null, and any other exception propagates.
         */
        @JvmStatic
        fun <T> parseWith(s: String, parse: Function1<String, T>): T? {
            try {
                if (FloatPattern.regex.matches(s)) return parse(s)
            } catch (e: NumberFormatException) {
                // not a valid number: fall through to null
            }
            return null
        }

        /**
         * Byte formatting keeps the sign, so (-1).toByte() in radix 16 gives "-1", not "ff".
         */
        @JvmStatic
        fun byteToString(b: Byte, radix: Int): String {
            return b.toString(checkRadix(radix))
        }

        @JvmStatic
        fun shortToString(s: Short, radix: Int): String {
            return s.toString(checkRadix(radix))
        }

        /**
         * For example, intToString(255, 16) gives "ff".
         */
        @JvmStatic
        fun intToString(i: Int, radix: Int): String {
            return i.toString(checkRadix(radix))
        }

        @JvmStatic
        fun longToString(l: Long, radix: Int): String {
            return l.toString(checkRadix(radix))
        }
    }
}
