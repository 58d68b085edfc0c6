/*
 * Applies an edit from the write screen to entries in the view model's uiState, chosen by kind.
 * Kind 0 edits recordings matched by id; any other value edits key customers matched by sales_id.
 * All five arguments are nullable, and null keeps the entry's current value, so a caller can
 * change one field by passing null for the others. The list is rebuilt with map and copy.
 */
package app.managerreport

import com.brisatra.app.data.remote.api.ManagerKeyCustomerDto
import com.brisatra.app.data.remote.api.ManagerRecordingDto
import com.brisatra.app.data.remote.api.getCategories
import kotlin.jvm.internal.Lambda

/** kind 0: 替换 recordings 中 id 相同的条目（arg=目标 recording）| 其他: 替换 keyCustomers 中 sales_id 相同的条目（arg=目标 key customer） */
class DraftUpdateLambda(val target: ManagerReportWriteViewModel, val arg: Any?, val kind: Int) : Lambda<Unit>(5), Function5<Any?, Any?, Any?, Any?, Any?, Unit> {
    override fun invoke(p1: Any?, p2: Any?, p3: Any?, p4: Any?, p5: Any?) {
        when (kind) {
            0 -> {
                // The casts fix the meaning of each argument position; a value of another type
                // throws ClassCastException.
                val problem: String? = p1 as String?
                val solution: String? = p2 as String?
                val resolveBy: String? = p3 as String?
                val resolved: Boolean? = p4 as Boolean?
                val categories = p5 as List<String>?
                val id = (arg as ManagerRecordingDto).id
                val state = target.uiState
                val value = state.value
                state.value = value.copy(
                    recordings = state.value.recordings.map {
                        // Every entry with a matching id is replaced, while the others pass
                        // through unchanged. resolved is stored as 1 or 0. Null categories take
                        // the entry's getCategories() result rather than its problem_categories
                        // field.
                        if (it.id != id) it else it.copy(
                            problem = problem ?: it.problem,
                            solution = solution ?: it.solution,
                            resolve_by = resolveBy ?: it.resolve_by,
                            resolved = resolved?.let { r -> if (r) 1 else 0 } ?: it.resolved,
                            problem_categories = categories ?: it.getCategories()
                        )
                    }
                )
            }
            else -> {
                val quotedCount: Int? = p1 as Int?
                val over10kCount: Int? = p2 as Int?
                val signableCount: Int? = p3 as Int?
                val expectedSignDate: String? = p4 as String?
                val remark: String? = p5 as String?
                val salesId = (arg as ManagerKeyCustomerDto).sales_id
                val state = target.uiState
                val value = state.value
                state.value = value.copy(
                    keyCustomers = state.value.keyCustomers.map {
                        // Counts are clamped to 0..9999, so 12000 becomes 9999 and -3 becomes 0. A
                        // remark longer than 500 characters keeps its first 500.
                        if (it.sales_id != salesId) it else it.copy(
                            quoted_count = quotedCount?.coerceIn(0, 9999) ?: it.quoted_count,
                            over_10k_count = over10kCount?.coerceIn(0, 9999) ?: it.over_10k_count,
                            signable_count = signableCount?.coerceIn(0, 9999) ?: it.signable_count,
                            expected_sign_date = expectedSignDate ?: it.expected_sign_date,
                            remark = remark?.take(500) ?: it.remark
                        )
                    }
                )
            }
        }
    }
}
