/*
 * Draws one row of the hole list: a status icon, the hole's label with an optional big-glass badge
 * and a status line, a thumbnail of its last photo or video, and on the right either a spinner or
 * the record button. Nothing is kept here. Every value comes from the parameters, and taps go back
 * out through onPhotoClick with the hole and the tapped photo, or through onRetry with the hole.
 * The confirmed, interrupted and recorded flags together pick the icon, the tint and which status
 * text shows.
 */
package app.aftersale.ui

import androidx.compose.foundation.background
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material3.Button
import androidx.compose.material3.CircularProgressIndicator
import androidx.compose.material3.Icon
import androidx.compose.material3.Surface
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.layout.ContentScale
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import com.brisatra.app.data.remote.api.FeedbackHoleDto
import com.brisatra.app.data.remote.api.FeedbackPhotoDto

/**
 * While loading is set, a progress indicator takes the button's place, so the hole cannot be
 * retried. The interrupted flag only matters while confirmed is false.
 */
@Composable
internal fun FeedbackHoleContent(
    confirmed: Boolean,
    hole: FeedbackHoleDto,
    loading: Boolean,
    interrupted: Boolean,
    recorded: Boolean,
    onPhotoClick: (FeedbackHoleDto, FeedbackPhotoDto) -> Unit,
    onRetry: (FeedbackHoleDto) -> Unit,
) {
    Row(
        modifier = Modifier.padding(horizontal = 12.dp, vertical = 10.dp),
        verticalAlignment = Alignment.CenterVertically,
    ) {
        // Confirmed holes get the confirmed icon and tint. Every other hole gets the pending icon
        // and tint, whatever the other flags are.
        Icon(
            if (confirmed) ComposeTypography.confirmedIcon() else RecordingListenKt.pendingIcon(),
            contentDescription = null,
            modifier = Modifier.size(20.dp),
            tint = if (confirmed) ThemeColors.confirmed else ThemeColors.pending,
        )
        Spacer(modifier = Modifier.width(8.dp))
        Column(modifier = Modifier.weight(1f)) {
            Row(verticalAlignment = Alignment.CenterVertically) {
                // When hole_no is null the label falls back to "洞口" plus the hole_id, so hole_id
                // 12 shows "洞口 12".
                Text(
                    text = hole.hole_no ?: ("洞口 ${hole.hole_id}"),
                    color = ThemeColors.title,
                    fontSize = 15.sp,
                    fontWeight = Color2.emphasis,
                )
                // big_glass is nullable and is compared with true, so a null value hides the badge
                // just as false does.
                if (hole.big_glass == true) {
                    Spacer(modifier = Modifier.width(6.dp))
                    Surface(
                        shape = RoundedCornerShape(4.dp),
                        color = ThemeColors.badge,
                    ) {
                        Text(
                            "大玻璃",
                            color = BaseColors.onDark,
                            fontSize = 11.sp,
                            fontWeight = Color2.emphasis,
                            modifier = Modifier.padding(horizontal = 5.dp, vertical = 1.dp),
                        )
                    }
                }
            }
            // The order of checks matters. An interrupted hole that is not yet confirmed shows the
            // resume notice, a confirmed hole shows the recorded or confirmed note, and a hole
            // that is neither shows no status line.
            if (interrupted && !confirmed) {
                Text(
                    "上次已完工（断点）",
                    color = ThemeColors.confirmed,
                    fontSize = 12.sp,
                )
            } else if (confirmed) {
                // recorded picks between the two replace hints: one says the hole can be
                // re-recorded, the other that it can be re-shot.
                Text(
                    text = if (recorded) "已录 · 可重录替换" else "已确认 · 可重拍替换",
                    color = ThemeColors.confirmed,
                    fontSize = 12.sp,
                )
            }
        }
        // Only the last photo in the list becomes the thumbnail. With a null or empty list, both
        // the tile and its spacer are skipped.
        hole.photos?.lastOrNull()?.let { thumb ->
            Box(
                modifier = Modifier
                    .size(40.dp)
                    .clip(RoundedCornerShape(6.dp))
                    .clickable { onPhotoClick(hole, thumb) },
            ) {
                // repository.isVideoUrl, applied to the photo's url, decides which branch runs.
                if (repository.isVideoUrl(thumb.url)) {
                    // Videos show a play icon on a dark tile instead of a preview image
                    Box(
                        modifier = Modifier.fillMaxSize().background(Color(4280171146L)),
                        contentAlignment = Alignment.Center,
                    ) {
                        Icon(
                            ReportDetailsUi.getPlayArrowIcon(),
                            contentDescription = null,
                            modifier = Modifier.size(20.dp),
                            tint = BaseColors.onDark,
                        )
                    }
                } else {
                    // Images are cropped to fill the 40dp rounded tile. Whether the tile holds an
                    // image or a video, tapping it passes the same thumb to onPhotoClick.
                    AsyncImage(
                        model = FileUtilsKt.toImageModel(thumb.url),
                        contentDescription = null,
                        contentScale = ContentScale.Crop,
                        modifier = Modifier.fillMaxSize(),
                    )
                }
            }
            Spacer(modifier = Modifier.width(8.dp))
        }
        if (loading) {
            CircularProgressIndicator(
                modifier = Modifier.size(22.dp),
                strokeWidth = 2.dp,
                color = ThemeColors.primary,
            )
        } else {
            // RecordButtonContent gets the same confirmed and recorded flags, so the button label
            // follows the status shown in the text column.
            Button(onClick = { onRetry(hole) }) {
                RecordButtonContent(confirmed, recorded)
            }
        }
    }
}
