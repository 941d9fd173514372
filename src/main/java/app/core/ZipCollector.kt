package app.core

/**
 * Pairs every element of flow2 with the next element of flow1, while flow1 still has one,
 * and sends the combined value. flow2 is always consumed, also on failure.
 */
class ZipCollector<A, B, R>(
    val flow1: SourceChannel<A>,
    val flow2: SourceChannel<B>,
    val combiner: (B, A) -> R,
) {
    suspend operator fun invoke(scope: ProducerHandle<R>) {
        val it1 = flow1.iterator()
        var failure: Throwable? = null
        try {
            val it2 = flow2.iterator()
            while (it2.hasNext()) {
                val second = it2.next()
                if (it1.hasNext()) {
                    scope.send(combiner(second, it1.next()))
                }
            }
        } catch (e: Throwable) {
            failure = e
            throw e
        } finally {
            ChannelSupport.cancelConsumed(flow2, failure)
        }
    }
}
