package app.core

/**
 * The scope that a coroutine runs in.
 */
interface CoroutineScopeLike
