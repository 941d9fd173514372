package app.core

/**
 * The continuation of a suspended call: the standard one.
 */
typealias Continuation2<T> = kotlin.coroutines.Continuation<T>
