// Joins: the names the performance page ("performance", DashboardScreen) reads for the DI's PerformanceViewModel and its state.
package app.challenge

import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.filled.CheckCircle
import androidx.compose.material.icons.filled.Description
import androidx.compose.material.icons.filled.Payments
import androidx.compose.material.icons.filled.People
import androidx.compose.runtime.Composable
import androidx.compose.ui.graphics.painter.Painter
import androidx.compose.ui.graphics.vector.rememberVectorPainter

/** The page's view model is the one the DI builds for it. */
typealias PkViewModel = PerformanceViewModel

/** Whose stats are shown. */
typealias StatsScope = ComposeOwner
typealias DataScope = ComposeOwner

val ComposeOwner.label: String
    get() = when (this) {
        ComposeOwner.MYSELF -> "我的"
        ComposeOwner.TEAM -> "团队"
        ComposeOwner.SPECIFIC -> "指定销售"
    }

val PerformanceUiState.selectedPeriod: Period get() = period
val PerformanceUiState.isTeamView: Boolean get() = isTeamStats
val PerformanceUiState.myStats get() = stats
val PerformanceUiState.message: String? get() = toast

/** The avatar shown on a PK card is the other side's. */
val PkEntry.avatarText: String get() = if (isChallenger) targetAvatar else challengerAvatar
val PkEntry.resultLabel: String get() = STATUS_STYLES[status]?.label ?: status

val LeaderboardEntry.paidAmount: Double get() = collected

/** The KPI tiles' icons (R8 names t0.c_2.J, t0.h.c, t0.k_2.d, T3.u_2.D): amount, reports, customers, completed. */
@Composable fun t0.c_2.J(): Painter = rememberVectorPainter(Icons.Filled.Payments)
@Composable fun t0.h.c(): Painter = rememberVectorPainter(Icons.Filled.Description)
@Composable fun t0.k_2.d(): Painter = rememberVectorPainter(Icons.Filled.People)
@Composable fun T3.u_2.D(): Painter = rememberVectorPainter(Icons.Filled.CheckCircle)
