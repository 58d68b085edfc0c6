/*
 * Holds one hole's editable spec as Compose state. Each constructor argument only seeds the
 * starting value of its own MutableState, and later edits go through those state objects, so any
 * composable that reads them recomposes when they change.
 */
package app.order.ui

import androidx.compose.runtime.MutableState
import androidx.compose.runtime.mutableStateOf

/** 每孔规格表单片段（用于 UI 状态管理） */
class DraftPieceForm(
    holeNo: Int? = null,
    holeLabel: String = "",
    modelId: Int? = null,
    modelName: String = "",
    priceType: String = "piece",
    unitPrice: String = "",
    enabled: Boolean = true,
    remark: String = "",
) {
    val holeNo: MutableState<Int?> = mutableStateOf(holeNo)
    val holeLabel: MutableState<String> = mutableStateOf(holeLabel)
    val modelId: MutableState<Int?> = mutableStateOf(modelId)
    val modelName: MutableState<String> = mutableStateOf(modelName)
    val priceType: MutableState<String> = mutableStateOf(priceType)
    /**
     * The unit price stays the typed String, and nothing here parses it.
     */
    val unitPrice: MutableState<String> = mutableStateOf(unitPrice)
    val enabled: MutableState<Boolean> = mutableStateOf(enabled)
    val remark: MutableState<String> = mutableStateOf(remark)
}
