/*
 * Builds Compose content slots and callbacks for an after-sale order and follow-up form; each
 * factory takes one state holder and returns a lambda that reads or writes it. Reading `.value`
 * inside a returned composable makes that composable recompose when the state changes, while the
 * returned callbacks only write to their state. Click and input handlers are action objects built
 * from a state and a numeric code, wrapped in `remember` so recomposition reuses the same object.
 * Several slots swap blank strings for placeholder text or hide themselves.
 */
package app.aftersale.ui

import androidx.compose.foundation.background
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxHeight
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.heightIn
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.shape.CircleShape
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.filled.FlashOff
import androidx.compose.material.icons.filled.FlashOn
import androidx.compose.material.icons.outlined.Image
import androidx.compose.material.icons.outlined.Mic
import androidx.compose.material3.CircularProgressIndicator
import androidx.compose.material3.Icon
import androidx.compose.material3.IconButton
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Text
import androidx.compose.material3.TextField
import androidx.compose.material3.TextFieldDefaults
import androidx.compose.material3.calculateTransformOrigin
import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.State
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.TransformOrigin
import androidx.compose.ui.text.style.TextOverflow
import androidx.compose.ui.unit.IntRect
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import app.components.DateTimePickerBox
import app.customer.CustomerPickerActions
import app.customer.CustomerPickerSlots
import app.followup.FollowUpButtonLabels
import app.followup.FollowUpDialogActions
import app.followup.FollowUpDialogSlots
import app.followup.FollowUpInputActions
import app.followup.FollowUpNoteSlots
import app.followup.FollowUpRecordingActions
import app.followup.FollowUpRecordingSlots
import app.icons.AppIcons
import app.materials.MaterialLineActions
import app.pickers.PickerDialogActions
import app.theme.AppColors
import app.usage.MaterialListActions
import com.brisatra.app.data.remote.api.CustomerDto

// Content slots bound to a single piece of screen state.

fun materialUsageList(lines: MutableState<List<MaterialLine>>): @Composable () -> Unit = {
    Column(Modifier.padding(14.dp)) {
        // The header count comes from `lines.value.size`, e.g. three lines give "（3 项）"; reading
        // the list here makes the whole column recompose whenever the list state is replaced.
        Text(
            "本次用料（${lines.value.size} 项）",
            color = AftersalePalette.textPrimary,
            fontSize = 15.sp,
            fontWeight = u1.k_2.z
        )
        Spacer(Modifier.height(8.dp))
        // Rows are built from the current list on every recomposition, and the spacer is added
        // only before rows after the first, so the 8dp gap under the header is not doubled.
        lines.value.forEachIndexed { index, line ->
            if (index > 0) {
                Spacer(Modifier.height(8.dp))
            }
            Row {
                Column(Modifier.weight(1f)) {
                    // A null material name falls back to a fixed label instead of showing nothing.
                    Text(
                        line.option.name ?: "物料",
                        color = AftersalePalette.textPrimary,
                        fontSize = 15.sp,
                        fontWeight = u1.k_2.x
                    )
                    val details = StringBuilder()
                    val option = line.option
                    details.append(option.unit ?: "")
                    val refPrice = option.ref_price
                    if (refPrice != null) {
                        details.append(" · 参考 ¥" + refPrice.toDouble())
                    }
                    // Stock is shown only for materials that track inventory
                    if (option.track_stock == 1) {
                        // The flag must equal exactly 1; null or any other value leaves the stock
                        // part out.
                        details.append(" · 库存 " + D.i_2.k(option.stock_qty))
                    }
                    Text(details.toString(), color = AftersalePalette.textSecondary, fontSize = 12.sp)
                }
                // The decrease handler is keyed on both the line and its index, so it is rebuilt
                // when a different item lands at this position; it receives the line itself as
                // well as the list state and index.
                IconButton(
                    onClick = remember(line, index) { MaterialLineActions(line, lines, index, 1) },
                    content = MaterialLineButtons.decrease
                )
                Text(
                    D.i_2.k(line.quantity),
                    color = AftersalePalette.textPrimary,
                    fontSize = 16.sp,
                    fontWeight = u1.k_2.z
                )
                // Increase and remove are keyed only on the index and get the shared list state
                // rather than the line, so a different item moving into the same index keeps the
                // cached handler.
                IconButton(
                    onClick = remember(index) { MaterialListActions(lines, index, 8) },
                    content = MaterialLineButtons.increase
                )
                IconButton(
                    onClick = remember(index) { MaterialListActions(lines, index, 9) },
                    content = MaterialLineButtons.remove
                )
            }
        }
    }
}

/**
 * Returns a callback that takes two rectangles, computes a transform origin from them and writes
 * it into the state, replacing the previous value; composables that read this state pick up the
 * new origin on their next recomposition.
 */
fun menuTransformOriginUpdater(transformOrigin: MutableState<TransformOrigin>): (IntRect, IntRect) -> Unit =
    { parentBounds, menuBounds ->
        transformOrigin.value = calculateTransformOrigin(parentBounds, menuBounds)
    }

/**
 * A blank or whitespace-only value emits nothing, so the slot takes up no space.
 */
fun nonBlankText(text: State<String>): @Composable () -> Unit = {
    if (text.value.isNotBlank()) {
        Text(text.value)
    }
}

/**
 * Both the icon and its tint read the same flag, so they switch together: a fixed yellow tint when
 * on, white when off.
 */
fun flashToggleIcon(flashOn: State<Boolean>): @Composable () -> Unit = {
    Icon(
        if (flashOn.value) Icons.Filled.FlashOn else Icons.Filled.FlashOff,
        "闪光灯",
        tint = if (flashOn.value) Color(0xFFFBBF24) else Color.White
    )
}

/**
 * While `saving` is true, an 18dp spinner takes the place of the icon, so the button shows
 * progress instead of its action icon.
 */
fun saveToAlbumIcon(saving: State<Boolean>): @Composable () -> Unit = {
    if (saving.value) {
        CircularProgressIndicator(Modifier.size(18.dp), color = Color.White, strokeWidth = 2.dp)
    } else {
        Icon(t0.j_2.e(), "保存到相册", tint = Color.White)
    }
}

/**
 * Stores the URL list and tapped index as one pair in a single state write, so a reader never sees
 * a new list together with an old index.
 */
fun imageViewerOpener(viewer: MutableState<Pair<List<String>, Int>?>): (List<String>, Int) -> Unit =
    { urls, index ->
        viewer.value = urls to index
    }

/**
 * A blank stage shows a fixed "未设置" label, and `maxLines = 1` keeps the chip on a single line.
 */
fun stageChip(stage: State<String>): @Composable () -> Unit = {
    Row(Modifier.padding(horizontal = 8.dp, vertical = 4.dp)) {
        Icon(t0.l_2.i(), null, Modifier.size(12.dp), tint = Color.White.copy(alpha = 0.8f))
        Spacer(Modifier.width(4.dp))
        Text(
            if (stage.value.isBlank()) "未设置" else stage.value,
            color = Color.White,
            fontSize = 11.sp,
            maxLines = 1
        )
        Spacer(Modifier.width(2.dp))
        Icon(AppIcons.dropdownIndicator, "切换阶段", Modifier.size(14.dp), tint = Color.White.copy(alpha = 0.8f))
    }
}

/**
 * `remember` has no key here, so the handler built on first composition is kept for as long as
 * this slot stays composed, even if a different state is passed later; the cancel, confirm and
 * close buttons below behave the same way.
 */
fun pickerDialogSubmitButton(state: MutableState<*>): @Composable () -> Unit = {
    x0.v1_2.t(
        onClick = remember { PickerDialogActions(state, 16) },
        content = FollowUpDialogSlots.submitLabel
    )
}

fun pickerDialogCancelButton(state: MutableState<*>): @Composable () -> Unit = {
    x0.v1_2.o(
        onClick = remember { PickerDialogActions(state, 19) },
        content = FollowUpButtonLabels.cancel
    )
}

fun pickerDialogConfirmButton(state: MutableState<*>): @Composable () -> Unit = {
    x0.v1_2.o(
        onClick = remember { PickerDialogActions(state, 21) },
        content = FollowUpButtonLabels.confirm
    )
}

fun followUpDialogCloseButton(state: MutableState<*>): @Composable () -> Unit = {
    x0.v1_2.o(
        onClick = remember { FollowUpDialogActions(state, 12) },
        content = FollowUpButtonLabels.close
    )
}

/**
 * The hint appears only while the config value is blank and disappears as soon as any non-blank
 * text is entered.
 */
fun configRequiredHint(config: State<String>): @Composable () -> Unit = {
    if (config.value.isBlank()) {
        Text("必填：审核和下单生产都要看配置", fontSize = 11.sp)
    }
}

/**
 * Renders the note field, a row of image and voice labels, and a character counter, all driven by
 * the single `note` state.
 */
fun followUpNoteEditor(note: MutableState<String>): @Composable () -> Unit = {
    Column(Modifier.padding(12.dp)) {
        // Transparent container and indicator colours hide the field's background and underline;
        // the field grows from 5 to 10 lines before it scrolls.
        TextField(
            value = note.value,
            onValueChange = remember { FollowUpInputActions(note, 28) },
            modifier = Modifier.fillMaxWidth().heightIn(min = 100.dp),
            placeholder = FollowUpNoteSlots.placeholder,
            maxLines = 10,
            minLines = 5,
            colors = TextFieldDefaults.colors(
                focusedContainerColor = Color.Transparent,
                unfocusedContainerColor = Color.Transparent,
                focusedIndicatorColor = Color.Transparent,
                unfocusedIndicatorColor = Color.Transparent
            )
        )
        x0.v1_2.j(thickness = 1.dp, color = AppColors.divider)
        Row(Modifier.fillMaxWidth().padding(top = 8.dp)) {
            Row(Modifier.weight(1f)) {
                Icon(Icons.Outlined.Image, null, Modifier.size(16.dp), tint = AppColors.accent)
                Spacer(Modifier.width(4.dp))
                Text("图片", color = AppColors.accent, fontSize = 12.sp)
                Spacer(Modifier.width(16.dp))
                Icon(Icons.Outlined.Mic, null, Modifier.size(16.dp), tint = AppColors.accent)
                Spacer(Modifier.width(4.dp))
                Text("语音", color = AppColors.accent, fontSize = 12.sp)
            }
            // The counter only changes colour and does not limit input: 499 characters show in the
            // hint colour, and 500 or more show in the danger colour.
            Text(
                "${note.value.length}/500",
                color = if (note.value.length >= 500) AppColors.danger else AppColors.hint,
                fontSize = 12.sp
            )
        }
    }
}

/**
 * Shows a recording card with a static progress track; the only state the card uses is passed to
 * the unlink handler.
 */
fun callRecordingCard(state: MutableState<*>): @Composable () -> Unit = {
    Column(Modifier.padding(12.dp)) {
        Row {
            Box(
                Modifier.size(36.dp).clip(CircleShape).background(AppColors.brand),
                contentAlignment = Alignment.Center
            ) {
                Icon(t0.b_2.j(), null, Modifier.size(16.dp), tint = Color.White)
            }
            Spacer(Modifier.width(12.dp))
            Column(Modifier.weight(1f)) {
                Text("通话录音", color = AppColors.textPrimary, fontSize = 14.sp, fontWeight = u1.k_2.x)
                Spacer(Modifier.height(6.dp))
                Box(Modifier.fillMaxWidth().height(6.dp).clip(CircleShape).background(AppColors.track)) {
                    // The inner bar always fills a third of the track, whatever the state holds.
                    Box(Modifier.fillMaxWidth(0.33f).fillMaxHeight().clip(CircleShape).background(AppColors.brand))
                }
            }
        }
        Row(Modifier.fillMaxWidth().padding(top = 8.dp)) {
            Text("已关联通话录音", Modifier.weight(1f), color = AppColors.textSecondary, fontSize = 12.sp)
            // The unlink handler is remembered without a key, so it stays bound to the state from
            // first composition.
            Text(
                "取消关联",
                Modifier.clickable(onClick = remember { FollowUpRecordingActions(state, 3) }),
                color = AppColors.accent,
                fontSize = 12.sp
            )
        }
    }
}

/**
 * A blank time shows a prompt in the hint colour; any other value is shown as-is in the primary
 * text colour.
 */
fun nextFollowUpTimeText(time: State<String>): @Composable () -> Unit = {
    Text(
        if (time.value.isBlank()) "选择下次跟进时间" else time.value,
        color = if (time.value.isBlank()) AppColors.hint else AppColors.textPrimary,
        fontSize = 14.sp
    )
}

fun nextFollowUpTimeRow(time: MutableState<String>): @Composable () -> Unit = {
    Row(Modifier.fillMaxWidth().padding(horizontal = 12.dp, vertical = 6.dp)) {
        Icon(t0.c_2.G(), null, Modifier.size(16.dp), tint = AppColors.hint)
        Spacer(Modifier.width(8.dp))
        Box(Modifier.weight(1f)) {
            // The picker gets the current value, a remembered handler that writes back into
            // `time`, and a text slot built from the same state, so the shown text follows each
            // selection.
            DateTimePickerBox(
                time.value,
                remember { FollowUpInputActions(time, 29) },
                nextFollowUpTimeText(time)
            )
        }
    }
}

/**
 * Takes read-only state: this row only displays the region and never changes it.
 */
fun regionPickerRow(region: State<String>): @Composable () -> Unit = {
    Row(Modifier.fillMaxWidth().padding(horizontal = 12.dp, vertical = 12.dp)) {
        Icon(t0.a_2.k(), null, Modifier.size(16.dp), tint = AppColors.hint)
        Spacer(Modifier.width(8.dp))
        // The region text takes the remaining width and is cut to one line with an ellipsis, so a
        // long address cannot push the dropdown icon out of the row.
        Text(
            if (region.value.isBlank()) "选择省 / 市 / 区" else region.value,
            Modifier.weight(1f),
            color = if (region.value.isBlank()) AppColors.hint else AppColors.textPrimary,
            fontSize = 14.sp,
            overflow = TextOverflow.Ellipsis,
            maxLines = 1
        )
        Icon(AppIcons.dropdownIndicator, null, Modifier.size(20.dp), tint = AppColors.accent)
    }
}

/**
 * Unlike the dialog buttons above, the handler is keyed on `state`, so passing a different state
 * instance builds a new handler.
 */
fun recordingActionButton(state: MutableState<*>): @Composable () -> Unit = {
    x0.v1_2.t(
        onClick = remember(state) { FollowUpRecordingActions(state, 8) },
        content = FollowUpRecordingSlots.buttonLabel
    )
}
