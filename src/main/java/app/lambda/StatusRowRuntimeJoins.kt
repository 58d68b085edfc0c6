// Joins: snapshotFlow under the made-up name admin.ui.CollectUiStateEffect calls it by.
package app.lambda

import androidx.compose.runtime.snapshotFlow
import kotlinx.coroutines.flow.Flow

fun <T> ComposerKt.Z(block: () -> T): Flow<T> = snapshotFlow(block)

// The made-up runtime names that the report status rows (app.ui.sales.ReportStatusRows) call: SkippableUpdater, the
// composer's key hash, and ComposeNodeHelper's key hash, materializer and string outlines.
@Suppress("FunctionName")
fun SkippableUpdater(composer: Composer): Any = ComposeContentBlock(composer)

@OptIn(androidx.compose.runtime.InternalComposeApi::class)
val Composer.compositeKeyHash: Int get() = compoundKeyHash

fun ComposeNodeHelper.applyKeyHash(hash: Int, composer: Composer, key: Int, block: Function2<*, *, *>) = applyCompositeKeyHash(hash, composer, key, block)

fun ComposeNodeHelper.invokeContent(changed: Int, materializer: Any, updater: Any, composer: Composer, key: Int) =
    ComposerOutlines.runMaterializer(changed, materializer, updater, composer, key)

fun ComposeNodeHelper.concat(first: String, second: String, third: String) = first + second + third

fun ComposeNodeHelper.join(first: String, second: String, third: String) = first + second + third

/** The node's content under the given group key (the member rows of app.ui.sales.SalesListItemRenderer call it so). */
fun ComposeNodeHelper.emitContent(changed: Int, materializer: Any, updater: Any, composer: Composer, key: Int) =
    ComposerOutlines.runMaterializer(changed, materializer, updater, composer, key)

/**
 * A team daily report row's tap as app.dailyreport.ReportListItems builds it: SwitchAction (out, README) of kinds 14 (a day's
 * report), 15 (one of a member's reports) and 17 (a member's row), whose bodies are moved to app/dailyreport/TeamReportSwitch.kt.
 */
fun SwitchAction(first: app.dailyreport.DailyReportViewModel2, kind: Int, second: Any): () -> Unit = {
    when (kind) {
        14 -> app.dailyreport.openTeamDayReport(first, second)
        15 -> app.dailyreport.openTeamUserReport(first, second)
        else -> app.dailyreport.openTeamRangeRow(first, second)
    }
}
