/*
 * Redraws one part of the stats from a captured PerformanceStats. The composer comes from the
 * first argument, and changedFlags with bit 1 set is passed through A0.s_2.b0 to give the flags.
 */
package app.challenge

import kotlin.jvm.internal.Lambda

// Recomposes the stats header (kind 0) or the stats body (other kinds).
public class ContentWrapper(
  private val stats: PerformanceStats,
  private val changedFlags: Int,
  private val kind: Int,
) : Lambda<Any?>(2), s6.p_2<Any?, Any?, Any?> {

  override fun invoke(o: Any?, o1: Any?): Any? {
    val kind = this.kind
    val composer = o as A0.q_2
    return when (kind) {
      0 -> {
        val flags = A0.s_2.b0(changedFlags or 1)
        StatsHeader(stats, composer, flags)
        app.util2.Q_2.INSTANCE
      }
      else -> {
        val flags = A0.s_2.b0(changedFlags or 1)
        StatsBody(stats, composer, flags)
        app.util2.Q_2.INSTANCE
      }
    }
  }
}
