/*
 * Renders the elevator section of the measurement form from caller-owned state. It shows a header
 * with a status badge and a hint line, then an on/off chip pair when hasElevator is true. While
 * isExpanded is true it also shows three door and three car interior size fields, plus optional
 * remote sketch images. Text edits write straight into the passed MutableState objects, and the
 * save button hands those same objects to ElevatorSaveAction together with the
 * HoleFieldChangeHandler. Rendering happens through the invoke operator, so a caller builds an
 * instance and calls it from composable code.
 */
package app.measure

import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material3.Button
import androidx.compose.material3.ButtonDefaults
import androidx.compose.material3.ExperimentalMaterial3Api
import androidx.compose.material3.FilterChip
import androidx.compose.material3.Surface
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.layout.ContentScale
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import app.ui.helpers.KpiActions
import app.camera.FileUtilsKt
import app.ui.sales.ActionButtonContent

/**
 * The six size values are strings held in MutableState owned by the caller, so edits made in this
 * section are visible to the caller and outlive this object. The two sketch descriptions are image
 * references that are resolved to URLs only when non-blank.
 */
class MeasureSizeContent(
    val hasElevator: Boolean,
    val sketchDescription: String?,
    val carSketchDescription: String?,
    val showSketchButton: Boolean,
    val isLoading: Boolean,
    val onAction: HoleFieldChangeHandler,
    val isExpanded: MutableState<Boolean>,
    val doorWidth: MutableState<String>,
    val doorHeight: MutableState<String>,
    val doorSlant: MutableState<String>,
    val carWidth: MutableState<String>,
    val carDepth: MutableState<String>,
    val carSlant: MutableState<String>
) {
    @OptIn(ExperimentalMaterial3Api::class)
    @Composable
    operator fun invoke() {
        // Compose scales the 999.dp corner radius down to fit the badge, which gives it a pill
        // shape; its fill switches between the accent and surface colours as isExpanded changes.
        Column(modifier = Modifier.padding(16.dp), content = {
            Row(
                modifier = Modifier.fillMaxWidth(),
                horizontalArrangement = Arrangement.SpaceBetween,
                verticalAlignment = Alignment.CenterVertically,
                content = {
                    Text(
                        "电梯资料",
                        color = MeasureFormFields.greenColor,
                        fontSize = 15.sp,
                        fontWeight = FontWeight.Bold
                    )
                    Surface(
                        shape = RoundedCornerShape(999.dp),
                        color = if (isExpanded.value) MeasureFormFields.accentColor else MeasureFormFields.surfaceColor,
                        content = {
                            ElevatorStatusBadge(isExpanded)
                        })
                })
            Spacer(modifier = Modifier.height(4.dp))
            Text(
                "搬运上楼走电梯时必填：对照示意图量 6 个尺寸（mm）",
                color = MeasureFormFields.hintColor,
                fontSize = 11.sp
            )
            if (hasElevator) {
                // The chips only appear when hasElevator is true; otherwise isExpanded cannot be
                // changed from this section, and the value the caller supplied alone decides
                // whether the fields below show.
                Spacer(modifier = Modifier.height(10.dp))
                // Each onClick lambda is remembered without keys, so it keeps writing to the
                // isExpanded instance seen on first composition; the caller must keep passing the
                // same state object.
                Row(horizontalArrangement = Arrangement.spacedBy(8.dp), content = {
                    FilterChip(
                        selected = !isExpanded.value,
                        onClick = remember { { isExpanded.value = false } },
                        label = ElevatorChipLabels.offLabel
                    )
                    FilterChip(
                        selected = isExpanded.value,
                        onClick = remember { { isExpanded.value = true } },
                        label = ElevatorChipLabels.onLabel
                    )
                })
            }
            // Size fields and sketches are only shown while the elevator option is selected
            if (isExpanded.value) {
                Spacer(modifier = Modifier.height(12.dp))
                Text(
                    "电梯门尺寸（mm）",
                    color = MeasureFormFields.labelColor,
                    fontSize = 12.sp,
                    fontWeight = FontWeight.SemiBold
                )
                Spacer(modifier = Modifier.height(6.dp))
                // Modifier.weight(1f) on each field splits the row equally: in a 300.dp row, after
                // two 8.dp gaps, each field gets (300 - 16) / 3 ≈ 94.7.dp. hasElevator is passed
                // through as the fourth argument. Each setter is remembered once, tied to the
                // first doorWidth, doorHeight or doorSlant instance.
                Row(horizontalArrangement = Arrangement.spacedBy(8.dp), content = {
                    MeasureFormFields.formatNumberField(
                        "门宽",
                        doorWidth.value,
                        remember { { doorWidth.value = it } },
                        hasElevator,
                        Modifier.weight(1f)
                    )
                    MeasureFormFields.formatNumberField(
                        "门高",
                        doorHeight.value,
                        remember { { doorHeight.value = it } },
                        hasElevator,
                        Modifier.weight(1f)
                    )
                    MeasureFormFields.formatNumberField(
                        "斜角",
                        doorSlant.value,
                        remember { { doorSlant.value = it } },
                        hasElevator,
                        Modifier.weight(1f)
                    )
                })
                // A null, empty or whitespace-only description skips the image. Otherwise it is
                // cropped to fill a full-width 150.dp box clipped to 8.dp corners, with the
                // placeholder colour painted behind it.
                if (sketchDescription?.isNotBlank() == true) {
                    Spacer(modifier = Modifier.height(8.dp))
                    KpiActions.remoteImage(
                        FileUtilsKt.resolveImageUrl(sketchDescription),
                        "电梯门示意图",
                        Modifier
                            .fillMaxWidth()
                            .height(150.dp)
                            .clip(RoundedCornerShape(8.dp))
                            .background(MeasureFormFields.imagePlaceholderColor),
                        ContentScale.Crop
                    )
                }

                Spacer(modifier = Modifier.height(12.dp))
                Text(
                    "轿厢内部尺寸（mm）",
                    color = MeasureFormFields.labelColor,
                    fontSize = 12.sp,
                    fontWeight = FontWeight.SemiBold
                )
                Spacer(modifier = Modifier.height(6.dp))
                // Same equal-weight layout for the car interior; the third field shares the door
                // row's slant label but writes to carSlant, not doorSlant.
                Row(horizontalArrangement = Arrangement.spacedBy(8.dp), content = {
                    MeasureFormFields.formatNumberField(
                        "轿宽",
                        carWidth.value,
                        remember { { carWidth.value = it } },
                        hasElevator,
                        Modifier.weight(1f)
                    )
                    MeasureFormFields.formatNumberField(
                        "轿深",
                        carDepth.value,
                        remember { { carDepth.value = it } },
                        hasElevator,
                        Modifier.weight(1f)
                    )
                    MeasureFormFields.formatNumberField(
                        "斜角",
                        carSlant.value,
                        remember { { carSlant.value = it } },
                        hasElevator,
                        Modifier.weight(1f)
                    )
                })
                // This uses the same non-blank test as the door sketch, written with
                // isNullOrBlank. The two images are independent, so either can show alone.
                if (!carSketchDescription.isNullOrBlank()) {
                    Spacer(modifier = Modifier.height(8.dp))
                    KpiActions.remoteImage(
                        FileUtilsKt.resolveImageUrl(carSketchDescription),
                        "轿厢内部示意图",
                        Modifier
                            .fillMaxWidth()
                            .height(150.dp)
                            .clip(RoundedCornerShape(8.dp))
                            .background(MeasureFormFields.imagePlaceholderColor),
                        ContentScale.Crop
                    )
                }
                // The notice appears only when both sketches are missing; with only the door
                // sketch present, for example, the car block shows neither an image nor this
                // notice.
                if (sketchDescription.isNullOrBlank() && carSketchDescription.isNullOrBlank()) {
                    Spacer(modifier = Modifier.height(6.dp))
                    Text(
                        "暂无示意图，管理员可在电脑端「量房管理 → 示例图设置」上传",
                        color = MeasureFormFields.hintColor,
                        fontSize = 11.sp
                    )
                }
            }
            if (hasElevator && showSketchButton) {
                // The button depends on hasElevator and showSketchButton but not on isExpanded, so
                // it stays visible while the size fields are hidden. It is disabled while
                // isLoading is true. RoundedCornerShape(8) takes an Int percent, giving 8% of the
                // 40.dp height, about 3.2.dp corners.
                Spacer(modifier = Modifier.height(12.dp))
                Button(
                    onClick = remember(onAction) {
                        // remember(onAction) rebuilds the click handler only when a different
                        // onAction arrives. ElevatorSaveAction receives the MutableState holders
                        // rather than their current strings, so it can read whatever values they
                        // hold at click time.
                        ElevatorSaveAction(
                            onAction,
                            isExpanded,
                            doorWidth,
                            doorHeight,
                            doorSlant,
                            carWidth,
                            carDepth,
                            carSlant
                        )
                    },
                    modifier = Modifier.fillMaxWidth().height(40.dp),
                    enabled = !isLoading,
                    shape = RoundedCornerShape(8),
                    colors = ButtonDefaults.buttonColors(containerColor = MeasureFormFields.primaryColor),
                    content = {
                        ActionButtonContent(4, isLoading)(this)
                    }
                )
            }
        })
    }
}
