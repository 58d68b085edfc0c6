/*
 * Packs one of several UI callbacks into a single no-argument function object. Each constructor
 * stores its arguments in the shared untyped fields act, act2, index and extra and fixes kind, and
 * invoke() casts those fields back according to kind. Kinds 0 through 3 launch a coroutine block
 * in a MeasureViewModel's viewModelScope and update Compose state. Kind 4 hands an
 * ImagePickedHandler to a stored two-argument function, and any other kind measures the free
 * vertical space around an anchor. The casts in invoke() must match what the constructor stored,
 * so pairing a kind with the wrong constructor throws ClassCastException only when invoked.
 */
package app.measure

import android.content.Context
import android.graphics.Rect
import android.view.View
import androidx.compose.runtime.MutableIntState
import androidx.compose.runtime.MutableState
import androidx.compose.ui.geometry.Offset
import androidx.compose.ui.geometry.Rect as BoundsRect
import androidx.compose.ui.layout.LayoutCoordinates
import androidx.compose.ui.unit.toSize
import androidx.lifecycle.viewModelScope
import app.aftersale.ui.MaterialUsageViewModel
import app.data.remote.api.MeasureHoleDto
import app.data.remote.api.MeasureRoomDto
import app.lambda.ImagePickedHandler
import kotlinx.coroutines.launch
import kotlin.math.max
import kotlin.math.roundToInt

class ActionDispatcher : () -> Unit {
    // Selects which action invoke() performs.
    private val kind: Int
    /**
     * Primary target: a MeasureViewModel for kinds 0 to 3, the two-argument function for kind 4,
     * or a View for the measuring branch.
     */
    private val act: Any?
    private val index: Int
    /**
     * Secondary payload whose type depends on kind: Context, MeasureHoleDto, MeasureRoomDto, a
     * MutableState, a MaterialUsageViewModel or a MutableIntState.
     */
    private val act2: Any?
    private val extra: Any?

    constructor(measureViewModel: MeasureViewModel, i: Int, measureRoomDto: MeasureRoomDto, state: MutableState<*>) {
        this.kind = 2
        this.act = measureViewModel
        this.index = i
        this.act2 = measureRoomDto
        this.extra = state
    }

    constructor(measureViewModel: MeasureViewModel, context: Context, i: Int, state: MutableState<*>) {
        this.kind = 0
        this.act = measureViewModel
        this.act2 = context
        this.index = i
        this.extra = state
    }

    constructor(measureHoleDto: MeasureHoleDto, measureViewModel: MeasureViewModel, i: Int, state: MutableState<*>) {
        this.kind = 1
        this.act2 = measureHoleDto
        this.act = measureViewModel
        this.index = i
        this.extra = state
    }

    /**
     * General constructor used by kind 3 and by the measuring branch. For kind 3 it holds the view
     * model, a text state in state and a Boolean flag in otherState. For measuring it holds a
     * View, the anchor-coordinates state and the MutableIntState that receives the result, and
     * index is the margin in pixels.
     */
    constructor(target: Any, i: Int, state: MutableState<*>, otherState: MutableState<*>, kind: Int) {
        this.kind = kind
        this.act = target
        this.index = i
        this.extra = state
        this.act2 = otherState
    }

    constructor(pickFile: Function2<*, *, *>, viewModel: MaterialUsageViewModel, key: String, i: Int) {
        this.kind = 4
        this.act = pickFile
        this.act2 = viewModel
        this.extra = key
        this.index = i
    }

    @Suppress("UNCHECKED_CAST")
    override fun invoke() {
        when (this.kind) {
            0 -> {
                (this.extra as MutableState<Boolean>).value = true
                val measureViewModel = this.act as MeasureViewModel
                val context = this.act2 as Context
                measureViewModel.viewModelScope.launch(block = WxSchemeLinkLoader(this.index, measureViewModel, context, null))
            }
            1 -> {
                val id = (this.act2 as MeasureHoleDto).id
                // A hole without an id skips the launch, but the state below is still cleared in
                // both cases.
                if (id != null) {
                    val measureViewModel2 = this.act as MeasureViewModel
                    measureViewModel2.viewModelScope.launch(block = DeleteHoleCoroutine(measureViewModel2, this.index, id, null))
                }
                (this.extra as MutableState<Any?>).value = null
            }
            2 -> {
                val id2 = (this.act2 as MeasureRoomDto).id
                val measureViewModel3 = this.act as MeasureViewModel
                measureViewModel3.viewModelScope.launch(block = DeleteRoomTask(measureViewModel3, this.index, id2, null))
                (this.extra as MutableState<Any?>).value = null
            }
            3 -> {
                // The text is read once here, so later edits to the state do not change what the
                // launched task receives.
                val str = (this.extra as MutableState<String>).value
                val measureViewModel4 = this.act as MeasureViewModel
                measureViewModel4.viewModelScope.launch(block = ReportAbnormalTask(measureViewModel4, this.index, str, null))
                (this.act2 as MutableState<Boolean>).value = false
            }
            4 -> {
                val handler = ImagePickedHandler(this.act2 as MaterialUsageViewModel, this.extra as String, this.index, 3)
                (this.act as Function2<String, Any, Any?>).invoke("image/*", handler)
            }
            else -> {
                // Largest free height above or below the anchor inside the visible window frame.
                val rootView = (this.act as View).rootView
                val rect = Rect()
                rootView.getWindowVisibleDisplayFrame(rect)
                val windowTop = rect.top.toFloat()
                val windowBottom = rect.bottom.toFloat()
                val coordinates = (this.extra as MutableState<LayoutCoordinates?>).value
                // Without coordinates the anchor becomes a zero-size rect at the origin, which
                // lies above any frame whose top is greater than zero and so takes the whole-frame
                // branch.
                val anchorBounds = if (coordinates == null) {
                    BoundsRect.Zero
                } else {
                    BoundsRect(coordinates.localToWindow(Offset.Zero), coordinates.size.toSize())
                }
                val margin = this.index.toFloat()
                val top = windowTop + margin
                val bottom = windowBottom - margin
                // If the anchor lies wholly outside the frame, the whole frame minus both margins
                // is used. Otherwise the larger gap is taken: with a frame of 0..2000, a margin of
                // 16 and an anchor at 800..900, the result is max(800 - 16, 1984 - 900) = 1084.
                val height = if (anchorBounds.top > windowBottom || anchorBounds.bottom < windowTop) {
                    (bottom - top).roundToInt()
                } else {
                    max(anchorBounds.top - top, bottom - anchorBounds.bottom).roundToInt()
                }
                (this.act2 as MutableIntState).intValue = max(height, 0)
            }
        }
    }
}
