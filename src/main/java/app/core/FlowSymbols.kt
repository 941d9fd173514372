package app.core

/**
 * Symbols that stand in for values in a flow's channel.
 */
object FlowSymbols {
    /** Sent in place of null, which a channel can't carry. */
    @JvmField
    val nullValue = Any()
}
