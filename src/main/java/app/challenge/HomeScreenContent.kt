/*
 * Provides three top-bar bodies that share a navigator and two state holders. Kind 0 lays out a
 * 48-high row holding a leading button, a title and a nested row of trailing buttons. Kind 1
 * passes a title text, an onBack callback and a DualStateContent slot to C.o_2.w. Other kinds pass
 * AccountSlots.title, a NavigatorContent icon and a DualStateContent slot to
 * app.ui.community.L_2.b. showToggleState decides whether the toggle button is shown, and
 * toggleState is the holder that button changes through StateAction.
 */
package app.challenge

import A0.M0_2
import A0.h1_2
import A0.r0_2
import app.account.AccountSlots
import app.account.barColor
import app.components.DualStateContent
import app.home.NavigatorAction
import app.profile.StateAction
import app.theme.textPrimary
import app.widgets.NavigatorContent
import i1.o0_2
import kotlin.jvm.internal.Lambda
import app.ui.community.g5_2
import app.ui.community.v1_2

// kind selects which of the merged composable bodies runs.
public class HomeScreenContent(
  private val navigator: C3.G_2,
  showToggleState: A0.f0_2<Any?>,
  private val toggleState: A0.f0_2<Any?>,
  private val kind: Int,
) : Lambda<Any?>(2), s6.p_2<Any?, Any?, Any?> {

  /**
   * Kept under the read-only h1_2 type and cast back to A0.f0_2 wherever its value is read or
   * passed on.
   */
  private val showToggleState: h1_2<Any?> = showToggleState

  override fun invoke(o: Any?, o1: Any?): Any? {
    return when (kind) {
      0 -> {
        val composer = o as A0.q_2
        // The body is skipped only when the second argument masked with 0xb equals 2 and
        // composer.G() is true; composer.T() is called instead. For example, 2 and 6 pass the mask
        // test, while 3 and 10 do not.
        if (((o1 as Number).toInt() and 0xb) == 2 && composer.G()) {
          composer.T()
        } else {
          val companion = N0.m_2.b
          val rowModifier: N0.p_2 = androidx.compose.foundation.layout.a_2.m(
            androidx.compose.foundation.layout.c_2.g(androidx.compose.foundation.layout.c_2.e(companion, 1.0F), 48f),
            8f, 0.0F, 2,
          )
          val verticalAlignment = N0.b_2.f0
          val arrangement = g0.k_2.g
          composer.Z(693286680)
          // The measure policy comes from the arrangement and vertical alignment, and the key hash
          // and locals are read before the node is created so they can be written into it below.
          val rowPolicy = g0.d0_2.a(arrangement, verticalAlignment, composer)
          composer.Z(-1323940314)
          val keyHash = composer.P
          val locals: r0_2 = composer.p()
          val constructor = i1.i_2.b
          val content = g1.W_2.i(rowModifier)
          // The applier check is made once and reused for the nested row further down.
          val hasApplier = composer.a is o0_2
          if (!hasApplier) {
            A0.s_2.H()
            throw NullPointerException()
          }
          composer.c0()
          // When composer.O is set, a node is created from constructor; otherwise composer.o0() is
          // called. In both cases the policy and locals are then written with A0.s_2.Y.
          if (composer.O) {
            composer.o(constructor)
          } else {
            composer.o0()
          }
          val setMeasurePolicy = i1.i_2.e
          A0.s_2.Y(composer, rowPolicy, setMeasurePolicy)
          val setLocals = i1.i_2.d
          A0.s_2.Y(composer, locals, setLocals)
          val setKeyHash = i1.i_2.f
          // The key hash is written only when composer.O is set or the stored value differs from
          // keyHash, so an unchanged hash causes no write.
          if (composer.O || composer.O() != keyHash) {
            A0.m_2.i(keyHash, composer, keyHash, setKeyHash)
          }
          content.invoke(M0_2(composer), composer, 0)
          composer.Z(2058660585)
          val nav = navigator
          val leadingAction = NavigatorAction(nav, 1)
          // All three icon buttons in this branch get this size through c_2.m, so changing it
          // resizes all of them together.
          val buttonSize = 40f
          v1_2.k(leadingAction, androidx.compose.foundation.layout.c_2.m(companion, buttonSize), false, null, null,
            PerformanceIcons.leadingIcon, composer, 196656, 28)
          val fontSize = T3.u_2.K(16)
          val fontWeight = u1.k_2.y
          g5_2.b("业绩中心", null, textPrimary, fontSize, null, fontWeight, null, 0L, null, null, 0L, 0,
            false, 0, 0, null, null, composer, 200070, 0, 131026)
          composer.Z(693286680)
          // The nested row uses arrangement g0.k_2.a but the same vertical alignment, constructor
          // and setters as the outer row.
          val innerPolicy = g0.d0_2.a(g0.k_2.a, verticalAlignment, composer)
          composer.Z(-1323940314)
          val innerKeyHash = composer.P
          val innerLocals: r0_2 = composer.p()
          val innerContent = g1.W_2.i(companion)
          if (!hasApplier) {
            A0.s_2.H()
            throw NullPointerException()
          }
          composer.c0()
          if (composer.O) {
            composer.o(constructor)
          } else {
            composer.o0()
          }
          A0.s_2.Y(composer, innerPolicy, setMeasurePolicy)
          A0.s_2.Y(composer, innerLocals, setLocals)
          if (composer.O || composer.O() != innerKeyHash) {
            A0.m_2.i(innerKeyHash, composer, innerKeyHash, setKeyHash)
          }
          A0.m_2.j(0, innerContent, M0_2(composer), composer, 2058660585)
          composer.Z(-766579768)
          // The toggle callback is built once as StateAction(toggleState, 23) and stored with
          // composer.l0. Later passes reuse the stored instance, because composer.O() then returns
          // something other than A0.l_2.a.
          if ((showToggleState as A0.f0_2<Any?>).getValue() as Boolean) {
            composer.Z(-766579671)
            var remembered = composer.O()
            if (remembered === A0.l_2.a) {
              val toggle = toggleState
              remembered = StateAction(toggle, 23)
              composer.l0(remembered)
            }
            val onToggle = remembered as s6.a_2<Any?>
            composer.t(false)
            v1_2.k(onToggle, androidx.compose.foundation.layout.c_2.m(companion, buttonSize), false, null, null,
              PerformanceIcons.toggleIcon, composer, 196662, 28)
          }
          composer.t(false)
          v1_2.k(NavigatorAction(nav, 2), androidx.compose.foundation.layout.c_2.m(companion, buttonSize), false, null,
            null, PerformanceIcons.trailingIcon, composer, 196656, 28)
          a0.c_2.v(composer, false, true, false, false)
          a0.c_2.v(composer, false, true, false, false)
        }
        app.util2.Q_2.INSTANCE
      }
      1 -> {
        val composer = o as A0.q_2
        if (((o1 as Number).toInt() and 0xb) == 2 && composer.G()) {
          composer.T()
        } else {
          val nav = navigator
          // The same two state holders go to DualStateContent here as variant 5 and in the last
          // branch as variant 6, so all three bars read the same toggle state.
          val onBack = C3.r_2(nav, 7)
          val toggle = toggleState
          val showToggle = showToggleState as A0.f0_2<Any?>
          C.o_2.w(
            "我的", null, 2, onBack,
            I0.r_2.b(composer, 2126767887, DualStateContent(5, showToggle, toggle)),
            composer, 24966,
          )
        }
        app.util2.Q_2.INSTANCE
      }
      else -> {
        val composer = o as A0.q_2
        if (((o1 as Number).toInt() and 0xb) == 2 && composer.G()) {
          composer.T()
        } else {
          val title = AccountSlots.title
          val nav = navigator
          // The navigation icon wraps NavigatorContent variant 29 around the navigator, and the
          // bar colour comes from v1_2.M applied to barColor.
          val navigationIcon = I0.r_2.b(composer, -1938539229, NavigatorContent(nav, 29))
          val toggle = toggleState
          val showToggle = showToggleState as A0.f0_2<Any?>
          app.ui.community.L_2.b(
            title, null, navigationIcon,
            I0.r_2.b(composer, 1521158618, DualStateContent(6, showToggle, toggle)),
            null, v1_2.M(barColor, composer), composer, 3462, 82,
          )
        }
        app.util2.Q_2.INSTANCE
      }
    }
  }
}
