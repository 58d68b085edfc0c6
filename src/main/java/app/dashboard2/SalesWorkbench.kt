/*
 * Snapshot of a salesperson's workbench: today's follow-ups, overdue customers, an optional
 * monthly target with current amount, rank out of total, and pending sheets.
 */
package app.dashboard2

import com.brisatra.app.data.remote.api.CustomerListDto
import com.brisatra.app.data.remote.api.SalesSheetListDto
import com.brisatra.app.data.remote.api.TargetDto

data class SalesWorkbench(
    val todayFollowUps: List<CustomerListDto>,
    val overdueCustomers: List<CustomerListDto>,
    val monthlyTarget: TargetDto?,
    val currentAmount: Double,
    val myRank: Int,
    val totalRank: Int,
    val pendingSheets: List<SalesSheetListDto>
)
