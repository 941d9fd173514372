/*
 * Subtype of Flow that adds no members, only a distinct type.
 */
package app.core

interface TypedFlow<out T> : Flow<T>
