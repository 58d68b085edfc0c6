/*
 * Builds a string from two states and passes it to the callback.
 */
package app.finance

import androidx.compose.runtime.MutableState

class SummaryTextAction(
  private val callback: (String) -> Unit,
  private val firstState: MutableState<*>,
  private val secondState: MutableState<*>,
  private val index: Int,
) : () -> Unit {
  override fun invoke() {
    when (index) {
      // Joins second with the trimmed first using "：", or passes second alone when first is blank.
      0 -> {
        callback(
          if ((firstState.value as String).isBlank()) secondState.value as String
          else (secondState.value as String) + "：" + (firstState.value as String).trim()
        )
      }
      else -> {
        val h = (firstState.value as Number).toInt()
        val m = (secondState.value as Number).toInt()
        // Formats as zero-padded hours and minutes, so 9 and 5 give "09:05".
        callback("%02d:%02d".format(h, m))
      }
    }
  }
}
