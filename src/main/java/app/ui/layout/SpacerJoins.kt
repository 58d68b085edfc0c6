package app.ui.layout

import androidx.compose.runtime.Composable
import androidx.compose.runtime.Composer
import androidx.compose.ui.Modifier

/** foundation's Spacer with the composer passed first, as ActionButtons calls it. */
fun Spacer(composer: Composer, modifier: Modifier) {
    val content: @Composable () -> Unit = { androidx.compose.foundation.layout.Spacer(modifier) }
    @Suppress("UNCHECKED_CAST")
    (content as Function2<Composer, Int, Unit>).invoke(composer, 0)
}

/** foundation's Spacer in the compiled form (modifier, composer, changed), as AfterSaleTicketsCard calls it. */
fun Spacer(modifier: Modifier, composer: Composer, changed: Int) = Spacer(composer, modifier)
