// Joins the R8 outlines S6.l_2.N (verticalScroll) and S6.l_2.C (rememberScrollState) that the account page's body calls.
package S6

import androidx.compose.foundation.ScrollState
import androidx.compose.foundation.rememberScrollState
import androidx.compose.foundation.verticalScroll
import androidx.compose.runtime.Composable
import androidx.compose.runtime.Composer
import androidx.compose.ui.Modifier

object l_2 {
    /** modifier.verticalScroll(state) */
    @JvmStatic fun N(modifier: Modifier, state: ScrollState): Modifier = modifier.verticalScroll(state)

    /** rememberScrollState(initial) with the composer passed in; bit 0 of [default] leaves the initial value at 0 */
    @JvmStatic
    @Suppress("UNCHECKED_CAST")
    fun C(initial: Int, default: Int, composer: Composer): ScrollState {
        val remembered: @Composable () -> ScrollState = { rememberScrollState(if (default and 1 != 0) 0 else initial) }
        return (remembered as (Composer, Int) -> ScrollState).invoke(composer, 0)
    }
}
