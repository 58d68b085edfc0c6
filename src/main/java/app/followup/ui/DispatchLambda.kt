/*
 * Dispatches a call taking a composer and an int to one of ten bodies, chosen by kind. Most bodies
 * cast seven captured slots and forward them, along with a changed value, to one composable. The
 * targets are m_2's f method, monthAccumView, measureHoleView, feedbackGroupSection, selectField,
 * an animation helper, selectionList, L_2.a and M0_2.a. Kind 4 alone builds UI itself: a button
 * whose enabled state, colors and click handler come from captured f0_2 states and an EntryModel.
 * The first constructor fixes kind 4, the third fixes kind 5, and the middle one takes any kind
 * with raw slots.
 */
package app.followup.ui

import A0.f0_2
import A0.q_2
import A0.s_2
import a0.J_2
import a0.K_2
import accum.MonthAccumViewKt
import b0.i0_2
import callbacks.ValueChangeLambda
import com.brisatra.app.data.remote.api.FeedbackGroupDto
import com.brisatra.app.data.remote.api.MeasureHoleDto
import com.brisatra.app.data.remote.api.MonthAccumDto
import components.ButtonContentLambda
import components.ItemContentLambda
import dialogs.DismissLambda
import feedback.FeedbackRowLambda
import fields.SelectFieldKt
import forms.SubmitClickLambda
import kotlin.jvm.internal.Lambda
import measure.MeasureHoleViewKt
import measure.MeasureLambda
import p1.B_2
import s6.v
import screens.EntryModel
import screens.FeedbackGroupSectionKt
import screens.Palette
import selection.SelectionListKt
import app.ui.community.L_2
import app.ui.community.M0_2
import app.ui.community.O0_2
import app.ui.community.Q0_2
import app.ui.community.R4_2
import app.ui.community.U_2
import app.ui.community.c0_2
import app.ui.community.h5_2
import app.ui.community.v1_2
import app.ui.community.w1_2

/**
 * Several composable lambdas merged into one class; [kind] selects the body that [invoke] runs.
 * [flags] holds the changed flags of the captured call, or an extra int captured by the lambda.
 */
class DispatchLambda : Lambda<Any?>, Function2<Any?, Any?, Any?> {
    /**
     * Values 0 through 8 have their own branch in invoke, and every other value runs the M0_2.a
     * branch.
     */
    val kind: Int
    val first: Any?
    val second: Any?
    val third: Any?
    val fourth: Any?
    val fifth: Any?
    val flags: Int
    val sixth: Any?
    val seventh: Any?

    constructor(
        busyState: f0_2?,
        textState: f0_2?,
        highlightState: f0_2?,
        model: EntryModel?,
        label: String?,
        index: Int,
        otherState: f0_2?,
        onClick: Function0<*>?,
    ) : super(2) {
        // Here flags receives the index, which kind 4 later hands to SubmitClickLambda instead of
        // treating it as changed bits.
        kind = 4
        first = busyState
        second = textState
        third = highlightState
        fourth = model
        fifth = label
        flags = index
        sixth = otherState
        seventh = onClick
    }

    constructor(
        first: Any?,
        second: Any?,
        third: Any?,
        fourth: Any?,
        fifth: Any?,
        sixth: Any?,
        seventh: Any?,
        flags: Int,
        kind: Int,
    ) : super(2) {
        this.kind = kind
        this.first = first
        this.second = second
        this.third = third
        this.fourth = fourth
        this.fifth = fifth
        this.sixth = sixth
        this.seventh = seventh
        this.flags = flags
    }

    constructor(
        scope: w1_2?,
        modifier: N0.p_2?,
        onChange: Function1<*, *>?,
        alignment: N0.g_2?,
        label: String?,
        onSelect: Function1<*, *>?,
        content: m_2?,
        changed: Int,
    ) : super(2) {
        // The modifier goes into first and the scope into second, the reverse of the parameter
        // order, because the kind 5 branch reads scope from second and modifier from first.
        kind = 5
        second = scope
        first = modifier
        third = onChange
        fourth = alignment
        fifth = label
        sixth = onSelect
        seventh = content
        flags = changed
    }

    override fun invoke(p1: Any?, p2: Any?): Any? {
        when (kind) {
            0 -> {
                val composer = p1 as q_2
                (p2 as Number).toInt()
                // Only this branch applies the or 1 to the result of s_2.b0; kinds 1 to 9 apply it
                // to flags before the call.
                val changed = s_2.b0(flags) or 1
                (first as m_2).f(second, third, fourth, fifth, sixth, seventh, composer, changed)
                return Unit
            }
            1 -> {
                val composer = p1 as q_2
                (p2 as Number).toInt()
                val changed = s_2.b0(flags or 1)
                // Slots fifth to seventh are cast to ValueChangeLambda, so a non-null value of
                // another function type here throws ClassCastException.
                val onFirst = fifth as ValueChangeLambda?
                val onSecond = sixth as ValueChangeLambda?
                val onThird = seventh as ValueChangeLambda?
                MonthAccumViewKt.monthAccumView(
                    first as String?, second as String?, third as String?, fourth as MonthAccumDto?,
                    onFirst, onSecond, onThird, composer, changed,
                )
                return Unit
            }
            2 -> {
                val composer = p1 as q_2
                (p2 as Number).toInt()
                val changed = s_2.b0(flags or 1)
                // The locals are read in reverse, but measureHoleView still receives fifth as the
                // MeasureLambda, then sixth as the v action, then seventh.
                val action = sixth as v?
                val measureLambda = fifth as MeasureLambda?
                MeasureHoleViewKt.measureHoleView(
                    first as MeasureHoleDto?, second as String?, third as String?, fourth as Function0<*>?,
                    measureLambda, action, seventh as Function0<*>?, composer, changed,
                )
                return Unit
            }
            3 -> {
                val composer = p1 as q_2
                (p2 as Number).toInt()
                val changed = s_2.b0(flags or 1)
                // The fourth slot must hold a FeedbackRowLambda and the sixth an N0.l_2, while the
                // fifth is any three-argument function.
                val rowLambda = fourth as FeedbackRowLambda?
                val uiLambda = sixth as N0.l_2?
                FeedbackGroupSectionKt.feedbackGroupSection(
                    first as FeedbackGroupDto?, second as Set<*>?, third as List<*>?, rowLambda,
                    fifth as Function3<*, *, *, *>?, uiLambda, seventh as Function1<*, *>?, composer, changed,
                )
                return Unit
            }
            4 -> {
                val composer = p1 as q_2
                if (((p2 as Number).toInt() and 0xb) == 2 && composer.G()) {
                    composer.T()
                } else {
                    // The busy, text and highlighted states are cast without a question mark, so a
                    // null first, second or third slot throws here. Worked example: busy false
                    // with text "ab" gives enabled true, busy false with text of two spaces gives
                    // false, and busy true gives false whatever the text.
                    val busy = first as f0_2
                    // Enabled only while not busy and the text is not blank
                    val enabled = !((busy.value as Boolean) || ((second as f0_2).value as String).isBlank())
                    // Read from the inside out, the chain applies c_2.e with 1.0f, then a_2.k with
                    // 16, then c_2.g with 56, and the nesting fixes that order.
                    val modifier = androidx.compose.foundation.layout.c_2.g(
                        androidx.compose.foundation.layout.a_2.k(
                            androidx.compose.foundation.layout.c_2.e(N0.m_2.b, 1.0f),
                            16,
                        ),
                        56,
                    )
                    val shape: n0.d_2 = n0.e_2.b(14)
                    val defaultPadding = U_2.a
                    val highlighted = third as f0_2
                    // The first color argument is recomputed from the highlighted state on every
                    // run, Palette.highlight when true and Palette.primary otherwise, with
                    // Palette.muted third and the other slots at 0L.
                    val colors = U_2.a(
                        if (highlighted.value as Boolean) Palette.highlight else Palette.primary,
                        0L,
                        Palette.muted,
                        0L,
                        composer,
                        10,
                    )
                    // SubmitClickLambda receives the same text and highlighted states that decide
                    // enabled and colors here, and ButtonContentLambda receives the same busy and
                    // highlighted states, so the click handler and the button content observe one
                    // set of state objects.
                    val onClick = seventh as Function0<*>?
                    val model = fourth as EntryModel?
                    val label = fifth as String?
                    val index = flags
                    val otherState = sixth as f0_2?
                    val textState = second as f0_2?
                    v1_2.a(
                        SubmitClickLambda(model, label, index, otherState, textState, highlighted, onClick, 1),
                        modifier, enabled, shape, colors, null, null, null, null,
                        r_2.b(composer, 641227644, ButtonContentLambda(7, busy, highlighted)),
                        composer, 805306416, 480,
                    )
                }
                return Unit
            }
            5 -> {
                val composer = p1 as q_2
                (p2 as Number).toInt()
                // Scope is read from second and modifier from first, matching the slot layout set
                // up by the kind 5 constructor.
                val changed = s_2.b0(flags or 1)
                val scope = second as w1_2?
                val content = seventh as m_2?
                SelectFieldKt.selectField(
                    scope, first as N0.p_2?, third as Function1<*, *>?, fourth as N0.g_2?, fifth as String?,
                    sixth as Function1<*, *>?, content, composer, changed,
                )
                return Unit
            }
            6 -> {
                val composer = p1 as q_2
                (p2 as Number).toInt()
                val changed = s_2.b0(flags or 1)
                // First must be an i0_2, fourth a J_2 and fifth a K_2, so a caller building kind 6
                // through the general constructor must keep this slot order.
                val shouldDispose = sixth as Function2<*, *, *>?
                val content = seventh as m_2?
                androidx.compose.animation.a_2.a(
                    first as i0_2?, second as Function1<*, *>?, third as N0.p_2?, fourth as J_2?, fifth as K_2?,
                    shouldDispose, content, composer, changed,
                )
                return Unit
            }
            7 -> {
                val composer = p1 as q_2
                (p2 as Number).toInt()
                val changed = s_2.b0(flags or 1)
                // The second slot is cast to a nullable Int, so a boxed index or null is accepted.
                val itemContent = sixth as ItemContentLambda?
                val onDismiss = seventh as DismissLambda?
                SelectionListKt.selectionList(
                    first as List<*>?, second as Int?, third as String?, fourth as String?, fifth as Function0<*>?,
                    itemContent, onDismiss, composer, changed,
                )
                return Unit
            }
            8 -> {
                val composer = p1 as q_2
                (p2 as Number).toInt()
                val changed = s_2.b0(flags or 1)
                // The sixth slot is cast to g0.k0_2 and the seventh to h5_2 before both are passed
                // last to L_2.a.
                val insets = sixth as g0.k0_2?
                val scrollBehavior = seventh as h5_2?
                L_2.a(
                    first as N0.p_2?, second as Function2<*, *, *>?, third as B_2?, fourth as Function2<*, *, *>?,
                    fifth as Function3<*, *, *, *>?, insets, scrollBehavior, composer, changed,
                )
                return Unit
            }
            else -> {
                val composer = p1 as q_2
                (p2 as Number).toInt()
                val changed = s_2.b0(flags or 1)
                // This branch also runs for any kind below 0 or above 8, so such a value casts its
                // slots for M0_2.a, and the call throws ClassCastException if a non-null slot has
                // the wrong type.
                val state = sixth as R4_2?
                val colors = seventh as O0_2?
                M0_2.a(
                    first as Long?, second as Function1<*, *>?, third as c0_2?, fourth as y6.q_2?, fifth as Q0_2?,
                    state, colors, composer, changed,
                )
                return Unit
            }
        }
    }
}
