/*
 * Passes the entry's pkId and a fixed boolean to the optional two-argument handler, then returns
 * the shared Q_2 instance. With no handler the call has no effect.
 */
package app.challenge

import kotlin.jvm.internal.Lambda

// kind 0 reports true for the entry, any other kind reports false.
public class ConfirmAction(
  handler: N0.l_2?,
  private val request: PkEntry,
  private val kind: Int,
) : Lambda<Any?>(0), s6.a_2<Any?> {

  /**
   * Stored as a two-argument callback so that it can be called with the pkId and the decision.
   */
  private val handler: s6.p_2<Any?, Any?, Any?>? = handler

  override fun invoke(): Any? {
    return when (kind) {
      0 -> {
        val pkCallback = handler
        if (pkCallback != null) {
          pkCallback.invoke(request.pkId, true)
        }
        app.util2.Q_2.INSTANCE
      }
      else -> {
        val pkCallback = handler
        if (pkCallback != null) {
          pkCallback.invoke(request.pkId, false)
        }
        app.util2.Q_2.INSTANCE
      }
    }
  }
}
