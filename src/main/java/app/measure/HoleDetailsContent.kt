/*
 * Renders one hole's photo section as a Compose column: a header with the title, a photo count or
 * a hint, the remark and an optional add button, then a three-column grid of photo tiles. The grid
 * appends a null entry to the photos, which becomes a bordered add tile when showAddButton is set
 * and a blank cell otherwise. The caller sees user actions only through shared mutable objects:
 * tapping either add control sets remarkState, and deleting a photo appends it to selectedPhotos
 * and sets photoState. While inSelectionMode is true, both add controls are disabled and the tile
 * shows a spinner in place of the plus icon.
 */
package app.measure

import androidx.compose.foundation.border
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.aspectRatio
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.filled.Add
import androidx.compose.material3.CircularProgressIndicator
import androidx.compose.material3.Icon
import androidx.compose.material3.Text
import androidx.compose.material3.TextButton
import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableState
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import com.brisatra.app.data.remote.api.MeasurePhotoDto

/**
 * Holds everything one render needs; remarkState, photoState and selectedPhotos are owned by the
 * caller and written here, so the caller must observe them to react.
 */
class HoleDetailsContent(
    val photos: List<MeasurePhotoDto>,
    val showAddButton: Boolean,
    val inSelectionMode: Boolean,
    val remark: String,
    val title: String,
    val remarkState: MutableState<Boolean>,
    val onPhotoClick: (MeasurePhotoDto) -> Unit,
    val selectedPhotos: ArrayList<MeasurePhotoDto>,
    val photoState: MutableState<Boolean>,
) {
    /**
     * As an operator invoke, an instance is drawn by calling it like a function from inside a
     * composable.
     */
    @Composable
    operator fun invoke() {
        Column(modifier = Modifier.padding(16.dp)) {
            Row(
                modifier = Modifier.fillMaxWidth(),
                horizontalArrangement = Arrangement.SpaceBetween,
            ) {
                // The weight makes the text column take all width left after the add button, which
                // keeps the button at the right edge.
                Column(modifier = Modifier.weight(1f)) {
                    Row {
                        Text(
                            text = title,
                            color = MeasurePhotoKt.ColorPale,
                            fontSize = 15.sp,
                            fontWeight = FontWeight.Medium,
                        )
                        Spacer(modifier = Modifier.width(6.dp))
                        // With no photos the header shows a fixed hint; otherwise it shows the
                        // count, so three photos give the number 3 followed by a unit suffix.
                        if (photos.isEmpty()) {
                            Text(
                                text = "选填",
                                color = MeasurePhotoKt.ColorFaint,
                                fontSize = 10.sp,
                            )
                        } else {
                            Text(
                                text = "${photos.size}份",
                                color = MeasurePhotoKt.ColorMuted,
                                fontSize = 11.sp,
                            )
                        }
                    }
                    Spacer(modifier = Modifier.height(2.dp))
                    Text(
                        text = remark,
                        color = MeasurePhotoKt.ColorFaint,
                        fontSize = 11.sp,
                    )
                }
                // The header button and the add tile below do the same thing; both only raise
                // remarkState and leave the picking flow to the caller.
                if (showAddButton) {
                    TextButton(
                        onClick = { remarkState.value = true },
                        enabled = !inSelectionMode,
                        contentPadding = PaddingValues(0.dp),
                    ) {
                        AddPhotoButtonLabel(inSelectionMode)
                    }
                }
            }
            Spacer(modifier = Modifier.height(12.dp))
            // The empty placeholder appears only when there is nothing to show and nothing to add;
            // photos present or an add tile wins over it.
            if (photos.isEmpty() && !showAddButton) {
                Text(
                    text = "暂无",
                    color = MeasurePhotoKt.ColorFaint,
                    fontSize = 13.sp,
                )
            } else {
                // A trailing null entry stands for the add tile.
                val itemsWithAdd = photos + listOf<MeasurePhotoDto?>(null)
                // Example: four photos plus the null give five items, chunked into a row of three
                // and a row of two; the second row gets one padding spacer below.
                itemsWithAdd.chunked(3).forEach { row ->
                    Row(
                        modifier = Modifier.fillMaxWidth(),
                        horizontalArrangement = Arrangement.spacedBy(8.dp),
                        verticalAlignment = Alignment.CenterVertically,
                    ) {
                        row.forEach { item ->
                            if (item != null) {
                                // Deletion does not remove the photo here; the handler only queues
                                // it in selectedPhotos and flags photoState for the caller to
                                // confirm or act on.
                                MeasurePhotoKt.photoItem(
                                    photo = item,
                                    showAdd = showAddButton,
                                    onDeleteClick = { dto ->
                                        selectedPhotos.add(dto)
                                        photoState.value = true
                                    },
                                    onPhotoClick = { onPhotoClick(item) },
                                    modifier = Modifier.weight(1f),
                                )
                            } else if (showAddButton) {
                                // The square tile is sized by weight and aspectRatio, so it always
                                // matches the width and height of a photo cell in the same row.
                                Box(
                                    modifier = Modifier
                                        .weight(1f)
                                        .aspectRatio(1f)
                                        .clip(RoundedCornerShape(8.dp))
                                        .border(1.dp, MeasurePhotoKt.ColorBorder, RoundedCornerShape(8.dp))
                                        .clickable(enabled = !inSelectionMode) { remarkState.value = true },
                                    contentAlignment = Alignment.Center,
                                ) {
                                    if (inSelectionMode) {
                                        CircularProgressIndicator(
                                            modifier = Modifier.size(22.dp),
                                            color = MeasurePhotoKt.ColorAccent,
                                            strokeWidth = 2.dp,
                                        )
                                    } else {
                                        Icon(
                                            imageVector = Icons.Default.Add,
                                            contentDescription = null,
                                            modifier = Modifier.size(28.dp),
                                            tint = MeasurePhotoKt.ColorFaint,
                                        )
                                    }
                                }
                            } else {
                                // With the add tile hidden the null still takes a cell; after
                                // exactly three photos it lands in a new row that renders as three
                                // blank cells.
                                Spacer(modifier = Modifier.weight(1f))
                            }
                        }
                        // Padding short rows with weighted spacers keeps every cell at a third of
                        // the width, so a lone last tile does not stretch across the row.
                        repeat(3 - row.size) {
                            Spacer(modifier = Modifier.weight(1f))
                        }
                    }
                    // Gap after every row, including the last.
                    Spacer(modifier = Modifier.height(8.dp))
                }
            }
        }
    }
}
