package app.core

import kotlin.coroutines.Continuation

/**
 * Terminal operations on a [Flow].
 */
object FlowPipeline {
    /**
     * The first value of [flow] that [predicate] accepts: the flow is collected by a [SafeCollector2], which keeps
     * that value and aborts the collection; a flow that ends without one throws [NoSuchElementException].
     * [continuation] is the caller's, or this call's own [SuspendState] on a resume (the arguments are then null),
     * which holds the value holder ([SuspendState.firstLocal]) and the collector ([SuspendState.secondLocal]).
     */
    @JvmStatic
    @Suppress("UNCHECKED_CAST")
    fun execute(flow: Flow<Any?>?, predicate: (suspend (Any?) -> Boolean)?, continuation: Continuation<*>): Any? {
        val state: SuspendState<Any?>
        if (continuation is SuspendState<*> && continuation.label and Int.MIN_VALUE != 0) {
            state = continuation as SuspendState<Any?>
            state.label -= Int.MIN_VALUE
        } else {
            state = SuspendState(continuation as Continuation<in SuspendState<*>>)
        }
        val holder: ValueHolder5<Any?>
        val collector: SafeCollector2<Any?>
        if (state.label == 0) {
            holder = ValueHolder5()
            holder.value = FlowSymbols.nullValue
            collector = SafeCollector2(predicate!!, holder)
            state.firstLocal = holder
            state.secondLocal = collector
            state.label = 1
            try {
                flow!!.collect(collector)
            } catch (e: CollectionAbortedException) {
                if (e.owner !== collector) throw e
            }
        } else {
            holder = state.firstLocal as ValueHolder5<Any?>
            collector = state.secondLocal as SafeCollector2<Any?>
            try {
                throwOnFailure(state.result)
            } catch (e: CollectionAbortedException) {
                if (e.owner !== collector) throw e
            }
        }
        if (holder.value === FlowSymbols.nullValue) {
            throw NoSuchElementException()
        }
        return holder.value
    }
}
