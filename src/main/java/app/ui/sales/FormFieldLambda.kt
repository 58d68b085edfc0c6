/*
 * Emits one piece of form UI, picked by an integer index, for a shared state holder. invoke
 * switches on index, and most branches follow the same steps. They test the changed bitmask and
 * the composer. If they don't skip, they read a slot and build a state-bound action only when the
 * slot holds the sentinel. They then pass that action with a fixed content slot to a button or
 * text-field call. Index 28 and several other indices hand their work to renderInput or to helpers
 * that take the state as a MutableState. Index 14 nests a second instance with index 13 over the
 * same state.
 */
package app.ui.sales

import A0.G
import A0.O
import A0.T
import A0.Z
import A0.l0
import A0.m
import A0.t
import app.finance.ComposeLambdaCacheF
import app.finance.ComposeLambdaCacheG
import app.finance.ComposeLambdaCacheJ
import app.finance.ComposeLambdaCacheK
import app.finance.ComposeLambdaCacheL
import app.finance.FlagSetterAction
import app.managerreport.ListLambdas
import app.measure.ComposableSingletons2
import app.measure.FlagResetAction
import app.measure.InputValueSetter
import app.measure.MeasureDimens
import app.measure.MeasureStyles
import app.measure.UploadKeyRegistry
import app.routes.ResetStateAction
import app.routes.RouteLambdas
import kotlin.jvm.internal.Lambda
import androidx.compose.runtime.MutableState
import app.ui.community.Z1_2
import app.ui.community.d3_2
import app.ui.community.g5_2
import app.ui.community.v1_2

/**
 * Composable content lambda shared by several screens; [index] selects which
 * button, text or text field is emitted for the given [state].
 */
@Suppress("UNCHECKED_CAST")
class FormFieldLambda(
    @JvmField val state: A0.f0_2<*>,
    @JvmField val index: Int
) : Lambda<Any?>(2), Function2<Any?, Any?, Any?> {

    /**
     * Takes the composer and the changed flags as untyped values and casts them in each branch. It
     * dispatches on index and returns Unit. Index 28 returns renderInput's own result, which is
     * also Unit. A composer that is not an A0.q_2, or a changed value that is not a Number, throws
     * ClassCastException in the branches that cast them. The delegating branches leave those casts
     * to their helpers.
     */
    override fun invoke(composer: Any?, changed: Any?): Any? {
        // Used as the base modifier that branches 23, 21 and 20 pass with 1.0F to c_2.e.
        val modifierCompanion = N0.m_2.b
        // Sentinel that each branch compares by identity (===) with the value read from the slot.
        // Only a match causes a new action object to be built and stored.
        val empty = A0.l_2.a
        when (index) {
            // An early return is needed here only because renderInput keeps this branch's body out
            // of the when. Every other branch falls through to the final return.
            28 -> return renderInput(composer, changed)

            // Branches 27, 26 and the else branch build a FlagResetAction, with action numbers 5,
            // 2 and 7 respectively. Each is shown with a different UploadKeyRegistry slot through
            // v1_2.o.
            27 -> {
                // Worked mask: changed = 6 gives 6 and 0xb = 2, so the skip test then depends on
                // G(). changed = 3 gives 3 and 0xb = 3, so the branch always renders.
                val composerImpl = composer as A0.q_2
                // Skip when nothing changed and the composer allows skipping
                if (((changed as Number).toInt() and 0xb) == 2 && composerImpl.G()) {
                    composerImpl.T()
                } else {
                    // Each branch passes its own literal key to Z before the slot read and calls
                    // t(false) after it. The pair brackets only the remembered-action lookup.
                    composerImpl.Z(2100612144)
                    var remembered = composerImpl.O()
                    // Whenever O() returns anything other than the sentinel, that object is reused
                    // unchanged. The onClick handed to v1_2.o then keeps the same instance across
                    // recompositions instead of a new FlagResetAction each time.
                    if (remembered === empty) {
                        remembered = FlagResetAction(state, 5)
                        composerImpl.l0(remembered)
                    }
                    // The unchecked cast holds as long as this slot was only ever filled by the
                    // action built just above. Each action class used here is cast to a
                    // no-argument callback or to a String callback.
                    val onClick = remembered as () -> Unit
                    composerImpl.t(false)
                    // All branches that call v1_2.o pass the same trailing integers, 805306374 and
                    // 510. Only the action and the UploadKeyRegistry content slot differ between
                    // them.
                    v1_2.o(onClick, null, false, null, null, null, null, null, null,
                        UploadKeyRegistry.lambdaActionFourth, composerImpl, 805306374, 510)
                }
            }

            26 -> {
                val composerImpl = composer as A0.q_2
                if (((changed as Number).toInt() and 0xb) == 2 && composerImpl.G()) {
                    composerImpl.T()
                } else {
                    composerImpl.Z(2100609867)
                    var remembered = composerImpl.O()
                    if (remembered === empty) {
                        // Differs from branch 27 only in the action number, 2 instead of 5, and in
                        // the content slot.
                        remembered = FlagResetAction(state, 2)
                        composerImpl.l0(remembered)
                    }
                    val onClick = remembered as () -> Unit
                    composerImpl.t(false)
                    v1_2.o(onClick, null, false, null, null, null, null, null, null,
                        UploadKeyRegistry.lambdaActionThird, composerImpl, 805306374, 510)
                }
            }

            25 -> {
                val composerImpl = composer as A0.q_2
                if (((changed as Number).toInt() and 0xb) == 2 && composerImpl.G()) {
                    composerImpl.T()
                } else {
                    composerImpl.Z(1335522264)
                    var remembered = composerImpl.O()
                    if (remembered === empty) {
                        // Branches 25, 24, 19, 18 and 17 all build a ResetStateAction over the
                        // same state. They use action numbers 28, 25, 13, 7 and 5, and the first
                        // two show through v1_2.o.
                        remembered = ResetStateAction(state, 28)
                        composerImpl.l0(remembered)
                    }
                    val onClick = remembered as () -> Unit
                    composerImpl.t(false)
                    v1_2.o(onClick, null, false, null, null, null, null, null, null,
                        UploadKeyRegistry.lambdaActionSecond, composerImpl, 805306374, 510)
                }
            }

            24 -> {
                val composerImpl = composer as A0.q_2
                if (((changed as Number).toInt() and 0xb) == 2 && composerImpl.G()) {
                    composerImpl.T()
                } else {
                    composerImpl.Z(1335520732)
                    var remembered = composerImpl.O()
                    if (remembered === empty) {
                        remembered = ResetStateAction(state, 25)
                        composerImpl.l0(remembered)
                    }
                    val onClick = remembered as () -> Unit
                    composerImpl.t(false)
                    v1_2.o(onClick, null, false, null, null, null, null, null, null,
                        UploadKeyRegistry.lambdaActionFirst, composerImpl, 805306374, 510)
                }
            }

            23 -> {
                val composerImpl = composer as A0.q_2
                if (((changed as Number).toInt() and 0xb) == 2 && composerImpl.G()) {
                    composerImpl.T()
                } else {
                    // state.value must be a non-null String here. A null or any other type throws
                    // on this cast before anything is emitted.
                    val value = state.value as String
                    val modifier = androidx.compose.foundation.layout.c_2.e(modifierCompanion, 1.0F)
                    composerImpl.Z(-260195946)
                    var remembered = composerImpl.O()
                    if (remembered === empty) {
                        // The action number 11 selects which change InputValueSetter applies to
                        // state when the field reports new text.
                        remembered = InputValueSetter(state, 11)
                        composerImpl.l0(remembered)
                    }
                    val onValueChange = remembered as (String) -> Unit
                    composerImpl.t(false)
                    // The placeholder slot goes in the eighth position, and the label position
                    // stays null. The field passes true and 0, 0 near the end, where branches 21,
                    // 20 and renderInput pass false with 5, 3 or 4, 2.
                    d3_2.a(value, onValueChange, modifier, false, false, null, null,
                        UploadKeyRegistry.lambdaSingleLinePlaceholder, null, null, null, null, null, false,
                        null, null, null, true, 0, 0, null, null, null, composerImpl, 12583344, 12582912, 0, 8257400)
                }
            }

            22 -> {
                val composerImpl = composer as A0.q_2
                if (((changed as Number).toInt() and 0xb) == 2 && composerImpl.G()) {
                    composerImpl.T()
                } else {
                    val spacing = MeasureDimens.itemSpacing
                    // The label is "直径 (mm)" only when state.value equals "circle". Any other
                    // string, and also null (allowed by the String? cast), gives "宽度 (mm)". For
                    // example, "square" shows the width label. The font size comes from
                    // T3.u_2.K(12).
                    g5_2.b(if ((state.value as String?) == "circle") "直径 (mm)" else "宽度 (mm)",
                        null, 0L, T3.u_2.K(12), null, null, null, 0L, null, null, 0L, 0,
                        false, 0, 0, null, null, composerImpl, 3072, 0, 131062)
                }
            }

            21 -> {
                val composerImpl = composer as A0.q_2
                if (((changed as Number).toInt() and 0xb) == 2 && composerImpl.G()) {
                    composerImpl.T()
                } else {
                    val spacing = MeasureStyles.spacingSmall
                    // Branches 21 and 20 build the same text style and differ in four ways: the
                    // modifier, the setter number (26 vs 22), the helper content slot, and the
                    // trailing pair (5, 3 vs 4, 2).
                    val value = state.value as String
                    val modifier = androidx.compose.foundation.layout.c_2.e(modifierCompanion, 1.0F)
                    val baseStyle = composerImpl.m(g5_2.a) as p1.B_2
                    val fontSize = T3.u_2.K(14)
                    // Takes the style read from the composer through g5_2.a and rebuilds it with
                    // MeasureStyles.fieldTextColor and a size of 14. The mask 16777212 differs
                    // from renderInput's 16777213, where the colour is passed as 0L.
                    val textStyle = p1.B_2.a(baseStyle, MeasureStyles.fieldTextColor, fontSize, null, null, 0L, 0, 0L,
                        null, null, 16777212)
                    composerImpl.Z(848202570)
                    var remembered = composerImpl.O()
                    if (remembered === empty) {
                        // FieldValueSetter is bound to the same state, so edits in this field
                        // write back into the value read a few lines above.
                        remembered = FieldValueSetter(state, 26)
                        composerImpl.l0(remembered)
                    }
                    val onValueChange = remembered as (String) -> Unit
                    composerImpl.t(false)
                    d3_2.a(value, onValueChange, modifier, false, false, textStyle, null,
                        ComposableSingletons2.lambdaFieldHelper, null, null, null, null, null, false,
                        null, null, null, false, 5, 3, null, null, null, composerImpl, 12583344, 905969664, 0, 7602008)
                }
            }

            20 -> {
                val composerImpl = composer as A0.q_2
                if (((changed as Number).toInt() and 0xb) == 2 && composerImpl.G()) {
                    composerImpl.T()
                } else {
                    val spacing = MeasureStyles.spacingSmall
                    val value = state.value as String
                    // Wraps the full-width modifier in a_2.k with 12. This is the only text field
                    // in this class whose modifier has that extra layer.
                    val modifier = androidx.compose.foundation.layout.a_2.k(
                        androidx.compose.foundation.layout.c_2.e(modifierCompanion, 1.0F), 12)
                    val baseStyle = composerImpl.m(g5_2.a) as p1.B_2
                    val fontSize = T3.u_2.K(14)
                    val textStyle = p1.B_2.a(baseStyle, MeasureStyles.fieldTextColor, fontSize, null, null, 0L, 0, 0L,
                        null, null, 16777212)
                    composerImpl.Z(848199261)
                    var remembered = composerImpl.O()
                    if (remembered === empty) {
                        remembered = FieldValueSetter(state, 22)
                        composerImpl.l0(remembered)
                    }
                    val onValueChange = remembered as (String) -> Unit
                    composerImpl.t(false)
                    // Compared with branch 21, the trailing 4, 2 replaces 5, 3. The content slot
                    // is lambdaPaddedFieldHelper instead of lambdaFieldHelper.
                    d3_2.a(value, onValueChange, modifier, false, false, textStyle, null,
                        ComposableSingletons2.lambdaPaddedFieldHelper, null, null, null, null, null, false,
                        null, null, null, false, 4, 2, null, null, null, composerImpl, 12583344, 905969664, 0, 7602008)
                }
            }

            19 -> {
                val composerImpl = composer as A0.q_2
                if (((changed as Number).toInt() and 0xb) == 2 && composerImpl.G()) {
                    composerImpl.T()
                } else {
                    // From here, branches 19 to 15, 6, 1 and 0 show their action through v1_2.t
                    // rather than v1_2.o. The argument shape is the same in both groups.
                    composerImpl.Z(-559495721)
                    var remembered = composerImpl.O()
                    if (remembered === empty) {
                        remembered = ResetStateAction(state, 13)
                        composerImpl.l0(remembered)
                    }
                    val onClick = remembered as () -> Unit
                    composerImpl.t(false)
                    v1_2.t(onClick, null, false, null, null, null, null, null, null,
                        app.measure.ComposableSingletons.lambdaIcon, composerImpl, 805306374, 510)
                }
            }

            18 -> {
                val composerImpl = composer as A0.q_2
                if (((changed as Number).toInt() and 0xb) == 2 && composerImpl.G()) {
                    composerImpl.T()
                } else {
                    composerImpl.Z(1959723158)
                    var remembered = composerImpl.O()
                    if (remembered === empty) {
                        remembered = ResetStateAction(state, 7)
                        composerImpl.l0(remembered)
                    }
                    val onClick = remembered as () -> Unit
                    composerImpl.t(false)
                    v1_2.t(onClick, null, false, null, null, null, null, null, null,
                        ListLambdas.contentSlot12, composerImpl, 805306374, 510)
                }
            }

            17 -> {
                val composerImpl = composer as A0.q_2
                if (((changed as Number).toInt() and 0xb) == 2 && composerImpl.G()) {
                    composerImpl.T()
                } else {
                    composerImpl.Z(604291524)
                    var remembered = composerImpl.O()
                    if (remembered === empty) {
                        remembered = ResetStateAction(state, 5)
                        composerImpl.l0(remembered)
                    }
                    val onClick = remembered as () -> Unit
                    composerImpl.t(false)
                    v1_2.t(onClick, null, false, null, null, null, null, null, null,
                        ListLambdas.contentSlot2, composerImpl, 805306374, 510)
                }
            }

            16 -> {
                val composerImpl = composer as A0.q_2
                if (((changed as Number).toInt() and 0xb) == 2 && composerImpl.G()) {
                    composerImpl.T()
                } else {
                    composerImpl.Z(-173415947)
                    var remembered = composerImpl.O()
                    if (remembered === empty) {
                        // Branches 16, 15, 14 and 6 build a FlagSetterAction with numbers 29, 27,
                        // 26 and 10. The first two use the two RouteLambdas content slots.
                        remembered = FlagSetterAction(state, 29)
                        composerImpl.l0(remembered)
                    }
                    val onClick = remembered as () -> Unit
                    composerImpl.t(false)
                    v1_2.t(onClick, null, false, null, null, null, null, null, null,
                        RouteLambdas.lambdaRouteTwo, composerImpl, 805306374, 510)
                }
            }

            15 -> {
                val composerImpl = composer as A0.q_2
                if (((changed as Number).toInt() and 0xb) == 2 && composerImpl.G()) {
                    composerImpl.T()
                } else {
                    composerImpl.Z(-173414957)
                    var remembered = composerImpl.O()
                    if (remembered === empty) {
                        remembered = FlagSetterAction(state, 27)
                        composerImpl.l0(remembered)
                    }
                    val onClick = remembered as () -> Unit
                    composerImpl.t(false)
                    v1_2.t(onClick, null, false, null, null, null, null, null, null,
                        RouteLambdas.lambdaRouteOne, composerImpl, 805306374, 510)
                }
            }

            14 -> {
                val composerImpl = composer as A0.q_2
                if (((changed as Number).toInt() and 0xb) == 2 && composerImpl.G()) {
                    composerImpl.T()
                } else {
                    composerImpl.Z(1916516325)
                    var remembered = composerImpl.O()
                    if (remembered === empty) {
                        remembered = FlagSetterAction(state, 26)
                        composerImpl.l0(remembered)
                    }
                    val onClick = remembered as () -> Unit
                    composerImpl.t(false)
                    // Unlike the other buttons, this one uses v1_2.k. Its content is produced by
                    // I0.r_2.b around a fresh FormFieldLambda(state, 13). The click action and the
                    // icon drawn by branch 13 therefore read the same state. That nested instance
                    // is allocated anew on every pass that reaches this line.
                    v1_2.k(onClick, null, false, null, null,
                        I0.r_2.b(composerImpl, -40253104, FormFieldLambda(state, 13)), composerImpl, 196614, 30)
                }
            }

            13 -> {
                val composerImpl = composer as A0.q_2
                if (((changed as Number).toInt() and 0xb) == 2 && composerImpl.G()) {
                    composerImpl.T()
                } else {
                    // state.value must be a non-null Boolean and is read twice. true pairs
                    // t0.h.g() with "隐藏密码", and false pairs t0.i_2.d() with "显示密码". Changing the
                    // state between the two reads within one pass is not guarded against.
                    Z1_2.a(if (state.value as Boolean) t0.h.g() else t0.i_2.d(),
                        if (state.value as Boolean) "隐藏密码" else "显示密码",
                        null, 0L, composerImpl, 0, 12)
                }
            }

            // Indices 12, 10, 9, 7, 5, 4 and 3 hand off to helpers with state cast to
            // MutableState<Boolean?>. Only the MutableState part is checked at runtime, and the
            // type argument is not.
            12 -> sheetThinkAgainButton(state as MutableState<Boolean?>, composer, changed)

            // Indices 11 and 8 pass the state as MutableState<Any?>, so no type is assumed for its
            // value at this point.
            11 -> sheetRejectReasonField(state as MutableState<Any?>, composer, changed)

            10 -> sheetRejectCancelButton(state as MutableState<Boolean?>, composer, changed)

            9 -> reviewThinkAgainButton(state as MutableState<Boolean?>, composer, changed)

            8 -> reviewRejectReasonField(state as MutableState<Any?>, composer, changed)

            7 -> reviewRejectCancelButton(state as MutableState<Boolean?>, composer, changed)

            6 -> {
                val composerImpl = composer as A0.q_2
                if (((changed as Number).toInt() and 0xb) == 2 && composerImpl.G()) {
                    composerImpl.T()
                } else {
                    // Same remembered-action pattern as branches 16 to 14. It uses
                    // FlagSetterAction number 10 and the ComposeLambdaCacheJ sheet body as the
                    // button content.
                    composerImpl.Z(-835644142)
                    var remembered = composerImpl.O()
                    if (remembered === empty) {
                        remembered = FlagSetterAction(state, 10)
                        composerImpl.l0(remembered)
                    }
                    val onClick = remembered as () -> Unit
                    composerImpl.t(false)
                    v1_2.t(onClick, null, false, null, null, null, null, null, null,
                        ComposeLambdaCacheJ.lambdaSheetBody, composerImpl, 805306374, 510)
                }
            }

            5 -> financeLogoutCancelButton(state as MutableState<Boolean?>, composer, changed)

            4 -> financeLogoutButton(state as MutableState<Boolean?>, composer, changed)

            3 -> paymentThinkAgainButton(state as MutableState<Boolean?>, composer, changed)

            2 -> {
                val composerImpl = composer as A0.q_2
                if (((changed as Number).toInt() and 0xb) == 2 && composerImpl.G()) {
                    composerImpl.T()
                } else {
                    // state.value must be a non-null Boolean. true shows "选择开始日期" and false shows
                    // "选择结束日期". u1.k_2.y is passed sixth, which 196608 accompanies, where branch
                    // 22 passes a size in fourth position with 3072 instead.
                    g5_2.b(if (state.value as Boolean) "选择开始日期" else "选择结束日期",
                        null, 0L, 0L, null, u1.k_2.y, null, 0L, null,
                        null, 0L, 0, false, 0, 0, null, null, composerImpl, 196608, 0, 131038)
                }
            }

            1 -> {
                val composerImpl = composer as A0.q_2
                if (((changed as Number).toInt() and 0xb) == 2 && composerImpl.G()) {
                    composerImpl.T()
                } else {
                    composerImpl.Z(-437002968)
                    var remembered = composerImpl.O()
                    if (remembered === empty) {
                        // Branches 1 and 0 build FieldPositionAction with numbers 7 and 5. Their
                        // content slots come from the same-package ComposableSingletons, not the
                        // app.measure one used in branch 19.
                        remembered = FieldPositionAction(state, 7)
                        composerImpl.l0(remembered)
                    }
                    val onClick = remembered as () -> Unit
                    composerImpl.t(false)
                    v1_2.t(onClick, null, false, null, null, null, null, null, null,
                        ComposableSingletons.composableLambda23, composerImpl, 805306374, 510)
                }
            }

            0 -> {
                val composerImpl = composer as A0.q_2
                if (((changed as Number).toInt() and 0xb) == 2 && composerImpl.G()) {
                    composerImpl.T()
                } else {
                    composerImpl.Z(-437004033)
                    var remembered = composerImpl.O()
                    if (remembered === empty) {
                        remembered = FieldPositionAction(state, 5)
                        composerImpl.l0(remembered)
                    }
                    val onClick = remembered as () -> Unit
                    composerImpl.t(false)
                    v1_2.t(onClick, null, false, null, null, null, null, null, null,
                        ComposableSingletons.composableLambda20, composerImpl, 805306374, 510)
                }
            }

            else -> {
                // Reached by every index not listed above: negative values, and anything above 28.
                // It behaves like branches 27 and 26, with FlagResetAction number 7 and
                // lambdaActionFifth.
                val composerImpl = composer as A0.q_2
                if (((changed as Number).toInt() and 0xb) == 2 && composerImpl.G()) {
                    composerImpl.T()
                } else {
                    composerImpl.Z(2100612951)
                    var remembered = composerImpl.O()
                    if (remembered === empty) {
                        remembered = FlagResetAction(state, 7)
                        composerImpl.l0(remembered)
                    }
                    val onClick = remembered as () -> Unit
                    composerImpl.t(false)
                    v1_2.o(onClick, null, false, null, null, null, null, null, null,
                        UploadKeyRegistry.lambdaActionFifth, composerImpl, 805306374, 510)
                }
            }
        }
        // Every branch except 28 ends here. That includes the delegating ones, whose helper
        // results are discarded.
        return Unit
    }

    /**
     * Renders the index-28 text field with the same skip test and remembered-setter steps as
     * branch 23. Its differences are a 14-size style that keeps the base colour, a label slot in
     * the seventh position with no placeholder, and trailing 5, 3 with the 7602072 mask.
     */
    private fun renderInput(composer: Any?, changed: Any?): Any? {
        val composerImpl = composer as A0.q_2
        if (((changed as Number).toInt() and 0xb) == 2 && composerImpl.G()) {
            composerImpl.T()
        } else {
            val value = state.value as String
            val modifier = androidx.compose.foundation.layout.c_2.e(N0.m_2.b, 1.0F)
            // Passing 0L for the colour with mask 16777213 differs from branches 21 and 20, which
            // pass fieldTextColor with 16777212.
            val textStyle = p1.B_2.a(composerImpl.m(g5_2.a) as p1.B_2, 0L, T3.u_2.K(14), null, null, 0L, 0, 0L,
                null, null, 16777213)
            composerImpl.Z(2100611333)
            var remembered = composerImpl.O()
            // The sentinel is read directly here because the local `empty` belongs to invoke. It
            // is the same A0.l_2.a object, so the identity check matches the other branches.
            if (remembered === A0.l_2.a) {
                // InputValueSetter number 14 ties this field's edits to state, in the same way
                // that number 11 does for branch 23.
                remembered = InputValueSetter(state, 14)
                composerImpl.l0(remembered)
            }
            val onValueChange = remembered as (String) -> Unit
            composerImpl.t(false)
            d3_2.a(value, onValueChange, modifier, false, false, textStyle, UploadKeyRegistry.lambdaMultilineLabel,
                null, null, null, null, null, null, false, null, null,
                null, false, 5, 3, null, null, null, composerImpl, 1573296, 905969664, 0, 7602072)
        }
        // Returns Unit, as invoke does, so branch 28's early return yields the same result as the
        // other indices.
        return Unit
    }
}
