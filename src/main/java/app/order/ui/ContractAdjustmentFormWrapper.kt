/*
 * Forwards every parameter, in its declared order, to showRefundSection and adds no logic of its
 * own; any change to the parameter list must be mirrored in that call.
 */
package app.order.ui

import androidx.compose.runtime.Composable
import androidx.compose.runtime.snapshots.SnapshotStateList

@Composable
fun ContractAdjustmentFormWrapper(
    photos: SnapshotStateList<String>,
    isUploading: Boolean,
    onAddPhoto: () -> Unit,
    onDeletePhoto: (Int) -> Unit,
    contractAmount: Double,
    remainderAmount: Double,
    shortfallAmount: Double,
    showPhotoUpload: Boolean,
    onAction: () -> Unit,
    content: AfterSaleFormLambda,
) {
    showRefundSection(photos, isUploading, onAddPhoto, onDeletePhoto, contractAmount, remainderAmount, shortfallAmount, showPhotoUpload, onAction, content)
}
