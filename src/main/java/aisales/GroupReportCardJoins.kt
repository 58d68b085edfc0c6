// The names the group report card (app/surveyor/ui/GroupReportCard.kt, ComposeBlockLambda kind 20) reads from aisales
// beside its colours: its status chip is the hub's status badge (app.ai.analysis.StatusBadge); its button's label is in no
// file, written from its use (a finished report opens).
package aisales

import androidx.compose.foundation.layout.RowScope
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.unit.sp

@Composable
fun ReportStatusChip(status: String) = app.ai.analysis.StatusBadge(status)

object AiSalesSingletons {
    val reportButtonContent: @Composable RowScope.() -> Unit = { Text("查看报告", fontSize = 12.sp) }
}
