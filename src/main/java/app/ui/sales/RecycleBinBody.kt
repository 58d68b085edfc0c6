/*
 * Draws the recycle bin sheet for deleted construction photos: a heading, then either an empty-bin
 * message or one row per DeletedPhotoDto read from the State passed as source. Each row shows a 52
 * dp cropped, rounded thumbnail loaded from the resolved photo URL, the photo's stage and deletion
 * time, and a restore button. The button's ClickAction pairs the PhotoRecycleViewModel passed as
 * payload with that row's photo, so restoring is handed to the view model. The scope parameter is
 * not read.
 */
package app.ui.sales

import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.ColumnScope
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material3.Text
import androidx.compose.material3.TextButton
import androidx.compose.runtime.Composable
import androidx.compose.runtime.State
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.layout.ContentScale
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import app.actions.ClickAction
import app.aftersale.ui.AfterSaleSingletons
import app.aftersale.ui.ColorTokens
import app.aftersale.ui.PhotoRecycleViewModel
import app.camera.resolveUrl
import app.media.RemoteImage
import com.brisatra.app.data.remote.api.DeletedPhotoDto

// FinanceRenderers' kind 20 (the construction record's recycle bin, 最近删除), moved out of the R8 merge.
@Composable
internal fun renderRecycleBinSheet(scope: ColumnScope, source: Any?, payload: Any?) {
    // The two paddings are chained, so content is inset 20 dp on both sides and 28 dp at the
    // bottom, with no top inset.
    Column(modifier = Modifier.fillMaxWidth().padding(horizontal = 20.dp).padding(bottom = 28.dp)) {
        Text(
            text = "最近删除（7 天内可恢复）",
            color = Color(ColorTokens.heading.toULong()),
            fontSize = 17.sp,
            fontWeight = FontWeight.SemiBold
        )
        // The gap is drawn before the list is read, so it also sits above the empty-bin message.
        Spacer(modifier = Modifier.height(12.dp))
        // source must be a State over the deleted photos; reading .value recomposes the sheet
        // as items are restored or reloaded.
        val items = (source as State<List<DeletedPhotoDto>>).value
        // With no deleted photos, only this message is drawn, and no rows or restore buttons
        // appear.
        if (items.isEmpty()) {
            Text(
                text = "回收站是空的",
                modifier = Modifier.padding(vertical = 20.dp),
                color = Color(ColorTokens.hint.toULong()),
                fontSize = 14.sp
            )
        } else {
            // Rows are emitted in a plain loop inside a Column rather than a lazy list, so every
            // deleted photo is composed at once.
            for (photo in items) {
                Row(
                    modifier = Modifier.fillMaxWidth().padding(vertical = 6.dp),
                    verticalAlignment = Alignment.CenterVertically
                ) {
                    // The stored URL goes through resolveUrl before loading, and the image gets a
                    // null content description.
                    RemoteImage(
                        resolveUrl(photo.url),
                        null,
                        Modifier.size(52.dp).clip(RoundedCornerShape(8.dp)),
                        ContentScale.Crop
                    )
                    // The fixed 10 dp spacer keeps the text clear of the thumbnail.
                    Spacer(modifier = Modifier.width(10.dp))
                    // The weight lets this text column take the width left after the thumbnail,
                    // the spacer and the restore button, so long text cannot push the button off
                    // the row.
                    Column(modifier = Modifier.weight(1.0f)) {
                        // A null stage still emits a Text, with an empty string, so the deletion
                        // time keeps its place on the second line.
                        Text(
                            text = photo.stage ?: "",
                            color = Color(ColorTokens.body.toULong()),
                            fontSize = 13.sp,
                            fontWeight = FontWeight.SemiBold
                        )
                        // deleted_at keeps its first 16 characters; a null time shows "-".
                        val deletedAtText = photo.deleted_at?.take(16) ?: "-"
                        // A deleted_at shorter than 16 characters is shown whole, because take
                        // only trims longer values.
                        Text(
                            text = "删除于 $deletedAtText",
                            color = Color(ColorTokens.hint.toULong()),
                            fontSize = 11.sp
                        )
                    }
                    // A separate click action is built for each photo, so each button restores
                    // only its own entry.
                    TextButton(
                        onClick = ClickAction(payload as PhotoRecycleViewModel, 6, photo),
                        content = AfterSaleSingletons.restoreLabel
                    )
                }
            }
        }
    }
}
