package app.core

/**
 * A type parameter of a class or callable.
 */
interface TypeParameterInfo
