/*
 * Function adapter that casts each argument to String and appends it to the list.
 */
package app.core

class LineCollector(@JvmField val lines: ArrayList<String>) : FunctionBase<Any?>(1), Function1<Any?, Any?> {
    override fun invoke(p1: Any?): Any? {
        addLine(p1 as String)
        return Unit
    }

    fun addLine(it: String) {
        lines.add(it)
    }
}
