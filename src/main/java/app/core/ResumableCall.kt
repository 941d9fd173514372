/*
 * Continuation object that holds the state fields of a suspended call.
 */
package app.core

class ResumableCall<E>(completion: Continuation2<Any?>?) : SuspendLambdaBase(completion) {
    @JvmField
    var state: Any? = null
    @JvmField
    var input: Any? = null
    @JvmField
    var owner: Any? = null
    @JvmField
    var result: Any? = null
    @JvmField
    var label: Int = 0

    /**
     * Stores the resumed result and sets the label's sign bit before passing itself to
     * suspendOrReturn.
     */
    override fun invokeSuspend(result: Any?): Any? {
        this.result = result
        label = label or Int.MIN_VALUE
        return suspendOrReturn(null, null, this)
    }
}
