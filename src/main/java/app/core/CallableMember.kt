package app.core

/**
 * A member of a class that can be called, giving a result of type [R].
 */
interface CallableMember<out R>
