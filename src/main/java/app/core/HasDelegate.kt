package app.core

/**
 * Holds a [Delegate] and tells whether it is supported here.
 */
interface HasDelegate {
    fun getDelegate(): Delegate

    val isSupported: Boolean
}
