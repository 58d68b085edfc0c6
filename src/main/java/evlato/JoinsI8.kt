// Joins the R8 names that EvlaToDetailContent.kt calls on Compose's companions: FontWeight.x (u1.k_2.x) and Color.d (T0.r_2.d),
// and DateUtils.formatDate's R8 default form (mask 4: the fallback left at its default).
package evlato

import androidx.compose.ui.graphics.Color
import androidx.compose.ui.text.font.FontWeight
import app.location.DateUtils

internal val FontWeight.Companion.x: FontWeight get() = u1.k_2.x

internal val Color.Companion.d: Color get() = Gray

internal fun DateUtils.formatDate(mask: Int, value: String?, pattern: String): String = formatDate(value, pattern)
