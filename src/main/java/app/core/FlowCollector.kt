package app.core

/**
 * Receives the values of a [Flow].
 */
interface FlowCollector<in T> {
    suspend fun emit(value: T)
}
