/*
 * Renders one of several small text layouts for the customer analysis dashboard, chosen by
 * rowKind, as a composable lambda that takes a Composer and a changed-flag mask. Each instance
 * carries a primary text and an optional secondary text. Kinds 0 and 2 stack the two texts in a
 * column, and kinds 1, 3, 4 and 5 merge them into one Text or its description. Any other value
 * draws a full-width row with a 20 dp icon at the end.
 */
package app.dashboard

import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.material3.Icon
import androidx.compose.material3.Text
import androidx.compose.runtime.Composer
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.semantics.SemanticsPropertyReceiver
import androidx.compose.ui.semantics.contentDescription
import androidx.compose.ui.semantics.semantics
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.text.style.TextOverflow
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import app.icons.trailingArrowIcon
import app.order.ui.InfoLabelColor
import app.style.AccentColor
import app.theme.TextHint
import app.theme.TextPrimary
import app.theme.TextSecondary
import kotlin.jvm.functions.Function2
import kotlin.jvm.internal.Lambda

class AnalysisTextRows(
    val primaryText: String,
    val secondaryText: String?,
    val rowKind: Int,
) : Lambda<Unit>(2),
    Function2<Composer, Int, Unit> {
    override fun invoke(composer: Composer, changed: Int) {
        // Kind 4 tests only the two lowest changed bits, while the other kinds also test bit 3
        // (0xb). With changed = 2 both masks yield 2, so the body is skipped whenever the composer
        // is skipping.
        val skipMask = if (rowKind == 4) 3 else 0xb
        if ((changed and skipMask) == 2 && composer.skipping) {
            // Reuses the content emitted in the previous composition instead of recomposing this
            // row.
            composer.skipToGroupEnd()
            return
        }
        when (rowKind) {
            0 -> Column(
                modifier = Modifier.fillMaxWidth(1f).padding(horizontal = 8.dp, vertical = 10.dp),
                horizontalAlignment = Alignment.CenterHorizontally,
            ) {
                Text(primaryText, color = TextPrimary, fontSize = 16.sp, fontWeight = FontWeight.Bold)
                // secondaryText must be non-null for kind 0 and for kind 2 below; `!!` throws
                // otherwise.
                Text(secondaryText!!, color = TextSecondary, fontSize = 10.sp)
            }
            // drop(5) strips the four-digit year and its dash before the remaining dash is
            // substituted and the suffix is added. A null secondaryText leaves only the primary
            // text.
            1 -> {
                // "yyyy-MM-dd" is shown as " · MM月dd日"
                val dateSuffix = secondaryText?.let {
                    " \u00b7 " + it.drop(5).replace('-', '\u6708') + "\u65e5"
                } ?: ""
                Text(primaryText + dateSuffix, fontSize = 16.sp, fontWeight = FontWeight.Bold)
            }
            // Caption-over-value pair: the primary text is the small label and the secondary text
            // is the larger white value, separated by a 2 dp spacer.
            2 -> Column(
                modifier = Modifier.padding(8.dp),
                horizontalAlignment = Alignment.Start,
            ) {
                Text(primaryText, color = InfoLabelColor, fontSize = 10.sp)
                Spacer(Modifier.height(2.dp))
                Text(secondaryText!!, color = Color.White, fontSize = 14.sp, fontWeight = FontWeight.SemiBold)
            }
            // Kind 3 concatenates both texts with no separator into one accent-coloured line.
            3 -> Text(
                primaryText + secondaryText,
                modifier = Modifier.padding(horizontal = 10.dp, vertical = 8.dp),
                color = AccentColor,
                fontSize = 12.sp,
                lineHeight = 18.sp,
            )
            4 -> {
                // The semantics block is remembered per pair of texts, so it is rebuilt only when
                // either text changes. Screen readers get both texts joined, while only the
                // primary text is drawn.
                val properties: SemanticsPropertyReceiver.() -> Unit = remember(primaryText, secondaryText) {
                    { contentDescription = "$primaryText$secondaryText" }
                }
                Text(primaryText, modifier = Modifier.semantics(mergeDescendants = false, properties = properties))
            }
            // Kind 5 joins the texts as a label, colon, value line.
            5 -> Text(
                "$primaryText: $secondaryText",
                modifier = Modifier.padding(horizontal = 10.dp, vertical = 4.dp),
                color = Color.White,
                fontSize = 12.sp,
            )
            else -> Row(
                modifier = Modifier.fillMaxWidth(1f).padding(horizontal = 12.dp, vertical = 12.dp),
                verticalAlignment = Alignment.CenterVertically,
            ) {
                // A blank primary text falls back to the secondary text in the hint color
                Text(
                    text = if (primaryText.isBlank()) secondaryText!! else primaryText,
                    modifier = Modifier.weight(1f),
                    color = if (primaryText.isBlank()) TextHint else TextPrimary,
                    fontSize = 14.sp,
                    overflow = TextOverflow.Ellipsis,
                    maxLines = 1,
                )
                // The Text before this takes weight(1f), so it fills the remaining width and
                // ellipsizes on one line, which keeps this icon at the right edge. The icon has no
                // content description.
                Icon(
                    imageVector = trailingArrowIcon(),
                    contentDescription = null,
                    modifier = Modifier.size(20.dp),
                    tint = TextSecondary,
                )
            }
        }
    }
}
