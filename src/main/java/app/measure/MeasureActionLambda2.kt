package app.measure

import androidx.compose.runtime.MutableState

/**
 * 保存备注 of the hole's remark section (MeasureRemarkSection builds it with kind 0), in no file: written from that call.
 * The remark typed in is saved on the hole the page has loaded (saveHoleRemark, which raises the saving flag meanwhile).
 */
class MeasureActionLambda2(
    private val viewModel: MeasurePhotoViewModel,
    private val taskId: Int,
    private val holeId: Int,
    private val remark: MutableState<String>,
    private val kind: Int,
) : () -> Unit {
    override fun invoke() {
        val hole = viewModel.hole.value ?: return
        viewModel.saveRemark(taskId, holeId, hole, remark.value)
    }
}
