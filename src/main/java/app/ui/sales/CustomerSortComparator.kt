/*
 * Sorts many unrelated list types through one Comparator, where the integer sortKey picks the
 * rule. The rules cover customer follow-up and creation times, scroll targets, payments, cost
 * amounts, views by position or elevation, orders, tasks, stages and tags. Each branch casts both
 * arguments to the type it expects, so pairing a key with the wrong element type throws
 * ClassCastException. Any key above 20 falls through to tag-name order.
 */
package app.ui.sales

import android.view.View
import app.finance.TodoCell
import app.ui.layout.ItemPosition
import app.ui.list.ScrollTarget
import app.ui.view.ViewElevation
import app.ui.view.ViewReflectionCache
import app.util.ComparableHolder
import app.util.SortableValue
import com.brisatra.app.data.local.entity.CustomerEntity
import com.brisatra.app.data.remote.api.AuditPaymentDto
import com.brisatra.app.data.remote.api.CostGroupDto
import com.brisatra.app.data.remote.api.CostTopAmountDto
import com.brisatra.app.data.remote.api.MeasureTaskDto
import com.brisatra.app.data.remote.api.PendingOrderSheetDto
import com.brisatra.app.data.remote.api.StageDto
import com.brisatra.app.data.remote.api.TagDto
import java.lang.reflect.Field
import java.util.Comparator
import kotlin.comparisons.compareValues

class CustomerSortComparator(private val sortKey: Int) : Comparator<Any> {

    @Suppress("UNCHECKED_CAST")
    override fun compare(a: Any, b: Any): Int {
        return when (sortKey) {
            // Only nullness is compared: false sorts before true, so customers with a
            // last_follow_at come first; a set and b null gives false.compareTo(true) = -1.
            0 -> {
                val aNull = (a as CustomerEntity).last_follow_at == null
                val bNull = (b as CustomerEntity).last_follow_at == null
                aNull.compareTo(bNull)
            }
            // Swapped operands put customers without a last_follow_at first; key 2 repeats this
            // exact rule.
            1 -> {
                val aNull = (a as CustomerEntity).last_follow_at == null
                val bNull = (b as CustomerEntity).last_follow_at == null
                bNull.compareTo(aNull)
            }
            2 -> {
                val aNull = (a as CustomerEntity).last_follow_at == null
                val bNull = (b as CustomerEntity).last_follow_at == null
                bNull.compareTo(aNull)
            }
            // A null created_at becomes an empty string, which sorts before every non-empty time
            // here and after them under key 4's swapped operands.
            3 -> ((a as CustomerEntity).created_at ?: "").compareTo((b as CustomerEntity).created_at ?: "")
            4 -> ((b as CustomerEntity).created_at ?: "").compareTo((a as CustomerEntity).created_at ?: "")
            5 -> {
                val first = a as ScrollTarget
                val second = b as ScrollTarget
                // Targets without a view go last, then immediate ones first, then by velocity and distance
                if ((first.recyclerView == null) != (second.recyclerView == null)) {
                    if (first.recyclerView == null) 1 else -1
                } else if (first.immediate != second.immediate) {
                    if (!first.immediate) 1 else -1
                } else {
                    // A positive result moves first later, so faster targets lead: velocities 5
                    // and 3 give 3 - 5 = -2 and first stays ahead; equal velocities fall back to
                    // smaller distance first.
                    val velocityDelta = second.velocity - first.velocity
                    if (velocityDelta != 0) velocityDelta else first.distance - second.distance
                }
            }
            // Latest reviewed_at first; a missing review time becomes an empty string and goes
            // last.
            6 -> ((b as AuditPaymentDto).reviewed_at ?: "").compareTo((a as AuditPaymentDto).reviewed_at ?: "")
            // Keys 7 to 10 pass b before a, so the largest amount or sortValue comes first.
            7 -> compareValues((b as CostGroupDto).amount, (a as CostGroupDto).amount)
            8 -> compareValues((b as CostTopAmountDto).amount, (a as CostTopAmountDto).amount)
            9 -> compareValues((b as CostTopAmountDto).amount, (a as CostTopAmountDto).amount)
            10 -> compareValues((b as TodoCell).sortValue(), (a as TodoCell).sortValue())
            // Plain subtraction gives ascending position; key 12 does the same with each view's
            // top.
            11 -> (a as ItemPosition).position - (b as ItemPosition).position
            12 -> (a as View).top - (b as View).top
            13 -> {
                val field: Field = ViewReflectionCache.cachedField
                val firstZ = ViewElevation.zOf(a as View)
                val secondZ = ViewElevation.zOf(b as View)
                // Higher elevation first
                if (firstZ > secondZ) -1 else if (firstZ < secondZ) 1 else 0
            }
            // Entries with reason "returned" come first: a returned and b not gives
            // compareValues(false, true) = -1.
            14 -> compareValues(
                (b as PendingOrderSheetDto).reason == "returned",
                (a as PendingOrderSheetDto).reason == "returned"
            )
            // Keys 15 and 16 put the earliest scheduled_time first, and a missing time sorts ahead
            // of all scheduled ones.
            15 -> ((a as MeasureTaskDto).scheduled_time ?: "").compareTo((b as MeasureTaskDto).scheduled_time ?: "")
            16 -> ((a as MeasureTaskDto).scheduled_time ?: "").compareTo((b as MeasureTaskDto).scheduled_time ?: "")
            // Keys 17 to 20 use ascending natural order of the element or its held value, and
            // compareValues puts nulls first.
            17 -> (a as Comparable<Any>).compareTo(b)
            18 -> compareValues((a as ComparableHolder).value, (b as ComparableHolder).value)
            19 -> compareValues((a as StageDto).sort_order, (b as StageDto).sort_order)
            20 -> compareValues((a as SortableValue).key, (b as SortableValue).key)
            else -> compareValues((a as TagDto).name, (b as TagDto).name)
        }
    }
}
