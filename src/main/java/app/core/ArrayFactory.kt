/*
 * Zero-argument function that builds a null-filled array sized to its flows.
 */
package app.core

class ArrayFactory(@JvmField val elements: Array<Flow<*>>) : FunctionBase<Array<Any?>>(0), Function0<Array<Any?>> {
    override fun invoke(): Array<Any?> {
        return arrayOfNulls(elements.size)
    }
}
