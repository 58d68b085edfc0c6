/*
 * Callback that empties the screen list, sets the mode string and opens the sheet. Both branches
 * do the same steps, and only the mode value differs.
 */
package app.order.ui

import androidx.compose.runtime.MutableState
import androidx.compose.runtime.snapshots.SnapshotStateList

/**
 * 清空列表、设定模式并把显示状态置为 true 的回调。
 *
 * mode=0 → "sign" 模式
 * mode=else → "change" 模式
 */
internal class ResetFormAction(
    val screens: SnapshotStateList<ScreenItem>,
    val modeState: MutableState<String>,
    val showSheetState: MutableState<Boolean>,
    val mode: Int,
) : () -> Unit {
    override fun invoke() {
        // Any mode other than 0, not only 1, selects "change".
        when (mode) {
            0 -> {
                screens.clear()
                modeState.value = "sign"
                showSheetState.value = true
            }
            else -> {
                screens.clear()
                modeState.value = "change"
                showSheetState.value = true
            }
        }
    }
}
