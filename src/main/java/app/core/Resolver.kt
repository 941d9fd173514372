/*
 * Resolver whose resolve returns null for every source, including null.
 */
package app.core

object Resolver {
    @JvmStatic
    fun resolve(source: Source4?): String? = null
}
