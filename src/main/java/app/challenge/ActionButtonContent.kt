/*
 * Redraws PerformancePanel from the values captured when this lambda was built: the composer comes
 * from the first argument and the second argument is ignored. The result is the shared Q_2
 * instance.
 */
package app.challenge

import app.common.LoadState
import kotlin.jvm.internal.Lambda

// Recomposes the performance panel; both kinds run the same body.
public class ActionButtonContent(
  private val enabled: Boolean,
  private val period: Period,
  private val loadState: LoadState,
  private val expanded: Boolean,
  private val onPrimaryAction: s6.a_2,
  private val onSecondaryAction: s6.a_2,
  onItemClick: A0.f_2,
  private val changedFlags: Int,
  private val kind: Int,
) : Lambda<Any?>(2), s6.p_2 {

  /**
   * Held under the wider s6.l_2 type and cast back to A0.f_2 when the panel is called, so it must
   * really be an A0.f_2.
   */
  private val onItemClick: s6.l_2<Any?, Any?> = onItemClick

  override fun invoke(o: Any?, o1: Any?): Any? {
    return when (kind) {
      0 -> {
        val composer = o as A0.q_2
        // The panel's flags are changedFlags with bit 1 forced on, passed through A0.s_2.b0; for
        // example, changedFlags 4 becomes b0(5).
        val flags = A0.s_2.b0(changedFlags or 1)
        val primaryAction = this.onPrimaryAction
        val clickHandler = onItemClick as A0.f_2
        PerformancePanel(enabled, period, loadState, expanded, primaryAction, onSecondaryAction, clickHandler, composer, flags)
        app.util2.Q_2.INSTANCE
      }
      else -> {
        val composer = o as A0.q_2
        val flags = A0.s_2.b0(changedFlags or 1)
        val primaryAction = this.onPrimaryAction
        val clickHandler = onItemClick as A0.f_2
        PerformancePanel(enabled, period, loadState, expanded, primaryAction, onSecondaryAction, clickHandler, composer, flags)
        app.util2.Q_2.INSTANCE
      }
    }
  }
}
