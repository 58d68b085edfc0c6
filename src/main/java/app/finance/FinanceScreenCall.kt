/*
 * Captures the arguments of one of three composable calls and replays that call when invoked with
 * a composer and change flags. Each public constructor fixes an index that picks the target, and
 * it stores its two object arguments in the shared first and second fields. Invoke casts those
 * fields back to their original types.
 */
package app.finance

import androidx.compose.runtime.Composer
import app.ui.widgets.TextWidgets
import app.util2.NavArgumentFactory
import app.ui.community.Y4_2

// Recomposition callback that calls one of three composables again with the captured arguments.
class FinanceScreenCall private constructor(
  val index: Int,
  val first: Any,
  val intValue: Int,
  val color: Long,
  val flags: Int,
  val second: Any,
) : (Composer, Int) -> Unit {

  /**
   * Index 2 keeps the text style in first and the content lambda in second.
   */
  constructor(color: Long, textStyle: p1.B_2, content: (Composer, Int) -> Unit, intValue: Int, flags: Int) :
    this(2, textStyle, intValue, color, flags, content)

  constructor(text: String, intValue: Int, color: Long, modifier: N0.p_2, flags: Int) :
    this(1, text, intValue, color, flags, modifier)

  constructor(first: String, second: String, color: Long, intValue: Int, flags: Int) :
    this(0, first, intValue, color, flags, second)

  override fun invoke(composer: Composer, changed: Int) {
    when (index){
      // Indexes 0 and 2 set bit 1 on intValue, while index 1 sets it on flags instead.
      0 -> NavArgumentFactory.labeledValue(first as String, second as String, color, composer, A0.s_2.b0(intValue or 1), flags)
      1 -> TextWidgets.client(first as String, intValue, color, second as N0.p_2, composer, A0.s_2.b0(flags or 1))
      else -> Y4_2.b(
              color, first as p1.B_2, second as Function2<Composer, Int, Unit>, composer, A0.s_2.b0(intValue or 1), flags
          )
    }
  }
}
