/*
 * Produces modifiers or draws content, with kind choosing the body. Kinds 0 and 3 turn the base
 * modifier in p1 into a new one and return it. Kind 1 is handed to renderEvlaToCard. Kind 2 and
 * every other kind draw through the composer in p2 and return Unit. Kind 0 keeps a size state and
 * a MagnifierSizeLambda in the composer between runs.
 */
package app.ui.evlato

import A0.M0_2
import A0.i0_2
import androidx.compose.foundation.layout.LayoutWeightElement
import androidx.compose.ui.platform.g0_2
import assignlogview.EvlaToDetailLambda
import assignlogview.EvlaToSingletons
import com.brisatra.app.data.remote.api.EvlaToDto
import g0.d0_2
import g1.W_2
import i1.o0_2
import kotlin.jvm.internal.Lambda
import kotlin.text.isBlank
import app.location.DateUtils
import app.ui.evlato.E_2
import app.ui.community.B0_2
import app.ui.community.G4
import app.ui.community.W1_2
import app.ui.community.Z1_2
import app.ui.community.Z_2
import app.ui.community.g5_2
import app.ui.community.q4_2
import app.ui.community.z0_2

/**
 * One Function3 serves several composable bodies: kind selects the body, and data's type depends
 * on it (E_2, EvlaToDto, Function2, G4 or i0_2).
 */
class EvlaToComposeLambda(
    val kind: Int,
    val data: Any?
) : Lambda<Any?>(3), Function3<Any?, Any?, Any?, Any?> {
    override fun invoke(p1: Any?, p2: Any?, p3: Any?): Any? {
        val modifier = N0.m_2.b
        when (kind) {
            0 -> {
                val base = p1 as N0.p_2
                val composer = p2 as A0.q_2
                composer.Z(1980580247)
                val density = composer.m(g0_2.e) as B1.b_2
                composer.Z(-492369756)
                // A slot that still holds the A0.l_2.a sentinel means nothing is cached yet. In
                // that case a size state starting at B1.k_2(0L) is created and stored once, and
                // later runs reuse it.
                var remembered = composer.O()
                val empty = A0.l_2.a
                if (remembered === empty) {
                    remembered = A0.s_2.P(B1.k_2(0L))
                    composer.l0(remembered)
                }
                composer.t(false)
                val sizeState = remembered as A0.f0_2
                val centerLambda = W5.f_2(data as E_2, 24, sizeState)
                composer.Z(-233457119)
                // The kind-1 MagnifierSizeLambda is rebuilt when sizeState or density reports a
                // change, or when the slot is empty. Otherwise the cached lambda is reused.
                val changed = composer.g(sizeState) or composer.g(density)
                var sizeLambda = composer.O()
                if (changed || sizeLambda === empty) {
                    sizeLambda = MagnifierSizeLambda(density, sizeState, 1)
                    composer.l0(sizeLambda)
                }
                val platformMagnifier = sizeLambda as Function1<*, *>
                composer.t(false)
                val element = A5.e0_2(centerLambda, 27, platformMagnifier)
                val result = N0.a_2.b(base, element)
                composer.t(false)
                return result
            }

            // Card for one EvlaToDto: avatar, name and date, trailing icon, then a detail box,
            // the operator line and an optional remark.
            1 -> return renderEvlaToCard(data, p2, p3)

            2 -> {
                val composer = p2 as A0.q_2
                // The row starts from N0.m_2.b rather than p1, so a modifier passed in p1 has no
                // effect here.
                val rowModifier = n1.n_2.a(modifier, Z_2.i0)
                composer.Z(693286680)
                val rowPolicy = d0_2.a(g0.k_2.a, N0.b_2.e0, composer)
                composer.Z(-1323940314)
                val rowKey = composer.P
                val rowLocals = composer.p()
                val createNode = i1.i_2.b
                val rowContent = W_2.i(rowModifier)
                // Layout continues only when composer.a is an o0_2. Otherwise A0.s_2.H() runs and
                // a NullPointerException ends the call.
                if (composer.a !is o0_2) {
                    A0.s_2.H()
                    throw NullPointerException()
                }
                composer.c0()
                if (composer.O) {
                    composer.o(createNode)
                } else {
                    composer.o0()
                }
                A0.s_2.Y(composer, rowPolicy, i1.i_2.e)
                A0.s_2.Y(composer, rowLocals, i1.i_2.d)
                val setKey = i1.i_2.f
                // rowKey is passed on with setKey when composer.O is set or when the stored value
                // differs from it, so an unchanged key is not written again.
                if (composer.O || composer.O() != rowKey) {
                    A0.m_2.i(rowKey, composer, rowKey, setKey)
                }
                A0.m_2.j(0, rowContent, M0_2(composer), composer, 2058660585)
                D.i_2.i(composer, androidx.compose.foundation.layout.c_2.p(modifier, W1_2.b))
                s5.n_2.x(data as Function2<*, *, *>, composer, 0, false, true)
                composer.t(false)
                composer.t(true)
                composer.t(false)
                composer.t(false)
                return Unit
            }

            3 -> {
                val base = p1 as N0.p_2
                val composer = p2 as A0.q_2
                composer.Z(-1541271084)
                val g2 = data as G4
                val width = g2.b
                val easing = b0.y_2.a
                // Width from g2.b and offset from g2.a get separate but equal specs, b0.d_2.v(250,
                // 0, easing, 2). Each spec is passed to b0.g_2.a to give a state.
                val widthState = b0.g_2.a(width, b0.d_2.v(250, 0, easing, 2), composer, 0)
                val offsetSpec = b0.d_2.v(250, 0, easing, 2)
                val offsetState = b0.g_2.a(g2.a, offsetSpec, composer, 0)
                // Read from the inside out: c_2.e with 1.0f on base, then c_2.s with N0.b_2.X,
                // then a_2.i with the offset state's c, and last c_2.p with the width state's c.
                val result = androidx.compose.foundation.layout.c_2.p(
                    androidx.compose.foundation.layout.a_2.i(
                        androidx.compose.foundation.layout.c_2.s(
                            androidx.compose.foundation.layout.c_2.e(base, 1.0f), N0.b_2.X, 2
                        ),
                        (offsetState.value as B1.e_2).c, 0.0f, 2
                    ),
                    (widthState.value as B1.e_2).c
                )
                composer.t(false)
                return result
            }

            else -> {
                val composer = p2 as A0.q_2
                val changedFlags = (p3 as Number).toInt()
                // When the flags masked with 0x51 equal 16 and composer.G() is true, composer.T()
                // runs and no text or icon is drawn this time. For example, flags 16 qualify and
                // flags 17 do not.
                if ((changedFlags and 0x51) == 16 && composer.G()) {
                    composer.T()
                } else {
                    val speed = (data as i0_2).j()
                    // The label shows the speed followed by x, so 1.5f gives 1.5x and 2f gives
                    // 2.0x.
                    val label = if (speed == 1.0f) "1.0x" else "${speed}x"
                    val textSize = T3.u_2.K(12)
                    val colorsLocal = B0_2.a
                    g5_2.b(
                        label, null, (composer.m(colorsLocal) as z0_2).d, textSize, null, null, null, 0L, null, null,
                        0L, 0, false, 0, 0, null, null, composer, 3072, 0, 131058
                    )
                    val icon = q5.c_2.D()
                    val tint = (composer.m(colorsLocal) as z0_2).d
                    Z1_2.a(
                        icon, "\u9009\u62e9\u500d\u901f", androidx.compose.foundation.layout.c_2.m(modifier, 16f),
                        tint, composer, 432, 0
                    )
                }
                return Unit
            }
        }
    }
}
