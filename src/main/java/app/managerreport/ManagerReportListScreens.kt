package app.managerreport

import androidx.compose.material3.LocalTextStyle
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.Composer
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.text.TextStyle
import androidx.compose.ui.text.style.TextOverflow
import androidx.hilt.navigation.compose.hiltViewModel
import androidx.navigation.NavHostController
import app.lambda.ManagerReportListScreenRestart
import app.lambda.ScreenBodyCalls
import app.lambda.screenInRestartGroup

/** A report card's text line; a missing text shows as empty. */
@Composable
internal fun ContentText(
    text: String?,
    style: TextStyle = LocalTextStyle.current,
    color: Color = Color.Unspecified,
    maxLines: Int = Int.MAX_VALUE,
    overflow: TextOverflow = TextOverflow.Clip,
) = Text(text ?: "", color = color, style = style, maxLines = maxLines, overflow = overflow)

/**
 * The "manager-report-list" screen ([ManagerReportScreen], not restartable itself) in its compiled form: a null view model means
 * the default one; its restart lambda is the first commit's (SwitchingLambda's last kind, [ManagerReportListScreenRestart]).
 */
fun ManagerReportScreen(nav: NavHostController, viewModel: ManagerReportViewModel2?, composer: Composer, changed: Int) =
    screenInRestartGroup(0x4d524c53, composer, changed, { viewModel ?: hiltViewModel<ManagerReportViewModel2>() },
        { vm, group -> ScreenBodyCalls.managerReportList(nav, vm, group, changed) }) { ManagerReportListScreenRestart(nav, it, changed) }

/** The manager report screens under the names the route table and the list builder call. */
object ManagerReportScreens {
    /** 5 大类目固定颜色 */
    @JvmField
    val categoryColors: Map<String, Color> = app.managerreport.categoryColors

    /** The report list (route "manager-report-list"), with the composer passed; a null view model means the default one. */
    @JvmStatic
    fun screen(nav: NavHostController, viewModel: ManagerReportViewModel2?, composer: Composer, changed: Int) =
        ManagerReportScreen(nav, viewModel, composer, changed)

    /** A report's detail (route "manager-report-detail/{reportId}"), with the composer passed; a null view model means the default one. */
    @JvmStatic
    fun reportScreen(nav: NavHostController, viewModel: ManagerReportViewModel?, composer: Composer, changed: Int) {
        val content: @Composable () -> Unit = { if (viewModel != null) ManagerReportDetailScreen(nav, viewModel) else ManagerReportDetailScreen(nav) }
        @Suppress("UNCHECKED_CAST")
        (content as Function2<Composer, Int, Unit>).invoke(composer, 1)
    }
}
