package app.core

/**
 * Checks that [radix] is a radix that number conversions accept (2 to 36), and returns it.
 */
internal fun checkRadix(radix: Int): Int {
    if (radix !in Character.MIN_RADIX..Character.MAX_RADIX) {
        throw IllegalArgumentException(radix.toString())
    }
    return radix
}

/**
 * The value of the digit [char] in [radix], or -1 when it is no digit of that radix.
 */
internal fun digitOf(char: Char, radix: Int): Int = Character.digit(char.code, radix)
