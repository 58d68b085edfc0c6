/*
 * Redraws a row of options from a captured item list, selected index, select callback and
 * modifier, taking the composer from the first argument. Kind 0 sends them to OptionChips and
 * needs onSelect to be a PeriodSelectHandler, otherwise the cast fails. Other kinds send them to
 * ChoiceChips with onSelect as given.
 */
package app.challenge

import app.common.ChoiceChips
import kotlin.jvm.internal.Lambda

// Recomposes an option row; kind 0 uses this screen's chips, other kinds the shared ones.
public class ItemListContent(
  private val selectedIndex: Int,
  private val changedFlags: Int,
  private val kind: Int,
  private val modifier: N0.p_2,
  private val items: List<Any?>,
  private val onSelect: s6.l_2<Any?, Any?>,
) : Lambda<Any?>(2), s6.p_2<Any?, Any?, Any?> {

  override fun invoke(o: Any?, o1: Any?): Any? {
    return when (kind) {
      0 -> {
        val composer = o as A0.q_2
        // In every branch the flags are changedFlags with bit 1 set, passed through A0.s_2.b0.
        val flags = A0.s_2.b0(changedFlags or 1)
        val selected = this.selectedIndex
        val selectHandler = this.onSelect as PeriodSelectHandler
        OptionChips(items, selected, selectHandler, modifier, composer, flags)
        app.util2.Q_2.INSTANCE
      }
      1 -> {
        val composer = o as A0.q_2
        val flags = A0.s_2.b0(changedFlags or 1)
        ChoiceChips(items, this.selectedIndex, this.onSelect, modifier, composer, flags)
        app.util2.Q_2.INSTANCE
      }
      else -> {
        val composer = o as A0.q_2
        val flags = A0.s_2.b0(changedFlags or 1)
        ChoiceChips(items, this.selectedIndex, this.onSelect, modifier, composer, flags)
        app.util2.Q_2.INSTANCE
      }
    }
  }
}
