package app.core

/**
 * Records the failures of a collection.
 */
interface ErrorSink {
    fun record(e: Throwable)
}
