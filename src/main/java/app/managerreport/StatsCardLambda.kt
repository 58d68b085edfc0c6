/*
 * Holds the arguments for a month accumulation section and, when invoked in composition, passes
 * them unchanged to monthAccumSection.
 */
package app.managerreport

import androidx.compose.runtime.Composable
import com.brisatra.app.data.remote.api.MonthAccumDto

internal class StatsCardLambda(
    private val kind: Int,
    private val count: Int,
    private val amount: Double,
    private val accum: MonthAccumDto,
    private val onClick: ((Int) -> Unit)?,
) {
    @Composable
    operator fun invoke() {
        monthAccumSection(
            this.kind,
            this.count,
            this.amount,
            this.accum,
            this.onClick,
        )
    }

}
