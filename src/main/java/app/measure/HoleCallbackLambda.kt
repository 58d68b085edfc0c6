/*
 * Implements one Function1 whose behaviour is chosen by kind, and kind is fixed by which public
 * constructor was called. Each constructor packs its five arguments into the same generic fields,
 * and invoke casts them back inside the matching branch. Kind 0 uploads a pending file and then
 * clears the pending state. Kind 1 delegates to submitOrderFeedback, kind 2 sets custom
 * accessibility actions on a semantics receiver, and kind 3 stores layout coordinates and computes
 * the vertical space left around them. The casts depend on each constructor's argument order, so
 * reordering a constructor means updating its branch.
 */
package app.measure

import android.content.Context
import android.graphics.Bitmap
import android.graphics.Rect
import android.net.Uri
import android.view.View
import android.widget.Toast
import androidx.compose.runtime.MutableIntState
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.snapshots.SnapshotStateList
import androidx.compose.ui.geometry.Offset
import androidx.compose.ui.layout.LayoutCoordinates
import androidx.compose.ui.semantics.CustomAccessibilityAction
import androidx.compose.ui.semantics.SemanticsPropertyReceiver
import androidx.compose.ui.semantics.customActions
import androidx.compose.ui.unit.toSize
import androidx.lifecycle.viewModelScope
import app.camera.FileUploadViewModel
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.launch
import app.order.ui.OrderViewModel
import app.order.ui.SubmitFeedbackJob
import java.io.File
import kotlin.jvm.internal.Lambda
import kotlin.math.roundToInt
import androidx.compose.ui.geometry.Rect as BoundsRect

class HoleCallbackLambda private constructor(kind: Int, primaryArg: Any?, secondaryArg: Any?, intParam: Int, stateArg1: Any?, stateArg2: Any?) : Lambda<Unit>(1), Function1<Any?, Unit> {
    private val kind = kind

    private val host = primaryArg

    /**
     * Holds the Context for kinds 0 and 1, the CoroutineScope for kind 2, and the width state for
     * kind 3.
     */
    private val context = secondaryArg

    /**
     * Holds orderId for kinds 0 and 1, the item index for kind 2, and the pixel inset for kind 3.
     */
    private val margin = intParam

    /**
     * Holds pendingFile, sheetState, the first label, or the coordinates state, depending on kind.
     */
    private val store = stateArg1

    /**
     * Holds pendingUri, the OrderViewModel, the second label, or the height state, depending on
     * kind.
     */
    private val secondary = stateArg2


    constructor(viewModel: FileUploadViewModel, context: Context, orderId: Int, pendingFile: MutableState<File?>, pendingUri: MutableState<Uri?>) : this(0, viewModel, context, orderId, pendingFile, pendingUri)

    constructor(lazyState: i0.y_2, index: Int, scope: CoroutineScope, firstLabel: String, secondLabel: String) : this(2, lazyState, scope, index, firstLabel, secondLabel)

    constructor(scope: SnapshotStateList<*>, context: Context, viewModel: OrderViewModel, orderId: Int, sheetState: MutableState<Boolean>) : this(1, scope, context, orderId, sheetState, viewModel)

    /**
     * The argument order is swapped here on purpose: widthState goes into the context slot and
     * view goes into host, which matches the casts in the kind 3 branch.
     */
    constructor(view: View, margin: Int, coordinatesState: MutableState<LayoutCoordinates?>, widthState: MutableIntState, heightState: MutableIntState) : this(3, view, widthState, margin, coordinatesState, heightState)

    override fun invoke(p1: Any?) {
        when (kind) {
            0 -> {
                // 待上传文件有内容时上传，随后清空待处理状态
                p1 as Bitmap?

                val pf = store as MutableState<File?>
                val file = pf.value
                val pu = secondary as MutableState<Uri?>
                val uri = pu.value
                // An upload runs only when the file exists, is non-empty, and a uri is present; an
                // empty file that was left behind is skipped.
                if (file != null && file.exists() && file.length() > 0 && uri != null) {
                    (host as FileUploadViewModel).uploadFile(margin, context as Context, uri, "measure")
                }

                // Both pending values are cleared on every call, even when nothing was uploaded,
                // so the next result never reuses an old file.
                pf.value = null
                pu.value = null
                return
            }
            1 -> {
                // The kind 1 values are passed in slot order: the list, the context, orderId,
                // sheetState, and the view model.
                submitOrderFeedback(p1, host, context, margin, store, secondary)
                return
            }
            2 -> {
                val semantics = p1 as SemanticsPropertyReceiver
                val lazyState = host as i0.y_2

                // 仅当首个或最后一个可见项的索引为 margin 时提供两项无障碍操作
                val actions: List<CustomAccessibilityAction> =
                    if (lazyState.g() == margin ||
                        ((lazyState.b.value as i0.q_2).f.lastOrNull() as i0.r_2?)?.a == margin
                    ) {
                        val scope = context as CoroutineScope
                        listOf(
                            CustomAccessibilityAction(store as String, x0.q1_2(lazyState, scope, 1)),
                            CustomAccessibilityAction(secondary as String, x0.q1_2(lazyState, scope, 0))
                        )
                    } else {
                        emptyList()
                    }
                // Assigning the empty list when margin matches neither check leaves the node with
                // no custom actions.
                semantics.customActions = actions

                return
            }
            else -> {
                val coordinates = p1 as LayoutCoordinates
                val coordinatesState = store as MutableState<LayoutCoordinates?>
                // The width is written right away. The bounds below are read back from this state,
                // so they describe these coordinates mapped into window space.
                coordinatesState.value = coordinates
                (context as MutableIntState).intValue = coordinates.size.width

                val rootView = (host as View).rootView
                val visibleRect = Rect()
                // The window's visible frame in pixels gives the top and bottom limits that the
                // inset is measured from.
                rootView.getWindowVisibleDisplayFrame(visibleRect)
                val visibleTop = visibleRect.top.toFloat()
                val visibleBottom = visibleRect.bottom.toFloat()

                val current = coordinatesState.value
                val bounds = if (current == null) {
                    BoundsRect.Zero
                } else {
                    BoundsRect(current.localToWindow(Offset.Zero), current.size.toSize())
                }

                val inset = margin.toFloat()
                val minY = visibleTop + inset
                val maxY = visibleBottom - inset
                // 锚点与可见区域相交时取其上下较大的剩余空间，否则取整个可见区域
                val available = if (!(bounds.top > visibleBottom) && !(bounds.bottom < visibleTop)) {
                    // Example: with a visible area of 0..2000, a margin of 16 and an anchor at
                    // 500..600, minY is 16 and maxY is 1984. The result is max(484, 1384), which
                    // is 1384. An anchor at 2100..2200 lies below the area and gets 1968 instead.
                    maxOf(bounds.top - minY, maxY - bounds.bottom).roundToInt()
                } else {
                    (maxY - minY).roundToInt()
                }
                (secondary as MutableIntState).intValue = maxOf(available, 0)

                return
            }
        }
    }
}
