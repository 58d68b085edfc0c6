/*
 * Defines one three-argument callable whose `kind` picks which of four bodies `invoke` runs, and
 * the five stored values mean something different in each body. Kind 0 draws a refreshable box
 * whose inner content follows the `DashboardUiState` held in `state` (loading, failure, empty or
 * success), then draws an indicator driven by `selected` and `payload`. Kind 1 hands the cost
 * record sheet to `renderCostRecordSheet`, and kind 2 lists each room of a feedback group with its
 * hole rows. Every other kind handles a change of text selection and returns a Boolean, while the
 * composing kinds return `Unit`. The two secondary constructors fix kinds 1 and 2, so kind 0 and
 * the selection kind can only be built through the primary constructor.
 */
package app.dashboard

import A0.M0_2
import A0.f0_2
import A0.g1_2
import A0.h1_2
import T0.L_2
import X0.G_2
import androidx.compose.foundation.layout.FillElement
import androidx.compose.foundation.layout.LayoutWeightElement
import app.aftersale.ui.ColorTokens
import app.aftersale.ui.FeedbackScreens
import app.aftersale.ui.HoleClickAction
import app.common.CommonUi
import app.components.DetailRows
import app.customer.form.CustomerFormActions
import app.finance.AuditPalette
import app.finance.FlagSetterAction
import app.screens.AnalysisListContent
import app.screens.CardContentLambda
import app.screens.HoleToggleAction
import app.screens.ReceiptPreviewAction
import app.state.Empty
import app.state.Failure
import app.state.Loading
import app.state.ReceiptViews
import app.state.Success
import app.theme.ThemeColors
import com.brisatra.app.data.remote.api.CostRecordDto
import com.brisatra.app.data.remote.api.CustomerAnalysisDto
import com.brisatra.app.data.remote.api.FeedbackGroupDto
import g0.W_2
import g0.X_2
import g0.d0_2
import i1.o0_2
import kotlin.collections.K_2
import app.ui.community.U_2
import app.ui.community.Z1_2
import app.ui.community.g5_2
import app.ui.community.k3_2
import app.ui.community.v1_2

/**
 * Lambda shared by several call sites. The kind selects which branch runs.
 */
class DetailPanelLambda(
    val kind: Int,
    val payload: Any?,
    val state: Any?,
    val holder: Any?,
    val onAction: Any?,
    val selected: Boolean,
) : (Any?, Any?, Any?) -> Any? {

    /**
     * Fixes kind 1 with the record as `payload`. The parameters list `holder` before `state`, but
     * the call passes `state` first, so the delegation order has to match the primary
     * constructor's parameter order rather than this list.
     */
    constructor(
        dto: CostRecordDto,
        selected: Boolean,
        holder: f0_2<*>,
        state: f0_2<*>,
        onAction: f0_2<*>,
    ) : this(1, dto, state, holder, onAction, selected)

    /**
     * Fixes kind 2. The visible hole keys become `state`, the click action is stored in `holder`
     * and the toggle action in `onAction`, which is where the kind 2 branch reads them back.
     */
    constructor(
        dto: FeedbackGroupDto,
        keys: Set<*>,
        selected: Boolean,
        onHoleClick: HoleClickAction,
        onToggle: HoleToggleAction,
    ) : this(2, dto, keys, onHoleClick, onToggle, selected)

    /**
     * The composing kinds read the composer from `arg2` and the change flags from `arg3`, and only
     * kind 0 uses `arg1`, as its padding. The selection kind instead takes two offsets in `arg1`
     * and `arg2` and an `isOriginal` flag in `arg3`.
     */
    override fun invoke(arg1: Any?, arg2: Any?, arg3: Any?): Any? {
        // The base modifier that every fixed size and spacer in kinds 0 and 2 is built from.
        val modifierCompanion = N0.m_2.b
        val flag = selected
        // Only the selection branch returns this value; it stays true unless one of that branch's
        // checks rejects the new range.
        var result = true
        when (kind) {
            0 -> {
                // Kind 0: pull-to-refresh body of the customer analysis screen.
                val padding = arg1 as W_2
                val composer = arg2 as A0.q_2
                val changed = (arg3 as Number).toInt()
                // When the low bits masked by 0xe are zero, the composer is asked whether
                // `padding` changed, and 4 or 2 is ORed in accordingly. For example, `changed` = 0
                // with a changed padding gives `dirty` = 4, while a nonzero masked part of
                // `changed` is kept as it is.
                val dirty = if ((0xe and changed) == 0) changed or (if (composer.g(padding)) 4 else 2) else changed
                // If the masked flags equal 18 and `composer.G()` is true, the branch calls
                // `composer.T()` and emits none of the body below.
                if ((dirty and 0x5b) == 18 && composer.G()) {
                    composer.T()
                } else {
                    val fillMaxSize: FillElement = androidx.compose.foundation.layout.c_2.c
                    // The outer box fills the available size, is inset by the padding and is
                    // combined with `payload`. The same `payload` also feeds the indicator at the
                    // end of this branch, so both must receive the same object.
                    val boxModifier = t0.e_2.k(androidx.compose.foundation.layout.a_2.j(fillMaxSize, padding), payload as v0.l_2)
                    composer.Z(733328855)
                    val boxPolicy = g0.q_2.c(N0.b_2.c, false, composer)
                    composer.Z(-1323940314)
                    val boxHash = composer.P
                    val boxLocals = composer.p()
                    val nodeFactory = i1.i_2.b
                    val boxContent = g1.W_2.i(boxModifier)
                    // Checked once here and checked again before each nested node. A failed check
                    // calls `A0.s_2.H()` and then throws `NullPointerException`.
                    val validApplier = composer.a is o0_2
                    if (!validApplier) {
                        A0.s_2.H()
                        throw NullPointerException()
                    }
                    composer.c0()
                    // `composer.O` decides whether the node is created with the factory or whether
                    // `o0()` is called instead.
                    if (composer.O) {
                        composer.o(nodeFactory)
                    } else {
                        composer.o0()
                    }
                    val setPolicy = i1.i_2.e
                    A0.s_2.Y(composer, boxPolicy, setPolicy)
                    val setLocals = i1.i_2.d
                    A0.s_2.Y(composer, boxLocals, setLocals)
                    val setHash = i1.i_2.f
                    // The hash is written only when `composer.O` is set or the stored value
                    // differs from `boxHash`.
                    if (composer.O || composer.O() != boxHash) {
                        A0.m_2.i(boxHash, composer, boxHash, setHash)
                    }
                    A0.m_2.j(0, boxContent, M0_2(composer), composer, 2058660585)
                    val boxScope = androidx.compose.foundation.layout.b_2.a
                    // The state value is read as `DashboardUiState`, and its `content` type picks
                    // one branch. Each branch opens a group with its own key and closes it with
                    // `t(false)`, so the open and close calls stay balanced on every path.
                    val uiState = state as h1_2<*>
                    val content = (uiState.value as DashboardUiState).content
                    // The loading case nests a centred box holding a single `k3_2.a` call, made
                    // with default arguments and a mask of 31.
                    if (content is Loading) {
                        composer.Z(961651424)
                        val center = N0.b_2.y
                        composer.Z(733328855)
                        val innerPolicy = g0.q_2.c(center, false, composer)
                        composer.Z(-1323940314)
                        val innerHash = composer.P
                        val innerLocals = composer.p()
                        val innerContent = g1.W_2.i(fillMaxSize)
                        if (!validApplier) {
                            A0.s_2.H()
                            throw NullPointerException()
                        }
                        composer.c0()
                        if (composer.O) {
                            composer.o(nodeFactory)
                        } else {
                            composer.o0()
                        }
                        A0.s_2.Y(composer, innerPolicy, setPolicy)
                        A0.s_2.Y(composer, innerLocals, setLocals)
                        if (composer.O || composer.O() != innerHash) {
                            A0.m_2.i(innerHash, composer, innerHash, setHash)
                        }
                        A0.m_2.j(0, innerContent, M0_2(composer), composer, 2058660585)
                        k3_2.a(null, 0L, 0.0f, 0L, 0, composer, 0, 31)
                        a0.c_2.v(composer, false, true, false, false)
                        composer.t(false)
                    } else {
                        // The failure case shows a column with a 64-unit error icon, a 16-unit
                        // gap, the failure message in secondary colour, an 8-unit gap and a retry
                        // button.
                        val isFailure = content is Failure
                        val centerHorizontally = N0.b_2.i0
                        // `holder` is cast only on the paths after loading. It is used by the
                        // retry action and the success list, so kind 0 fails at this cast if the
                        // stored holder is not a `DashboardViewModel`.
                        val viewModel = holder as DashboardViewModel
                        if (isFailure) {
                            composer.Z(961651641)
                            val centerArrangement = g0.k_2.e
                            composer.Z(-483455358)
                            val innerPolicy = g0.u_2.a(centerArrangement, centerHorizontally, composer)
                            composer.Z(-1323940314)
                            val innerHash = composer.P
                            val innerLocals = composer.p()
                            val innerContent = g1.W_2.i(fillMaxSize)
                            if (!validApplier) {
                                A0.s_2.H()
                                throw NullPointerException()
                            }
                            composer.c0()
                            if (composer.O) {
                                composer.o(nodeFactory)
                            } else {
                                composer.o0()
                            }
                            A0.s_2.Y(composer, innerPolicy, setPolicy)
                            A0.s_2.Y(composer, innerLocals, setLocals)
                            if (composer.O || composer.O() != innerHash) {
                                A0.m_2.i(innerHash, composer, innerHash, setHash)
                            }
                            // Unlike the empty case, this branch invokes the content lambda
                            // directly and then opens group 2058660585 itself. That group is
                            // closed by the same `a0.c_2.v` call the other branches use.
                            innerContent.invoke(M0_2(composer), composer, 0)
                            composer.Z(2058660585)
                            val errorIcon = t0.a_2.i()
                            val errorTint = ThemeColors.error
                            Z1_2.a(errorIcon, null, androidx.compose.foundation.layout.c_2.m(modifierCompanion, 64f), errorTint, composer, 3504, 0)
                            D.i_2.i(composer, androidx.compose.foundation.layout.c_2.g(modifierCompanion, 16f))
                            g5_2.b((content as Failure).message, null, ThemeColors.textSecondary, 0L, null, null, null, 0L, null, null, 0L, 0,
                                false, 0, 0, null, null, composer, 384, 0, 131066)
                            D.i_2.i(composer, androidx.compose.foundation.layout.c_2.g(modifierCompanion, 8f))
                            // The retry button calls `ViewModelActionLambda` with selector 0 on
                            // the view model and shows the shared retry label.
                            v1_2.a(ViewModelActionLambda(viewModel, 0), null, false, null, null, null, null, null, null,
                                DashboardComposables.retryLabel, composer, 805306368, 510)
                            a0.c_2.v(composer, false, true, false, false)
                            composer.t(false)
                        } else if (content is Empty) {
                            // The empty case uses the same column layout as the failure case, but
                            // shows a muted icon and a fixed message instead of a button.
                            composer.Z(961652324)
                            val centerArrangement = g0.k_2.e
                            composer.Z(-483455358)
                            val innerPolicy = g0.u_2.a(centerArrangement, centerHorizontally, composer)
                            composer.Z(-1323940314)
                            val innerHash = composer.P
                            val innerLocals = composer.p()
                            val innerContent = g1.W_2.i(fillMaxSize)
                            if (!validApplier) {
                                A0.s_2.H()
                                throw NullPointerException()
                            }
                            composer.c0()
                            if (composer.O) {
                                composer.o(nodeFactory)
                            } else {
                                composer.o0()
                            }
                            A0.s_2.Y(composer, innerPolicy, setPolicy)
                            A0.s_2.Y(composer, innerLocals, setLocals)
                            if (composer.O || composer.O() != innerHash) {
                                A0.m_2.i(innerHash, composer, innerHash, setHash)
                            }
                            A0.m_2.j(0, innerContent, M0_2(composer), composer, 2058660585)
                            // The icon vector is built once and cached
                            var insights = t0.h.c
                            // The cache is a static field, so only the first composition that
                            // reaches the empty case builds the vector, and every later one reuses
                            // it.
                            if (insights == null) {
                                // The builder uses a 24 by 24 size and viewport. Three filled
                                // shapes, each closed with `j()`, are added in turn with the same
                                // colour.
                                val builder = X0.d_2("Filled.Insights", 24.0f, 24.0f, 24.0f, 24.0f, 0L, 0, false, 96)
                                val defaultPathData = G_2.a
                                val iconColor = T0.r_2.b
                                val firstFill = L_2(iconColor)
                                val firstPath = s5.n_2.e(21.0f, 8.0f)
                                firstPath.m(-1.45f, 0.0f, -2.26f, 1.44f, -1.93f, 2.51f)
                                firstPath.u(-3.55f, 3.56f)
                                firstPath.m(-0.3f, -0.09f, -0.74f, -0.09f, -1.04f, 0.0f)
                                firstPath.u(-2.55f, -2.55f)
                                firstPath.l(12.27f, 10.45f, 11.46f, 9.0f, 10.0f, 9.0f)
                                firstPath.m(-1.45f, 0.0f, -2.27f, 1.44f, -1.93f, 2.52f)
                                firstPath.u(-4.56f, 4.55f)
                                firstPath.l(2.44f, 15.74f, 1.0f, 16.55f, 1.0f, 18.0f)
                                firstPath.m(0.0f, 1.1f, 0.9f, 2.0f, 2.0f, 2.0f)
                                firstPath.m(1.45f, 0.0f, 2.26f, -1.44f, 1.93f, -2.51f)
                                firstPath.u(4.55f, -4.56f)
                                firstPath.m(0.3f, 0.09f, 0.74f, 0.09f, 1.04f, 0.0f)
                                firstPath.u(2.55f, 2.55f)
                                firstPath.l(12.73f, 16.55f, 13.54f, 18.0f, 15.0f, 18.0f)
                                firstPath.m(1.45f, 0.0f, 2.27f, -1.44f, 1.93f, -2.52f)
                                firstPath.u(3.56f, -3.55f)
                                firstPath.l(21.56f, 12.26f, 23.0f, 11.45f, 23.0f, 10.0f)
                                firstPath.l(23.0f, 8.9f, 22.1f, 8.0f, 21.0f, 8.0f)
                                firstPath.j()
                                X0.d_2.a(builder, firstPath.c, 0, firstFill)
                                val secondFill = L_2(iconColor)
                                // The second and third shapes start at an absolute point and then
                                // trace eight relative segments each.
                                val secondPath = g1_2(3)
                                secondPath.v(15.0f, 9.0f)
                                secondPath.u(0.94f, -2.07f)
                                secondPath.u(2.06f, -0.93f)
                                secondPath.u(-2.06f, -0.93f)
                                secondPath.u(-0.94f, -2.07f)
                                secondPath.u(-0.92f, 2.07f)
                                secondPath.u(-2.08f, 0.93f)
                                secondPath.u(2.08f, 0.93f)
                                secondPath.j()
                                X0.d_2.a(builder, secondPath.c, 0, secondFill)
                                val thirdFill = L_2(iconColor)
                                val thirdPath = g1_2(3)
                                thirdPath.v(3.5f, 11.0f)
                                thirdPath.u(0.5f, -2.0f)
                                thirdPath.u(2.0f, -0.5f)
                                thirdPath.u(-2.0f, -0.5f)
                                thirdPath.u(-0.5f, -2.0f)
                                thirdPath.u(-0.5f, 2.0f)
                                thirdPath.u(-2.0f, 0.5f)
                                thirdPath.u(2.0f, 0.5f)
                                thirdPath.j()
                                X0.d_2.a(builder, thirdPath.c, 0, thirdFill)
                                // The finished vector is stored before it is used, so the null
                                // check above fails on every later call.
                                insights = builder.b()
                                t0.h.c = insights
                            }
                            val emptyTint = ThemeColors.iconMuted
                            Z1_2.a(insights, null, androidx.compose.foundation.layout.c_2.m(modifierCompanion, 64f), emptyTint, composer, 3504, 0)
                            D.i_2.i(composer, androidx.compose.foundation.layout.c_2.g(modifierCompanion, 16f))
                            // A fixed message at size 16 in the secondary text colour.
                            g5_2.b("暂无分析数据", null, ThemeColors.textSecondary, T3.u_2.K(16), null, null,
                                null, 0L, null, null, 0L, 0, false, 0, 0, null, null, composer, 3462, 0, 131058)
                            a0.c_2.v(composer, false, true, false, false)
                            composer.t(false)
                        } else if (content is Success<*>) {
                            composer.Z(961652887)
                            // The success case casts its data to `CustomerAnalysisDto`. If
                            // `period` is null, both bounds below are null and are still passed
                            // on.
                            val analysis = content.data as CustomerAnalysisDto
                            val period = analysis.period
                            val periodStart = period?.start
                            val periodAgain = analysis.period
                            val periodEnd = periodAgain?.end
                            val periodFilter = (uiState.value as DashboardUiState).periodFilter
                            // The list action combines the period bounds, the current
                            // `periodFilter` and `onAction`; the value is read again from
                            // `uiState` here so it matches this composition.
                            val openList = CustomerListQueryUrl(periodStart, periodEnd, periodFilter, onAction as C3.G_2)
                            val horizontal = 16f
                            val vertical = 12f
                            // A list that fills the box, with 16 units of horizontal and 12 of
                            // vertical content padding and 12 units between items, filled by
                            // `AnalysisListContent`.
                            a.a_2.g(fillMaxSize, null, X_2(horizontal, vertical, horizontal, vertical), false, g0.k_2.g(vertical), null, null, false,
                                AnalysisListContent(analysis, viewModel, uiState as f0_2<*>, openList), composer, 24966, 234)
                            composer.t(false)
                        } else {
                            // Any other content type opens and closes an empty group, so the box
                            // then holds only the indicator.
                            composer.Z(961659471)
                            composer.t(false)
                        }
                    }
                    // The indicator is emitted after the content in the same outer box scope and
                    // aligned through `boxScope.a` with `N0.b_2.v`.
                    val indicatorModifier = boxScope.a(modifierCompanion, N0.b_2.v)
                    v0.f_2.a(selected, payload as v0.l_2, indicatorModifier, 0L, 0L, false, composer, 64, 56)
                    a0.c_2.v(composer, false, true, false, false)
                }
                return Unit
            }
            1 -> {
                // Kind 1: bottom sheet with the details of a cost record.
                val composer = arg2 as A0.q_2
                val changed = (arg3 as Number).toInt()
                // As in kind 0, masked flags equal to 16 together with `composer.G()` being true
                // make the branch call `composer.T()` instead of drawing the sheet.
                if ((changed and 0x51) == 16 && composer.G()) {
                    composer.T()
                } else {
                    // The body, moved to app/dashboard2/ReimbursementBody.kt.
                    val content: @androidx.compose.runtime.Composable () -> Unit = {
                        app.dashboard2.renderCostRecordSheet(payload as CostRecordDto, flag, state as h1_2<Boolean>, onAction as f0_2<Boolean?>)
                    }
                    (content as Function2<A0.q_2, Int, Unit>).invoke(composer, 1)
                }
                return Unit
            }
            2 -> {
                // Kind 2: rooms and holes of a feedback group.
                val composer = arg2 as A0.q_2
                val changed = (arg3 as Number).toInt()
                if ((changed and 0x51) == 16 && composer.G()) {
                    composer.T()
                } else {
                    // A group with no room list emits nothing inside this branch.
                    val rooms = (payload as FeedbackGroupDto).rooms
                    if (rooms != null) {
                        rooms.forEachIndexed { index, room ->
                            composer.Z(1177338313)
                            // A 10-unit gap goes before every room except the first.
                            if (index > 0) {
                                D.i_2.i(composer, androidx.compose.foundation.layout.c_2.g(modifierCompanion, 10f))
                            }
                            composer.t(false)
                            // A missing room name is replaced by a fixed label, shown at size 14
                            // with the `u1.k_2.z` weight.
                            val roomName = room.room_name ?: "房间"
                            val nameSize = T3.u_2.K(14)
                            val bold = u1.k_2.z
                            g5_2.b(roomName, null, ColorTokens.textPrimary, nameSize, null, bold, null, 0L, null, null, 0L, 0, false, 0, 0,
                                null, null, composer, 200064, 0, 131026)
                            // A 6-unit gap separates the room name from its hole rows; a null hole
                            // list leaves only the name.
                            D.i_2.i(composer, androidx.compose.foundation.layout.c_2.g(modifierCompanion, 6f))
                            val holes = room.holes
                            composer.Z(1177338546)
                            if (holes != null) {
                                for (hole in holes) {
                                    // `selected` decides both the key prefix and the flag passed
                                    // to the row. Both prefixes are followed by `hole_id`.
                                    val useVid = selected
                                    // Keys are prefixed by the kind of id they carry
                                    val key = (if (useVid) "hvid_" else "hole_") + hole.hole_id
                                    // A row is shown as checked when its key is in the `state`
                                    // set. The click action comes from `holder` and the toggle
                                    // action from `onAction`.
                                    FeedbackScreens.renderHoleRow(hole, (state as Set<*>).contains(key), useVid, holder as HoleClickAction,
                                        onAction as HoleToggleAction, composer, 8)
                                }
                            }
                            composer.t(false)
                        }
                    }
                }
                return Unit
            }
            else -> {
                // Other kinds: text selection change; returns whether the new selection was applied.
                var start = (arg1 as Number).toInt()
                var end = (arg2 as Number).toInt()
                val isOriginal = arg3 as Boolean
                val offsetMapping = payload as v1.o_2
                // Offsets that are not original are first mapped through `payload.s`; start and
                // end are mapped separately.
                if (!isOriginal) {
                    start = offsetMapping.s(start)
                }
                if (!isOriginal) {
                    end = offsetMapping.s(end)
                }
                // When `selected` is false, no selection is applied and false is returned.
                if (flag) {
                    val value = state as v1.v
                    val selection = value.b
                    val rangeConstant = p1.A_2.c
                    // The current selection is packed into a Long, with the start in the high 32
                    // bits and the end in the low 32 bits. For example, (3 shl 32) or 7 gives
                    // start 3 and end 7, and if the new offsets match the current ones the result
                    // is false.
                    if (start != (selection shr 32).toInt() || end != (0xffffffffL and selection).toInt()) {
                        val min = start.coerceAtMost(end)
                        val noHandle = o0.G_2.None
                        val manager = holder as app.ui.evlato.E_2
                        // A negative smaller offset is rejected: `p(false)` and `n(None)` are
                        // called on the manager and false is returned.
                        if (min >= 0) {
                            val max = start.coerceAtLeast(end)
                            val text = value.a
                            // The larger offset may equal the text length but not exceed it. For
                            // example, start 5 and end 2 give min 2 and max 5, which is rejected
                            // for a text of length 4.
                            if (max <= text.c.length) {
                                // A mapped, non-collapsed range calls `h(true)`, and any other
                                // accepted range calls `p(false)` and `n(None)`. In both cases a
                                // new value with the same text and the new range is passed to
                                // `onAction.t`, and the result stays true.
                                if (!isOriginal && start != end) {
                                    manager.h(true)
                                } else {
                                    manager.p(false)
                                    manager.n(noHandle)
                                }
                                (onAction as o0.q0_2).t.invoke(v1.v(text, x.c_2.k(start, end), null))
                            } else {
                                manager.p(false)
                                manager.n(noHandle)
                                result = false
                            }
                        } else {
                            manager.p(false)
                            manager.n(noHandle)
                            result = false
                        }
                    } else {
                        // An unchanged selection returns false without calling the manager or the
                        // callback.
                        result = false
                    }
                } else {
                    result = false
                }
                return result
            }
        }
    }
}
