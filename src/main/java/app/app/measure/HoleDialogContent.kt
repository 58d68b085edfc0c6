/*
 * Renders the body of a dialog that adds or edits one hole measurement. The body holds a shape
 * preview, shape chips, a field for the chosen shape, size inputs, an area readout and action
 * buttons. Every text input reads and writes a MutableState that the caller owns, so this
 * composable keeps no state of its own apart from the scroll position. The numeric width, height,
 * top, bottom and span arrive as nullable Doubles, separate from those text states, and they drive
 * the preview and the area. Whether measureHole is null picks add mode or edit mode, and that
 * choice decides the title and the set of buttons.
 */
package app.measure

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.heightIn
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.lazy.LazyRow
import androidx.compose.foundation.rememberScrollState
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.foundation.text.KeyboardOptions
import androidx.compose.foundation.verticalScroll
import androidx.compose.material3.Button
import androidx.compose.material3.LocalTextStyle
import androidx.compose.material3.OutlinedTextField
import androidx.compose.material3.Surface
import androidx.compose.material3.Text
import androidx.compose.material3.TextButton
import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableState
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.text.input.KeyboardType
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import com.brisatra.app.data.remote.api.MeasureHoleDto
import shared.SaveAndNextLabel
import shared.ShapeSizeLabel

/**
 * Lays out the hole dialog from caller-held state. The caller must pass showArea as true only when
 * both width and height are non-null, because the area text force-unwraps both. Each save button
 * wraps the current values in a HoleSaveAction. Those values are the Doubles, the states and
 * showArea, plus a trailing integer that is 0 for save-and-next, 1 for the add-mode save and 2 for
 * the edit-mode save.
 */
@Composable
internal fun HoleDialogContent(
    measureHole: MeasureHoleDto?,
    width: Double?,
    height: Double?,
    top: Double?,
    bottom: Double?,
    span: Double?,
    showArea: Boolean,
    shapeState: MutableState<String>,
    archState: MutableState<String>,
    trapezoidState: MutableState<String>,
    triangleState: MutableState<String>,
    otherState: MutableState<String>,
    labelState: MutableState<String>,
    hint: String,
    circleState: MutableState<String>,
    rectState: MutableState<String>,
    fieldA: MutableState<String>,
    fieldB: MutableState<String>,
    fieldC: MutableState<String>,
    onClick: () -> Unit,
    onShapeChange: Function<Unit>?,
    shapeHandler: HoleSaveHandler,
    extraAction: (() -> Unit)?,
) {
    // The Surface fills the dialog width. Its corner radius and background come from the shared
    // dialog constants.
    Surface(
        modifier = Modifier.fillMaxWidth(),
        shape = RoundedCornerShape(DialogCornerRadius),
        color = DialogBackground,
        tonalElevation = 2.dp,
    ) {
        Column(modifier = Modifier.padding(16.dp)) {
            // The title is one of two strings. The first is used when measureHole is null, which
            // is add mode, and the second in edit mode.
            Text(
                text = if (measureHole == null) "\u65b0\u589e\u6d1e\u53e3" else "\u7f16\u8f91\u6d1e\u53e3",
                color = TitleColor,
                fontSize = 16.sp,
                fontWeight = FontWeight.Bold,
            )
            Spacer(Modifier.height(10.dp))
            // The scrolling area is capped at 470dp. The title and the button rows sit outside it,
            // so they stay visible however many shape-specific fields appear.
            Column(
                modifier = Modifier
                    .fillMaxWidth()
                    .heightIn(max = 470.dp)
                    .verticalScroll(rememberScrollState())
            ) {
                // The preview gets the current shape string together with the numeric sizes, so it
                // redraws when a chip changes shapeState or when the caller passes new numbers.
                HoleShapePreview(shapeState.value, width, height, top, bottom, span)
                Spacer(Modifier.height(10.dp))
                Text("\u6d1e\u53e3\u5f62\u72b6", color = LabelColor, fontSize = 12.sp)
                Spacer(Modifier.height(4.dp))
                LazyRow(horizontalArrangement = Arrangement.spacedBy(6.dp)) {
                    // The chips get the same shapeState that the when block below switches on.
                    // Selecting a chip therefore changes which extra field is shown on the next
                    // recomposition.
                    shapeChipItems(shapeState)
                }

                // Extra input for the selected non-rectangular shape
                when (shapeState.value) {
                    "circle" -> {
                        // A circle adds no input, only a hint line. Its height comes from the
                        // width through the disabled height field further down.
                        Spacer(Modifier.height(4.dp))
                        Text(
                            "\u5706\u5f62\u6d1e\u53e3\uff1a\u9ad8\u81ea\u52a8 = \u5bbd\uff08\u76f4\u5f84\uff09",
                            color = HintColor,
                            fontSize = 11.sp,
                        )
                    }
                    "arch" -> {
                        // When another shape is chosen, the arch field leaves composition, but
                        // archState keeps its text. Switching back shows the old value again, and
                        // that value is still in the state when the dialog is saved.
                        Spacer(Modifier.height(8.dp))
                        OutlinedTextField(
                            value = archState.value,
                            onValueChange = { archState.value = it },
                            modifier = Modifier.fillMaxWidth(),
                            label = HoleDialogSlots.archLabel,
                            placeholder = HoleDialogSlots.archPlaceholder,
                            keyboardOptions = KeyboardOptions(keyboardType = KeyboardType.Decimal),
                            singleLine = true,
                        )
                    }
                    "other" -> {
                        // Unlike the arch, trapezoid and triangle fields, this field sets no
                        // keyboard type. It is free text, and otherState is also passed directly
                        // to HoleSaveAction.
                        Spacer(Modifier.height(8.dp))
                        OutlinedTextField(
                            value = otherState.value,
                            onValueChange = { otherState.value = it },
                            modifier = Modifier.fillMaxWidth(),
                            label = HoleDialogSlots.otherLabel,
                            placeholder = HoleDialogSlots.otherPlaceholder,
                            singleLine = true,
                        )
                    }
                    "trapezoid" -> {
                        // The trapezoid field uses a decimal keyboard and writes only
                        // trapezoidState. Its value persists when another shape is picked.
                        Spacer(Modifier.height(8.dp))
                        OutlinedTextField(
                            value = trapezoidState.value,
                            onValueChange = { trapezoidState.value = it },
                            modifier = Modifier.fillMaxWidth(),
                            label = HoleDialogSlots.trapezoidLabel,
                            placeholder = HoleDialogSlots.trapezoidPlaceholder,
                            keyboardOptions = KeyboardOptions(keyboardType = KeyboardType.Decimal),
                            singleLine = true,
                        )
                    }
                    "triangle" -> {
                        // The triangle field keeps the same pattern: a decimal keyboard and one
                        // state that survives shape switches.
                        Spacer(Modifier.height(8.dp))
                        OutlinedTextField(
                            value = triangleState.value,
                            onValueChange = { triangleState.value = it },
                            modifier = Modifier.fillMaxWidth(),
                            label = HoleDialogSlots.triangleLabel,
                            placeholder = HoleDialogSlots.trianglePlaceholder,
                            keyboardOptions = KeyboardOptions(keyboardType = KeyboardType.Decimal),
                            singleLine = true,
                        )
                    }
                    else -> Unit
                }

                // The label field is shown for every shape. The hint string is its placeholder,
                // and the same hint is handed to each HoleSaveAction.
                Spacer(Modifier.height(8.dp))
                OutlinedTextField(
                    value = labelState.value,
                    onValueChange = { labelState.value = it },
                    modifier = Modifier.fillMaxWidth(),
                    textStyle = LocalTextStyle.current.copy(fontSize = 14.sp),
                    label = HoleDialogSlots.labelFieldLabel,
                    placeholder = { Text(hint) },
                    singleLine = true,
                )
                Spacer(Modifier.height(8.dp))
                // The two size fields share the row equally through weight 1 each.
                Row(modifier = Modifier.fillMaxWidth()) {
                    // This first field edits circleState for every shape, not only circles. Its
                    // label comes from ShapeSizeLabel, which reads shapeState.
                    OutlinedTextField(
                        value = circleState.value,
                        onValueChange = { circleState.value = it },
                        modifier = Modifier.weight(1f),
                        label = { ShapeSizeLabel(shapeState) },
                        keyboardOptions = KeyboardOptions(keyboardType = KeyboardType.Decimal),
                        singleLine = true,
                    )
                    // For a circle, the height field shows circleState and is disabled, so its
                    // onValueChange cannot fire. rectState keeps whatever it held before. For
                    // example, a circle with width 800 shows 800 in both fields while rectState is
                    // left unchanged.
                    Spacer(Modifier.width(8.dp))
                    // A circle's height mirrors its width and cannot be edited
                    OutlinedTextField(
                        value = if (shapeState.value == "circle") circleState.value else rectState.value,
                        onValueChange = { rectState.value = it },
                        modifier = Modifier.weight(1f),
                        enabled = shapeState.value != "circle",
                        label = HoleDialogSlots.heightLabel,
                        keyboardOptions = KeyboardOptions(keyboardType = KeyboardType.Decimal),
                        singleLine = true,
                    )
                }
                // The bounding-rectangle hint appears for every shape except "rect", including
                // circles and free-form shapes.
                if (shapeState.value != "rect") {
                    Spacer(Modifier.height(2.dp))
                    Text(
                        "\u5bbd/\u9ad8\u6309\u5916\u63a5\u77e9\u5f62\u5f55\u5165\uff0c\u5f02\u5f62\u7a97\u884c\u4e1a\u60ef\u4f8b\u6309\u5916\u63a5\u77e9\u5f62\u9762\u79ef\u8ba1\u4ef7",
                        color = HintColor,
                        fontSize = 11.sp,
                    )
                }
                Spacer(Modifier.height(6.dp))
                // Three fields share this row with weights 1, 1 and 1.4. That gives roughly 29%,
                // 29% and 41% of the width left after the two 8dp spacers.
                Row(modifier = Modifier.fillMaxWidth()) {
                    // fieldA and fieldB use the Number keyboard. fieldC sets no keyboard type and
                    // has a placeholder.
                    OutlinedTextField(
                        value = fieldA.value,
                        onValueChange = { fieldA.value = it },
                        modifier = Modifier.weight(1f),
                        label = HoleDialogSlots.fieldALabel,
                        keyboardOptions = KeyboardOptions(keyboardType = KeyboardType.Number),
                        singleLine = true,
                    )
                    Spacer(Modifier.width(8.dp))
                    OutlinedTextField(
                        value = fieldB.value,
                        onValueChange = { fieldB.value = it },
                        modifier = Modifier.weight(1f),
                        label = HoleDialogSlots.fieldBLabel,
                        keyboardOptions = KeyboardOptions(keyboardType = KeyboardType.Number),
                        singleLine = true,
                    )
                    Spacer(Modifier.width(8.dp))
                    OutlinedTextField(
                        value = fieldC.value,
                        onValueChange = { fieldC.value = it },
                        modifier = Modifier.weight(1.4f),
                        label = HoleDialogSlots.fieldCLabel,
                        placeholder = HoleDialogSlots.fieldCPlaceholder,
                        singleLine = true,
                    )
                }
                // The area is height times width divided by 1E06, formatted to two decimals. For
                // example, 1200 × 1500 gives 1,800,000 / 1E06, which is shown as 1.80. Any shape
                // other than "rect" gets an extra suffix. When showArea is false, a prompt string
                // is shown instead.
                Spacer(Modifier.height(6.dp))
                // Width and height are in millimetres, the area is shown in square metres
                val areaText = if (showArea) {
                    "\u9762\u79ef \u2248 " + "%.2f".format(height!! * width!! / 1E06) + " \u33a1" +
                        if (shapeState.value != "rect") "\uff08\u5916\u63a5\u77e9\u5f62\uff09" else ""
                } else {
                    "\u8f93\u5165\u5bbd\u5ea6\u548c\u9ad8\u5ea6\u540e\u81ea\u52a8\u8ba1\u7b97\u9762\u79ef"
                }
                // The text is right-aligned. It uses the accent color when an area is shown and
                // the hint color for the prompt.
                Text(
                    areaText,
                    modifier = Modifier.fillMaxWidth(),
                    color = if (showArea) AccentColor else HintColor,
                    fontSize = 12.sp,
                    textAlign = TextAlign.End,
                )
            }
            // Everything from here on sits outside the scroll area, so the buttons are never
            // scrolled out of view.
            Spacer(Modifier.height(10.dp))
            // Add mode puts all its buttons at the right end of the row.
            if (measureHole == null) {
                Row(
                    modifier = Modifier.fillMaxWidth(),
                    horizontalArrangement = Arrangement.End,
                    verticalAlignment = Alignment.CenterVertically,
                ) {
                    // Cancel calls the caller's onClick without building any save action.
                    TextButton(onClick = onClick, content = HoleDialogSlots.addCancelContent)
                    // The save-and-next button exists only when onShapeChange is supplied. Like
                    // the save button, it is enabled only while showArea is true.
                    if (onShapeChange != null) {
                        TextButton(
                            onClick = HoleSaveAction(
                                onShapeChange, showArea, top, bottom, span, width, height, labelState, hint,
                                fieldA, fieldB, shapeState, otherState, fieldC, 0
                            ),
                            enabled = showArea,
                        ) {
                            // SaveAndNextLabel receives showArea, so its content can follow the
                            // same condition that enables the button.
                            SaveAndNextLabel(showArea)
                        }
                    }
                    Spacer(Modifier.width(4.dp))
                    // The add-mode save passes shapeHandler with tag 1. It is disabled until
                    // showArea becomes true.
                    Button(
                        onClick = HoleSaveAction(
                            shapeHandler, showArea, top, bottom, span, width, height, labelState, hint,
                            fieldA, fieldB, shapeState, otherState, fieldC, 1
                        ),
                        enabled = showArea,
                        shape = RoundedCornerShape(ButtonCornerRadius),
                        content = HoleDialogSlots.addSaveContent,
                    )
                }
            } else {
                // Edit mode has no End arrangement. The weighted spacer sets the layout instead.
                Row(
                    modifier = Modifier.fillMaxWidth(),
                    verticalAlignment = Alignment.CenterVertically,
                ) {
                    // Delete appears only when extraAction is non-null, and it stays at the left
                    // edge of the row.
                    if (extraAction != null) {
                        TextButton(onClick = extraAction, content = HoleDialogSlots.editDeleteContent)
                    }
                    // The weighted spacer takes all the free width, which pushes cancel and save
                    // to the right whether or not delete is shown.
                    Spacer(Modifier.weight(1f))
                    // In edit mode, cancel uses the same onClick as in add mode.
                    TextButton(onClick = onClick, content = HoleDialogSlots.editCancelContent)
                    Spacer(Modifier.width(4.dp))
                    // The edit-mode save passes shapeHandler with tag 2. It is also enabled only
                    // when showArea is true.
                    Button(
                        onClick = HoleSaveAction(
                            shapeHandler, showArea, top, bottom, span, width, height, labelState, hint,
                            fieldA, fieldB, shapeState, otherState, fieldC, 2
                        ),
                        enabled = showArea,
                        shape = RoundedCornerShape(ButtonCornerRadius),
                        content = HoleDialogSlots.editSaveContent,
                    )
                }
            }
        }
    }
}
