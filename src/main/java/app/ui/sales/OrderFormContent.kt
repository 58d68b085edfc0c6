/*
 * Builds three-argument composable content lambdas for order, upload, filter, list and profile
 * screens, with one body per caseIndex. Most cases cast composerArg to A0.q_2 and changedArg to
 * Int, then run the same guard before emitting anything. Each case casts uiState.value to its own
 * type and uses paymentMode either as the target of a click action or as input for choosing a
 * label. Case 5 and any index above 9 hand their arguments to accountPageBody or
 * renderQuickOrderSubmitLabel.
 */
package app.ui.sales

import A0.G
import A0.O
import A0.P
import A0.T
import A0.Z
import A0.a
import A0.c0
import A0.e
import A0.g
import A0.h
import A0.l0
import A0.o
import A0.o0
import A0.p
import A0.t
import A0.M0_2
import A0.h1_2
import app.ui.common.StateIconContent
import app.ui.filter.FilterScreens
import app.ui.filter.FilterState
import app.ui.filter.ScreenAction
import app.ui.form.FormAction
import app.ui.form.FormTheme
import app.ui.items.ItemAction
import app.ui.items.ItemScreens
import app.ui.list.ListAction
import app.ui.order.OrderAction
import app.ui.order.SubmitState
import app.ui.profile.ProfileComposables
import app.ui.theme.ProfileColors
import app.ui.upload.UploadState
import app.ui.upload.Uploading
import com.brisatra.app.data.remote.api.UserProfile
import kotlin.jvm.internal.Lambda
import app.ui.community.Z1_2
import app.ui.community.g5_2
import app.ui.community.k3_2
import app.ui.community.q4_2
import app.ui.community.v1_2

// Composable content lambdas of the order and profile screens, selected by caseIndex.
@Suppress("UNCHECKED_CAST")
class OrderFormContent(
    @JvmField val caseIndex: Int,
    uiState: A0.f0_2<*>,
    @JvmField val paymentMode: A0.f0_2<*>
) : Lambda<Unit>(3), Function3<Any?, Any?, Any?, Unit> {
    /**
     * The constructor takes an A0.f0_2 but this field is declared as h1_2, and cases 6 to 8 cast
     * it back to A0.f0_2.
     */
    @JvmField
    val uiState: h1_2<*> = uiState

    /**
     * The receiver is used only by case 5, which forwards it to accountPageBody; every other case
     * ignores it.
     */
    override fun invoke(receiver: Any?, composerArg: Any?, changedArg: Any?) {
        // This label is used only in case 3, and only when paymentMode holds exactly
        // "deposit_only".
        val submitDepositLabel = "\u63d0\u4ea4\u5b9a\u91d1\u8ba2\u5355"
        val modifier = N0.m_2.b
        // Click handlers below are compared with this value by identity (===), not by equality.
        val emptyValue = A0.l_2.a
        when (caseIndex) {
            // Every case that reads changedArg tests only the bits of 0x51. With changed = 16, and
            // G() returning true, only T() runs. With changed = 17, the masked value is 17, so the
            // body runs whatever G() returns.
            0 -> {
                val composer = composerArg as A0.q_2
                val changed = (changedArg as Number).toInt()
                if ((changed and 0x51) == 16 && composer.G()) {
                    composer.T()
                } else {
                    // The action is disabled only when the level equals VIEWABLE, and the label
                    // text comes from the same value.
                    val enabled = (uiState.value as VisibilityLevel) != VisibilityLevel.VIEWABLE
                    val icon = a.a_2.H()
                    val label = (uiState.value as VisibilityLevel).label
                    composer.Z(1681946095)
                    var onClickValue = composer.O()
                    // A new StateAction with code 11 is built and handed to l0 only when O()
                    // returns emptyValue itself; any other object O() returns is used directly as
                    // the handler.
                    if (onClickValue === emptyValue) {
                        onClickValue = StateAction(paymentMode, 11)
                        composer.l0(onClickValue)
                    }
                    val onClick = onClickValue as () -> Unit
                    composer.t(false)
                    a.a_2.C(icon, label, enabled, onClick, composer, 3072)
                }
            }
            // This case follows the same shape as case 0, but with a DisplayOption label, code 13,
            // enabled fixed to false and flags 3456.
            1 -> {
                val composer = composerArg as A0.q_2
                val changed = (changedArg as Number).toInt()
                if ((changed and 0x51) == 16 && composer.G()) {
                    composer.T()
                } else {
                    val icon = t0.f_2.h()
                    val label = (uiState.value as DisplayOption).label
                    composer.Z(1681946960)
                    var onClickValue = composer.O()
                    if (onClickValue === emptyValue) {
                        onClickValue = StateAction(paymentMode, 13)
                        composer.l0(onClickValue)
                    }
                    val onClick = onClickValue as () -> Unit
                    composer.t(false)
                    a.a_2.C(icon, label, false, onClick, composer, 3456)
                }
            }
            2 -> {
                val composer = composerArg as A0.q_2
                val changed = (changedArg as Number).toInt()
                if ((changed and 0x51) == 16 && composer.G()) {
                    composer.T()
                } else {
                    // The modifier is passed through c_2.m with 96f, then C.o_2.P and q5.c_2.k
                    // with the same corner shape from FormTheme.cornerRadius, so the fill and the
                    // border share one radius.
                    val sizeModifier = androidx.compose.foundation.layout.c_2.m(modifier, 96f)
                    val cornerRadius = FormTheme.cornerRadius
                    val boxModifier = q5.c_2.k(
                        androidx.compose.foundation.a_2.b(
                            C.o_2.P(sizeModifier, n0.e_2.b(cornerRadius)),
                            FormTheme.surfaceColor,
                            T0.E_2.a
                        ),
                        1f, FormTheme.borderColor, n0.e_2.b(cornerRadius)
                    )
                    // The tap target is disabled while an upload is in progress; the same
                    // Uploading test at 243 also decides what the box shows.
                    val enabled = (uiState.value as UploadState) !is Uploading
                    composer.Z(2006901014)
                    var onClickValue = composer.O()
                    if (onClickValue === emptyValue) {
                        onClickValue = FormAction(paymentMode, 13)
                        composer.l0(onClickValue)
                    }
                    val onClick = onClickValue as () -> Unit
                    composer.t(false)
                    // The FormAction handler with code 13 is attached together with enabled, so
                    // the click stays wired up even while enabled is false.
                    val clickableModifier = androidx.compose.foundation.a_2.e(boxModifier, enabled, onClick, 6)
                    val center = N0.b_2.y
                    composer.Z(733328855)
                    val boxPolicy = g0.q_2.c(center, false, composer)
                    composer.Z(-1323940314)
                    val boxHash = composer.P
                    val boxLocals = composer.p()
                    val nodeConstructor = i1.i_2.b
                    val boxContent = g1.W_2.i(clickableModifier)
                    // The applier check is computed once here and reused for the inner column at
                    // 259, so both layouts throw under the same condition.
                    val validApplier = composer.a is i1.o0_2
                    if (!validApplier) {
                        A0.s_2.H()
                        throw NullPointerException()
                    }
                    composer.c0()
                    // The property O, which is distinct from the O() call, selects between
                    // o(nodeConstructor) and o0().
                    if (composer.O) {
                        composer.o(nodeConstructor)
                    } else {
                        composer.o0()
                    }
                    val setMeasurePolicy = i1.i_2.e
                    A0.s_2.Y(composer, boxPolicy, setMeasurePolicy)
                    val setLocals = i1.i_2.d
                    A0.s_2.Y(composer, boxLocals, setLocals)
                    val setHash = i1.i_2.f
                    // A0.m_2.i is called only when O is true or when O() differs from boxHash,
                    // which was read before the node steps.
                    if (composer.O || composer.O() != boxHash) {
                        A0.m_2.i(boxHash, composer, boxHash, setHash)
                    }
                    A0.m_2.j(0, boxContent, M0_2(composer), composer, 2058660585)
                    // While uploading, a single k3_2.a is drawn at 24f in the primary color;
                    // otherwise a column with an icon and a caption is drawn.
                    if ((uiState.value as UploadState) is Uploading) {
                        composer.Z(1383181815)
                        k3_2.a(
                            androidx.compose.foundation.layout.c_2.m(modifier, 24f),
                            FormTheme.primaryColor, 2f, 0L, 0, composer, 438, 24
                        )
                        composer.t(false)
                    } else {
                        composer.Z(1383182149)
                        val centerHorizontally = N0.b_2.i0
                        composer.Z(-483455358)
                        // The column repeats the box steps above, using g0.k_2.c and
                        // centerHorizontally for its policy, and its own hash and locals.
                        val columnPolicy = g0.u_2.a(g0.k_2.c, centerHorizontally, composer)
                        composer.Z(-1323940314)
                        val columnHash = composer.P
                        val columnLocals = composer.p()
                        val columnContent = g1.W_2.i(modifier)
                        if (!validApplier) {
                            A0.s_2.H()
                            throw NullPointerException()
                        }
                        composer.c0()
                        if (composer.O) {
                            composer.o(nodeConstructor)
                        } else {
                            composer.o0()
                        }
                        A0.s_2.Y(composer, columnPolicy, setMeasurePolicy)
                        A0.s_2.Y(composer, columnLocals, setLocals)
                        if (composer.O || composer.O() != columnHash) {
                            A0.m_2.i(columnHash, composer, columnHash, setHash)
                        }
                        columnContent.invoke(M0_2(composer), composer, 0)
                        composer.Z(2058660585)
                        val photoIcon = S6.d_2.E()
                        val iconTint = FormTheme.primaryColor
                        Z1_2.a(
                            photoIcon, "\u6dfb\u52a0\u73b0\u573a\u7167\u7247",
                            androidx.compose.foundation.layout.c_2.m(modifier, 28f), iconTint, composer, 3504, 0
                        )
                        // The value returned by K_2.e is passed to g5_2.b in the fourth argument
                        // position.
                        val fontSize = kotlin.collections.K_2.e(modifier, 4f, composer, 11)
                        g5_2.b(
                            "\u6dfb\u52a0\u7167\u7247", null, FormTheme.secondaryTextColor, fontSize, null, null, null,
                            0L, null, null, 0L, 0, false, 0, 0, null, null, composer, 3462, 0, 131058
                        )
                        // This call closes the column; the one at 290 closes the box, so both
                        // layout branches end with a matching call.
                        a0.c_2.v(composer, false, true, false, false)
                        composer.t(false)
                    }
                    a0.c_2.v(composer, false, true, false, false)
                }
            }
            3 -> {
                val composer = composerArg as A0.q_2
                val changed = (changedArg as Number).toInt()
                if ((changed and 0x51) == 16 && composer.G()) {
                    composer.T()
                } else {
                    // isSubmitting is checked first. If it is false, any paymentMode other than
                    // "deposit_only", including null, selects the second literal. For example,
                    // paymentMode = null with isSubmitting = false gives the second string, not
                    // submitDepositLabel.
                    g5_2.b(
                        if ((uiState.value as SubmitState).isSubmitting) "\u63d0\u4ea4\u4e2d..."
                        else if ((paymentMode.value as String?) != "deposit_only") "\u63d0\u4ea4\u62a5\u5355"
                        else submitDepositLabel,
                        null, 0L, T3.u_2.K(16), null, null, null, 0L, null,
                        null, 0L, 0, false, 0, 0, null, null, composer, 3072, 0, 131062
                    )
                }
            }
            4 -> {
                val composer = composerArg as A0.q_2
                val changed = (changedArg as Number).toInt()
                if ((changed and 0x51) == 16 && composer.G()) {
                    composer.T()
                } else {
                    // The FilterState and an OrderAction with code 24 go to FilterSection; the
                    // action is built under the same O()/l0 rule as in case 0.
                    val value = uiState.value as FilterState
                    composer.Z(1240007982)
                    var onClickValue = composer.O()
                    if (onClickValue === emptyValue) {
                        onClickValue = OrderAction(paymentMode, 24)
                        composer.l0(onClickValue)
                    }
                    val onClick = onClickValue as () -> Unit
                    composer.t(false)
                    FilterScreens.FilterSection(value, onClick, composer, 56)
                }
            }
            // Both state holders and the raw receiver, composer and changed arguments are
            // forwarded unchanged.
            5 -> accountPageBody(receiver, composerArg, changedArg, uiState, paymentMode)
            6 -> {
                val composer = composerArg as A0.q_2
                val changed = (changedArg as Number).toInt()
                if ((changed and 0x51) == 16 && composer.G()) {
                    composer.T()
                } else {
                    // Nothing is emitted for an empty list. Otherwise v1_2.t receives a ListAction
                    // with code 11 and a StateIconContent with code 29, wrapped by I0.r_2.b over
                    // the same uiState.
                    if (!(uiState.value as List<*>).isEmpty()) {
                        composer.Z(612314763)
                        var onClickValue = composer.O()
                        if (onClickValue === emptyValue) {
                            onClickValue = ListAction(paymentMode, 11)
                            composer.l0(onClickValue)
                        }
                        val onClick = onClickValue as () -> Unit
                        composer.t(false)
                        v1_2.t(
                            onClick, null, false, null, null, null, null, null, null,
                            I0.r_2.b(composer, -1858364110, StateIconContent(uiState as A0.f0_2<*>, 29)),
                            composer, 805306374, 510
                        )
                    }
                }
            }
            7 -> {
                val composer = composerArg as A0.q_2
                val changed = (changedArg as Number).toInt()
                if ((changed and 0x51) == 16 && composer.G()) {
                    composer.T()
                } else if ((uiState as A0.f0_2<*>).value as Boolean) {
                    composer.Z(-1723233770)
                    k3_2.a(
                        androidx.compose.foundation.layout.c_2.m(modifier, 20f), T0.r_2.f, 2f, 0L, 0,
                        composer, 438, 24
                    )
                    composer.t(false)
                } else {
                    // Each branch opens its own Z key and closes it with t(false), so the two
                    // branches never share a group key.
                    composer.Z(-1723233652)
                    g5_2.b(
                        if (paymentMode.value as Boolean) "\u62a5\u5907\u5e76\u9000\u56de\u6d3e\u5355"
                        else "\u63d0\u4ea4\u62a5\u5907",
                        null, 0L, T3.u_2.K(17), null, u1.k_2.z, null, 0L, null,
                        null, 0L, 0, false, 0, 0, null, null, composer, 199680, 0, 131030
                    )
                    composer.t(false)
                }
            }
            8 -> {
                val composer = composerArg as A0.q_2
                val changed = (changedArg as Number).toInt()
                if ((changed and 0x51) == 16 && composer.G()) {
                    composer.T()
                } else if ((uiState as A0.f0_2<*>).value as Boolean) {
                    composer.Z(-2053272707)
                    k3_2.a(
                        androidx.compose.foundation.layout.c_2.m(modifier, 20f), T0.r_2.f, 2f, 0L, 0,
                        composer, 438, 24
                    )
                    composer.t(false)
                } else {
                    composer.Z(-2053272585)
                    g5_2.b(
                        q.s_2.b((paymentMode.value as List<*>).size, "\u63d0\u4ea4\u767b\u8bb0\uff08", " \u9879\uff09"),
                        null, 0L, T3.u_2.K(17), null, u1.k_2.z, null, 0L, null, null, 0L, 0, false, 0, 0, null,
                        null, composer, 199680, 0, 131030
                    )
                    composer.t(false)
                }
            }
            9 -> {
                val composer = composerArg as A0.q_2
                val changed = (changedArg as Number).toInt()
                if ((changed and 0x51) == 16 && composer.G()) {
                    composer.T()
                } else {
                    // The list and an ItemAction with code 7 go to ItemList; the action is created
                    // only when O() returns emptyValue.
                    val value = uiState.value as List<*>
                    composer.Z(-758591549)
                    var onClickValue = composer.O()
                    if (onClickValue === emptyValue) {
                        onClickValue = ItemAction(paymentMode, 7)
                        composer.l0(onClickValue)
                    }
                    val onClick = onClickValue as () -> Unit
                    composer.t(false)
                    ItemScreens.ItemList(value, onClick, composer, 56)
                }
            }
            else -> renderQuickOrderSubmitLabel(uiState, paymentMode, composerArg, changedArg)
        }
    }
}
