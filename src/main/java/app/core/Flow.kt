package app.core

/**
 * A cold stream of values, handed one by one to a collector when it is collected.
 */
interface Flow<out T> {
    fun collect(collector: FlowCollector<T>)
}
