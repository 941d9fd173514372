package app.core

/**
 * Collects a flow inside [scope], keeping the last value in [holder]; [sink] records failures.
 */
class SafeCollector(
    @JvmField val holder: ValueHolder5<Any?>,
    @JvmField val scope: CoroutineScopeLike,
    @JvmField val sink: ErrorSink,
) : FlowCollector<Any?> {
    override suspend fun emit(value: Any?) {
        holder.value = value
    }
}
