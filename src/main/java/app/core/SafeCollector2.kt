package app.core

// Keeps the first value that matches the predicate in the holder, then aborts the collection.
class SafeCollector2<T>(
    val classRef: suspend (T) -> Boolean,
    val collector: ValueHolder5<T>
) : FlowCollector<T> {
    override suspend fun emit(value: T) {
        if (classRef(value)) {
            collector.value = value
            throw CollectionAbortedException(this)
        }
    }
}
