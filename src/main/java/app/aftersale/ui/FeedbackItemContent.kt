/*
 * Renders one after-sale feedback item as a Compose card, built from a DTO and four status values.
 * It never changes data itself and reports every user action through the four callbacks. The
 * header picks its icon, tag and status line from uploading, pendingCount and uploaded. Below it
 * are a thumbnail row of stored photos, pending placeholders and an overflow tile, then upload
 * buttons that follow the item's media type, then a note field whose edits go out through scope.
 * Because every input is a constructor val, new state only shows once a new instance is built and
 * invoked.
 */
package app.aftersale.ui

import androidx.compose.foundation.background
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.shape.CircleShape
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.filled.CheckCircle
import androidx.compose.material.icons.filled.PlayArrow
import androidx.compose.material.icons.outlined.RadioButtonUnchecked
import androidx.compose.material3.CircularProgressIndicator
import androidx.compose.material3.Icon
import androidx.compose.material3.OutlinedButton
import androidx.compose.material3.OutlinedTextField
import androidx.compose.material3.Surface
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.layout.ContentScale
import androidx.compose.ui.text.TextStyle
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import app.media.resolveMediaUrl
import coil.compose.AsyncImage
import com.brisatra.app.data.remote.api.FeedbackItemDto
import com.brisatra.app.data.remote.api.FeedbackPhotoDto

/**
 * Card content for one after-sale feedback item: status header, photo strip,
 * upload buttons and the note field.
 */
class FeedbackItemContent(
    private val item: FeedbackItemDto,
    private val pendingCount: Int,
    private val uploading: Boolean,
    private val uploaded: Boolean,
    private val highlighted: Boolean,
    private val onItemClick: (FeedbackItemDto) -> Unit,
    private val onPhotoClick: (FeedbackItemDto, FeedbackPhotoDto, String?) -> Unit,
    private val onMediaAction: (FeedbackItemDto, String) -> Unit,
    private val scope: (FeedbackItemDto, String) -> Unit,
) {

    /**
     * The operator form lets callers write instance() inside a composable scope; it reads only the
     * constructor values and keeps no state apart from the remembered note text.
     */
    @Composable
    operator fun invoke() {
        // Stored photos, pending placeholders and the overflow tile all use this one size so the
        // thumbnail row stays uniform.
        val photoThumbSize = 72.dp
        Column(Modifier.padding(12.dp)) {
            Row {
                // Only uploaded decides the check icon; an item that is uploading or has pending
                // files keeps the unchecked icon unless uploaded is also true.
                Icon(
                    if (uploaded) Icons.Filled.CheckCircle else Icons.Outlined.RadioButtonUnchecked,
                    contentDescription = null,
                    modifier = Modifier.size(20.dp),
                    tint = if (uploaded) ColorSuccess else ColorHint
                )
                Spacer(Modifier.width(8.dp))
                // weight(1f) gives the text column the width left after the icon, so the optional
                // spinner at the end of the row keeps its own space.
                Column(Modifier.weight(1f)) {
                    Row {
                        Text(
                            item.title,
                            color = ColorTitle,
                            fontSize = 15.sp,
                            fontWeight = FontWeight.SemiBold
                        )
                        Spacer(Modifier.width(6.dp))
                        // Exactly one of the two tag styles is always drawn, chosen by highlighted
                        // alone.
                        if (highlighted) {
                            Surface(
                                shape = RoundedCornerShape(4.dp),
                                color = ColorTagHighlight,
                                content = { HighlightTagLabel() }
                            )
                        } else {
                            Surface(
                                shape = RoundedCornerShape(4.dp),
                                color = ColorMutedBg,
                                content = { NormalTagLabel() }
                            )
                        }
                        // Copying into a local lets the null check smart-cast it; a null or blank
                        // URL hides this tag, and tapping the tag passes the whole item to
                        // onItemClick.
                        val exampleUrl = item.example_url
                        if (exampleUrl != null && !exampleUrl.isBlank()) {
                            Spacer(Modifier.width(6.dp))
                            Surface(
                                modifier = Modifier.clickable { onItemClick(item) },
                                shape = RoundedCornerShape(50),
                                color = Color(0xFFEDE9FE),
                                content = { ExampleTagLabel() }
                            )
                        }
                    }
                    // The branches give a fixed priority: uploading, then pending, then uploaded,
                    // then media type. With uploading true and pendingCount 3, only the uploading
                    // text shows. With pendingCount 3 and uploaded true, the pending text with 3
                    // shows. The uploaded branch prints item.uploaded, not pendingCount. A media
                    // value other than "video" or "photo", null included, falls to the last
                    // branch.
                    val statusText = if (uploading) {
                        "\u4e0a\u4f20\u4e2d\u2026"
                    } else if (pendingCount > 0) {
                        "\u23f3 " + pendingCount + " \u4e2a\u5f85\u540c\u6b65"
                    } else if (uploaded) {
                        "\u5df2\u4f20 " + item.uploaded + " \u4e2a \u00b7 \u70b9\u7167\u7247\u53ef\u6539"
                    } else if (item.media == "video") {
                        "\u9700\u4e0a\u4f20\u89c6\u9891"
                    } else if (item.media == "photo") {
                        "\u9700\u4e0a\u4f20\u7167\u7247"
                    } else {
                        "\u7167\u7247/\u89c6\u9891\u5747\u53ef"
                    }
                    // The colour uses its own priority of pending, then uploaded, then default,
                    // with no uploading case, so during an upload the colour can still follow
                    // pendingCount or uploaded.
                    Text(
                        statusText,
                        color = if (pendingCount > 0) ColorPending else if (uploaded) ColorSuccess else ColorSubtext,
                        fontSize = 12.sp
                    )
                }
                // The spinner is added only while uploading, at the end of the header row.
                if (uploading) {
                    CircularProgressIndicator(
                        modifier = Modifier.size(22.dp),
                        color = ColorPrimary,
                        strokeWidth = 2.dp
                    )
                }
            }

            val photos = item.photos
            // The row appears when stored photos exist or uploads are pending; a null list and an
            // empty list both count as no photos.
            if (!photos.isNullOrEmpty() || pendingCount > 0) {
                Spacer(Modifier.height(10.dp))
                Row(
                    modifier = Modifier.fillMaxWidth(),
                    horizontalArrangement = Arrangement.spacedBy(8.dp),
                    verticalAlignment = Alignment.CenterVertically
                ) {
                    // At most five uploaded photos are shown; the rest are summarised as "+N"
                    item.photos?.take(5)?.forEach { photo ->
                        Box(
                            Modifier
                                .size(photoThumbSize)
                                .clip(RoundedCornerShape(8.dp))
                                .clickable { onPhotoClick(item, photo, photo.url) }
                        ) {
                            // Video URLs get a solid tile with a play icon and are never handed to
                            // AsyncImage.
                            if (isVideoUrl(photo.url)) {
                                Box(
                                    Modifier
                                        .fillMaxSize()
                                        .background(Color(0xFF1E3A8A)),
                                    contentAlignment = Alignment.Center
                                ) {
                                    Icon(
                                        Icons.Filled.PlayArrow,
                                        contentDescription = null,
                                        modifier = Modifier.size(28.dp),
                                        tint = Color.White
                                    )
                                }
                            } else {
                                // The URL goes through resolveMediaUrl before loading, and Crop
                                // fills the square tile without distortion.
                                AsyncImage(
                                    model = resolveMediaUrl(photo.url),
                                    contentDescription = null,
                                    modifier = Modifier.fillMaxSize(),
                                    contentScale = ContentScale.Crop
                                )
                            }
                            // The local copy allows the smart cast; a blank note shows no marker,
                            // just as a null note does.
                            val photoNote = photo.note
                            if (photoNote != null && !photoNote.isBlank()) {
                                // Marks photos that carry a note
                                Box(
                                    Modifier
                                        .align(Alignment.TopEnd)
                                        .padding(3.dp)
                                        .size(8.dp)
                                        .clip(CircleShape)
                                        .background(ColorPrimary)
                                )
                            }
                        }
                    }
                    // Pending placeholders are capped at six, with no overflow tile for the rest.
                    // For pendingCount 9, six tiles are drawn, while the status line still says 9.
                    // A count of zero or below draws nothing, because repeat skips non-positive
                    // counts.
                    repeat(pendingCount.coerceAtMost(6)) {
                        Box(
                            Modifier
                                .size(photoThumbSize)
                                .clip(RoundedCornerShape(8.dp))
                                .background(ColorPendingBg),
                            contentAlignment = Alignment.Center
                        ) {
                            Text(
                                "\u23f3\n\u5f85\u4f20",
                                color = ColorPending,
                                fontSize = 10.sp,
                                fontWeight = FontWeight.SemiBold,
                                textAlign = TextAlign.Center,
                                lineHeight = 13.sp
                            )
                        }
                    }
                    // The overflow tile counts only stored photos beyond the five shown. For 8
                    // photos, five thumbnails appear followed by "+3"; with 5 or fewer photos, no
                    // tile appears.
                    if ((item.photos?.size ?: 0) > 5) {
                        Box(
                            Modifier
                                .size(photoThumbSize)
                                .clip(RoundedCornerShape(8.dp))
                                .background(ColorMutedBg),
                            contentAlignment = Alignment.Center
                        ) {
                            Text(
                                "+" + ((item.photos?.size ?: 0) - 5),
                                color = ColorSubtext,
                                fontSize = 14.sp,
                                fontWeight = FontWeight.Medium
                            )
                        }
                    }
                }
            }

            // The whole button row is removed while uploading, so this card cannot start another
            // upload request until the flag clears.
            if (!uploading) {
                Spacer(Modifier.height(10.dp))
                Row(
                    horizontalArrangement = Arrangement.spacedBy(8.dp),
                    verticalAlignment = Alignment.CenterVertically
                ) {
                    // Media "video" hides the photo button and "photo" hides the video button. Any
                    // other value, null included, shows both, each at weight 1f so they split the
                    // row.
                    if (item.media != "video") {
                        OutlinedButton(
                            onClick = { onMediaAction(item, "photo") },
                            modifier = Modifier.weight(1f).height(40.dp),
                            shape = RoundedCornerShape(8.dp)
                        ) {
                            // The label receives uploaded so its text can differ once files exist.
                            PhotoButtonLabel(uploaded)
                        }
                    }
                    if (item.media != "photo") {
                        OutlinedButton(
                            onClick = { onMediaAction(item, "video") },
                            modifier = Modifier.weight(1f).height(40.dp),
                            shape = RoundedCornerShape(8.dp)
                        ) {
                            // The label receives uploaded, matching the photo button.
                            VideoButtonLabel(uploaded)
                        }
                    }
                }
            }

            Spacer(Modifier.height(10.dp))
            // Keying on item.key and item.item_note resets the field to the DTO's note whenever
            // either changes, so a newly supplied note replaces local typing. While both stay the
            // same, typed text survives recomposition. A null note starts the field empty.
            val noteState = remember(item.key, item.item_note) {
                mutableStateOf(item.item_note ?: "")
            }
            // Each keystroke updates the local state first, then passes the item and the full
            // current text to scope. Nothing here batches or delays these calls.
            OutlinedTextField(
                value = noteState.value,
                onValueChange = {
                    noteState.value = it
                    scope(item, it)
                },
                modifier = Modifier.fillMaxWidth(),
                textStyle = TextStyle(fontSize = 13.sp),
                placeholder = { NotePlaceholder() },
                singleLine = true,
                shape = RoundedCornerShape(8.dp)
            )
            // The footer row below puts the last-edited time on the left and the sync label on the
            // right.
            Spacer(Modifier.height(4.dp))
            Row(
                modifier = Modifier.fillMaxWidth(),
                horizontalArrangement = Arrangement.SpaceBetween,
                verticalAlignment = Alignment.CenterVertically
            ) {
                // Falls back to the newest photo's timestamp when the note was never edited
                val editedAt = item.item_note_updated_at ?: item.photos?.lastOrNull()?.updated_at
                // take(16) keeps at most the first 16 characters of the timestamp string, and
                // shorter strings show in full. A dash appears when there is neither a note time
                // nor a photo time.
                Text(
                    "\u6700\u540e\u7f16\u8f91 " + (editedAt?.take(16) ?: "-"),
                    color = ColorHint,
                    fontSize = 11.sp
                )
                // Pending again outranks uploaded, and otherwise the label is empty. The colour
                // falls to ColorSuccess in both the uploaded case and the empty case.
                Text(
                    if (pendingCount > 0) {
                        "\u672c\u673a\u5f85\u4e0a\u4f20"
                    } else if (uploaded) {
                        "\u5df2\u540c\u6b65 \u2713"
                    } else {
                        ""
                    },
                    color = if (pendingCount > 0) ColorPending else ColorSuccess,
                    fontSize = 11.sp,
                    fontWeight = FontWeight.Medium
                )
            }
        }
    }
}
