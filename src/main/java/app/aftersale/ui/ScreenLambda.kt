/*
 * Composable body holder that calls either ContentPanel or ContentSheet with its stored owner,
 * content and action: kind 0 gives the panel and any other value gives the sheet.
 */
package app.aftersale.ui

import androidx.compose.runtime.Composer
import androidx.compose.runtime.updateChangedFlags

internal class ScreenLambda(
    private val owner: AfterSaleViewModel2,
    private val content: ContentLambda,
    private val onAction: () -> Unit,
    private val flags: Int,
    private val kind: Int
) : Function2<Composer, Int, Unit> {
    override fun invoke(composer: Composer, changed: Int) {
        when (kind) {
            // The changed argument is ignored; the stored flags, with bit 0 set, pass through
            // updateChangedFlags.
            0 -> ClipModifiers.ContentPanel(
                owner,
                content,
                onAction,
                composer,
                updateChangedFlags(flags or 1)
            )
            else -> ClipModifiers.ContentSheet(
                owner,
                content,
                onAction,
                composer,
                updateChangedFlags(flags or 1)
            )
        }
    }
}
