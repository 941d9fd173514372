package app.core

// Forwards every value to the producer's channel; null is sent as a placeholder symbol.
class ValueCollector<T>(val source: ProducerHandle<Any?>) : FlowCollector<T>, CollectorAdapter {
    override suspend fun emit(value: T) {
        source.channel.send(value ?: FlowSymbols.nullValue)
    }
}
