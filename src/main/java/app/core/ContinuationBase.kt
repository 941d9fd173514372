package app.core

import kotlin.coroutines.Continuation
import kotlin.coroutines.CoroutineContext
import kotlin.coroutines.intrinsics.COROUTINE_SUSPENDED

/**
 * The continuation of a suspending function compiled to a state machine: each resume runs
 * [invokeSuspend] with the result, and hands its outcome to [completion] unless it suspended again.
 * A failure reaches [invokeSuspend] as the failed [kotlin.Result] itself, so that the state machine can
 * release what it holds before passing the failure on (see [throwOnFailure]).
 */
abstract class ContinuationBase(@JvmField val completion: Continuation<*>?) : Continuation<Any?> {
    override val context: CoroutineContext
        get() = completion!!.context

    abstract fun invokeSuspend(result: Any?): Any?

    @Suppress("UNCHECKED_CAST")
    override fun resumeWith(result: kotlin.Result<Any?>) {
        val outcome: kotlin.Result<Any?> = try {
            val value = invokeSuspend(if (result.isFailure) result else result.getOrNull())
            if (value === COROUTINE_SUSPENDED) return
            kotlin.Result.success(value)
        } catch (e: Throwable) {
            kotlin.Result.failure(e)
        }
        (completion as Continuation<Any?>).resumeWith(outcome)
    }
}

/** Throws the failure that a state machine was resumed with ([ContinuationBase.invokeSuspend]'s result); else returns. */
fun throwOnFailure(result: Any?) {
    if (result is kotlin.Result<*>) result.getOrThrow()
}
