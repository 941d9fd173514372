package app.core

/**
 * A channel that elements are received from, one by one through its iterator.
 */
interface SourceChannel<out E> {
    operator fun iterator(): Iterator<E>

    /** Stops receiving: the elements not received yet are dropped. */
    fun cancel(cause: Throwable?)
}
