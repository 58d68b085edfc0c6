/*
 * Bundles many unrelated one-argument callbacks into one class: invoke switches on the integer
 * kind, casts captured to the type that branch expects and usually casts p1 too, so a kind paired
 * with the wrong captured value fails with ClassCastException only when invoked. Most branches
 * return Unit; kinds 4 and 15 return a Boolean, 18 always returns true, and 5, 14 and the else
 * branch return computed values. Any kind without its own branch, including negative ones, falls
 * to the else branch. No state is kept between calls beyond the two constructor values, though
 * kinds 1 and 16 lock on objects reached through captured.
 */
package app.lambda

import android.view.Choreographer
import app.aftersale.ui.AfterSaleViewModel
import app.dailyreport.ListItemContent
import app.finance.CostStatsViewModel
import app.finance.DatePeriod
import app.finance.FinanceAuditViewModel
import app.finance.FinanceCostViewModel2
import app.finance.FinanceViewModel2
import app.finance.FinanceViewModel3
import app.finance.LoadAuditsCoroutine2
import app.finance.LoadCostSummaryCoroutine
import app.order.tracking.OrderTrackingViewModel
import app.order.ui.OrderDraftViewModel
import app.order.ui.SearchCustomersCoroutine
import app.surveyor.SurveyorTaskViewModel
import app.ui.actions.DailyCountChartLambda
import app.ui.sales.CustomerListViewModel
import com.brisatra.app.data.remote.api.UnfinishedItemDto
import java.util.concurrent.CancellationException
import kotlin.jvm.internal.Lambda

/**
 * Single-argument callbacks; [kind] selects the body and [captured] is the value it closes over.
 */
class SwitchLambda(
    val kind: Int,
    val captured: Any?,
) : Lambda<Any?>(1), Function1<Any?, Any?> {

    /**
     * Fixes kind 5 and stores navigator as captured, the only value the kind-5 branch reads.
     */
    constructor(navigator: C3.U_2, destination: C3.J_2?) : this(5, navigator)

    /**
     * Each branch that casts p1 to a non-null type throws on null or on a value of another type,
     * while kinds 1 and 20 accept null through nullable casts.
     */
    override fun invoke(p1: Any?): Any? {
        return when (kind) {
            0 -> { // unregisters the captured frame callback
                // Choreographer ignores removal of a callback that is not posted, so this may run
                // after the frame has already fired.
                A0.G_2.v.removeFrameCallback(captured as Choreographer.FrameCallback)
                Unit
            }
            1 -> { // the recomposer's effect job completed: shut it down
                // p1 is the completion cause and may be null; it becomes the cause of the new
                // exception so the original failure stays reachable through getCause.
                val recomposeCause = p1 as Throwable?
                val shutdownCause = CancellationException("Recomposer effect job completed")
                shutdownCause.initCause(recomposeCause)
                val holder = captured as A0.H0_2
                // Locking holder.b keeps the read of holder.c and every update below in one step
                // for other code that locks the same object.
                synchronized(holder.b) {
                    val bound = holder.c
                    // With holder.c set, ShuttingDown goes to holder.r.m, holder.c receives the
                    // exception, holder.o is cleared and a callback is handed to N; with it null,
                    // the exception is kept in holder.d and ShutDown is passed instead.
                    if (bound != null) {
                        holder.r.m(null, A0.z0_2.ShuttingDown)
                        bound.f(shutdownCause)
                        holder.o = null
                        // The DispatchLambda captures the original recompose cause, not
                        // shutdownCause.
                        val frameCallback = DispatchLambda(holder, 2, recomposeCause)
                        (bound as A6.o0_2).N(frameCallback)
                    } else {
                        holder.d = shutdownCause
                        holder.r.m(null, A0.z0_2.ShutDown)
                    }
                }
                Unit
            }
            2 -> {
                (captured as A0.x_2).y(p1)
                Unit
            }
            3 -> { // p1 = search keyword
                val keyword = p1 as String
                val vm = captured as CustomerListViewModel
                vm.keyword.l(keyword)
                Unit
            }
            4 -> { // true when the key is not used yet
                val location = p1 as String
                val navGraphState = captured as C3.z_2
                // Gathers the b collection of every C3.w_2 value in navGraphState.f; the key
                // counts as used if it appears there, in navGraphState.b or in navGraphState.i.
                // Example: b = [home], one map value with [detail], i empty: "detail" gives false,
                // "cart" gives true.
                val list = ArrayList<Any?>()
                for (value in (navGraphState.f.value as Map<*, *>).values) {
                    list.addAll((value as C3.w_2).b)
                }
                !(navGraphState.b + list + (navGraphState.i.value as List<*>)).contains(location)
            }
            5 -> { // p1 = back stack entry; navigates to its destination
                val entry = p1 as C3.m_2
                val navEntry = entry.v as? C3.B_2
                // An entry whose v is not a C3.B_2 yields null without touching captured.
                if (navEntry == null) {
                    null
                } else {
                    entry.c()
                    val builder = captured as C3.U_2
                    // builder.c decides the result: null gives null, an equal object returns the
                    // original entry unchanged, and anything else yields the result of N4.e_2.n
                    // built from candidate.d(entry.c()) and fields of builder.b().h.
                    val candidate = builder.c(navEntry)
                    if (candidate == null) {
                        null
                    } else if (candidate == navEntry) {
                        entry
                    } else {
                        val navState = builder.b()
                        val arguments = candidate.d(entry.c())
                        val stateHolder = navState.h
                        N4.e_2.n(stateHolder.a_3, candidate, arguments, stateHolder.h(), stateHolder.p)
                    }
                }
            }
            6 -> { // resumes the captured continuation with Unit
                // Result.success carries no exception, so the continuation is resumed normally
                // rather than with a failure.
                val result = Result.success(Unit)
                @Suppress("UNCHECKED_CAST")
                (captured as A6.g_2<Unit>).resumeWith(result)
                Unit
            }
            7 -> {
                val phase = p1 as B1.b_2
                (captured as androidx.compose.ui.node.a_2).T(phase)
                Unit
            }
            8 -> { // p1 = DatePeriod; sets the period then reloads
                // Unlike kind 12 there is no equality check, so choosing the current period again
                // still calls reload.
                val period = p1 as DatePeriod
                val vm = captured as FinanceViewModel2
                vm.period.l(period)
                vm.reload()
                Unit
            }
            9 -> { // p1 = DatePeriod; sets the period then reloads
                val period = p1 as DatePeriod
                // Same steps as kind 8 on a CostStatsViewModel, again without an equality check.
                val vm = captured as CostStatsViewModel
                vm.period.l(period)
                vm.reload()
                Unit
            }
            10 -> selectOrderProfitPeriod(captured, p1) // p1 = DatePeriod; sets the period then reloads
            11 -> selectProfitLossPeriod(captured, p1) // p1 = DatePeriod; sets the period then launches the load
            12 -> { // p1 = DatePeriod; clears the results for this month, then loads them
                val period = p1 as DatePeriod
                val vm = captured as FinanceViewModel3
                val selected = vm.period
                // Reselecting the current period does nothing and launches no load; e.g. with
                // THIS_MONTH selected, choosing THIS_MONTH again returns Unit at once.
                if (period != selected.value) {
                    selected.l(period)
                    // THIS_MONTH first clears audits and costSummary; the load is launched for every period.
                    if (period == DatePeriod.THIS_MONTH) {
                        vm.audits.l(null)
                        vm.costSummary.l(null)
                    }
                    // LoadAuditsCoroutine2 receives the new period directly instead of reading
                    // vm.period again.
                    A6.D_2.s(androidx.lifecycle.P_2.l(vm), null, 0, LoadAuditsCoroutine2(period, vm, null), 3)
                }
                Unit
            }
            13 -> {
                (captured as J6.i_2).b()
                Unit
            }
            14 -> { // restores a saved state value with its mutation policy
                val value = p1 as A0.f0_2
                // require throws IllegalArgumentException unless the saved value is an L0.n_2.
                require(value is L0.n_2)
                // A null stored value stays null without calling the converter; a non-null one
                // passes through the function held in captured.w, and that result is restored.
                val determineStateValue: Any? = if (value.value != null) {
                    val valueValue = value.value!!
                    @Suppress("UNCHECKED_CAST")
                    val invoke = (captured as b4.t_2).w as Function1<Any?, Any?>
                    invoke.invoke(valueValue)
                } else {
                    null
                }
                A0.s_2.O(determineStateValue, value.g())
            }
            15 -> { // true when no check is set
                val bounded = (captured as K0.h).c
                // When c is set, its a(p1) result is returned as is.
                if (bounded != null) bounded.a(p1) else true
            }
            16 -> { // records the read under the current scope
                val entry = captured as L0.v
                // Nothing is recorded while entry.h is true.
                if (!entry.h) {
                    synchronized(entry.f) {
                        val scope = entry.i!!
                        val current = scope.b!!
                        val readWeight = scope.d
                        var scopeMap = scope.c
                        // The map for the current scope is created on the first read, stored in
                        // scope.c and registered through scope.f.j under current, so later reads
                        // reuse it.
                        if (scopeMap == null) {
                            scopeMap = Y.p_2()
                            scope.c = scopeMap
                            scope.f.j(current, scopeMap)
                        }
                        // Receives the read value together with scope.d, current and the map.
                        scope.c(p1, readWeight, current, scopeMap)
                    }
                }
                Unit
            }
            17 -> { // p1 = customer query; stores it and starts the search
                val cid = p1 as String
                val vm = captured as OrderDraftViewModel
                vm.customerQuery.l(cid)
                // Each call launches its own SearchCustomersCoroutine carrying cid in the view
                // model's scope.
                A6.D_2.s(androidx.lifecycle.P_2.l(vm), null, 0, SearchCustomersCoroutine(vm, cid, null), 3)
                Unit
            }
            18 -> {
                (p1 as P0.e_2).N0(captured as P0.b_2)
                // Returns true whatever N0 does.
                true
            }
            19 -> { // p1 = search query
                val value = p1 as String
                val vm = captured as OrderTrackingViewModel
                vm.query.l(value)
                Unit
            }
            20 -> { // completes the pending future from the outcome
                val cause = p1 as Throwable?
                val holder = captured as S3.o_2
                // No cause requires the future to be done already, else IllegalArgumentException;
                // a CancellationException leads to cancel(true); any other failure passes its
                // cause, or the throwable itself when it has none, to k. Example: an exception
                // wrapping an IOException hands over the IOException.
                if (cause == null) {
                    require(holder.c.isDone)
                } else if (cause is CancellationException) {
                    holder.c.cancel(true)
                } else {
                    holder.c.k(cause.cause ?: cause)
                }
                Unit
            }
            21 -> {
                (captured as W4.r_2).cancel(false)
                Unit
            }
            22 -> { // copies the layer properties, flagging each changed one
                val builder = p1 as T0.G_2
                val state = captured as T0.K_2
                builder.d(state.i0)
                builder.e(state.j0)
                builder.a(state.k0)
                // Properties set through methods are left to those methods; the rest are compared
                // here and, when different, copied and marked by OR-ing a bit into builder.c: y 8,
                // e0 0x100, f0 0x200, g0 0x400, h0 0x800, k0 0x4000, l0 0x8000. Bits only
                // accumulate here. Example: c = 0 with only f0 and k0 changed ends as 0x4200.
                if (builder.y != state.l0) {
                    builder.c = builder.c or 8
                    builder.y = state.l0
                }
                builder.l(state.m0)
                builder.f(state.n0)
                if (builder.e0 != state.o0) {
                    builder.c = builder.c or 0x100
                    builder.e0 = state.o0
                }
                if (builder.f0 != state.p0) {
                    builder.c = builder.c or 0x200
                    builder.f0 = state.p0
                }
                if (builder.g0 != state.q0) {
                    builder.c = builder.c or 0x400
                    builder.g0 = state.q0
                }
                if (builder.h0 != state.r0) {
                    builder.c = builder.c or 0x800
                    builder.h0 = state.r0
                }
                builder.k(state.s0)
                builder.g(state.t0)
                if (builder.k0 != state.u0) {
                    builder.c = builder.c or 0x4000
                    builder.k0 = state.u0
                }
                if (0 != 0) {
                    builder.c = builder.c or 0x20000
                }
                builder.b(state.v0)
                builder.h(state.w0)
                // x0 is compared through T0.E_2.n rather than !=; only a false result copies it
                // and sets 0x8000.
                if (!T0.E_2.n(builder.l0, state.x0)) {
                    builder.c = builder.c or 0x8000
                    builder.l0 = state.x0
                }
                Unit
            }
            23 -> {
                val target = p1 as V0.d_2
                (captured as W0.b_2).h(target)
                Unit
            }
            24 -> { // p1 = search query
                val task = p1 as String
                val vm = captured as SurveyorTaskViewModel
                vm.query.l(task)
                Unit
            }
            25 -> { // applies the item, then notifies the optional callback
                val item = p1 as X0.B_2
                val listener = captured as X0.b_2
                // g runs first, then i when it is not null.
                listener.g(item)
                listener.i?.invoke(item)
                Unit
            }
            26 -> { // p1 = LazyRow scope; adds one item per media entry
                val lazyListScope = p1 as h0.f_2
                val shuffledAttrs = (captured as UnfinishedItemDto).media
                // The media list is read once: its size is the item count, and the same list is
                // captured by both the kind-7 DailyCountChartLambda and the kind-1 ListItemContent
                // passed to t0.
                val size = shuffledAttrs.size
                val shared = DailyCountChartLambda(7, shuffledAttrs)
                val itemLambda = ListItemContent(1, shuffledAttrs)
                val composable = I0.m_2(-1091073711, itemLambda, true)
                lazyListScope.t0(size, null, shared, composable)
                Unit
            }
            27 -> {
                (captured as R0.e_2).a(false, true)
                Unit
            }
            28 -> { // p1 = search keyword
                val value = p1 as String
                val vm = captured as AfterSaleViewModel
                vm.keyword.l(value)
                Unit
            }
            else -> { // reads the value stored for the key, 0 when absent
                // A missing key or a null mapping gives 0L; otherwise the a field of the stored
                // B1.k_2 value is used, and the result is wrapped in B1.k_2 either way.
                val attrs = (captured as a0.m_2).d.get(p1) as A0.h1_2?
                B1.k_2(if (attrs != null) (attrs.value as B1.k_2).a else 0L)
            }
        }
    }
}
