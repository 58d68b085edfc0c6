// Joins (I11): the snackbar as the manager report history's error effect (app.managerreport.reportIdEffect) writes to it.
package app.ui.community

import androidx.compose.material3.SnackbarHostState

suspend fun SnackbarHostState.write(message: String) {
    showSnackbar(message)
}

/** The snackbar host as the daily report's effect blocks (app.dailyreport SubmitReportCoroutine, SendPendingCoroutine) hold it. */
typealias ReportStateHolder = SnackbarHostState
