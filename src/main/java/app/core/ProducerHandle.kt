package app.core

/**
 * The scope of a producer: elements sent to it go to its [channel].
 */
interface ProducerHandle<in E> {
    val channel: ProducerHandle<E>

    suspend fun send(element: E)
}
