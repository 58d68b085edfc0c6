package app.ui.helpers

import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.layout.ContentScale
import coil.compose.AsyncImage

/** The remote image MeasureSizeContent shows (the elevator's example diagrams), through Coil. */
object KpiActions {
    @Composable
    fun remoteImage(url: String, contentDescription: String?, modifier: Modifier, contentScale: ContentScale) =
        AsyncImage(url, contentDescription, modifier, contentScale = contentScale)
}
