/*
 * Maps a list item to a key for lazy lists. Only kind 1 reads its argument, casting p1 to
 * MeasureTaskDto and returning its id, while every other kind returns null.
 */
package app.measure.ui

import com.brisatra.app.data.remote.api.MeasureTaskDto
import kotlin.jvm.internal.Lambda

class MeasureTaskIdSelector(arity: Int, val kind: Int) : Lambda<Any?>(arity), (Any?) -> Any? {

    override fun invoke(p1: Any?): Any? {
        return when (kind) {
            0 -> null
            1 -> {
                // An argument that is not a MeasureTaskDto throws ClassCastException here.
                val dto = p1 as MeasureTaskDto
                dto.id
            }
            2 -> null
            else -> null
        }
    }

    companion object {
        @JvmField
        val emptyKey = MeasureTaskIdSelector(1, 0)

        @JvmField
        val taskId = MeasureTaskIdSelector(1, 1)

        @JvmField
        val emptyContentType = MeasureTaskIdSelector(1, 2)

        @JvmField
        val emptyValue = MeasureTaskIdSelector(1, 3)
    }
}
