package app.core

/**
 * The continuation of a suspending lambda or function.
 */
abstract class SuspendLambdaBase(completion: Continuation2<Any?>?) : ContinuationBase(completion)
