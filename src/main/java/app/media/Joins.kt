package app.media

import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.layout.ContentScale
import coil.compose.AsyncImage

/** A picture loaded from [url], as the recycle bin (app.ui.sales.renderRecycleBinSheet) calls it. */
@Composable
fun RemoteImage(url: String, contentDescription: String?, modifier: Modifier, contentScale: ContentScale) {
    AsyncImage(url, contentDescription, modifier, contentScale = contentScale)
}
