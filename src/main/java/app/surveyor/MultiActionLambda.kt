/*
 * Dispatches each call of one shared function object to one of thirty behaviours, chosen by the
 * tag fixed at construction. Each behaviour casts the argument and the two captured values to the
 * types it expects. Several branches fill a lazy list scope, some launch view model work, some
 * handle touch or key events, and one draws a radar chart. Several more ignore their nullable
 * argument and act only on the captured pair. The three fields are the only state, so a caller
 * must pair each tag with the value types its branch casts to, or invoke throws a
 * ClassCastException.
 */
package app.surveyor

import admin.ui.AdminDataUiState
import admin.ui.CallLogIdSelector
import admin.ui.CallLogScreenKt
import android.graphics.Paint
import android.view.MotionEvent
import android.view.View
import app.aftersale.ui.FeedbackPhotoJob
import app.aftersale.ui.FeedbackViewModel
import app.aftersale.ui.MaterialOptionsLoader
import app.aftersale.ui.MaterialUsageViewModel
import app.aftersale.ui.PhotoAction
import app.aftersale.ui2.HelpScreen
import app.aftersale.ui2.HelpViewModel
import app.aftersale.ui2.RuleHandler
import app.ai.analysis.AiOverviewScreenKt
import app.ai.analysis.RadarPointMapper
import app.order.tracking.IndexedItemMapper
import app.ui.sales.LazyItemContent
import app.ui.sales.LazyItemContent2
import com.brisatra.app.data.remote.api.AiRadarAvg
import kotlin.jvm.internal.Lambda

/**
 * One-argument function object shared by several call sites: [__tag] selects the behaviour,
 * [__first] and [__second] hold the values captured by that call site.
 */
class MultiActionLambda : Lambda<Any?>, (Any?) -> Any? {
    /**
     * Never changes after construction. Values 0 to 28 select a branch of invoke; any other value
     * reaches the else branch.
     */
    @JvmField
    val __tag: Int

    /**
     * Its expected type depends on the tag: for example, a view model for tag 1 and a two-argument
     * callback for tag 8.
     */
    @JvmField
    val __first: Any?

    @JvmField
    val __second: Any?

    constructor(p0: Any?, tag: Int, p1: Any?) : super(1) {
        // The tag sits between the two values, so p0 becomes __first and p1 becomes __second;
        // swapping them at a call site changes which value each branch casts.
        __tag = tag; __first = p0; __second = p1
    }

    /**
     * Builds the tag-8 variant. Here __second is always the static b0.m0_2.a rather than a value
     * supplied by the caller.
     */
    constructor(callback: (Any?, Any?) -> Any?) : super(1) {
        __tag = 8; __first = callback; __second = b0.m0_2.a
    }

    /**
     * Side-effect branches return Unit and the key branches return Boolean. Tags 4, 14, 18 and 28
     * return a computed object, and the branches that ignore their nullable argument return
     * whatever their last call returns.
     */
    @Suppress("UNCHECKED_CAST")
    override fun invoke(p1: Any?): Any? = when (__tag) {
        // Passes null as the second argument of t0, where tag 25 passes a key mapper. The item
        // content is built from the state in __first and the view model in __second.
        0 -> {
            val scope = p1 as h0.f_2
            val count = ListConstants.items.size
            val contentType = IndexedItemMapper(10, SurveyorItemSelectors.contentType)
            val viewModel = __second as SurveyorTaskViewModel
            val itemContent = LazyItemContent(__first as A0.f0_2, viewModel)
            scope.t0(count, null, contentType, I0.m_2(-632812321, itemContent, true))
            Unit
        }
        // The photo job starts before addPhotos runs, and both use the same view model. The job
        // gets only the item id; addPhotos gets the action's target and the uri list unchanged.
        1 -> {
            val uris = p1 as List<*>
            val action = __second as PhotoAction
            val itemId = action.item.id
            val viewModel = __first as FeedbackViewModel
            A6.D_2.s(androidx.lifecycle.P_2.l(viewModel), null, 0, FeedbackPhotoJob(viewModel, itemId, null), 3)
            viewModel.addPhotos(action.target, uris, true)
            Unit
        }
        // The query is written to the captured state before the loader is launched. Every call
        // launches a new MaterialOptionsLoader, and none is cancelled here.
        2 -> {
            val query = p1 as String
            (__second as A0.f0_2).setValue(query)
            val viewModel = __first as MaterialUsageViewModel
            A6.D_2.s(androidx.lifecycle.P_2.l(viewModel), null, 0, MaterialOptionsLoader(viewModel, query, null), 3)
            Unit
        }
        3 -> {
            // The placement scope argument is only cast, not used. The static call receives
            // __first, two zero arguments and the offset read through __second.
            val placementScope = p1 as g1.O_2
            val offset = (__second as a0.y_2).c.j()
            g1.O_2.c(__first as g1.P_2, 0, 0, offset)
            Unit
        }
        4 -> {
            // Looks up the stored states for both ends of the transition; a missing state counts
            // as size 0L.
            val transition = p1 as b0.c_2
            val contentScope = __first as a0.m_2
            val initialState = contentScope.d.get(transition.a()) as A0.h1_2?
            val initialSize = if (initialState != null) (initialState.getValue() as B1.k_2).a else 0L
            val targetState = contentScope.d.get(transition.c()) as A0.h1_2?
            val targetSize = if (targetState != null) (targetState.getValue() as B1.k_2).a else 0L
            // If __second holds no transform, or the transform returns null, the fallback from
            // b0.d_2.u is returned, so the result is never null. Example: initial size 100 with no
            // target state calls the transform with 100 and 0.
            val sizeTransform = (__second as a0.l_2).c.getValue() as a0.Q_2?
            val spec = if (sizeTransform != null) {
                sizeTransform.b.invoke(B1.k_2(initialSize), B1.k_2(targetSize)) as b0.z_2?
            } else {
                null
            }
            spec ?: b0.d_2.u(0.0f, 7, null)
        }
        5 -> {
            // Acts only when the captured owner differs from controller.o. It detaches the
            // observer from the previous owner's lifecycle when both exist, stores the new owner,
            // then attaches the observer. Repeating the call with the same owner changes nothing
            // before the final constructor call.
            p1 as A0.M_2?
            val controller = __first as C3.G_2
            val owner = __second as androidx.lifecycle.t_2
            if (owner != controller.o) {
                val previousOwner = controller.o
                val observer = controller.s
                if (previousOwner != null) {
                    val lifecycle = previousOwner.g()
                    if (lifecycle != null) {
                        lifecycle.n(observer)
                    }
                }
                controller.o = owner
                owner.g().a(observer)
            }
            androidx.navigation.compose.p_2()
        }
        6 -> {
            // Tags 7, 9, 10, 11, 17, 19 and 23 follow this same pattern: they ignore the argument
            // and return J0.a_2 called with a captured value, a number distinct to each tag (here
            // 3), and the other captured value.
            p1 as A0.M_2?
            val state = __first as A0.h1_2
            val entry = __second as androidx.navigation.compose.i_2
            J0.a_2(state, 3, entry)
        }
        7 -> {
            // Both updates to the holder run on every call, even when the same item is passed
            // again.
            p1 as A0.M_2?
            val holder = __first as b0.I_2
            val item = __second as b0.F_2
            holder.a.b(item)
            holder.b.setValue(true)
            J0.a_2(holder, 4, item)
        }
        // Converts frame.f with the function held in __second and passes the frame's current value
        // and that result to the callback. The callback's return value is dropped.
        8 -> {
            val frame = p1 as b0.i_2
            val value = frame.e.getValue()
            val converted = (__second as b0.l0_2).b.invoke(frame.f)
            (__first as (Any?, Any?) -> Any?).invoke(value, converted)
            Unit
        }
        9 -> {
            p1 as A0.M_2?
            val owner = __first as b0.i0_2
            val child = __second as b0.i0_2
            // Adds to owner.i on every call, so one child can be added more than once unless that
            // collection refuses duplicates.
            owner.i.add(child)
            J0.a_2(owner, 5, child)
        }
        // Unlike tags 9 and 11, this branch changes no collection before the final call.
        10 -> {
            p1 as A0.M_2?
            val owner = __first as b0.i0_2
            val entry = __second as b0.b0_2
            J0.a_2(owner, 6, entry)
        }
        11 -> {
            p1 as A0.M_2?
            val owner = __first as b0.i0_2
            val entry = __second as b0.e0_2
            owner.h.add(entry)
            J0.a_2(owner, 7, entry)
        }
        12 -> {
            val drawScope = p1 as i1.F_2
            // Calls drawScope.a() before drawing with the two captured values.
            drawScope.a()
            V0.d_2.u0(drawScope, __first as T0.B_2, __second as T0.n_2, 0.0f, null, 60)
            Unit
        }
        13 -> {
            // The throwable is ignored whether or not it is null; the captured value is handed to
            // m in every case.
            p1 as Throwable?
            (__first as d0.k_2).a.m(__second as d0.o_2)
            Unit
        }
        // When controller.d is true, the delta is negated before it is passed on and the consumed
        // amount is negated back. Example: delta 10 with d true sends -10, and a consumed -4 comes
        // back as 4.
        14 -> {
            val delta = (p1 as S0.c_2).a
            val controller = __first as d0.I0_2
            val adjusted = if (controller.d) S0.c_2.h(-1.0f, delta) else delta
            val consumed = controller.a(__second as d0.o0_2, adjusted, 2)
            val result = if (controller.d) S0.c_2.h(-1.0f, consumed) else consumed
            S0.c_2(result)
        }
        15 -> {
            (p1 as Number).toLong()
            // The pending amount is read and state.e is reset to 0.0f before the callback runs, so
            // anything the callback adds to state.e survives the reset. The argument only has to
            // be a Number.
            val state = __first as d0.k1_2
            val pending = state.e
            state.e = 0.0f
            (__second as (Any?) -> Any?).invoke(pending)
            Unit
        }
        16 -> {
            // A null handler throws the same exception as an uninitialised lateinit read. For
            // action 0 the handler's result must be a Boolean and selects 2 or 3; for all other
            // actions the result is discarded.
            val event = p1 as MotionEvent
            val actionMasked = event.actionMasked
            val filter = __second as d1.x_2
            val onTouchEvent = filter.b
                ?: throw UninitializedPropertyAccessException("lateinit property onTouchEvent has not been initialized")
            if (actionMasked == 0) {
                // remember whether the down event was consumed
                (__first as C0.a_2).v = if (onTouchEvent.invoke(event) as Boolean) 2 else 3
            } else {
                onTouchEvent.invoke(event)
            }
            Unit
        }
        17 -> {
            // The first caller (s equal to 0) installs the listener, requests insets if the view
            // is attached, and registers the attach-state listener. Every call increments s, so
            // three calls install once and leave s at 3.
            p1 as A0.M_2?
            val insetsHolder = __first as g0.l0_2
            val view = __second as View
            if (insetsHolder.s == 0) {
                val listener = insetsHolder.t
                b2.G_2.u(view, listener)
                if (view.isAttachedToWindow) {
                    view.requestApplyInsets()
                }
                view.addOnAttachStateChangeListener(listener)
                b2.S_2.l(view, listener)
            }
            insetsHolder.s += 1
            J0.a_2(insetsHolder, 8, view)
        }
        18 -> {
            // The running column is the start and each span's width is the length. Example: spans
            // 2, 1, 3 from item 5 give items 5, 6, 7 with columns starting at 0, 2 and 3.
            val line = (__first as A2.j_2).t((p1 as Number).toInt())
            val spans = line.b
            val result = ArrayList<Any?>(spans.size)
            var itemIndex = line.a
            var column = 0
            // pair each item of the line with the constraints of its span
            for (index in 0 until spans.size) {
                val span = (spans.get(index) as i0.b_2).a.toInt()
                val constraints = (__second as V.h).a(column, span)
                result.add(itemIndex to B1.a_2(constraints))
                itemIndex++
                column += span
            }
            result
        }
        19 -> {
            p1 as A0.M_2?
            val holder = __first as j0.M_2
            val entry = __second
            // The entry is removed from holder.c before the final call.
            holder.c.remove(entry)
            J0.a_2(holder, 9, entry)
        }
        20 -> {
            // The callback fires only when the value is not equal to the captured one. The
            // captured value never changes, so every differing value fires again.
            val value = p1 as v1.v
            if (__first as v1.v? != value) {
                (__second as (Any?) -> Any?).invoke(value)
            }
            Unit
        }
        21 -> {
            // Returns true and calls g(null) only when three checks all pass: selection mode, key
            // code 4, and the J check against 1. Otherwise it returns false.
            val keyEvent = (p1 as b1.b_2).a
            if ((__first as o0.q0_2).a() == o0.G_2.Selection && keyEvent.keyCode == 4 && C.o_2.b0(b1.c_2.J(keyEvent), 1)) {
                (__second as app.ui.evlato.E_2).g(null)
                true
            } else {
                false
            }
        }
        22 -> {
            // D-pad keys from a physical device move focus; the centre key shows the keyboard
            val keyEvent = (p1 as b1.b_2).a
            val device = keyEvent.device
            // Any event that fails the device or J checks returns false. A direction key returns
            // whatever b returns, and any other key returns false. The centre key returns true
            // even when no keyboard controller exists or inputService.b holds null.
            if (device != null && device.supportsSource(513)
                && (!device.isVirtual && C.o_2.b0(b1.c_2.J(keyEvent), 2))) {
                val isUp = o0.N_2.j(19, keyEvent)
                val focusManager = __first as R0.d_2
                if (isUp) {
                    (focusManager as R0.e_2).b(5)
                } else if (o0.N_2.j(20, keyEvent)) {
                    (focusManager as R0.e_2).b(6)
                } else if (o0.N_2.j(21, keyEvent)) {
                    (focusManager as R0.e_2).b(3)
                } else if (o0.N_2.j(22, keyEvent)) {
                    (focusManager as R0.e_2).b(4)
                } else if (o0.N_2.j(23, keyEvent)) {
                    val keyboardController = (__second as o0.q0_2).c
                    if (keyboardController != null) {
                        val inputService = (keyboardController as androidx.compose.ui.platform.i0_2).a
                        if (inputService.b.get() as v1.z_2? != null) {
                            inputService.a.a(v1.x_2.ShowKeyboard)
                        }
                    }
                    true
                } else {
                    false
                }
            } else {
                false
            }
        }
        23 -> {
            p1 as A0.M_2?
            val state = __first as A0.f0_2
            val entry = __second as f0.m_2
            J0.a_2(state, 10, entry)
        }
        24 -> {
            // change.a() runs only when the check on __first, given change.c and the captured
            // value, returns true; the branch always returns Unit.
            val change = p1 as d1.s_2
            if ((__first as c7.w_2).F(change.c, __second as M2.f0_2)) {
                change.a()
            }
            Unit
        }
        25 -> {
            // A key mapper is passed only when CallLogIdSelector.key is non-null. After the items,
            // the loading footer is added while loading and the end footer once the size reaches
            // total. Both need a non-empty list and both can appear together. Example: 20 items,
            // total 20, still loading gives both footers.
            val scope = p1 as h0.f_2
            val uiState = __first as A0.h1_2
            // The footer checks below re-read uiState instead of reusing this items list.
            val items = (uiState.getValue() as AdminDataUiState).items
            val count = items.size
            val keySelector = CallLogIdSelector.key
            val key: IndexedItemMapper? = if (keySelector != null) IndexedItemMapper(items, 18, keySelector) else null
            val contentType = IndexedItemMapper(items, 19, CallLogIdSelector.contentType)
            val itemContent = LazyItemContent2(items, __second as A0.f0_2, 4)
            scope.t0(count, key, contentType, I0.m_2(-632812321, itemContent, true))
            if ((uiState.getValue() as AdminDataUiState).isLoading && !(uiState.getValue() as AdminDataUiState).items.isEmpty()) {
                h0.f_2.s0(scope, CallLogScreenKt.loadingFooter)
            }
            if ((uiState.getValue() as AdminDataUiState).items.size >= (uiState.getValue() as AdminDataUiState).total
                && !(uiState.getValue() as AdminDataUiState).items.isEmpty()) {
                h0.f_2.s0(scope, CallLogScreenKt.endFooter)
            }
            Unit
        }
        26 -> {
            // Same shape as tag 0, using HelpScreen.items, the help view model and mapper index
            // 20.
            val scope = p1 as h0.f_2
            val count = HelpScreen.items.size
            val contentType = IndexedItemMapper(20, RuleHandler.contentType)
            val viewModel = __second as HelpViewModel
            val itemContent = LazyItemContent(__first as A0.f0_2, viewModel)
            scope.t0(count, null, contentType, I0.m_2(-632812321, itemContent, true))
            Unit
        }
        27 -> {
            // Layers are drawn in order, each painting over the last: five rings, spokes, the
            // optional comparison polygon, the filled and outlined data polygon, vertex dots, then
            // labels and values.
            val scope = p1 as V0.d_2
            val half = 2f
            val centerX = S0.f_2.d(scope.c()) / half
            val centerY = S0.f_2.b(scope.c()) / half
            val averages = __first as List<AiRadarAvg>
            val count = averages.size
            // Half of S0.f_2.c minus scope.B(46f), floored at scope.B(30f). If B returned its
            // input, a half of 150 gives 104 and a half of 60 is raised to 30.
            val radius = (S0.f_2.c(scope.c()) / half - scope.B(46f)).coerceAtLeast(scope.B(30f))
            val pointAt = RadarPointMapper(count, radius, centerX, centerY)
            // grid rings for levels 1 to 5
            for (level in 1 until 6) {
                val ring = T0.E_2.g()
                // The first point starts each ring and later points extend it, so an empty
                // averages list yields rings without points.
                for (index in 0 until count) {
                    val point = (pointAt.invoke(index, level.toDouble()) as S0.c_2).a
                    val x = S0.c_2.d(point)
                    val y = S0.c_2.e(point)
                    if (index == 0) {
                        ring.d(x, y)
                    } else {
                        ring.c(x, y)
                    }
                }
                ring.b()
                V0.d_2.h0(scope, ring, T0.E_2.c(4280494390L), 0.0f, V0.h(1.0f, 0.0f, 0, 0, null, 30), 52)
            }
            // spokes from the centre to the outer ring
            for (index in 0 until count) {
                // Spokes end at level 5, the same as the outermost ring.
                val outer = pointAt.invoke(index, 5.0) as S0.c_2
                V0.d_2.v0(scope, T0.E_2.c(4279967785L), S6.d_2.e(centerX, centerY), outer.a, 1.0f, 0, 496)
            }
            val comparison = __second as Map<String, Double>
            // Dimensions missing from the map are skipped, so the comparison polygon links only
            // matched points. It is drawn only when at least one dimension matched.
            if (!comparison.isEmpty()) {
                val comparisonPath = T0.E_2.g()
                var started = false
                averages.forEachIndexed { index, avg ->
                    val value = comparison.get(avg.dimension)
                    if (value != null) {
                        val point = (pointAt.invoke(index, value) as S0.c_2).a
                        if (!started) {
                            comparisonPath.d(S0.c_2.d(point), S0.c_2.e(point))
                            started = true
                        } else {
                            comparisonPath.c(S0.c_2.d(point), S0.c_2.e(point))
                        }
                    }
                }
                if (started) {
                    comparisonPath.b()
                    val compareColor = AiOverviewScreenKt.compareColor
                    V0.d_2.h0(scope, comparisonPath, T0.r_2.c(0.1f, compareColor), 0.0f, null, 60)
                    val dash = T0.C_2.b(floatArrayOf(10.0f, 8.0f))
                    V0.d_2.h0(scope, comparisonPath, compareColor, 0.0f, V0.h(1.8f, 0.0f, 0, 0, dash, 14), 52)
                }
            }
            // Every average is plotted here, in list order, unlike the filtered comparison path.
            val dataPath = T0.E_2.g()
            averages.forEachIndexed { index, avg ->
                val point = (pointAt.invoke(index, avg.avg) as S0.c_2).a
                if (index == 0) {
                    dataPath.d(S0.c_2.d(point), S0.c_2.e(point))
                } else {
                    dataPath.c(S0.c_2.d(point), S0.c_2.e(point))
                }
            }
            dataPath.b()
            val radarColor = AiOverviewScreenKt.radarColor
            val innerColor = T0.r_2.c(0.35f, radarColor)
            val outerColor = T0.r_2.c(0.08f, radarColor)
            val gradientColors = listOf(T0.r_2(innerColor), T0.r_2(outerColor))
            val center = S6.d_2.e(centerX, centerY)
            // The gradient is built from the 0.35f and 0.08f variants of radarColor, the chart
            // center and the radius.
            V0.d_2.u0(scope, dataPath, T0.D_2(gradientColors, center, radius, 0), 0.0f, null, 60)
            V0.d_2.h0(scope, dataPath, radarColor, 0.0f, V0.h(3.0f, 0.0f, 1, 1, null, 18), 52)
            averages.forEachIndexed { index, avg ->
                val vertex = pointAt.invoke(index, avg.avg) as S0.c_2
                // Two circles of size 5.0f are drawn at each vertex; the second, in radarColor
                // with the V0.h(2.4f, ...) style, goes over the first.
                val dotColor = T0.E_2.c(4278848528L)
                V0.d_2.W(scope, dotColor, 5.0f, vertex.a, null, 120)
                V0.d_2.W(scope, AiOverviewScreenKt.radarColor, 5.0f, vertex.a, V0.h(2.4f, 0.0f, 0, 0, null, 30), 104)
            }
            // Both paints are created once per draw and reused for every label; labelPaint's
            // alignment is set again for each label.
            val labelPaint = Paint()
            labelPaint.color = -6642507
            labelPaint.textSize = scope.b0(T3.u_2.K(10))
            labelPaint.isAntiAlias = true
            val valuePaint = Paint()
            valuePaint.color = -16721501
            valuePaint.textSize = scope.b0(T3.u_2.K(12))
            valuePaint.isAntiAlias = true
            valuePaint.isFakeBoldText = true
            valuePaint.textAlign = Paint.Align.CENTER
            averages.forEachIndexed { index, avg ->
                val angle = index * 6.283185307179586 / count - 1.5707963267948966
                val labelGap = 26f
                val labelGapPx = scope.B(labelGap)
                val labelX = (Math.cos(angle) * (labelGapPx + radius) + centerX).toFloat()
                val labelDistance = (scope.B(labelGap) + radius).toDouble()
                val labelPos = S6.d_2.e(labelX, (Math.sin(angle) * labelDistance + centerY).toFloat())
                // Labels within scope.B(20f) of the centre horizontally are centred. Labels to the
                // right are left-aligned and labels to the left right-aligned, so text extends
                // away from the chart.
                labelPaint.textAlign = if (Math.abs(S0.c_2.d(labelPos) - centerX) < scope.B(20f)) Paint.Align.CENTER
                else if (S0.c_2.d(labelPos) > centerX) Paint.Align.LEFT else Paint.Align.RIGHT
                val dimension = avg.dimension
                // long labels are split into two lines, after the joining character if it comes early
                val lines = if (dimension.length > 4) {
                    val joinIndex = dimension.indexOf('\u4e0e')
                    // A join index from 1 to 3 splits just after that character; otherwise the
                    // text splits at half its length. A 7-character label splits 3 + 4, and labels
                    // of 4 characters or fewer stay whole.
                    if (1 <= joinIndex && joinIndex < 4) {
                        listOf(dimension.substring(0, joinIndex + 1), dimension.substring(joinIndex + 1))
                    } else {
                        listOf(dimension.substring(0, dimension.length / 2), dimension.substring(dimension.length / 2))
                    }
                } else {
                    listOf(dimension)
                }
                // A two-line block starts 6 units above the label point and a single line sits 4
                // units below it; each further line is placed 13 units lower.
                val firstLineY = S0.c_2.e(labelPos) + (if (lines.size > 1) -scope.b0(T3.u_2.K(6)) else scope.b0(T3.u_2.K(4)))
                lines.forEachIndexed { line, text ->
                    T0.d_2.a(scope.G().v()).drawText(text, S0.c_2.d(labelPos), scope.b0(T3.u_2.K(13)) * line + firstLineY, labelPaint)
                }
                val vertex = pointAt.invoke(index, avg.avg) as S0.c_2
                val canvas = T0.d_2.a(scope.G().v())
                val remainder = avg.avg % 1.0
                val value = avg.avg
                // Whole averages print without decimals; others use one decimal in the default
                // locale, so 4.0 prints 4 and 3.75 prints 3.8.
                val valueText = if (remainder == 0.0) value.toInt().toString() else String.format("%.1f", value)
                val valuePos = vertex.a
                // Each value is drawn scope.B(10f) above its vertex.
                canvas.drawText(valueText, S0.c_2.d(valuePos), S0.c_2.e(valuePos) - scope.B(10f), valuePaint)
            }
            Unit
        }
        28 -> {
            // A null family or a u1.b_2 family goes through loader.w, a u1.l_2 family through
            // loader.t, and both results are wrapped with true. Any other family type reaches the
            // exception.
            p1 as Function1<*, *>?
            val resolver = __first as u1.e_2
            val request = __second as u1.r_2
            val family = request.a
            val isDefaultFamily = if (family == null) true else family is u1.b_2
            val loader = resolver.e.v as u1.p_2
            val style = request.c
            val weight = request.b
            val result = if (isDefaultFamily) {
                u1.s_2(loader.w(weight, style), true)
            } else if (family is u1.l_2) {
                u1.s_2(loader.t(family, weight, style), true)
            } else {
                null
            }
            result ?: throw IllegalStateException("Could not load font")
        }
        else -> {
            // Handles every tag outside 0 to 28. Under the lock from cache.v_2, a result whose a()
            // is true goes to b with the request; otherwise only the request goes to c. Other code
            // holding the same lock cannot interleave with either path.
            val result = p1 as u1.s_2
            val cache = __first as b4.l_2
            val lock = cache.v_2 as androidx.emoji2.text.g_2
            val request = __second as u1.r_2
            synchronized(lock) {
                if (result.a()) {
                    (cache.w as t1.b_2).b(request, result)
                } else {
                    (cache.w as t1.b_2).c(request)
                }
            }
            Unit
        }
    }
}
