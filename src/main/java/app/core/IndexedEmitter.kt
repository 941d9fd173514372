/*
 * Tags each emitted value with a running index from a shared IntValue and passes the pair
 * upstream.
 */
package app.core

class IndexedEmitter<T>(
    collector: FlowCollector<IndexedValue<T>>,
    @JvmField val counter: IntValue,
) : FlowCollector<T>, ContinuationWrapper {
    @JvmField
    val upstream = collector

    override suspend fun emit(value: T) {
        val index = counter.value++
        if (index < 0) {
            throw ArithmeticException(
                TextDecoder.decodeWithKeys(
                    "",
                    (SaltSource.current() xor 0x55dc).toShort(),
                    (SaltSource.current() xor 0x4bb1).toShort()
                )
            )
        }
        upstream.emit(IndexedValue(index, value))
    }
}
