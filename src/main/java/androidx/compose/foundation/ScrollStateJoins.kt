// Joins: rememberScrollState in the compiled form the after-sale list's body (app/dashboard2/AfterSaleListBody.kt)
// calls it in: the initial position, the default mask (bit 0: the initial position is the default, 0), the composer.
package androidx.compose.foundation

import androidx.compose.runtime.Composable
import androidx.compose.runtime.Composer

@Suppress("UNCHECKED_CAST")
fun rememberScrollState(initial: Int, default: Int, composer: Composer): ScrollState {
    val content: @Composable () -> ScrollState = { rememberScrollState(if (default and 1 != 0) 0 else initial) }
    return (content as (Composer, Int) -> ScrollState).invoke(composer, 0)
}
