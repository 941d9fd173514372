package app.core

/**
 * A function or constructor that can be called, giving a result of type [R].
 */
interface CallableFunction<out R> : CallableMember<R>
