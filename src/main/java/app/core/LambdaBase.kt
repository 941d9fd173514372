package app.core

import java.io.Serializable

/**
 * Base of the classes that a lambda compiles to: it knows how many parameters it takes.
 */
abstract class LambdaBase(@JvmField val arity: Int) : Serializable {
    fun getArity(): Int = arity
}
