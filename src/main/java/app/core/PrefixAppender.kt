/*
 * Function that puts its fixed prefix in front of each input string.
 */
package app.core

class PrefixAppender(@JvmField val prefix: String) : FunctionBase<String>(1), Function1<String, String> {
    override fun invoke(str: String): String {
        return prefix + str
    }
}
