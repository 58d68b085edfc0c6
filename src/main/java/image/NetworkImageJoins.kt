// The network image that the customer detail's preview (app/customer/form/ImagePreviewContent.kt) draws, in no
// file: Coil's AsyncImage of the URL.
package image

import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.layout.ContentScale
import coil.compose.AsyncImage

@Composable
fun NetworkImage(url: String, contentDescription: String?, modifier: Modifier, contentScale: ContentScale) {
    AsyncImage(url, contentDescription, modifier, contentScale = contentScale)
}
