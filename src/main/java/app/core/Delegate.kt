package app.core

/**
 * The object that a holder delegates to; it describes itself under a given label.
 */
interface Delegate {
    fun describe(label: String): String
}
