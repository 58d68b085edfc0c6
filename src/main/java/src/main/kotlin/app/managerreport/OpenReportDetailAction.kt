/*
 * Navigates to the manager-report-detail route built from the report's id, since every kind value
 * takes the same single branch.
 */
package app.managerreport

import app.nav.NavigationController
import com.brisatra.app.data.remote.api.ManagerReportDto

// Opens the detail screen of the given report.
internal class OpenReportDetailAction(
    private val navigator: NavigationController,
    private val report: ManagerReportDto,
    private val kind: Int,
) : () -> Unit {
    override fun invoke() {
        when (kind) {
            else -> navigator.navigate("manager-report-detail/" + report.id)
        }
    }
}
