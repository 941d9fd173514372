package app.core

/**
 * A suspending lambda of [arity] parameters: [create] makes a fresh instance bound to its arguments.
 */
abstract class SuspendLambdaBase2(@JvmField val arity: Int, completion: Continuation2<Any?>?) : SuspendLambdaBase(completion) {
    fun getArity(): Int = arity

    open fun create(value: Any?, completion: Continuation2<*>): Continuation2<Unit> {
        throw UnsupportedOperationException()
    }
}
