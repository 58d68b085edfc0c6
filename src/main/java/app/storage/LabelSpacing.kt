package app.storage

import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.width
import androidx.compose.runtime.Composable
import androidx.compose.runtime.Composer
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.TextUnit
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp

/** The gap before a button label and the label's text size. */
object LabelSpacing {
    /** Draws a [spacing] dp wide gap and returns [size] in sp for the label that follows it. */
    fun spacedLabelSize(modifier: Modifier, spacing: Int, composer: Composer, size: Int): TextUnit {
        val gap: @Composable () -> Unit = { Spacer(modifier.width(spacing.dp)) }
        @Suppress("UNCHECKED_CAST")
        (gap as Function2<Composer, Int, Unit>).invoke(composer, 0)
        return size.sp
    }
}
