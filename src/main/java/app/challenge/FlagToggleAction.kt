/*
 * Writes to one shared state holder when called with no arguments: the chosen kind either flips
 * the current Boolean, writes a fixed true or false, or writes null. Many kinds perform the same
 * write, so one class serves many callers that differ only in the number they pass. Every branch
 * returns the shared Q_2 instance.
 */
package app.challenge

import app.orders.orderLabels
import app.stats.statsSpacing
import kotlin.jvm.internal.Lambda

// kind selects whether the state is toggled, set, cleared or reset to null.
public class FlagToggleAction(
  private val handler: A0.f0_2<Any?>,
  private val kind: Int,
) : Lambda<Any?>(0), s6.a_2<Any?> {

  override fun invoke(): Any? {
    val state = handler
    return when (kind) {
      0 -> {
        val labels: Map<*, *> = performanceLabels
        // Kinds 0, 3, 9 and 10 read the current value as a Boolean and write its negation, so the
        // holder must contain a non-null Boolean; for example, true becomes false.
        state.setValue(!(state.getValue() as Boolean))
        app.util2.Q_2.INSTANCE
      }
      1 -> {
        // Kinds 1, 4, 5, 7, 8, 11, 16, 17, 18, 20, 23, 24, 26 and 27 write false whatever the
        // current value is.
        state.setValue(false)
        app.util2.Q_2.INSTANCE
      }
      2 -> {
        // Kinds 2, 6, 12 to 15, 19, 22 and 25 write true whatever the current value is.
        state.setValue(true)
        app.util2.Q_2.INSTANCE
      }
      3 -> {
        val labels: Map<*, *> = performanceLabels
        state.setValue(!(state.getValue() as Boolean))
        app.util2.Q_2.INSTANCE
      }
      4 -> {
        state.setValue(false)
        app.util2.Q_2.INSTANCE
      }
      5 -> {
        val labels: Map<*, *> = performanceLabels
        state.setValue(false)
        app.util2.Q_2.INSTANCE
      }
      6 -> {
        state.setValue(true)
        app.util2.Q_2.INSTANCE
      }
      7 -> {
        state.setValue(false)
        app.util2.Q_2.INSTANCE
      }
      8 -> {
        val labels: Map<*, *> = performanceLabels
        state.setValue(false)
        app.util2.Q_2.INSTANCE
      }
      9 -> {
        val spacing = statsSpacing
        state.setValue(!(state.getValue() as Boolean))
        app.util2.Q_2.INSTANCE
      }
      10 -> {
        val spacing = statsSpacing
        state.setValue(!(state.getValue() as Boolean))
        app.util2.Q_2.INSTANCE
      }
      11 -> {
        state.setValue(false)
        app.util2.Q_2.INSTANCE
      }
      12 -> {
        val spacing = statsSpacing
        state.setValue(true)
        app.util2.Q_2.INSTANCE
      }
      13 -> {
        val spacing = statsSpacing
        state.setValue(true)
        app.util2.Q_2.INSTANCE
      }
      14 -> {
        val spacing = statsSpacing
        state.setValue(true)
        app.util2.Q_2.INSTANCE
      }
      15 -> {
        val spacing = statsSpacing
        state.setValue(true)
        app.util2.Q_2.INSTANCE
      }
      16 -> {
        state.setValue(false)
        app.util2.Q_2.INSTANCE
      }
      17 -> {
        val spacing = statsSpacing
        state.setValue(false)
        app.util2.Q_2.INSTANCE
      }
      18 -> {
        state.setValue(false)
        app.util2.Q_2.INSTANCE
      }
      19 -> {
        state.setValue(true)
        app.util2.Q_2.INSTANCE
      }
      20 -> {
        state.setValue(false)
        app.util2.Q_2.INSTANCE
      }
      21 -> {
        // Kinds 21 and 28, and any kind outside 0 to 28, write null instead of a Boolean, so a
        // later flip on the same holder would hit the Boolean cast with null.
        state.setValue(null)
        app.util2.Q_2.INSTANCE
      }
      22 -> {
        val labels: Map<*, *> = orderLabels
        state.setValue(true)
        app.util2.Q_2.INSTANCE
      }
      23 -> {
        state.setValue(false)
        app.util2.Q_2.INSTANCE
      }
      24 -> {
        val labels: Map<*, *> = orderLabels
        state.setValue(false)
        app.util2.Q_2.INSTANCE
      }
      25 -> {
        state.setValue(true)
        app.util2.Q_2.INSTANCE
      }
      26 -> {
        state.setValue(false)
        app.util2.Q_2.INSTANCE
      }
      27 -> {
        state.setValue(false)
        app.util2.Q_2.INSTANCE
      }
      28 -> {
        state.setValue(null)
        app.util2.Q_2.INSTANCE
      }
      else -> {
        state.setValue(null)
        app.util2.Q_2.INSTANCE
      }
    }
  }
}
