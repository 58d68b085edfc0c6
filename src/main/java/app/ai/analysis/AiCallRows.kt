// The rows of the hub's 通话 tab. app.ui.sales.LazyItemContent (out) draws them in its kind 13 (renderAiCallRow),
// moved here unchanged as AiCallRowContent; CallAnalysisScreenKt.callRow is CallRowItem (the call analysis file's own
// row, now in CallRecordsContent.kt). The tab's header, CallsHeaderContent, is in no file: written from its call.
package app.ai.analysis

import androidx.compose.foundation.lazy.LazyItemScope
import androidx.compose.runtime.Composable
import androidx.compose.runtime.Composer
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.unit.sp
import androidx.compose.material3.Text
import app.ui.callanalysis.CallRowItem
import com.brisatra.app.data.remote.api.AiCallRow
import kotlinx.coroutines.flow.update
import kotlin.jvm.internal.Lambda
import app.ai.analysis.CallRowJoin as CallAnalysisScreenKt

/** LazyItemContent's kind 13: one call row per element; the owner is the whole AI analysis state. */
class AiCallRowContent(val source: Any?, val owner: Any?, val handler: Any?) : Lambda<Any?>(4), Function4<Any?, Any?, Any?, Any?, Any?> {
    override fun invoke(p1: Any?, p2: Any?, p3: Any?, p4: Any?): Any? = renderAiCallRow(p1, p2, p3, p4)

    /**
     * Kind 13 renders one call row per element. The owner is the whole AI analysis state, and only
     * its message is passed on.
     */
    @Suppress("UNCHECKED_CAST")
    private fun renderAiCallRow(
        p1: Any?,
        p2: Any?,
        p3: Any?,
        p4: Any?
    ): Any {
        val items = p1 as LazyItemScope?
        val index = (p2 as Number).toInt()
        val composer = p3 as Composer
        val changed = (p4 as Number).toInt()
        var dirty = changed
        if ((changed and 0xe) == 0) {
            dirty = changed or (if (composer.changed(items)) 4 else 2)
        }
        if ((changed and 0x70) == 0) {
            dirty = dirty or (if (composer.changed(index)) 32 else 16)
        }
        if ((dirty and 0x2db) == 146 && composer.skipping) {
            composer.skipToGroupEnd()
        } else {
            // The row is cast nullable and handed on, so any null handling rests with callRow.
            val row = (this.source as List<*>)[index] as AiCallRow?
            CallAnalysisScreenKt.callRow(
                row, (this.owner as AiAnalysisUiState).message, this.handler as AiAnalysisViewModel?, composer, 512
            )
        }
        return Unit
    }
}

/** CallAnalysisScreenKt.callRow as the list calls it: CallRowItem, whose expanded flag the state's message does not set. */
object CallRowJoin {
    fun callRow(row: AiCallRow?, expanded: Any?, viewModel: AiAnalysisViewModel?, composer: Composer, changed: Int) =
        CallRowItem(row!!, expanded == true, viewModel!!, composer, changed)
}

/** The rows of the 通话 tab under the state's name for them. */
val AiAnalysisUiState.callRows: List<AiCallRow> get() = calls

private val dayOptions = listOf(7 to "近7天", 30 to "近30天", 0 to "全部")

/**
 * The 通话 tab's header (a row's content: scope, composer, changed): its title and the days back it lists; a choice reloads
 * the calls (ActionLambda's AI kind). A function of three arguments, as the composable lambda around it calls its block.
 */
class CallsHeaderContent(val state: AiAnalysisUiState, val viewModel: AiAnalysisViewModel, @Suppress("unused") val kind: Int) :
    Lambda<Unit>(3), Function3<Any?, Composer, Int, Unit> {
    override fun invoke(scope: Any?, composer: Composer, changed: Int) {
        invokeWith(composer, changed) {
            Text("通话录音", color = colorYellow, fontSize = 14.sp, fontWeight = FontWeight.SemiBold)
            dayOptions.forEach { (days, label) ->
                FilterPill(label, state.days == days) {
                    viewModel.mutableState.update { it.copy(days = days) }
                    viewModel.reloadReport()
                }
            }
        }
    }
}
