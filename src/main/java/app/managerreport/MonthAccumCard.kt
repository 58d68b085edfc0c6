/*
 * Shows three labelled monthly totals side by side. Each value is the figure from the month DTO
 * plus a bonus passed in at construction. The class is itself a (Composer, Int) function, so it
 * can be handed over wherever Compose expects a composable lambda. invoke forwards the caller's
 * composer and change flags to a stored lambda that draws the row.
 */
package app.managerreport

import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.Composer
import androidx.compose.ui.Modifier
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import com.brisatra.app.data.remote.api.MonthAccumDto

/**
 * Row of this month's totals (measurements, visits, signed amount), each with the
 * given bonus added on top of the server values.
 */
class MonthAccumCard(
    private val monthAccum: MonthAccumDto,
    private val measureBonus: Int,
    private val visitBonus: Int,
    private val signBonus: Double,
) : (Composer, Int) -> Unit {

    /**
     * Kept as a field so invoke can reuse the same lambda and cast it to the composer-taking
     * function form, rather than building a new lambda on every call.
     */
    private val content: @Composable () -> Unit = { Content() }

    /**
     * The changed flags are passed through untouched, so skipping and recomposition decisions stay
     * with the caller.
     */
    override fun invoke(composer: Composer, changed: Int) {
        // Runs the composable body with the caller's composer.
        @Suppress("UNCHECKED_CAST")
        (content as (Composer, Int) -> Unit).invoke(composer, changed)
    }

    @Composable
    private fun Content() {
        Row(modifier = Modifier.fillMaxWidth().padding(vertical = 8.dp)) {
            // Each entry pairs a label with its formatted value. For example, measure_count 12
            // with measureBonus 3 shows "15" followed by a unit. The signed amount adds the Double
            // bonus before formatAmount, so the bonus is rounded or formatted together with the
            // server value.
            val listOf = listOf(
                "\u672c\u6708\u91cf\u623f" to "${monthAccum.measure_count + measureBonus} \u6237",
                "\u672c\u6708\u5230\u5e97" to "${monthAccum.visit_count + visitBonus} \u7ec4",
                "\u672c\u6708\u7b7e\u5355" to MeasureUtilsEx.formatAmount(monthAccum.sign_amount + signBonus),
            )
            for ((label, value) in listOf) {
                // weight(1f) on every column gives the three entries equal widths whatever their
                // text length.
                Column(modifier = Modifier.weight(1f)) {
                    Text(
                        text = label,
                        color = MaterialTheme.colorScheme.onSurfaceVariant,
                        fontSize = 10.sp,
                    )
                    Text(
                        text = value,
                        fontSize = 13.sp,
                        fontWeight = FontWeight.Bold,
                    )
                }
            }
        }
    }
}
