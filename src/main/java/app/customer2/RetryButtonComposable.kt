/*
 * Supplies a shared row-content lambda that calls g5_2.b with the retry label.
 */
package app.customer2

import androidx.compose.foundation.layout.RowScope
import androidx.compose.runtime.Composable
import app.ui.community.g5_2

internal object RetryButtonComposable {
    // Content of the retry TextButton
    val instance: @Composable RowScope.() -> Unit = { g5_2.b(text = "重试") }
}
