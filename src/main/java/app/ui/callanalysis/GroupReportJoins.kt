package app.ui.callanalysis

import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.filled.Share
import androidx.compose.ui.graphics.vector.ImageVector
import androidx.compose.foundation.layout.Column
import androidx.compose.runtime.Composer
import androidx.compose.runtime.currentComposer
import app.ai.analysis.ReportSectionLambda
import com.brisatra.app.data.remote.api.GroupReportDetail

/** The share buttons' icon. */
fun EditScreen.shareIcon(): ImageVector = Icons.Filled.Share

/** The hub's group report over the tabs: its panels (ReportSectionLambda's whole report), with share and close. */
@Suppress("UNUSED_PARAMETER")
fun ReportDetailsUi.GroupReportScreen(detail: GroupReportDetail, onClose: Function0<Unit>, onShare: Function0<Unit>, composer: Composer, changed: Int) =
    detailOverlay("客群分析报告", onClose, onShare, composer) {
        Column { ReportSectionLambda(detail, 5)(this, currentComposer, 0) }
    }
