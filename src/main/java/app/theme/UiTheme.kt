package app.theme

import androidx.compose.runtime.Composable
import androidx.compose.runtime.Composer
import androidx.compose.ui.platform.LocalContext
import coil.request.ImageRequest

/** Colours of the attachment cards, and the image request their thumbnails load. */
object UiTheme {
    val accentBar = AppColors.Primary
    val title = AppColors.TextPrimary
    val cardBackground = AppColors.Surface
    val thumbnailBackground = AppColors.GrayBg

    /** An image request for [url] in the current context, fading in when loaded. */
    fun imageModel(url: String?, composer: Composer): Any? {
        var model: Any? = url
        val build: @Composable () -> Unit = {
            model = ImageRequest.Builder(LocalContext.current).data(url).crossfade(true).build()
        }
        @Suppress("UNCHECKED_CAST")
        (build as Function2<Composer, Int, Unit>).invoke(composer, 0)
        return model
    }
}
