package app.finance

import androidx.compose.ui.graphics.vector.ImageVector

/** A bottom tab of the finance home: its route (workbench, audit, query, profile), label and icon. */
data class FinanceTab(val route: String, val label: String, val icon: ImageVector) {
    val key: String get() = route
}
