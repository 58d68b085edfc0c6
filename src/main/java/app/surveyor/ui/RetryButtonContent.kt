package app.surveyor.ui

import androidx.compose.foundation.layout.RowScope
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable

/** Label of the retry button. */
@Composable
fun RowScope.RetryButtonContent() {
    // The RowScope receiver limits this to row content, such as a button's slot.
    Text("\u91cd\u8bd5")
}
