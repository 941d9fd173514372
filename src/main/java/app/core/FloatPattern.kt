package app.core

/**
 * The grammar of a floating point number as Java parses it (decimal or hexadecimal, with optional
 * exponent and type suffix, NaN or Infinity, blanks around it), to screen strings before parsing them.
 */
object FloatPattern {
    @JvmField
    val regex = run {
        val digits = "(\\p{Digit}+)"
        val hexDigits = "(\\p{XDigit}+)"
        val exp = "[eE][+-]?$digits"
        val hexString = "(0[xX]$hexDigits(\\.)?)|" +
            "(0[xX]$hexDigits?(\\.)$hexDigits)"
        val number = "($digits(\\.)?($digits?)($exp)?)|" +
            "(\\.($digits)($exp)?)|" +
            "(($hexString)[pP][+-]?$digits)"
        val fpRegex = "[\\x00-\\x20]*[+-]?(NaN|Infinity|(($number)[fFdD]?))[\\x00-\\x20]*"
        Regex(fpRegex)
    }
}
