package app.core

/**
 * A sequence of items that gives an iterator over them.
 */
interface ItemSequence<out T> {
    operator fun iterator(): Iterator<T>
}
