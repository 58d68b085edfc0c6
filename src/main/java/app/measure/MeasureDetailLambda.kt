/*
 * Builds the measure-detail top bar as a composable body that receives a composer and an int flag.
 * Variant 0 lays out a full-width header box holding a back button, a fixed title and an
 * end-aligned box with a menu button and its dropdown. visibleState is shared by the menu button's
 * handler, the dropdown's dismiss handler, the dropdown's open flag and MeasureDetailMenuLambda,
 * which also receives the theme and the four field states. Any other variant builds a fresh
 * variant-0 instance from the same constructor values and hands it to q4_2.a with ColorWhite.
 */
package app.measure

import app.finance.NavigationAction
import app.routes.StateAction
import kotlin.jvm.internal.Lambda
import app.ui.community.g5_2
import app.ui.community.q4_2
import A0.G
import A0.T
import A0.Z
import A0.P
import A0.p
import A0.a
import A0.c0
import A0.O
import A0.o
import A0.o0
import A0.l0
import A0.t
import androidx.compose.foundation.layout.a

// Variant 0 draws the header row (back button, title, menu button with its dropdown);
// any other variant wraps variant 0 in a surface.
class MeasureDetailLambda(
    private val callback: C3.G_2,
    private val visibleState: androidx.compose.runtime.MutableState<Boolean>,
    private val theme: MeasureViewModel,
    selectedState: A0.f0_2,
    private val unitState: A0.f0_2,
    private val nameState: A0.f0_2,
    private val valueState: A0.f0_2,
    private val labelState: A0.f0_2,
    private val variant: Int
) : Lambda<Unit>(2), Function2<Any?, Any?, Unit> {
    /**
     * The constructor parameter is kept with declared type A0.h1_2 and is cast back to A0.f0_2 at
     * both places it is passed on.
     */
    private val selectedState: A0.h1_2 = selectedState

    /**
     * Both variants cast p1 to the composer type and p2 to Number, so arguments of any other type
     * fail with ClassCastException before anything is laid out.
     */
    override operator fun invoke(p1: Any?, p2: Any?) {
        when (variant) {
            0 -> {
                val q = p1 as A0.q_2
                val p = (p2 as Number).toInt()

                // The infix "and" binds before "!=", so the body runs unless (p and 11) equals 2
                // and q.G() is true; p = 3 gives 3 and always draws, while p = 2 gives 2 and
                // leaves the choice to q.G(). The skip path only calls q.T().
                if (p and 11 != 2 || !q.G()) {
                    val b = N0.m_2.b
                    // The header modifier starts from N0.m_2.b and applies c_2.e with 1.0f, then
                    // c_2.g with 48, then ComposeRenderer.topBarStyle; the same b also serves as
                    // the base of each child's placement modifier below.
                    val modifier = androidx.compose.ui.draw.a_2.a(
                        androidx.compose.foundation.layout.c_2.g(
                            androidx.compose.foundation.layout.c_2.e(b, 1.0f),
                            48
                        ),
                        ComposeRenderer.topBarStyle
                    )
                    // This box-opening sequence is repeated for the end-aligned menu box, which
                    // reuses alignment, nodeFactory, e, d, f and isLayoutNode from this first
                    // pass.
                    q.Z(733328855)
                    val alignment = N0.b_2.c
                    val h = g0.q_2.c(alignment, false, q)
                    q.Z(-1323940314)
                    val i2 = q.P
                    val r0 = q.p()
                    val nodeFactory = i1.i_2.b
                    val m = g1.W_2.i(modifier)
                    // The check is computed once and reused for the inner box; when q.a is not an
                    // i1.o0_2, A0.s_2.H() runs and a NullPointerException ends the call.
                    val isLayoutNode = q.a is i1.o0_2
                    if (!isLayoutNode) {
                        A0.s_2.H()
                        throw NullPointerException()
                    }
                    q.c0()
                    // q.O chooses between q.o(nodeFactory) and q.o0().
                    if (q.O) {
                        q.o(nodeFactory)
                    } else {
                        q.o0()
                    }
                    val e = i1.i_2.e
                    A0.s_2.Y(q, h, e)
                    val d = i1.i_2.d
                    A0.s_2.Y(q, r0, d)
                    val f = i1.i_2.f
                    // A0.m_2.i runs with i2 when q.O is true or when q.O() no longer equals the
                    // value read from q.P before the node was set up.
                    if (q.O || q.O() != i2) {
                        A0.m_2.i(i2, q, i2, f)
                    }
                    A0.m_2.j(0, m, A0.M0_2(q), q, 2058660585)
                    val box = androidx.compose.foundation.layout.b_2.a
                    val v = callback

                    // The back button wraps callback in NavigationAction with tag 12, is placed
                    // with N0.b_2.x and takes its icon from MeasureDetailSingletons.
                    x0.v1_2.k(
                        NavigationAction(v, 12),
                        box.a(b, N0.b_2.x),
                        false,
                        null,
                        null,
                        MeasureDetailSingletons.navigationIconContent,
                        q,
                        196608,
                        28
                    )
                    val fontSize = T3.u_2.K(16)
                    val fontWeight = u1.k_2.y
                    val textColor = ColorDarkGreen
                    // The title is placed with N0.b_2.y and drawn in ColorDarkGreen at size
                    // T3.u_2.K(16) with weight u1.k_2.y.
                    g5_2.b(
                        "量尺详情",
                        box.a(b, N0.b_2.y),
                        textColor,
                        fontSize,
                        null,
                        fontWeight,
                        null,
                        0L,
                        null,
                        null,
                        0L,
                        0,
                        false,
                        0,
                        0,
                        null,
                        null,
                        q,
                        200070,
                        0,
                        131024
                    )
                    // The end slot is placed with N0.b_2.z and is itself a box that holds both the
                    // menu button and the dropdown.
                    val endModifier = box.a(b, N0.b_2.z)
                    q.Z(733328855)
                    val h1 = g0.q_2.c(alignment, false, q)
                    q.Z(-1323940314)
                    val i3 = q.P
                    val r1 = q.p()
                    val m1 = g1.W_2.i(endModifier)
                    if (!isLayoutNode) {
                        A0.s_2.H()
                        throw NullPointerException()
                    }
                    q.c0()
                    if (q.O) {
                        q.o(nodeFactory)
                    } else {
                        q.o0()
                    }
                    A0.s_2.Y(q, h1, e)
                    A0.s_2.Y(q, r1, d)
                    if (q.O || q.O() != i3) {
                        A0.m_2.i(i3, q, i3, f)
                    }
                    A0.m_2.j(0, m1, A0.M0_2(q), q, 2058660585)
                    q.Z(786848744)
                    var remembered = q.O()
                    val empty = A0.l_2.a
                    val w = visibleState

                    // StateAction(w, 17) is built only when q.O() returns the A0.l_2.a sentinel,
                    // and it is then handed to q.l0; otherwise the value already returned is cast
                    // and used as the click handler. The dismiss handler is obtained the same way
                    // with tag 18.
                    if (remembered === empty) {
                        remembered = StateAction(w, 17)
                        q.l0(remembered)
                    }
                    val onMenuClick = remembered as () -> Any?
                    q.t(false)

                    x0.v1_2.k(
                        onMenuClick,
                        null,
                        false,
                        null,
                        null,
                        MeasureDetailSingletons.menuIconContent,
                        q,
                        196614,
                        30
                    )
                    // The dropdown's open flag is the value of visibleState at this pass, and the
                    // same w is also handed to the menu content.
                    val expanded = w.value
                    q.Z(786849021)
                    var rememberedDismiss = q.O()
                    if (rememberedDismiss === empty) {
                        rememberedDismiss = StateAction(w, 18)
                        q.l0(rememberedDismiss)
                    }
                    val onDismiss = rememberedDismiss as () -> Any?
                    q.t(false)

                    // The menu content receives selectedState cast back to A0.f0_2, together with
                    // variant 0.
                    val menuContent = I0.r_2.b(
                        q,
                        -1069359145,
                        MeasureDetailMenuLambda(
                            theme,
                            selectedState as A0.f0_2,
                            w,
                            unitState,
                            nameState,
                            valueState,
                            labelState,
                            0
                        )
                    )

                    x0.v1_2.d(
                        expanded,
                        onDismiss,
                        null,
                        0L,
                        null,
                        null,
                        menuContent,
                        q,
                        1572912,
                        60
                    )
                    // These two identical closing calls match the two boxes opened above, the menu
                    // box first and then the header box.
                    a0.c_2.v(q, false, true, false, false)
                    a0.c_2.v(q, false, true, false, false)
                } else {
                    q.T()
                }
            }
            else -> {
                // The wrapped variant-0 instance gets the same constructor values, so both
                // variants work on the same state objects.
                val q = p1 as A0.q_2
                val p = (p2 as Number).toInt()

                if (p and 11 != 2 || !q.G()) {
                    val color = ColorWhite

                    q4_2.a(
                        null,
                        null,
                        color,
                        0L,
                        0.0f,
                        0.0f,
                        null,
                        I0.r_2.b(
                            q,
                            -1335206824,
                            MeasureDetailLambda(
                                callback,
                                visibleState,
                                theme,
                                selectedState as A0.f0_2,
                                unitState,
                                nameState,
                                valueState,
                                labelState,
                                0
                            )
                        ),
                        q,
                        12583296,
                        123
                    )
                } else {
                    q.T()
                }
            }
        }
    }
}
