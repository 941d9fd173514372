package app.core

/**
 * Base of the string-to-number conversions of [StringNumbers].
 */
open class NumberParsing
