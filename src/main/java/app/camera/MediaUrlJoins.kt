package app.camera

import androidx.compose.runtime.Composable

/** A media path of the API as a full address on the server (app.measure.resolveMediaUrl), as the recycle bin calls it. */
@Composable
fun resolveUrl(url: String?): String = app.measure.resolveMediaUrl(url)
