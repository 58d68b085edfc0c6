package app.lambda

import androidx.navigation.NavController

// SwitchAction's kind 19 (the manager report entry: today's report for a sales manager, the report list for anyone else), moved
// out of the R8 merge, which stays out for its other kinds.
internal fun openManagerReport(first: Any?, second: Any?) {
                // Any other role, including null, goes to the list route.
                val route = if ((second as String?) == "sales_manager") "manager-report" else "manager-report-list"
                (first as NavController).navigate(route)
}
