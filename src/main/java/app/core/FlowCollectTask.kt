/*
 * A coroutine body that collects a flow for a scope and reports failures to an ErrorSink. invoke
 * first builds a fresh task through create, which stores the scope in value, and then runs
 * invokeSuspend on it. That body feeds the flow into a SafeCollector built from a new
 * ValueHolder5, the scope and the sink.
 */
package app.core

class FlowCollectTask(
    @JvmField val flow: Flow<*>,
    @JvmField val collector: ErrorSink,
    completion: Continuation2<Any?>?,
) : SuspendLambdaBase2(2, completion), Function2<CoroutineScopeLike, Continuation2<in Unit>, Any?> {
    @JvmField
    var value: Any? = null
    @JvmField
    var label: Int = 0

    override operator fun invoke(scope: CoroutineScopeLike, completion: Continuation2<in Unit>): Any? {
        return (create(scope, completion) as FlowCollectTask).invokeSuspend(Unit)
    }

    @Suppress("UNCHECKED_CAST")
    override fun create(scope: Any?, completion: Continuation2<*>): Continuation2<Unit> {
        val task = FlowCollectTask(flow, collector, completion as Continuation2<Any?>)
        task.value = scope
        return task as Continuation2<Unit>
    }

    override fun invokeSuspend(result: Any?): Any? {
        val oldInput = value as CoroutineScopeLike
        try {
            val flow = ValueHolder5<Any?>()
            this.flow.collect(SafeCollector(flow, oldInput, collector))
            return Unit
        } catch (e: Throwable) {
            collector.record(e)
            throw e
        }
    }
}
