package app.core

import java.util.concurrent.CancellationException

/**
 * Thrown by a collector to stop the collection of a flow early; [owner] is the collector that stopped it.
 */
class CollectionAbortedException(@JvmField val owner: Any) : CancellationException() {
    override fun fillInStackTrace(): Throwable {
        stackTrace = emptyArray()
        return this
    }
}
