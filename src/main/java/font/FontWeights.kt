/*
 * Gives each text role a Compose font weight: Bold for strong text, SemiBold for headings and
 * titles, and Medium for row titles, labels, counts, issue and trend titles.
 */
package font

import androidx.compose.ui.text.font.FontWeight

/** Font weights of titles, headings, labels and amounts. */
object FontWeights {
    val Strong = FontWeight.Bold
    val Emphasized = FontWeight.SemiBold
    val heading = FontWeight.SemiBold
    val title = FontWeight.SemiBold
    val titleWeight = FontWeight.SemiBold
    val cardTitle = FontWeight.SemiBold
    val rowTitle = FontWeight.Medium
    val labelWeight = FontWeight.Medium
    val medium = FontWeight.Medium
    val COUNT_LABEL = FontWeight.Medium
    val ISSUE_TITLE = FontWeight.Medium
    val TREND_TITLE = FontWeight.Medium
}
