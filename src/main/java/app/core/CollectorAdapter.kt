package app.core

/**
 * Marks a collector that forwards values to a channel.
 */
interface CollectorAdapter
