// Joins the R8 names that EvlaToDetailContent.kt calls on Compose's companions: FontWeight.x (u1.k_2.x) and Color.d (T0.r_2.d),
// and DateUtils.formatDate's R8 default form (mask 4: the fallback left at its default).
package evlato

import androidx.compose.ui.graphics.Color
import androidx.compose.ui.text.font.FontWeight
import app.location.DateUtils

internal val FontWeight.Companion.x: FontWeight get() = u1.k_2.x

internal val Color.Companion.d: Color get() = Gray

internal fun DateUtils.formatDate(mask: Int, value: String?, pattern: String): String = formatDate(value, pattern)

/** The assignment log card's content as CustomerComponents' EvlaToItem builds it (kind 1): the card's details; no log, no content. */
@Suppress("UNCHECKED_CAST", "UNUSED_PARAMETER")
fun EvlaToDetailContent(dto: com.brisatra.app.data.remote.api.EvlaToDto?, kind: Int): (androidx.compose.runtime.Composer, Int) -> Unit {
    val content: @androidx.compose.runtime.Composable () -> Unit = { if (dto != null) EvlaToDetailContent(dto) }
    return content as (androidx.compose.runtime.Composer, Int) -> Unit
}
