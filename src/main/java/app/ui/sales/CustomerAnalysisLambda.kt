/*
 * Dispatches one function object, by an integer variant, to one of many unrelated bodies: lazy
 * list builders, a navigation callback, uploads of picked files, an animation frame tick, a drag
 * step, child placement, the start of a text-input session and a listener on a future. Four
 * untyped slots, first to fourth, hold the captured values. Each secondary constructor moves its
 * typed arguments into those slots and may fix the variant, so the slots a body casts must match
 * the constructor that built it. A wrong slot order or variant only fails as a ClassCastException
 * when invoke runs. Mutable state shared with the caller travels in Ref holders and state objects,
 * not in this class.
 */
package app.ui.sales

import android.content.Context
import android.net.Uri
import android.os.Bundle
import app.aftersale.ui.PhotoItemContent
import app.ai.analysis.AiAnalysisUiState
import app.ai.analysis.AiAnalysisViewModel
import app.ai.analysis.AiOverviewContent
import app.ai.analysis.AiSalesPickerContent
import app.ai.analysis.OverviewSectionLambda
import app.ai.analysis.ScreenSectionLambda
import app.ai.analysis.SubmitButtonContent
import app.camera.FileUploadViewModel
import app.camera.NoOpAction
import app.common.CallbackRunnable
import app.dailyreport.ReportActionsLambda
import app.dashboard.CardContentLambda
import app.dashboard.CustomerAnalysisSections
import app.dashboard.CustomerListQueryUrl
import app.dashboard.DashboardDividers
import app.dashboard.DashboardGrouping
import app.dashboard.DashboardUiState
import app.dashboard.DashboardViewModel
import app.measure.ui.MeasureTaskIdSelector
import app.measure.ui.MeasureViewModel
import app.notification.NotificationViewModel
import app.notification.RefreshIcon
import app.notification.StateSelectorLambda
import app.order.compose.OrderIdSelector
import app.order.compose.OrderListViewModel
import app.order.tracking.IndexedItemMapper
import app.order.tracking.OrderTrackingViewModel
import app.order.tracking.StageItemSelector
import app.order.tracking.stageLabels
import app.surveyor.TaskListItemContent
import app.surveyor.WorkbenchNavLambda
import app.ui.actions.DailyCountChartLambda
import com.brisatra.app.data.local.entity.CustomerEntity
import com.brisatra.app.data.remote.api.AiOverviewDto
import com.brisatra.app.data.remote.api.CustomerAnalysisDto
import com.brisatra.app.data.remote.api.CustomerDto
import kotlin.jvm.internal.Lambda
import kotlin.jvm.internal.Ref

/**
 * Several list, layout and callback lambdas share this class; [variant] selects the body that runs.
 */
class CustomerAnalysisLambda(
    @JvmField val first: Any?,
    @JvmField val second: Any?,
    @JvmField val third: Any?,
    @JvmField val fourth: Any?,
    @JvmField val variant: Int
) : Lambda<Any?>(1), (Any?) -> Any? {

    /**
     * The caller supplies the variant here. Note the reordering: secondaryState lands in second,
     * ahead of viewModel in third, and primaryState goes to fourth.
     */
    constructor(
        itemsState: A0.f0_2<*>,
        viewModel: androidx.lifecycle.W_2,
        primaryState: A0.f0_2<*>,
        secondaryState: A0.f0_2<*>,
        variant: Int
    ) : this(itemsState, secondaryState, viewModel, primaryState, variant)

    /**
     * Fixes variant 11. The transition goes to first, durationScale to second, the scope to third
     * and overrideState to fourth, which is the order the frame-tick body casts.
     */
    constructor(
        overrideState: A0.f0_2<*>,
        transition: b0.I_2,
        durationScale: Ref.FloatRef,
        scope: A6.B_2
    ) : this(transition, durationScale, scope, overrideState, 11)

    /**
     * Fixes variant 17. state goes to fourth and otherState to third, and that body passes fourth
     * before third, so both states reach CallbackRunnable in their declared order.
     */
    constructor(
        cameraController: V.e_2,
        context: Context,
        state: A0.f0_2<*>,
        otherState: A0.f0_2<*>
    ) : this(cameraController, context, otherState, state, 17)

    /**
     * Fixes variant 1 with uiState first, dto second, viewModel third and queryUrl fourth, the
     * order customerAnalysisItems receives them in.
     */
    constructor(
        dto: CustomerAnalysisDto,
        viewModel: DashboardViewModel,
        uiState: A0.f0_2<*>,
        queryUrl: CustomerListQueryUrl
    ) : this(uiState, dto, viewModel, queryUrl, 1)

    /**
     * Fixes variant 8. The state goes to first and is used only for the trailing report-actions
     * item, after the task items built from second to fourth.
     */
    constructor(
        items: List<*>,
        navController: C3.G_2,
        context: Context,
        state: A0.f0_2<*>
    ) : this(state, items, navController, context, 8)

    @Suppress("UNCHECKED_CAST")
    override fun invoke(it: Any?): Any? {
        // Variants 0 to 17 have their own branches. Any other value falls through to else, which
        // treats the argument as a picked Uri for a CustomerDto.
        return when (variant) {
            // Moved to MemberPickerItems.kt (the customer list's member picker).
            0 -> customerMemberItems(first, second, third, fourth, it)
            // Moved to CustomerAnalysisItems.kt (the customer analysis list).
            1 -> customerAnalysisItems(first, second, third, fourth, it)
            2 -> {
                // The BooleanRef in first is set to true before the call on second, so it is
                // already true even if that call throws. The entry, the possibly null Bundle and
                // an empty list are passed straight through.
                val entry = it as C3.m_2
                (first as Ref.BooleanRef).element = true
                (second as C3.G_2).a(third as C3.B_2, fourth as Bundle?, entry, emptyList())
                Unit
            }
            // Moved to MemberPickerItems.kt (the measure list's member picker).
            3 -> measureMemberItems(first, second, third, fourth, it)
            4 -> {
                val scope = it as h0.f_2
                val items = first as List<*>
                val keySelector = StateSelectorLambda.itemKey
                // A key lambda is built only when a key selector exists; otherwise null is passed
                // for keys. A content-type lambda is always built.
                val key = if (keySelector != null) ListItemSelector(items, 23, keySelector) else null
                val contentType = ListItemSelector(items, 24, StateSelectorLambda.itemContentType)
                val renderer = SalesListItemRenderer(
                    items, second as NotificationViewModel, third as C3.G_2, fourth as Context, 2
                )
                // One row is emitted per element of items, then two fixed rows follow in this
                // order.
                scope.t0(items.size, key, contentType, I0.m_2(-632812321, renderer, true))
                h0.f_2.s0(scope, RefreshIcon.trailingItem)
                h0.f_2.s0(scope, RefreshIcon.bottomItem)
                Unit
            }
            5 -> {
                // A null Uri skips the upload entirely and the branch still returns Unit.
                val uri = it as Uri?
                if (uri != null) {
                    val customer = first as CustomerEntity?
                    val customerId = customer?.id ?: 0
                    // Only the exact value "deposit_only" selects "payment_receipt". Any other
                    // value, including null, selects "order_contract".
                    val category = if ((fourth as A0.f0_2<*>).value as String? == "deposit_only")
                        "payment_receipt" else "order_contract"
                    (second as FileUploadViewModel).uploadFile(customerId, third as Context, uri, category)
                }
                Unit
            }
            // Moved to MemberPickerItems.kt (the order list's member picker).
            6 -> orderMemberItems(first, second, third, fourth, it)
            7 -> {
                val scope = it as h0.f_2
                val firstState = first as A0.f0_2<*>
                val secondState = second as A0.f0_2<*>
                val viewModel = third as OrderTrackingViewModel
                // A single header row comes first, then one row per stage label. Those rows get no
                // keys and index-based content types.
                h0.f_2.s0(scope, I0.m_2(-1408627211, SalesScreenLambda(11, firstState, secondState, viewModel), true))
                val size = stageLabels.size
                val contentType = IndexedItemMapper(0, StageItemSelector.itemContentType)
                val renderer = SalesListItemRenderer(fourth as A0.f0_2<*>, secondState, viewModel)
                scope.t0(size, null, contentType, I0.m_2(-632812321, renderer, true))
                Unit
            }
            8 -> {
                val scope = it as h0.f_2
                val items = second as List<*>
                val keySelector = WorkbenchNavLambda.itemKey
                // Keys are optional here as in variant 4. The report-actions row is appended after
                // all task rows.
                val key = if (keySelector != null) IndexedItemMapper(items, 11, keySelector) else null
                val contentType = IndexedItemMapper(items, 12, WorkbenchNavLambda.itemContentType)
                val content = TaskListItemContent(items, third as C3.G_2, fourth as Context, 0)
                scope.t0(items.size, key, contentType, I0.m_2(-632812321, content, true))
                h0.f_2.s0(scope, I0.m_2(-65126761, ReportActionsLambda(first as A0.f0_2<*>, 24), true))
                Unit
            }
            9 -> {
                val scope = it as h0.f_2
                val items = first as List<*>
                // No keys are supplied. Each row's content also receives the ArrayList, the String
                // and the state held in second to fourth.
                val contentType = DailyCountChartLambda(10, items)
                val content = PhotoItemContent(items, second as ArrayList<*>, third as String, fourth as A0.f0_2<*>)
                scope.t0(items.size, null, contentType, I0.m_2(-1091073711, content, true))
                Unit
            }
            10 -> {
                val scope = it as b0.i_2
                val anchors = first as b0.c_2
                b0.d_2.w(scope, anchors.c)
                val current = scope.e
                // target is what anchors.c returns for the current value. For example, if 0.3 maps
                // to 1.0, the branch below runs; if the value is already 1.0, only the callback
                // fires.
                val target = anchors.c(current.value)
                // The callback may be null. It is invoked in both branches, but the BooleanRef in
                // fourth is set only when the target differed from the current value.
                val onSettled = third as Function1<Any?, Any?>?
                if (target != current.value) {
                    anchors.c.v.value = target
                    (second as b0.k_2).v.value = target
                    onSettled?.invoke(anchors)
                    scope.a()
                    (fourth as Ref.BooleanRef).element = true
                } else {
                    onSettled?.invoke(anchors)
                }
                Unit
            }
            11 -> {
                val frameTimeNanos = (it as Number).toLong()
                val override = (fourth as A0.f0_2<*>).value as A0.h1_2<*>?
                val currentTimeNanos = if (override != null) (override.value as Number).toLong() else frameTimeNanos
                val transition = first as b0.I_2
                val startTimeNanos = transition.c
                val animations = transition.a
                val scope = third as A6.B_2
                val durationScale = second as Ref.FloatRef
                // Restart all animations when first run or when the duration scale changed
                if (startTimeNanos == Long.MIN_VALUE || durationScale.element != b0.d_2.p(scope.coroutineContext)) {
                    // Long.MIN_VALUE marks a transition that has never started. Flagging every
                    // animation with X makes each one take a new start offset on its next
                    // evaluation.
                    transition.c = frameTimeNanos
                    val count = animations.w
                    if (count > 0) {
                        val content = animations.c
                        var index = 0
                        do {
                            (content[index] as b0.F_2).X = true
                        } while (++index < count)
                    }
                    durationScale.element = b0.d_2.p(scope.coroutineContext)
                }
                val scale = durationScale.element
                // With a zero scale, each animation is set straight to animation.y.d and flagged,
                // and transition.d is left unchanged. This also avoids dividing by zero below.
                if (scale == 0.0f) {
                    val count = animations.w
                    if (count > 0) {
                        val content = animations.c
                        var index = 0
                        do {
                            val animation = content[index] as b0.F_2
                            animation.x.value = animation.y.d
                            animation.X = true
                        } while (++index < count)
                    }
                } else {
                    // Elapsed wall time is divided by the scale. For example, 2,000,000 ns since
                    // the start at scale 0.5 gives a play time of 4,000,000 ns.
                    val playTimeNanos = ((currentTimeNanos - transition.c) / scale).toLong()
                    val count = animations.w
                    var allFinished: Boolean
                    if (count > 0) {
                        val content = animations.c
                        allFinished = true
                        var index = 0
                        do {
                            val animation = content[index] as b0.F_2
                            if (!animation.z) {
                                animation.Z.b.value = false
                                // A flagged animation records the current play time as its offset
                                // Y, so its own elapsed time starts at 0.
                                if (animation.X) {
                                    animation.X = false
                                    animation.Y = playTimeNanos
                                }
                                val elapsed = playTimeNanos - animation.Y
                                animation.x.value = animation.y.d(elapsed)
                                animation.z = animation.y.i(elapsed)
                            }
                            // Any animation not done after this pass, including one just
                            // evaluated, keeps the transition running.
                            if (!animation.z) {
                                allFinished = false
                            }
                        } while (++index < count)
                    } else {
                        // An empty list counts as all finished, so transition.d becomes false.
                        allFinished = true
                    }
                    transition.d.value = !allFinished
                }
                Unit
            }
            12 -> {
                val scope = it as b0.i_2
                val value = (scope.e.value as Number).toFloat()
                val previous = first as Ref.FloatRef
                // Only the change since the last call is passed to second. For example, a value of
                // 10 after a previous 4 gives a delta of 6.
                val delta = value - previous.element
                val consumed = (second as d0.o0_2).a(delta)
                // The previous value is re-read from scope.e rather than reused from value.
                previous.element = (scope.e.value as Number).toFloat()
                (third as Ref.FloatRef).element = (scope.a.b.invoke(scope.f) as Number).toFloat()
                // If second consumed 5 of the 6, the remainder of 1 exceeds 0.5 and scope.a() is
                // called. If it consumed 5.7, the remainder of 0.3 lets the loop continue.
                if (Math.abs(delta - consumed) > 0.5f) {
                    scope.a()
                }
                Unit
            }
            13 -> {
                val placementScope = it as g1.O_2
                val children = (first as L1.g_2).w as C0.h<*>
                val count = children.w
                if (count > 0) {
                    val content = children.c
                    var index = 0
                    do {
                        val child = content[index] as g0.Z_2
                        // The IntArray is indexed in step with the children, so it needs at least
                        // count entries. The layout direction is read anew for each child.
                        val position = (third as IntArray)[index]
                        val layoutDirection = (fourth as g1.J_2).layoutDirection
                        (second as g0.b0_2).c(placementScope, child, position, layoutDirection)
                    } while (++index < count)
                }
                Unit
            }
            14 -> {
                val service = first as v1.w_2?
                if (service != null) {
                    val state = second as o0.q0_2
                    // Nothing starts unless a service exists and state.b() is true; the branch
                    // still returns o0.l_2().
                    if (state.b()) {
                        // The ref is created empty and handed to the callback before the session
                        // exists. It is filled only after the session is built, so the callback
                        // sees the session once it is set.
                        val sessionRef = Ref.ObjectRef<v1.z_2>()
                        val callback = k2.k_2(state.d, state.t, sessionRef, 2)
                        val request = service.a
                        request.d = true
                        request.g = third as v1.v
                        request.h = fourth as v1.m_2
                        request.e = callback
                        request.f = state.u
                        // Every request field is assigned before request.a is called with
                        // StartInput.
                        request.a(v1.x_2.StartInput)
                        val session = v1.z_2(service, request)
                        // The same session is stored in service.b, in the callback's ref and in
                        // state.e.
                        service.b.set(session)
                        sessionRef.element = session
                        state.e = session
                    }
                }
                o0.l_2()
            }
            15 -> overviewItems(first, second, third, fourth, it)
            16 -> {
                val coordinates = it as g1.r_2
                (first as A0.i0_2).k(g1.W_2.e(coordinates).a)
                (second as A0.i0_2).k(g1.W_2.e(coordinates).b)
                // Any null link in this chain skips the update, so third and fourth keep their
                // previous values.
                val ancestor = coordinates.k()?.k()?.o()
                if (ancestor != null) {
                    (third as A0.i0_2).k(g1.W_2.e(ancestor).c)
                    (fourth as A0.i0_2).k(g1.W_2.e(ancestor).b)
                }
                Unit
            }
            17 -> {
                val future = (first as V.e_2).v
                // future.b receives a runnable built from the future and both states, plus a value
                // derived from the context. A new NoOpAction is returned after that call.
                future.b(
                    CallbackRunnable(future, fourth as A0.f0_2<*>, third as A0.f0_2<*>, 24),
                    Q1.g_2.c(second as Context)
                )
                NoOpAction()
            }
            else -> {
                val uri = it as Uri?
                if (uri != null) {
                    val customer = first as CustomerDto?
                    val customerId = customer?.id ?: 0
                    // This mirrors variant 5 for a CustomerDto. Here only the exact value
                    // "receipt" selects "payment_receipt"; anything else, including null, selects
                    // "order_contract".
                    val category = if ((fourth as A0.f0_2<*>).value as String? == "receipt")
                        "payment_receipt" else "order_contract"
                    (second as FileUploadViewModel).uploadFile(customerId, third as Context, uri, category)
                }
                Unit
            }
        }
    }
}
