/*
 * Captures the arguments for photoUploadSection and replays the call as a two-argument Compose
 * lambda, taking the composer from the first argument and ignoring the second. Recomposition flags
 * come from the captured changedFlags with bit 0x1 set.
 */
package app.measure

import androidx.compose.runtime.Composer
import androidx.compose.runtime.updateChangedFlags
import kotlin.jvm.functions.Function2
import kotlin.jvm.internal.Lambda

class HoleListContent(
    val title: String,
    val subtitle: String,
    val items: ArrayList<*>,
    val selectable: Boolean,
    val editable: Boolean,
    val onItemClick: (Any?) -> Unit,
    val onAddClick: (Any?) -> Unit,
    val onDeleteClick: (Any?) -> Unit,
    val onEmptyClick: () -> Unit,
    val showEmptyHint: Boolean,
    val changedFlags: Int,
    val defaultFlags: Int,
) : Lambda<Any?>(2), Function2<Any?, Any?, Any?> {
    override fun invoke(p1: Any?, p2: Any?): Any {
        val composer = p1 as Composer
        val updatedChanged = updateChangedFlags(changedFlags or 0x1)
        // The names cross over here: selectable feeds showAdd, editable feeds showDelete, and
        // showEmptyHint feeds the callee's editable, so check this mapping before renaming any
        // field.
        MeasurePhotoKt.photoUploadSection(
            title = title,
            subtitle = subtitle,
            items = items,
            showAdd = selectable,
            showDelete = editable,
            onItemClick = onItemClick,
            onAddClick = onAddClick,
            onDeleteClick = onDeleteClick,
            onEmptyClick = onEmptyClick,
            editable = showEmptyHint,
            composer = composer,
            changed = updatedChanged,
            defaultFlags = defaultFlags,
        )
        // The lambda type returns Any?, so Unit is returned explicitly.
        return Unit
    }
}
