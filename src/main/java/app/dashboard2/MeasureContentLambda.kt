/*
 * Holds several UI bodies in one two-argument lambda class, picks one by the integer variant, and
 * feeds it from five untyped slots: stateHolder, data, primary, secondary and tertiary. Each
 * branch casts those slots to the types it needs. The secondary constructors only reorder their
 * arguments into the slots: two fix variant 4 or 6, and the rest take the number from the caller.
 * When invoked with composerImpl and a changed mask, a branch either calls composerImpl.T() on its
 * skip condition or lays out buttons, rows or columns whose click handlers capture the slot
 * values. Some branches reuse a handler read from composerImpl.O() and build a new one only when a
 * composerImpl.g check reports true or the read value is the A0.l_2.a marker.
 */
package app.dashboard2

import A0.M0_2
import app.ui.actions.MultiStepAction
import aftersale.AfterSaleColors
import aftersale.AfterSaleComposables
import app.aftersale.ui.AfterSaleViewModel
import android.content.Context
import androidx.compose.foundation.layout.HorizontalAlignElement
import androidx.compose.foundation.layout.LayoutWeightElement
import buttons.ButtonComposables
import c0.G0_2
import callbacks.ConfirmCallback
import callbacks.EditCallback
import callbacks.EntryEffectLambda
import com.brisatra.app.data.remote.api.AuditPaymentDto
import com.brisatra.app.data.remote.api.MeasureHoleDto
import com.brisatra.app.data.remote.api.MeasureRoomDto
import com.brisatra.app.data.remote.api.SheetAuditDto
import destinations.DestinationContentLambda
import finance.FinanceColors
import finance.PaymentAuditComposables
import finance.PaymentAuditViewModel
import finance.SheetAuditComposables
import finance.SheetAuditViewModel
import kotlin.jvm.internal.Lambda
import profile.ProfileColors
import profile.ProfileComposables
import app.profile.ProfileViewModel
import app.dailyreport.ReportActionsLambda
import shared.ConfirmClickLambda
import shared.HoleClickLambda
import shared.SharedUi
import shared.SheetSemanticsLambda
import app.ui.community.I3_2
import app.ui.community.O0_2
import app.ui.community.g5_2
import app.ui.community.m2_2
import app.ui.community.t1_2
import app.ui.community.v1_2

/** Composable content lambdas; [variant] selects the body that runs. */
class MeasureContentLambda private constructor(
    val variant: Int,
    val stateHolder: Any?,
    val data: Any?,
    val primary: Any?,
    val secondary: Any?,
    val tertiary: Any?,
) : Lambda<Any?>(2), s6.p_2 {

    /**
     * Builds variant 4. The EditCallback goes into data and the last argument goes into
     * stateHolder, which matches branch 4's casts: data as s6.p_2 and then EditCallback, and
     * stateHolder as A0.f0_2.
     */
    constructor(
        callback: EditCallback?,
        primary: A0.f0_2?,
        secondary: A0.f0_2?,
        tertiary: A0.f0_2?,
        stateHolder: A0.f0_2?,
    ) : this(4, stateHolder, callback, primary, secondary, tertiary)

    /**
     * Builds variant 6. The view model lands in stateHolder and onDismiss in data, and branch 6
     * casts them back to AfterSaleViewModel and s6.a_2.
     */
    constructor(
        viewModel: AfterSaleViewModel?,
        primary: A0.f0_2?,
        secondary: A0.f0_2?,
        tertiary: A0.f0_2?,
        onDismiss: s6.a_2?,
    ) : this(6, viewModel, onDismiss, primary, secondary, tertiary)

    /**
     * Takes primary second and data third, the reverse of the next overload. Nothing here checks
     * that the variant passed matches the types its branch will cast to.
     */
    constructor(
        stateHolder: Any?,
        primary: A0.f0_2?,
        data: Any?,
        secondary: Any?,
        tertiary: Any?,
        variant: Int,
    ) : this(variant, stateHolder, data, primary, secondary, tertiary)

    /**
     * Uses the same slots as the overload above, but with data second and primary third. Mixing up
     * the two overloads swaps data and primary, and the non-null casts in the chosen branch can
     * then throw ClassCastException.
     */
    constructor(
        stateHolder: Any?,
        data: Any?,
        primary: Any?,
        secondary: Any?,
        tertiary: Any?,
        variant: Int,
    ) : this(variant, stateHolder, data, primary, secondary, tertiary)

    /**
     * The typed s6.p_2 data and k6.b_2 primary only narrow what callers may pass. The values end
     * up in the same untyped slots as the other overloads.
     */
    constructor(
        data: s6.p_2?,
        stateHolder: Any?,
        primary: k6.b_2?,
        secondary: Any?,
        tertiary: Any?,
        variant: Int,
    ) : this(variant, stateHolder, data, primary, secondary, tertiary)

    /**
     * composer must be an A0.q_2 and changed a Number, or the casts throw. Branches 0 to 9 mask
     * changed with 0xb and the rest with 3. For example, changed = 10 gives 10 under 0xb, so the
     * body runs, but gives 2 under mask 3, so only composerImpl.T() runs if composerImpl.G() is
     * also true.
     */
    override fun invoke(composer: Any?, changed: Any?): Any? {
        // The value read from composerImpl.O() is compared by identity with this marker in the
        // cached-handler branches. Meeting it forces a new handler to be built and passed to
        // composerImpl.l0.
        val empty = A0.l_2.a
        // N0.m_2.b is the base modifier that the layout chains below start from.
        val modifier = N0.m_2.b
        val composerImpl = composer as A0.q_2
        when (variant) {
            0 -> {
                if (((changed as Number).toInt() and 0xb) == 2 && composerImpl.G()) {
                    composerImpl.T()
                } else {
                    // The handler is built between Z(2074944465) and t(false). Only state and data
                    // feed the composerImpl.g checks, so a change to primary, secondary or
                    // tertiary alone does not rebuild it.
                    composerImpl.Z(2074944465)
                    val state = stateHolder as t1_2
                    val invalid = composerImpl.g(state) or composerImpl.g(data as s6.p_2)
                    var onClick = composerImpl.O()
                    if (invalid || onClick === empty) {
                        // This ClickActionLambda gets kind 0. Branches 1, 2 and 6 pass 2, 3 and 8,
                        // while branches 4 and 5 use overloads without a kind.
                        onClick = ClickActionLambda(
                            state, data as s6.p_2, primary as A0.f0_2, secondary as A0.f0_2, tertiary as A0.f0_2, 0
                        )
                        composerImpl.l0(onClick)
                    }
                    val action = onClick as s6.a_2
                    composerImpl.t(false)
                    // The label comes from I0.r_2.b over DialogButtonContent(primary, 0), so the
                    // label and the handler are given the same primary object.
                    v1_2.t(
                        action, null, false, null, null, null, null, null, null,
                        I0.r_2.b(composerImpl, 772935111, DialogButtonContent(primary as A0.f0_2, 0)),
                        composerImpl, 805306368, 510
                    )
                }
            }
            // Branch 1 builds a new kind-2 ClickActionLambda on every run, with no caching. It
            // captures the payment audit view model, the payment DTO, the dialog state, the
            // Context and the C3.G_2. Colors come from U_2.a with FinanceColors.accent first and
            // the other three left at 0L.
            1 -> {
                if (((changed as Number).toInt() and 0xb) == 2 && composerImpl.G()) {
                    composerImpl.T()
                } else {
                    val colors = app.ui.community.U_2.a(FinanceColors.accent, 0L, 0L, 0L, composerImpl, 14)
                    val context = secondary as Context
                    val navController = tertiary as C3.G_2
                    val viewModel = stateHolder as PaymentAuditViewModel
                    val payment = data as AuditPaymentDto
                    val dialogState = primary as A0.f0_2
                    v1_2.a(
                        ClickActionLambda(viewModel, payment, dialogState, context, navController, 2),
                        null, false, null, colors, null, null, null, null,
                        PaymentAuditComposables.confirmButtonContent, composerImpl, 805306368, 494
                    )
                }
            }
            // Branch 2 mirrors branch 1 for sheet audits: kind 3, a SheetAuditViewModel and a
            // SheetAuditDto, with the sheet audit confirm label.
            2 -> {
                if (((changed as Number).toInt() and 0xb) == 2 && composerImpl.G()) {
                    composerImpl.T()
                } else {
                    val colors = app.ui.community.U_2.a(FinanceColors.accent, 0L, 0L, 0L, composerImpl, 14)
                    val context = secondary as Context
                    val navController = tertiary as C3.G_2
                    val viewModel = stateHolder as SheetAuditViewModel
                    val sheet = data as SheetAuditDto
                    val dialogState = primary as A0.f0_2
                    v1_2.a(
                        ClickActionLambda(viewModel, sheet, dialogState, context, navController, 3),
                        null, false, null, colors, null, null, null, null,
                        SheetAuditComposables.confirmButtonContent, composerImpl, 805306368, 494
                    )
                }
            }
            // Branch 3 lists the holes of one room: a prompt line, a spacer, then one clickable
            // row per hole showing its number and size.
            3 -> {
                if (((changed as Number).toInt() and 0xb) == 2 && composerImpl.G()) {
                    composerImpl.T()
                } else {
                    // Column holding the prompt and one clickable row per hole of the room
                    composerImpl.Z(-483455358)
                    // The set-up that follows repeats for each row and in branches 9, 11 and the
                    // default branch: Z calls, the applier check, c0, then o or o0 chosen by
                    // composerImpl.O, then Y for policy and locals. Keep that order when editing.
                    val columnPolicy = g0.u_2.a(g0.k_2.c, N0.b_2.h0, composerImpl)
                    composerImpl.Z(-1323940314)
                    val columnKey = composerImpl.P
                    val columnLocals = composerImpl.p()
                    val constructor = i1.i_2.b
                    val columnContent = g1.W_2.i(modifier)
                    // hasApplier is computed once and reused for every row. If composerImpl.a is
                    // not an i1.o0_2, A0.s_2.H() is called and a NullPointerException is thrown
                    // before c0 runs.
                    val hasApplier = composerImpl.a is i1.o0_2
                    if (!hasApplier) {
                        A0.s_2.H()
                        throw NullPointerException()
                    }
                    composerImpl.c0()
                    // The composerImpl.O flag picks between o(constructor) and o0(). The same flag
                    // also forces the A0.m_2.i call below even when the key is unchanged.
                    if (composerImpl.O) {
                        composerImpl.o(constructor)
                    } else {
                        composerImpl.o0()
                    }
                    A0.s_2.Y(composerImpl, columnPolicy, i1.i_2.e)
                    A0.s_2.Y(composerImpl, columnLocals, i1.i_2.d)
                    val setKey = i1.i_2.f
                    // A0.m_2.i runs when composerImpl.O is set, or when composerImpl.O() differs
                    // from columnKey, which was read before the column was started.
                    if (composerImpl.O || composerImpl.O() != columnKey) {
                        A0.m_2.i(columnKey, composerImpl, columnKey, setKey)
                    }
                    A0.m_2.j(0, columnContent, M0_2(composerImpl), composerImpl, 2058660585)
                    // room may be null, and the name then falls back to the literal 该房间 ("this
                    // room").
                    val room = stateHolder as MeasureRoomDto?
                    val cName = room?.name ?: "该房间"
                    // data must be a List. Its size goes into the prompt, and each element is cast
                    // to MeasureHoleDto in the loop. For example, a room named A with 2 holes
                    // gives 「A」有 2 个洞口，照片/视频要归到哪个洞口？, which asks which hole a photo or video
                    // belongs to.
                    val holes = data as List<*>
                    val text = "「$cName」有 ${holes.size} 个洞口，照片/视频要归到哪个洞口？"
                    val promptSize = T3.u_2.K(12)
                    // The prompt uses SharedUi.hintTextColor at K(12). Each row reuses K(12) for
                    // its size text, while the hole number uses K(14).
                    g5_2.b(
                        text, null, SharedUi.hintTextColor, promptSize, null, null, null, 0L, null, null, 0L, 0,
                        false, 0, 0, null, null, composerImpl, 3456, 0, 131058
                    )
                    // The value 8f serves as the spacer height argument after the prompt, the
                    // corner value given to n0.e_2.b, and the argument to a_2.l on each row, so
                    // changing it moves all three.
                    val spacing = 8f
                    D.i_2.i(composerImpl, androidx.compose.foundation.layout.c_2.g(modifier, spacing))
                    composerImpl.Z(1335525785)
                    // An empty list still shows the prompt, with count 0, and draws no rows. The
                    // index is 0-based, so position = index + 1, and the first hole gets position
                    // 1.
                    holes.forEachIndexed { index, item ->
                        val position = index + 1
                        val hole = item as MeasureHoleDto
                        val cardModifier = C.o_2.P(
                            androidx.compose.foundation.layout.c_2.e(modifier, 1.0f), n0.e_2.b(spacing)
                        )
                        // The three states are cast inside the loop. With an empty list they are
                        // never cast, so a wrong type only throws once at least one hole exists.
                        val thirdState = tertiary as A0.f0_2
                        val firstState = primary as A0.f0_2
                        val secondState = secondary as A0.f0_2
                        // Each row gets its own kind-1 HoleClickLambda over that hole and the
                        // three states. The lambda is attached through
                        // androidx.compose.foundation.a_2.e to the rounded, width-filled card
                        // modifier.
                        val rowModifier = androidx.compose.foundation.layout.a_2.l(
                            androidx.compose.foundation.a_2.e(
                                cardModifier, false, HoleClickLambda(hole, firstState, secondState, thirdState, 1), 7
                            ),
                            spacing, 10
                        )
                        val vertical = N0.b_2.f0
                        composerImpl.Z(693286680)
                        // Rows are arranged with g0.k_2.a and N0.b_2.f0, the same pair branch 11
                        // uses when only its leading slot is present.
                        val rowPolicy = g0.d0_2.a(g0.k_2.a, vertical, composerImpl)
                        composerImpl.Z(-1323940314)
                        val rowKey = composerImpl.P
                        val rowLocals = composerImpl.p()
                        val rowConstructor = i1.i_2.b
                        val rowContent = g1.W_2.i(rowModifier)
                        if (!hasApplier) {
                            A0.s_2.H()
                            throw NullPointerException()
                        }
                        composerImpl.c0()
                        if (composerImpl.O) {
                            composerImpl.o(rowConstructor)
                        } else {
                            composerImpl.o0()
                        }
                        A0.s_2.Y(composerImpl, rowPolicy, i1.i_2.e)
                        A0.s_2.Y(composerImpl, rowLocals, i1.i_2.d)
                        val rowSetKey = i1.i_2.f
                        if (composerImpl.O || composerImpl.O() != rowKey) {
                            A0.m_2.i(rowKey, composerImpl, rowKey, rowSetKey)
                        }
                        A0.m_2.j(0, rowContent, M0_2(composerImpl), composerImpl, 2058660585)
                        // When hole_no is null, the label comes from a0.c_2.j(position, "洞口"), so
                        // an unnamed first hole is built from position 1.
                        val holeNo = hole.hole_no ?: a0.c_2.j(position, "洞口")
                        val holeNoSize = T3.u_2.K(14)
                        val holeNoColor = SharedUi.primaryTextColor
                        // weight is the constant 1.0f, so the require always passes and
                        // coerceAtMost(Float.MAX_VALUE) leaves it at 1.0f.
                        // LayoutWeightElement(1.0f, true) lets the hole number take the width left
                        // over by the unweighted size text.
                        val weight = 1.0f
                        require(weight > 0.0) { "invalid weight $weight; must be greater than zero" }
                        val coerceAtMost = weight.coerceAtMost(Float.MAX_VALUE)
                        g5_2.b(
                            holeNo, LayoutWeightElement(coerceAtMost, true), holeNoColor, holeNoSize, null, null, null,
                            0L, null, null, 0L, 0, false, 0, 0, null, null, composerImpl, 3456, 0, 131056
                        )
                        // formatDimension is applied to width and height separately. For example,
                        // values formatting to 1200 and 900 give "1200 × 900 mm".
                        val size = SharedUi.formatDimension(hole.width) + " × " +
                            SharedUi.formatDimension(hole.height) + " mm"
                        val sizeTextSize = T3.u_2.K(12)
                        g5_2.b(
                            size, null, SharedUi.secondaryTextColor, sizeTextSize, null, null, null, 0L, null, null,
                            0L, 0, false, 0, 0, null, null, composerImpl, 3456, 0, 131058
                        )
                        a0.c_2.v(composerImpl, false, true, false, false)
                    }
                    a0.c_2.v(composerImpl, false, false, true, false)
                    composerImpl.t(false)
                }
            }
            // Branch 4 caches its edit handler the way branch 0 does, but keys it only on the
            // callback in data. The other four slots are cast and captured only when the handler
            // is rebuilt.
            4 -> {
                if (((changed as Number).toInt() and 0xb) == 2 && composerImpl.G()) {
                    composerImpl.T()
                } else {
                    composerImpl.Z(1795839687)
                    val callback = data as s6.p_2
                    val invalid = composerImpl.g(callback)
                    var onClick = composerImpl.O()
                    if (invalid || onClick === empty) {
                        val secondState = secondary as A0.f0_2
                        onClick = ClickActionLambda(
                            callback as EditCallback, primary as A0.f0_2, secondState, tertiary as A0.f0_2,
                            stateHolder as A0.f0_2
                        )
                        composerImpl.l0(onClick)
                    }
                    val action = onClick as s6.a_2
                    composerImpl.t(false)
                    v1_2.a(
                        action, null, false, null, null, null, null, null, null,
                        ProfileComposables.buttonContent, composerImpl, 805306368, 510
                    )
                }
            }
            // Branch 5 builds its ClickActionLambda on every run from the F6.e_2 scope, the dialog
            // state, the ProfileViewModel, the Context and the C3.G_2. It uses
            // ProfileColors.accent and the profile confirm label.
            5 -> {
                if (((changed as Number).toInt() and 0xb) == 2 && composerImpl.G()) {
                    composerImpl.T()
                } else {
                    val navController = tertiary as C3.G_2
                    val scope = stateHolder as F6.e_2
                    val dialogState = primary as A0.f0_2
                    val viewModel = data as ProfileViewModel
                    val context = secondary as Context
                    val onClick = ClickActionLambda(scope, dialogState, viewModel, context, navController)
                    v1_2.a(
                        onClick, null, false, null, app.ui.community.U_2.a(ProfileColors.accent, 0L, 0L, 0L, composerImpl, 14),
                        null, null, null, null, ProfileComposables.confirmButtonContent, composerImpl, 805306368, 494
                    )
                }
            }
            // Branch 6 passes a new kind-8 ClickActionLambda, holding the after-sale view model,
            // three states and onDismiss, to v1_2.t. Unlike branches 1, 2 and 5, it passes null
            // for colors.
            6 -> {
                if (((changed as Number).toInt() and 0xb) == 2 && composerImpl.G()) {
                    composerImpl.T()
                } else {
                    val thirdState = tertiary as A0.f0_2
                    val onDismiss = data as s6.a_2
                    val viewModel = stateHolder as AfterSaleViewModel
                    val firstState = primary as A0.f0_2
                    val secondState = secondary as A0.f0_2
                    v1_2.t(
                        ClickActionLambda(viewModel, firstState, secondState, thirdState, onDismiss, 8),
                        null, false, null, null, null, null, null, null,
                        AfterSaleComposables.dialogButtonContent, composerImpl, 805306368, 510
                    )
                }
            }
            // In branch 7, stateHolder holds the submitting flag and primary holds the input text.
            // Both values are cast directly, so a non-Boolean or non-String value throws.
            7 -> {
                if (((changed as Number).toInt() and 0xb) == 2 && composerImpl.G()) {
                    composerImpl.T()
                } else {
                    val submitting = stateHolder as A0.f0_2
                    // For example, submitting false with input "  " gives enabled false, because
                    // isBlank treats whitespace as blank. Input "ok" gives enabled true.
                    val isSubmitting = submitting.value as Boolean
                    val input = primary as A0.f0_2
                    // Enabled only while not submitting and the input is not blank
                    val enabled = !isSubmitting && !(input.value as String).isBlank()
                    val buttonModifier = androidx.compose.foundation.layout.c_2.g(
                        androidx.compose.foundation.layout.a_2.k(
                            androidx.compose.foundation.layout.c_2.e(modifier, 1.0f), 16f
                        ),
                        56f
                    )
                    val shape = n0.e_2.b(14f)
                    // The normal color is passed first and AfterSaleColors.disabledButtonColor
                    // third, with the other two left at 0L.
                    val colors = app.ui.community.U_2.a(
                        AfterSaleColors.buttonColor, 0L, AfterSaleColors.disabledButtonColor, 0L, composerImpl, 10
                    )
                    val viewModel = data as AfterSaleViewModel
                    val secondState = secondary as A0.f0_2
                    val onDone = tertiary as s6.a_2
                    // Clicks go to MultiStepAction with the view model, the secondary state, the
                    // input and onDone. The label from ReportActionsLambda(submitting, 27) is
                    // given the same submitting state that decides enabled.
                    v1_2.a(
                        MultiStepAction(viewModel, secondState, input, onDone), buttonModifier, enabled, shape,
                        colors, null, null, null, null,
                        I0.r_2.b(composerImpl, -1738920170, ReportActionsLambda(submitting, 27)),
                        composerImpl, 805306416, 480
                    )
                }
            }
            // Branch 8 calls A0.s_2.d with the entry and an EntryEffectLambda over the saved
            // state, the entry and the navigator. Only after that does b1.c_2.c render the
            // destination content, with data cast to K0.h.
            8 -> {
                if (((changed as Number).toInt() and 0xb) == 2 && composerImpl.G()) {
                    composerImpl.T()
                } else {
                    val navigator = secondary as androidx.navigation.compose.m_2
                    val savedState = primary as L0.q_2
                    val entry = stateHolder as C3.m_2
                    A0.s_2.d(entry, EntryEffectLambda(savedState, entry, navigator, 20), composerImpl)
                    val destination = tertiary as androidx.navigation.compose.l_2
                    val content = I0.r_2.b(composerImpl, -497631156, DestinationContentLambda(destination, 7, entry))
                    b1.c_2.c(entry, data as K0.h, content, composerImpl, 456)
                }
            }
            9 -> {
                if (((changed as Number).toInt() and 0xb) == 2 && composerImpl.G()) {
                    composerImpl.T()
                } else {
                    // Row with a dismiss button and a confirm button
                    composerImpl.Z(693286680)
                    val rowPolicy = g0.d0_2.a(g0.k_2.a, N0.b_2.e0, composerImpl)
                    composerImpl.Z(-1323940314)
                    val rowKey = composerImpl.P
                    val rowLocals = composerImpl.p()
                    val constructor = i1.i_2.b
                    val rowContent = g1.W_2.i(modifier)
                    // Here the applier test is inline rather than stored, because no nested layout
                    // in this branch reuses it.
                    if (composerImpl.a !is i1.o0_2) {
                        A0.s_2.H()
                        throw NullPointerException()
                    }
                    composerImpl.c0()
                    if (composerImpl.O) {
                        composerImpl.o(constructor)
                    } else {
                        composerImpl.o0()
                    }
                    A0.s_2.Y(composerImpl, rowPolicy, i1.i_2.e)
                    A0.s_2.Y(composerImpl, rowLocals, i1.i_2.d)
                    val setKey = i1.i_2.f
                    if (composerImpl.O || composerImpl.O() != rowKey) {
                        A0.m_2.i(rowKey, composerImpl, rowKey, setKey)
                    }
                    A0.m_2.j(0, rowContent, M0_2(composerImpl), composerImpl, 2058660585)
                    val dismissContent = ButtonComposables.dismissButtonContent
                    // The dismiss action is stateHolder cast to s6.a_2 and used as is, without
                    // caching. Only the confirm handler below is cached.
                    v1_2.t(
                        stateHolder as s6.a_2, null, false, null, null, null, null, null, null, dismissContent,
                        composerImpl, 805306368, 510
                    )
                    // An 8f spacer built with c_2.p sits between the dismiss and confirm buttons.
                    D.i_2.i(composerImpl, androidx.compose.foundation.layout.c_2.p(modifier, 8f))
                    // The confirm handler is cached between Z(-1179332495) and t(false) and keyed
                    // only on onConfirm. The three states are cast only when it is rebuilt, and
                    // onConfirm must be both an s6.q_2 and a ConfirmCallback.
                    composerImpl.Z(-1179332495)
                    val onConfirm = data as s6.q_2
                    val invalid = composerImpl.g(onConfirm)
                    var onClick = composerImpl.O()
                    if (invalid || onClick === empty) {
                        val firstState = primary as A0.f0_2
                        val callback = onConfirm as ConfirmCallback
                        val secondState = secondary as A0.f0_2
                        val thirdState = tertiary as A0.f0_2
                        onClick = ConfirmClickLambda(callback, firstState, secondState, thirdState, 3)
                        composerImpl.l0(onClick)
                    }
                    val action = onClick as s6.a_2
                    composerImpl.t(false)
                    v1_2.a(
                        action, null, false, null, null, null, null, null, null,
                        ButtonComposables.confirmButtonContent, composerImpl, 805306368, 510
                    )
                    a0.c_2.v(composerImpl, false, true, false, false)
                }
            }
            // Branch 10 forwards its five slots unchanged to m2_2.a with flags 48. Its tertiary
            // slot must be an I0.m_2.
            10 -> {
                if (((changed as Number).toInt() and 3) == 2 && composerImpl.G()) {
                    composerImpl.T()
                } else {
                    val content = tertiary as I0.m_2
                    m2_2.a(
                        stateHolder as b0.M_2, primary as A0.f0_2, data as G0_2, secondary as N0.p_2, content,
                        composerImpl, 48
                    )
                }
            }
            // Branch 11 builds a column holding a row with optional leading and trailing slots,
            // then makes a conditional v1_2.j call.
            11 -> {
                if (((changed as Number).toInt() and 3) == 2 && composerImpl.G()) {
                    composerImpl.T()
                } else {
                    val columnModifier = androidx.compose.foundation.layout.c_2.e(modifier, 1.0f)
                    composerImpl.Z(-483455358)
                    val columnPolicy = g0.u_2.a(g0.k_2.c, N0.b_2.h0, composerImpl)
                    composerImpl.Z(-1323940314)
                    val columnKey = composerImpl.P
                    val columnLocals = composerImpl.p()
                    val constructor = i1.i_2.b
                    val columnContent = g1.W_2.i(columnModifier)
                    val hasApplier = composerImpl.a is i1.o0_2
                    if (!hasApplier) {
                        A0.s_2.H()
                        throw NullPointerException()
                    }
                    composerImpl.c0()
                    if (composerImpl.O) {
                        composerImpl.o(constructor)
                    } else {
                        composerImpl.o0()
                    }
                    val setPolicy = i1.i_2.e
                    A0.s_2.Y(composerImpl, columnPolicy, setPolicy)
                    val setLocals = i1.i_2.d
                    A0.s_2.Y(composerImpl, columnLocals, setLocals)
                    val setKey = i1.i_2.f
                    if (composerImpl.O || composerImpl.O() != columnKey) {
                        A0.m_2.i(columnKey, composerImpl, columnKey, setKey)
                    }
                    A0.m_2.j(0, columnContent, M0_2(composerImpl), composerImpl, 2058660585)
                    val leading = data as s6.p_2?
                    val trailing = stateHolder as s6.p_2?
                    // Arrangement depends on which of the two slots are present
                    val arrangement: g0.g_2 = if (leading != null && trailing != null) {
                        g0.k_2.g
                    } else if (leading != null) {
                        g0.k_2.a
                    } else {
                        g0.k_2.b
                    }
                    val rowModifier = androidx.compose.foundation.layout.c_2.e(modifier, 1.0f)
                    val vertical = N0.b_2.f0
                    composerImpl.Z(693286680)
                    val rowPolicy = g0.d0_2.a(arrangement, vertical, composerImpl)
                    composerImpl.Z(-1323940314)
                    val rowKey = composerImpl.P
                    val rowLocals = composerImpl.p()
                    val rowContent = g1.W_2.i(rowModifier)
                    // The row reuses hasApplier, constructor and the setter keys from the column
                    // set-up above.
                    if (!hasApplier) {
                        A0.s_2.H()
                        throw NullPointerException()
                    }
                    composerImpl.c0()
                    if (composerImpl.O) {
                        composerImpl.o(constructor)
                    } else {
                        composerImpl.o0()
                    }
                    A0.s_2.Y(composerImpl, rowPolicy, setPolicy)
                    A0.s_2.Y(composerImpl, rowLocals, setLocals)
                    if (composerImpl.O || composerImpl.O() != rowKey) {
                        A0.m_2.i(rowKey, composerImpl, rowKey, setKey)
                    }
                    A0.m_2.j(0, rowContent, M0_2(composerImpl), composerImpl, 2058660585)
                    composerImpl.Z(-1011363262)
                    // leading is wrapped by K0.a_2(leading, 3) and I0.r_2.b, then passed to g5_2.a
                    // with tertiary cast to p1.B_2. tertiary is cast only when leading is present.
                    if (leading != null) {
                        val styledContent = I0.r_2.b(composerImpl, -962031352, K0.a_2(leading, 3))
                        g5_2.a(tertiary as p1.B_2, styledContent, composerImpl, 48)
                    }
                    composerImpl.t(false)
                    composerImpl.Z(1449827808)
                    // trailing is invoked directly with composerImpl and 0, after the leading
                    // group's t(false).
                    if (trailing != null) {
                        trailing.invoke(composerImpl, 0)
                    }
                    a0.c_2.v(composerImpl, false, false, true, false)
                    composerImpl.t(false)
                    composerImpl.Z(1680523079)
                    // primary is only tested for null and never invoked. If any of primary,
                    // leading or trailing is non-null, v1_2.j receives the x of secondary cast to
                    // O0_2, so secondary must then be an O0_2.
                    if ((primary as s6.p_2?) != null || leading != null || trailing != null) {
                        v1_2.j(null, 0.0f, (secondary as O0_2).x, composerImpl, 0, 3)
                    }
                    a0.c_2.v(composerImpl, false, false, true, false)
                    composerImpl.t(false)
                }
            }
            else -> {
                // The default branch serves every variant outside 0 to 11. It shows an optional
                // box around handle, then always invokes the tertiary content.
                if (((changed as Number).toInt() and 3) == 2 && composerImpl.G()) {
                    composerImpl.T()
                } else {
                    val columnModifier = androidx.compose.foundation.layout.c_2.e(modifier, 1.0f)
                    composerImpl.Z(-483455358)
                    val columnPolicy = g0.u_2.a(g0.k_2.c, N0.b_2.h0, composerImpl)
                    composerImpl.Z(-1323940314)
                    val columnKey = composerImpl.P
                    val columnLocals = composerImpl.p()
                    val constructor = i1.i_2.b
                    val columnContent = g1.W_2.i(columnModifier)
                    val hasApplier = composerImpl.a is i1.o0_2
                    if (!hasApplier) {
                        A0.s_2.H()
                        throw NullPointerException()
                    }
                    composerImpl.c0()
                    if (composerImpl.O) {
                        composerImpl.o(constructor)
                    } else {
                        composerImpl.o0()
                    }
                    val setPolicy = i1.i_2.e
                    A0.s_2.Y(composerImpl, columnPolicy, setPolicy)
                    val setLocals = i1.i_2.d
                    A0.s_2.Y(composerImpl, columnLocals, setLocals)
                    val setKey = i1.i_2.f
                    if (composerImpl.O || composerImpl.O() != columnKey) {
                        A0.m_2.i(columnKey, composerImpl, columnKey, setKey)
                    }
                    A0.m_2.j(0, columnContent, M0_2(composerImpl), composerImpl, 2058660585)
                    // g0.v.a is passed as the first argument when tertiary is invoked at the end,
                    // with flags 6.
                    val columnScope = g0.v.a
                    composerImpl.Z(-11289086)
                    // When data is null, the three string lookups, the semantics lambda and the
                    // box are all skipped, but the tertiary content still runs.
                    val handle = data as s6.p_2?
                    if (handle != null) {
                        // The three labels come from fixed resource ids through v1_2.J. They take
                        // part in the change check together with state, onDismiss and scope.
                        val firstLabel = v1_2.J(2131886211, composerImpl)
                        val secondLabel = v1_2.J(2131886212, composerImpl)
                        val thirdLabel = v1_2.J(2131886214, composerImpl)
                        val alignment = N0.b_2.i0
                        val element = HorizontalAlignElement(alignment)
                        composerImpl.Z(-11288530)
                        val state = stateHolder as I3_2
                        val invalidState = composerImpl.g(state) or composerImpl.g(secondLabel)
                        val onDismiss = primary as s6.a_2
                        val invalidDismiss = invalidState or composerImpl.g(onDismiss) or composerImpl.g(thirdLabel)
                        val scope = secondary as A6.B_2
                        // scope is checked with composerImpl.i rather than g, and is then cast to
                        // F6.e_2 for the lambda. secondary must therefore be both an A6.B_2 and an
                        // F6.e_2.
                        val invalid = invalidDismiss or composerImpl.i(scope) or composerImpl.g(firstLabel)
                        var semantics = composerImpl.O()
                        if (invalid || semantics === empty) {
                            semantics = SheetSemanticsLambda(
                                state, secondLabel, thirdLabel, firstLabel, onDismiss, scope as F6.e_2, 4
                            )
                            composerImpl.l0(semantics)
                        }
                        val properties = semantics as s6.l_2
                        composerImpl.t(false)
                        // The box modifier joins HorizontalAlignElement(N0.b_2.i0) with the
                        // semantics lambda through n1.n_2.b, passing true.
                        val boxModifier = n1.n_2.b(element, true, properties)
                        composerImpl.Z(733328855)
                        val boxPolicy = g0.q_2.c(N0.b_2.c, false, composerImpl)
                        composerImpl.Z(-1323940314)
                        val boxKey = composerImpl.P
                        val boxLocals = composerImpl.p()
                        val boxContent = g1.W_2.i(boxModifier)
                        if (!hasApplier) {
                            A0.s_2.H()
                            throw NullPointerException()
                        }
                        composerImpl.c0()
                        if (composerImpl.O) {
                            composerImpl.o(constructor)
                        } else {
                            composerImpl.o0()
                        }
                        A0.s_2.Y(composerImpl, boxPolicy, setPolicy)
                        A0.s_2.Y(composerImpl, boxLocals, setLocals)
                        if (composerImpl.O || composerImpl.O() != boxKey) {
                            A0.m_2.i(boxKey, composerImpl, boxKey, setKey)
                        }
                        A0.m_2.j(0, boxContent, M0_2(composerImpl), composerImpl, 2058660585)
                        // handle is invoked with composerImpl and 0 inside the box. The four t
                        // calls after it follow the box's Z(733328855) and Z(-1323940314) calls
                        // and should stay in this order and number.
                        handle.invoke(composerImpl, 0)
                        composerImpl.t(false)
                        composerImpl.t(true)
                        composerImpl.t(false)
                        composerImpl.t(false)
                    }
                    // This runs whether or not handle is null, so the Z(-11289086) call before the
                    // null check always has its t(false).
                    composerImpl.t(false)
                    (tertiary as s6.q_2).invoke(columnScope, composerImpl, 6)
                    a0.c_2.v(composerImpl, false, true, false, false)
                }
            }
        }
        // Every branch, including the ones that only call composerImpl.T(), returns this same
        // object.
        return app.util2.Q_2.INSTANCE
    }
}
