/*
 * Helpers that always throw UnsupportedOperationException with a decoded message.
 */
package app.core

fun fail(): Nothing {
    throw UnsupportedOperationException(TextDecoder.decodeWithKey("", (MaskSource.current() xor 0x7683).toShort()))
}

fun failVoid(): Nothing = fail()
