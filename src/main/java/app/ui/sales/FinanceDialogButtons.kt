/*
 * Composes the finance dialogs' buttons and reason fields, one function per kind, each taking the
 * dialog's MutableState, a composer and the changed flags. Every function takes the same path:
 * cast the composer to A0.q_2, and either call only T() or open a keyed group with Z, read O(),
 * build the handler over the state only when O() returns A0.l_2.a, close with t(false), then hand
 * the handler and a ComposeLambdaCache lambda to v1_2.t or d3_2.a. The functions share no state
 * beyond the MutableState each caller passes in.
 */
package app.ui.sales

import A0.G
import A0.O
import A0.T
import A0.Z
import A0.l0
import A0.t
import androidx.compose.runtime.MutableState
import app.finance.ComposeLambdaCacheF
import app.finance.ComposeLambdaCacheG
import app.finance.ComposeLambdaCacheK
import app.finance.ComposeLambdaCacheL
import app.finance.FlagSetterAction
import app.ui.community.d3_2
import app.ui.community.v1_2

// FormFieldLambda's kinds of the finance pages' dialogs, moved out of the R8 merge, which stays out for its other kinds. The
// buttons are TextButtons whose label is a ComposeLambdaCache entry and whose click writes its FlagSetterAction's value into the
// flag; the reason fields store what is typed through FieldValueSetter.

/** Kind 3: the payment audit's (finance_payment) approve dialog: 再想想 (ComposeLambdaCacheF) closes it. */
@Suppress("UNCHECKED_CAST")
internal fun paymentThinkAgainButton(state: MutableState<Boolean?>, composer: Any?, changed: Any?) {
        // The sentinel is compared by identity (===), so only this exact object, not an equal one,
        // leads to a new handler being built.
        val empty = A0.l_2.a
                // Any other composer type throws ClassCastException here, before anything is
                // composed.
                val composerImpl = composer as A0.q_2
                // 0xb keeps bits 0, 1 and 3 of changed: 2 passes (2 and 11 is 2) and so does 6
                // (110 masked to 010), while 0 or 3 never do and always reach the else branch; a
                // null changed fails the Number cast.
                if (((changed as Number).toInt() and 0xb) == 2 && composerImpl.G()) {
                    // On this branch no group is opened and no handler is read or built.
                    composerImpl.T()
                } else {
                    // Z, with this function's own key, is matched by the t(false) below on the
                    // only path through the branch; any new exit between the two must keep that
                    // pairing.
                    composerImpl.Z(292312745)
                    var remembered = composerImpl.O()
                    // Only when O() returns the A0.l_2.a object is a FlagSetterAction built, here
                    // with 1, and passed to l0; any other value is used as the click handler as it
                    // is.
                    if (remembered === empty) {
                        remembered = FlagSetterAction(state, 1)
                        composerImpl.l0(remembered)
                    }
                    // A stored value that is not a function of no arguments throws
                    // ClassCastException at this cast.
                    val onClick = remembered as () -> Unit
                    // t(false) comes after the handler is fixed and before v1_2.t, so the button
                    // call itself sits outside the group that Z opened.
                    composerImpl.t(false)
                    // The label lambda goes in tenth position. The trailing 805306374 and 510 are
                    // the same in every button here except the logout one.
                    v1_2.t(onClick, null, false, null, null, null, null, null, null,
                        ComposeLambdaCacheF.lambdaScaffoldDrawer, composerImpl, 805306374, 510)
                }
}

/** Kind 4: the finance 我的's 退出登录 (ComposeLambdaCacheG), full width, 46 high: opens the logout dialog. */
@Suppress("UNCHECKED_CAST")
internal fun financeLogoutButton(state: MutableState<Boolean?>, composer: Any?, changed: Any?) {
        // modifierCompanion is read only where a sized modifier is passed: this button and the two
        // reason fields.
        val modifierCompanion = N0.m_2.b
        val empty = A0.l_2.a
                val composerImpl = composer as A0.q_2
                if (((changed as Number).toInt() and 0xb) == 2 && composerImpl.G()) {
                    composerImpl.T()
                } else {
                    // The Z keys of all nine functions here differ, so no two of these buttons or
                    // fields share a group key.
                    composerImpl.Z(1625155177)
                    var remembered = composerImpl.O()
                    if (remembered === empty) {
                        // The second argument, 3 here, is the only difference from the other
                        // buttons' FlagSetterAction calls, which use 1, 5, 12, 17, 19 and 24.
                        remembered = FlagSetterAction(state, 3)
                        composerImpl.l0(remembered)
                    }
                    val onClick = remembered as () -> Unit
                    composerImpl.t(false)
                    // This is the only button branch that passes a modifier. The last argument
                    // drops from 510 to 508, which clears bit 1 (value 2) exactly where the second
                    // argument is no longer null. The preceding 805306374 changes by 48, to
                    // 805306422.
                    v1_2.t(onClick,
                        androidx.compose.foundation.layout.c_2.g(
                            androidx.compose.foundation.layout.c_2.e(modifierCompanion, 1.0F), 46),
                        false, null, null, null, null, null, null,
                        ComposeLambdaCacheG.lambdaRowSubtitle, composerImpl, 805306422, 508)
                }
}

/** Kind 5: the finance 我的's logout dialog: 取消 (ComposeLambdaCacheG) closes it. */
@Suppress("UNCHECKED_CAST")
internal fun financeLogoutCancelButton(state: MutableState<Boolean?>, composer: Any?, changed: Any?) {
        val empty = A0.l_2.a
                val composerImpl = composer as A0.q_2
                if (((changed as Number).toInt() and 0xb) == 2 && composerImpl.G()) {
                    composerImpl.T()
                } else {
                    // The key and FlagSetterAction's 5 are what set this cancel button apart from
                    // kind 4's button, which takes the same kind of state.
                    composerImpl.Z(-1250554889)
                    var remembered = composerImpl.O()
                    if (remembered === empty) {
                        remembered = FlagSetterAction(state, 5)
                        composerImpl.l0(remembered)
                    }
                    val onClick = remembered as () -> Unit
                    composerImpl.t(false)
                    v1_2.t(onClick, null, false, null, null, null, null, null, null,
                        ComposeLambdaCacheG.lambdaRowDivider, composerImpl, 805306374, 510)
                }
}

/** Kind 7: the order review's (finance_review) reject dialog: 取消 (ComposeLambdaCacheK) closes it. */
@Suppress("UNCHECKED_CAST")
internal fun reviewRejectCancelButton(state: MutableState<Boolean?>, composer: Any?, changed: Any?) {
        val empty = A0.l_2.a
                val composerImpl = composer as A0.q_2
                if (((changed as Number).toInt() and 0xb) == 2 && composerImpl.G()) {
                    composerImpl.T()
                } else {
                    composerImpl.Z(1740515741)
                    var remembered = composerImpl.O()
                    if (remembered === empty) {
                        // Each function builds its own FlagSetterAction; nothing is shared between
                        // buttons of the same dialog.
                        remembered = FlagSetterAction(state, 12)
                        composerImpl.l0(remembered)
                    }
                    val onClick = remembered as () -> Unit
                    composerImpl.t(false)
                    // Apart from the key, the FlagSetterAction value and the label, this call
                    // matches the approve button's call below.
                    v1_2.t(onClick, null, false, null, null, null, null, null, null,
                        ComposeLambdaCacheK.lambdaFieldIcon, composerImpl, 805306374, 510)
                }
}

/** Kind 9: the order review's approve dialog: 再想想 (ComposeLambdaCacheK) closes it. */
@Suppress("UNCHECKED_CAST")
internal fun reviewThinkAgainButton(state: MutableState<Boolean?>, composer: Any?, changed: Any?) {
        val empty = A0.l_2.a
                val composerImpl = composer as A0.q_2
                if (((changed as Number).toInt() and 0xb) == 2 && composerImpl.G()) {
                    composerImpl.T()
                } else {
                    composerImpl.Z(1740514446)
                    var remembered = composerImpl.O()
                    if (remembered === empty) {
                        // The state passed in is the only link between this button and its dialog;
                        // the handler captures it once, when it is built.
                        remembered = FlagSetterAction(state, 17)
                        composerImpl.l0(remembered)
                    }
                    val onClick = remembered as () -> Unit
                    composerImpl.t(false)
                    v1_2.t(onClick, null, false, null, null, null, null, null, null,
                        ComposeLambdaCacheK.lambdaFieldSuffix, composerImpl, 805306374, 510)
                }
}

/** Kind 10: the sheet audit's (finance_sheet) reject dialog: 取消 (ComposeLambdaCacheL's cancelButton) closes it. */
@Suppress("UNCHECKED_CAST")
internal fun sheetRejectCancelButton(state: MutableState<Boolean?>, composer: Any?, changed: Any?) {
        val empty = A0.l_2.a
                val composerImpl = composer as A0.q_2
                if (((changed as Number).toInt() and 0xb) == 2 && composerImpl.G()) {
                    composerImpl.T()
                } else {
                    composerImpl.Z(-1653193213)
                    var remembered = composerImpl.O()
                    if (remembered === empty) {
                        // Kinds 10 and 12 of the sheet audit differ from 7 and 9 of the order
                        // review only in their keys, their FlagSetterAction values (19 and 24
                        // against 12 and 17) and their ComposeLambdaCacheL labels.
                        remembered = FlagSetterAction(state, 19)
                        composerImpl.l0(remembered)
                    }
                    val onClick = remembered as () -> Unit
                    composerImpl.t(false)
                    v1_2.t(onClick, null, false, null, null, null, null, null, null,
                        ComposeLambdaCacheL.lambdaTabSeven, composerImpl, 805306374, 510)
                }
}

/** Kind 12: the sheet audit's approve dialog: 再想想 (ComposeLambdaCacheL's rethinkButton) closes it. */
@Suppress("UNCHECKED_CAST")
internal fun sheetThinkAgainButton(state: MutableState<Boolean?>, composer: Any?, changed: Any?) {
        val empty = A0.l_2.a
                val composerImpl = composer as A0.q_2
                if (((changed as Number).toInt() and 0xb) == 2 && composerImpl.G()) {
                    composerImpl.T()
                } else {
                    composerImpl.Z(-1653194512)
                    var remembered = composerImpl.O()
                    if (remembered === empty) {
                        // As in every function here, a value that O() returns other than the
                        // sentinel keeps whatever handler it is, even one built over an earlier
                        // state.
                        remembered = FlagSetterAction(state, 24)
                        composerImpl.l0(remembered)
                    }
                    val onClick = remembered as () -> Unit
                    composerImpl.t(false)
                    v1_2.t(onClick, null, false, null, null, null, null, null, null,
                        ComposeLambdaCacheL.lambdaTabFour, composerImpl, 805306374, 510)
                }
}

/** Kind 8: the order review's reject reason, full width, 88 high, its placeholder ComposeLambdaCacheK's note. */
@Suppress("UNCHECKED_CAST")
internal fun reviewRejectReasonField(state: MutableState<Any?>, composer: Any?, changed: Any?) {
        val modifierCompanion = N0.m_2.b
        val empty = A0.l_2.a
                val composerImpl = composer as A0.q_2
                if (((changed as Number).toInt() and 0xb) == 2 && composerImpl.G()) {
                    composerImpl.T()
                } else {
                    // The String cast runs before Z, so a null or non-text value in the reason
                    // state throws before any group is opened.
                    val value = state.value as String
                    // The modifier is computed outside the Z group, anew on every pass of the else
                    // branch, unlike the handler.
                    val modifier = androidx.compose.foundation.layout.c_2.g(
                        androidx.compose.foundation.layout.c_2.e(modifierCompanion, 1.0F), 88)
                    composerImpl.Z(1740514868)
                    var remembered = composerImpl.O()
                    if (remembered === empty) {
                        // The setter is later cast to a function of one String, so
                        // FieldValueSetter with 7 must take that one argument; it is built only
                        // when O() returns A0.l_2.a.
                        remembered = FieldValueSetter(state, 7)
                        composerImpl.l0(remembered)
                    }
                    val onValueChange = remembered as (String) -> Unit
                    composerImpl.t(false)
                    // d3_2.a gets the current text, its setter and the 88-high modifier first and
                    // the placeholder lambda in eighth position, then the composer and 12583344,
                    // 0, 0 and 8388472, the same ints as the sheet audit's field.
                    d3_2.a(value, onValueChange, modifier, false, false, null, null,
                        ComposeLambdaCacheK.lambdaFieldHelper, null, null, null, null, null, false,
                        null, null, null, false, 0, 0, null, null, null, composerImpl, 12583344, 0, 0, 8388472)
                }
}

/** Kind 11: the sheet audit's reject reason, its placeholder ComposeLambdaCacheL's note. */
@Suppress("UNCHECKED_CAST")
internal fun sheetRejectReasonField(state: MutableState<Any?>, composer: Any?, changed: Any?) {
        val modifierCompanion = N0.m_2.b
        val empty = A0.l_2.a
                val composerImpl = composer as A0.q_2
                if (((changed as Number).toInt() and 0xb) == 2 && composerImpl.G()) {
                    composerImpl.T()
                } else {
                    val value = state.value as String
                    // Branches 11 and 8 match except for the key constant, the setter variant, and
                    // the object that supplies the helper lambda.
                    val modifier = androidx.compose.foundation.layout.c_2.g(
                        androidx.compose.foundation.layout.c_2.e(modifierCompanion, 1.0F), 88)
                    composerImpl.Z(-1653194090)
                    var remembered = composerImpl.O()
                    if (remembered === empty) {
                        remembered = FieldValueSetter(state, 8)
                        // The setter value 8 against 7 keeps the two reason fields' handlers
                        // apart, even though both take a MutableState<Any?>.
                        composerImpl.l0(remembered)
                    }
                    val onValueChange = remembered as (String) -> Unit
                    composerImpl.t(false)
                    // The text passed in is state.value as read at the top of this branch; the
                    // field shows what the state held on this pass.
                    d3_2.a(value, onValueChange, modifier, false, false, null, null,
                        ComposeLambdaCacheL.lambdaFieldHelper, null, null, null, null, null, false,
                        null, null, null, false, 0, 0, null, null, null, composerImpl, 12583344, 0, 0, 8388472)
                }
}
