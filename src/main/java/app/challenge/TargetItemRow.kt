/*
 * Draws the target entry at the given index: the item is cast to TargetItemDto and passed with
 * enabled and the click handler to TargetItemCard.
 */
package app.challenge

import A0.G
import A0.T
import A0.e
import A0.g
import androidx.compose.foundation.lazy.LazyItemScope
import com.brisatra.app.data.remote.api.TargetItemDto
import kotlin.jvm.internal.Lambda

// Item content of the target list: renders the entry at the given index.
public class TargetItemRow(
  private val items: List<Any?>,
  private val enabled: Boolean,
  onItemClick: A0.f_2,
) : Lambda<Any?>(4), s6.r_2<Any?, Any?, Any?, Any?, Any?> {

  private val onItemClick: s6.l_2<Any?, Any?> = onItemClick

  override fun invoke(o: Any?, o1: Any?, o2: Any?, o3: Any?): Any? {
    val itemScope = o as LazyItemScope
    val index = (o1 as Number).toInt()
    val composer = o2 as A0.q_2
    val changed = (o3 as Number).toInt()
    val dirty: Int
    // When changed masked with 0xe is zero, composer.g on the scope adds 4 or 2. Likewise, when
    // the 0x70 bits are zero, composer.e on the index adds 32 or 16.
    if ((changed and 0xe) == 0) {
      dirty = (if (composer.g(itemScope)) 4 else 2) or changed
    } else {
      dirty = changed
    }
    // The card is skipped only when the result masked with 0x2db equals 146 and composer.G() is
    // true. With changed 0 the masked value is 0, 2, 16 or 18, never 146, so the card is drawn.
    // Changed 146 with G() true skips it.
    if (((if ((changed and 0x70) == 0) dirty or (if (composer.e(index)) 32 else 16) else dirty) and 0x2db) == 146 &&
      composer.G()
    ) {
      composer.T()
    } else {
      val dto = items[index] as TargetItemDto
      val clickHandler = onItemClick as A0.f_2
      TargetItemCard(dto, enabled, clickHandler, composer, 0)
    }
    return app.util2.Q_2.INSTANCE
  }
}
