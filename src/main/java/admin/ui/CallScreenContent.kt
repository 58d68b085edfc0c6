/*
 * Fixed composable lambdas for the call-data screen's titles, labels and toolbar icons. They are
 * kept as object properties so callers can pass them directly as slot content instead of
 * rebuilding the same UI inline.
 */
package admin.ui

import androidx.compose.foundation.layout.size
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.automirrored.filled.ArrowBack
import androidx.compose.material.icons.filled.FilterList
import androidx.compose.material3.Icon
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.unit.dp
import app.callrecord.ChartComposables

internal object CallScreenContent {
    /**
     * Section headings are bold, unlike the plain search placeholder below.
     */
    val dataViewContent: @Composable () -> Unit = {
        Text("数据查看", fontWeight = FontWeight.Bold)
    }

    val recordingContent: @Composable () -> Unit = {
        Text("通话录音", fontWeight = FontWeight.Bold)
    }

    val filterConditionContent: @Composable () -> Unit = {
        Text("筛选条件", fontWeight = FontWeight.Bold)
    }

    /**
     * Plain-weight hint text for the number keyword field.
     */
    val phoneSearchContent: @Composable () -> Unit = {
        Text("输入号码关键词")
    }

    /**
     * The back and filter icons carry content descriptions because they act as buttons that screen
     * readers must announce.
     */
    val backContent: @Composable () -> Unit = {
        Icon(Icons.AutoMirrored.Filled.ArrowBack, contentDescription = "返回")
    }

    val filterContent: @Composable () -> Unit = {
        Icon(Icons.Filled.FilterList, contentDescription = "筛选")
    }

    /**
     * The chart icons have a null description, so screen readers treat them as decorative. All
     * three render identically at 16dp.
     */
    val headerIcon: @Composable () -> Unit = {
        Icon(ChartComposables.chartIcon(), contentDescription = null, modifier = Modifier.size(16.dp))
    }

    val footerIcon: @Composable () -> Unit = {
        Icon(ChartComposables.chartIcon(), contentDescription = null, modifier = Modifier.size(16.dp))
    }

    /**
     * Shares the same chart icon and size as the header and footer icons.
     */
    val defaultIcon: @Composable () -> Unit = {
        Icon(ChartComposables.chartIcon(), contentDescription = null, modifier = Modifier.size(16.dp))
    }
}
