/*
 * Renders one day-filter chip as a lazy list item. It reads the day key and label at the given
 * index from dateFilterOptions and picks that day's total from the counts state. Clicks go to
 * SelectDayFilterAction on the install view model.
 */
package app.aftersale.ui

import androidx.compose.runtime.Composable
import androidx.compose.runtime.State
import com.brisatra.app.data.remote.api.DayCountsDto
import app.ui.community.K1_2
import app.ui.community.y0_2

class DayTabItem(
    private val selectedTab: State<String?>,
    private val tabKey: State<String?>,
    private val counts: State<DayCountsDto>,
    private val viewModel: InstallViewModel
) {

    private val dayKeys = AfterSaleScreens.dateFilterOptions

    @Composable
    operator fun invoke(item: androidx.compose.foundation.lazy.LazyItemScope, index: Int) {
        val (day, label) = dayKeys[index]
        val totals = counts.value
        // Only the five listed keys map to a count field, and any other key shows 0.
        val count = when (day) {
            "today" -> totals.today
            "tomorrow" -> totals.tomorrow
            "after" -> totals.after
            "week" -> totals.week
            "all" -> totals.all
            else -> 0
        }
        val colors = K1_2.b(
            ColorTokens.colorWhite,
            ColorTokens.colorWarning,
            ColorTokens.colorOnPrimary,
            T0.r_2.f
        )
        val shape = n0.e_2.a()
        y0_2.c(
            selected = selectedTab.value == null && tabKey.value == day,
            onClick = SelectDayFilterAction(viewModel, day, 1),
            label = TextLambda(count, label),
            shape = shape,
            colors = colors
        )
    }
}
