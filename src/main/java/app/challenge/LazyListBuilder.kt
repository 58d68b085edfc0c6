/*
 * One lambda type with three uses, each fixed by the constructor that builds it; the constructor
 * also decides what primary, secondary and flag hold. Kind 0 fills a list scope with one
 * TargetItemRow per loaded item. Kind 1 hands each d1.s_2 change to the tracker and may send a
 * delta to the channel. Kind 2 builds and returns an I3_2.
 */
package app.challenge

import app.common.LoadState
import app.common.Loaded
import app.home.ListItemLambda
import kotlin.jvm.internal.Lambda
import app.ui.community.I3_2
import app.ui.community.J3_2

// kind 0 builds the target list, 1 forwards drag velocity, 2 creates the material state holder.
public class LazyListBuilder private constructor(
  private val kind: Int,
  private val primary: Any?,
  private val secondary: Any?,
  private val flag: Boolean,
) : Lambda<Any?>(1), s6.l_2<Any?, Any?> {

  public constructor(tracker: e1.b_2, channel: C6.f_2<Any?>, reversed: Boolean) : this(1, tracker, channel, reversed)

  public constructor(loadState: LoadState, enabled: Boolean, onItemClick: A0.f_2) : this(0, loadState, onItemClick, enabled)

  public constructor(flag: Boolean, density: B1.b_2, onChange: s6.l_2<Any?, Any?>) : this(2, density, onChange, flag)

  override fun invoke(o: Any?): Any? {
    return when (kind) {
      0 -> {
        val listScope = o as h0.f_2
        // primary must be a Loaded whose data is a list; any other load state fails this cast, so
        // this kind only suits the loaded case.
        val items = (primary as Loaded).data as List<Any?>
        val size = items.size
        val itemType = ItemLambdas.itemType
        val contentType = ListItemLambda(items, 6, itemType)
        val clickHandler = secondary as A0.f_2
        val enabled = this.flag
        val itemContent = TargetItemRow(items, enabled, clickHandler)
        listScope.t0(size, null, contentType, I0.m_2(-632812321, itemContent, true))
        app.util2.Q_2.INSTANCE
      }
      1 -> {
        val change = o as d1.s_2
        e1.c_2.a(primary as e1.b_2, change)
        // A change for which d1.q_2.c is true is only recorded by the tracker. Otherwise its delta
        // is read, change.a() is called, and with flag set the delta goes through S0.c_2.h with
        // -1.0 before being wrapped in d0.z_2 and sent with j.
        if (!d1.q_2.c(change)) {
          val delta = d1.q_2.h(change, false)
          change.a()
          val velocity = if (this.flag) S0.c_2.h(-1.0F, delta) else delta
          val event = d0.z_2(velocity)
          (secondary as C6.w_2<Any?>).j(event)
        }
        app.util2.Q_2.INSTANCE
      }
      else -> {
        val value = o as J3_2
        val density = primary as B1.b_2
        val onChange = secondary as s6.l_2<Any?, Any?>
        val flag = this.flag
        // This kind returns the I3_2 it builds, while the other kinds return the Q_2 instance.
        I3_2(flag, density, value, onChange, false)
      }
    }
  }
}
