/*
 * Renders one of four small UI pieces chosen by kind, all built from the same selected flag, click
 * callback and optional text. Kinds 0 and 1 are clickable text chips whose colour and weight
 * follow selected. Kind 2 and every other value are full-width rows with a fixed label over
 * valueText or a placeholder, plus a trailing button only while selected.
 */
package app.finance

import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import app.measure.ColorMuted
import app.measure.ColorOutline
import app.measure.ColorWhite
import x0.t

/**
 * kind picks the layout; selected restyles the chips in kinds 0 and 1 but decides whether the
 * button exists in the rows.
 */
class FieldValueContent(
    val selected: Boolean,
    val onClick: () -> Unit,
    val valueText: String?,
    val kind: Int,
) {
    @Composable
    operator fun invoke() = when (this.kind) {
        0 -> {
            // Null valueText renders as empty text; clickable comes before padding, so the padding
            // is part of the tap area.
            androidx.compose.material3.Text(
            text = valueText ?: "",
            modifier = Modifier.clickable(onClick = onClick).padding(horizontal = 11.dp, vertical = 5.dp),
            color = if (selected) colorPrimary else colorTextSecondary,
            fontSize = 11.sp,
            fontWeight = if (selected) FontWeight.x else FontWeight.w,
        )
        }
        1 -> {
            // Same chip as kind 0, but clipped to a pill before clickable, so the press indication
            // stays inside the rounded shape.
            androidx.compose.material3.Text(
            text = valueText ?: "",
            modifier = Modifier.clip(RoundedCornerShape(999.dp)).clickable(onClick = onClick)
                .padding(horizontal = 11.dp, vertical = 5.dp),
            color = if (selected) colorPrimary else colorTextSecondary,
            fontSize = 11.sp,
            fontWeight = if (selected) FontWeight.x else FontWeight.w,
        )
        }
        2 -> {
            // SpaceBetween keeps the label column at the start and the optional button at the end.
            androidx.compose.foundation.layout.Row(
            modifier = Modifier.fillMaxWidth().padding(horizontal = 16.dp, vertical = 12.dp),
            horizontalArrangement = Arrangement.SpaceBetween,
            verticalAlignment = Alignment.CenterVertically,
        ) {
            androidx.compose.foundation.layout.Column(
                horizontalAlignment = Alignment.Start,
            ) {
                androidx.compose.material3.Text(
                    text = "户型",
                    color = ColorMuted,
                    fontSize = 12.sp,
                )
                androidx.compose.foundation.layout.Spacer(modifier = Modifier.height(2.dp))
                // Null or blank text shows the placeholder; for example "   " fails isNotBlank, so
                // the placeholder appears and the colour below switches to ColorOutline.
                val normalizedHouseType = valueText?.takeIf { it.isNotBlank() } ?: "未填写"
                androidx.compose.material3.Text(
                    text = normalizedHouseType,
                    color = if (valueText?.isNotBlank() == true) ColorWhite else ColorOutline,
                    fontSize = 15.sp,
                    fontWeight = FontWeight.y,
                )
            }
            // The trailing button is composed only while selected is true, and it triggers the
            // same onClick as the chips.
            if (selected) {
                x0.v1_2.t(
                    onClick = onClick,
                    contentPadding = PaddingValues(horizontal = 8.dp, vertical = 4.dp),
                ) {
                    androidx.compose.material3.Text("")
                }
            }
        }
        }
        else -> {
            // Unlike kind 2, this row aligns its children to the top, so when a long note wraps
            // the trailing button stays level with the label.
            androidx.compose.foundation.layout.Row(
            modifier = Modifier.fillMaxWidth().padding(horizontal = 16.dp, vertical = 12.dp),
            horizontalArrangement = Arrangement.SpaceBetween,
            verticalAlignment = Alignment.Top,
        ) {
            androidx.compose.foundation.layout.Column(
                modifier = Modifier.weight(1f),
                horizontalAlignment = Alignment.Start,
            ) {
                androidx.compose.material3.Text(
                    text = "特殊需求 / 现场备注",
                    color = ColorMuted,
                    fontSize = 12.sp,
                )
                androidx.compose.foundation.layout.Spacer(modifier = Modifier.height(2.dp))
                val normalizedSpecial = valueText?.takeIf { it.isNotBlank() } ?: "未填写"
                androidx.compose.material3.Text(
                    text = normalizedSpecial,
                    color = if (valueText?.isNotBlank() == true) ColorWhite else ColorOutline,
                    fontSize = 14.sp,
                    fontWeight = if (valueText?.isNotBlank() == true) FontWeight.x else FontWeight.w,
                )
            }
            if (selected) {
                x0.v1_2.t(
                    onClick = onClick,
                    contentPadding = PaddingValues(horizontal = 8.dp, vertical = 4.dp),
                ) {
                    androidx.compose.material3.Text("")
                }
            }
        }
        }
    }
}
