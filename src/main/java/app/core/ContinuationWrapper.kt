package app.core

/**
 * Marks a collector that runs inside the continuation of the flow that it collects.
 */
interface ContinuationWrapper
