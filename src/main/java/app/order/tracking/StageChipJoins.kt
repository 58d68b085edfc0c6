// Joins the file facade OrderTrackingUiKt, which Kotlin code of the first commit calls by name (the stage chips of
// app.ui.sales.SalesListItemRenderer, kind 4): its stage names and its chip, in decompiled form. OrderTrackingUi.kt holds
// them (its facade is renamed so that this object can stand under the name). FilterSelectLambda is the chip's tap, in no
// file, written from that call: kind 0 selects the stage.
package app.order.tracking

import androidx.compose.runtime.Composable
import androidx.compose.runtime.Composer

object OrderTrackingUiKt {
    val filters: List<String> get() = stageLabels

    @Suppress("UNCHECKED_CAST", "UNUSED_PARAMETER")
    fun filterChip(label: String, selected: Boolean, emphasized: Boolean, onClick: () -> Unit, composer: Composer, changed: Int, default: Int) {
        val content: @Composable () -> Unit = { FilterChip(label, selected, emphasized, onClick) }
        (content as Function2<Composer, Int, Unit>).invoke(composer, 1)
    }
}

@Suppress("FunctionName", "UNUSED_PARAMETER")
fun FilterSelectLambda(viewModel: OrderTrackingViewModel, stage: String, kind: Int): () -> Unit = { viewModel.setStage(stage) }
