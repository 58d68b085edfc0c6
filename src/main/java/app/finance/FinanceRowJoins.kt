package app.finance

import android.content.Context
import app.nav.NavigationController
import app.common.ClipModifiers
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.ui.draw.clip
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp

/** The review's result callback under the name SubmitActionLambda's mode 0 gives it: a toast, and back once done. */
@Suppress("UNUSED_PARAMETER")
internal fun ReviewDone(context: Context, navController: NavigationController, kind: Int) = auditResult(context, navController)

/** The status an unfinished item and an exception report show on their rows (FinanceRowContent kinds 1 and 2): the stand-in's status is already its label. */
internal val com.brisatra.app.data.remote.api.UnfinishedItemDto.display_status: String? get() = status
internal val com.brisatra.app.data.remote.api.TaskExceptionDto.display_status: String? get() = status

/** A row's status tag (FinanceRowContent kinds 1 and 2), drawn inside the tag's surface in [color]. */
@androidx.compose.runtime.Composable
internal fun StatusTextContent(status: String?, color: androidx.compose.ui.graphics.Color) {
    androidx.compose.material3.Text(status ?: "-", androidx.compose.ui.Modifier.padding(horizontal = 8.dp, vertical = 2.dp), color = color, fontSize = 11.sp)
}

/** A stat's text on its coloured tag (FinanceRowContent kind 0). */
@androidx.compose.runtime.Composable
internal fun ClipModifiers.showStatText(label: String, textColor: androidx.compose.ui.graphics.Color, bgColor: androidx.compose.ui.graphics.Color, modifier: androidx.compose.ui.Modifier?) {
    androidx.compose.material3.Surface(modifier ?: androidx.compose.ui.Modifier, shape = androidx.compose.foundation.shape.RoundedCornerShape(4.dp), color = bgColor) {
        StatusTextContent(label, textColor)
    }
}

/** An unfinished item's photos, one thumbnail each, in the row's media strip (FinanceRowContent kind 1). */
internal fun androidx.compose.foundation.lazy.LazyListScope.showCardSurface(item: com.brisatra.app.data.remote.api.UnfinishedItemDto) {
    val media = item.media.orEmpty()
    items(media.size) { i ->
        androidx.compose.foundation.Image(
            coil.compose.rememberAsyncImagePainter(media[i]), contentDescription = null,
            modifier = androidx.compose.ui.Modifier.size(64.dp).clip(androidx.compose.foundation.shape.RoundedCornerShape(6.dp)),
            contentScale = androidx.compose.ui.layout.ContentScale.Crop,
        )
    }
}

