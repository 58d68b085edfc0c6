/*
 * Draws one of several small text contents chosen by caseIndex, with label as its only data. Cases
 * 0 and 1 show a gray icon, a 4dp gap and gray size-12 action text whose wording depends on
 * whether label is blank. Case 2 onward, and any other index, show label itself with varying size,
 * color and weight.
 */
package app.measure

import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.width
import androidx.compose.runtime.Composer
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.dp
import app.ui.callanalysis.CallAnalysisIcons
import kotlin.jvm.internal.Lambda

// Shared button/panel content; caseIndex selects which variant is drawn
internal class ActionButtonContent2(val label: String?, val caseIndex: Int) : Lambda<Unit>(3), Function3<Any, Composer, Int, Unit> {
    /**
     * The arguments are not read here; what is drawn depends only on label and caseIndex.
     */
    override fun invoke(p1: Any, p2: Composer, p3: Int) {
        when (caseIndex) {
            0 -> {
                IconImage(
                    CallAnalysisIcons.icon(),
                    null,
                    Modifier.size(14.dp),
                    ColorGray,
                )
                Spacer(Modifier.width(4.dp))
                // A null or blank label picks the first fixed string and any other label picks the
                // second.
                Text(
                    if (label.isNullOrBlank()) "\u586B\u5199" else "\u4FEE\u6539",
                    fontSize = ComposeTypography.fontSize(12),
                    color = ColorGray,
                )
            }
            // Draws the same icon, spacing and text as case 0.
            1 -> {
                IconImage(
                    CallAnalysisIcons.icon(),
                    null,
                    Modifier.size(14.dp),
                    ColorGray,
                )
                Spacer(Modifier.width(4.dp))
                Text(
                    if (label.isNullOrBlank()) "\u586B\u5199" else "\u4FEE\u6539",
                    fontSize = ComposeTypography.fontSize(12),
                    color = ColorGray,
                )
            }
            // From here on, label is force-unwrapped, so these cases throw NullPointerException
            // when it is null; only cases 0 and 1 accept null.
            2 ->
                Text(
                    label!!,
                    fontSize = ComposeTypography.fontSize(12),
                    color = ColorPrimary,
                )
            3 ->
                Text(
                    label!!,
                    fontSize = ComposeTypography.fontSize(14),
                    fontWeight = FontWeight.Bold,
                )
            4 ->
                Text(
                    label!!,
                    fontSize = ComposeTypography.fontSize(12),
                    color = colorGray,
                    lineHeight = ComposeTypography.fontSize(19),
                )
            // Index 5 and any unmatched index use the default text style.
            5 ->
                Text(
                    label!!,
                )
            else ->
                Text(
                    label!!,
                )
        }
    }
}
