package app.core

import kotlin.coroutines.Continuation

// Continuation of FlowPipeline.execute: holds the resumed result, the resume label and two saved locals.
class SuspendState<T>(completion: Continuation<in SuspendState<*>>) : ContinuationBase(completion) {
    @JvmField
    var result: Any? = null

    @JvmField
    var label = 0

    @JvmField
    var firstLocal: Any? = null

    @JvmField
    var secondLocal: Any? = null

    override fun invokeSuspend(result: Any?): Any? {
        this.result = result
        label = label or Int.MIN_VALUE
        return FlowPipeline.execute(null, null, this)
    }
}
