/*
 * Maps a value to a call log's id, or to null, chosen by kind. The two shared instances cover both
 * cases.
 */
package admin.ui

import com.brisatra.app.data.remote.api.AdminCallLogDto
import kotlin.jvm.internal.Lambda

class CallLogIdSelector(arity: Int, private val kind: Int) : Lambda<Any?>(arity), Function1<Any?, Any?> {

    override fun invoke(p1: Any?): Any? {
        when (kind) {
            0 -> {
                // The cast throws if p1 is not an AdminCallLogDto.
                return (p1 as AdminCallLogDto).id
            }
            else -> {
                return null
            }
        }
    }

    companion object {
        @JvmField
        val callLogIdSelector = CallLogIdSelector(1, 0)

        @JvmField
        val nullSelector = CallLogIdSelector(1, 1)
    }
}
