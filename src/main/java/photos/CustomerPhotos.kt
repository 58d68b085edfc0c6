// The customer detail's photo pieces under package photos, written from CustomerComponents.kt's calls: a row of
// thumbnails, the lazy row of an order's attachments and the preview dialog of a (photos, index) pair.
package photos

import androidx.compose.foundation.background
import androidx.compose.foundation.clickable
import androidx.compose.foundation.horizontalScroll
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.lazy.LazyListScope
import androidx.compose.foundation.lazy.items
import androidx.compose.foundation.rememberScrollState
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.runtime.Composer
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.layout.ContentScale
import androidx.compose.ui.unit.dp
import androidx.compose.ui.window.Dialog
import androidx.compose.ui.window.DialogProperties
import app.customer.form.drawContent
import app.customer.form.resolveApiUrl
import coil.compose.AsyncImage

/** Thumbnails of [photos], [size] wide, side by side; a tap hands its index to [onClick]. */
@Suppress("UNUSED_PARAMETER")
fun PhotoGrid(photos: List<*>, modifier: Modifier?, size: Float, onClick: (Any?) -> Unit, composer: Composer, changed: Int, default: Int) =
    drawContent(composer) {
        Row((modifier ?: Modifier).horizontalScroll(rememberScrollState()), horizontalArrangement = Arrangement.spacedBy(6.dp)) {
            photos.forEachIndexed { index, photo ->
                AsyncImage(
                    resolveApiUrl(photo as String?), "照片", Modifier.size(size.dp).clip(RoundedCornerShape(6.dp)).clickable { onClick(index) },
                    contentScale = ContentScale.Crop,
                )
            }
        }
    }

/** The preview of the photo at the pair's index among its photos, over a dark backdrop; a tap closes it. No pair, no dialog. */
@Suppress("UNUSED_PARAMETER")
fun ImagePreviewDialog(preview: Pair<*, *>?, onDismiss: () -> Unit, composer: Composer, changed: Int) = drawContent(composer) {
    val photos = preview?.first as List<*>?
    val photo = photos?.getOrNull(preview.second as? Int ?: 0) as String?
    if (photo != null) {
        Dialog(onDismiss, DialogProperties(usePlatformDefaultWidth = false)) {
            Box(Modifier.fillMaxSize().background(Color.Black.copy(alpha = 0.9f)).clickable { onDismiss() }, contentAlignment = Alignment.Center) {
                AsyncImage(resolveApiUrl(photo), "图片预览", Modifier.fillMaxWidth(), contentScale = ContentScale.Fit)
            }
        }
    }
}

/** An order's attachments in a lazy row (kind 1): a tap hands the attachment to [onClick]. */
class PhotoRowContent(
    private val attachments: List<*>,
    @Suppress("unused") private val orderId: Int,
    @Suppress("unused") private val kind: Int,
    private val onClick: ((Any?) -> Unit)?,
) : (LazyListScope) -> Unit {
    override fun invoke(scope: LazyListScope) {
        scope.items(attachments) { attachment ->
            AsyncImage(
                resolveApiUrl(attachment as String?), "附件",
                Modifier.size(56.dp).clip(RoundedCornerShape(6.dp)).clickable(enabled = onClick != null) { onClick?.invoke(attachment) },
                contentScale = ContentScale.Crop,
            )
        }
    }
}
