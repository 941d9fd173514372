package app.core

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
