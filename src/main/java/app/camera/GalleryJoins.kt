// Joins the gallery name the work-order sheet calls (PickerScreens(items, initialIndex, onDismiss)) to MediaGallery.
package app.camera

import androidx.compose.runtime.Composable

@Composable
fun PickerScreens(items: List<ImageRef>, initialIndex: Int, onDismiss: () -> Unit) =
    MediaGallery(items.map { it.url }, initialIndex, onDismiss)
