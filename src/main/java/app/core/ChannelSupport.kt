package app.core

import kotlin.coroutines.intrinsics.COROUTINE_SUSPENDED
import kotlin.coroutines.intrinsics.startCoroutineUninterceptedOrReturn

/**
 * Helpers for channels.
 */
object ChannelSupport {
    /** Cancels a channel once its consumer is done with it, with the consumer's failure if it failed. */
    @JvmStatic
    fun cancelConsumed(channel: SourceChannel<*>, cause: Throwable?) {
        channel.cancel(cause)
    }
}

/**
 * Hands every element of [channel] to [action] in turn, then cancels the channel (with the failure, if
 * [action] or the channel failed). Each [action] is started with this call's [ResumableCall] as its
 * continuation: when it suspends, the suspended marker is returned, and its resume runs this call on from
 * the saved iterator ([ResumableCall.state]), action ([ResumableCall.input]) and channel ([ResumableCall.owner]).
 * [continuation] is the caller's, or that [ResumableCall] on a resume (the arguments are then null).
 * Returns Unit once all elements were handled, or the suspended marker.
 */
@Suppress("UNCHECKED_CAST")
fun suspendOrReturn(channel: SourceChannel<Any?>?, action: (suspend (Any?) -> Unit)?, continuation: Continuation2<*>): Any? {
    val call: ResumableCall<Any?>
    if (continuation is ResumableCall<*> && continuation.label and Int.MIN_VALUE != 0) {
        call = continuation as ResumableCall<Any?>
        call.label -= Int.MIN_VALUE
    } else {
        call = ResumableCall(continuation as Continuation2<Any?>)
    }
    val source: SourceChannel<Any?>
    val block: suspend (Any?) -> Unit
    val elements: Iterator<Any?>
    if (call.label == 0) {
        source = channel!!
        block = action!!
        elements = source.iterator()
    } else {
        source = call.owner as SourceChannel<Any?>
        block = call.input as suspend (Any?) -> Unit
        elements = call.state as Iterator<Any?>
    }
    try {
        if (call.label != 0) {
            throwOnFailure(call.result)
        }
        while (elements.hasNext()) {
            call.state = elements
            call.input = block
            call.owner = source
            call.label = 1
            if (block.startCoroutineUninterceptedOrReturn(elements.next(), call) === COROUTINE_SUSPENDED) {
                return COROUTINE_SUSPENDED
            }
        }
    } catch (e: Throwable) {
        ChannelSupport.cancelConsumed(source, e)
        throw e
    }
    ChannelSupport.cancelConsumed(source, null)
    return Unit
}
