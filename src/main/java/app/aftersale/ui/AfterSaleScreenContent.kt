/*
 * Renders a report form with a top bar holding a back action, a scrolling body, and a bottom bar
 * that is always shown and holds the final submit button. All state lives in MutableState holders
 * owned by the caller. These composables read the holders to decide what to show, and write them
 * back on user input (typed title text, the checked toggle), so each change triggers
 * recomposition. The body's icon button forwards the remark and mode to onSubmit and is locked
 * while canSubmitState is true. The bottom button hands the controller and the states to
 * SubmitActionLambda.
 */
package app.aftersale.ui

import app.finance.SubmitActionLambda
import androidx.compose.foundation.BorderStroke
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.lazy.LazyListScope
import androidx.compose.foundation.lazy.LazyRow
import androidx.compose.foundation.lazy.items
import androidx.compose.foundation.rememberScrollState
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.foundation.verticalScroll
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.filled.Add
import androidx.compose.material.icons.filled.ArrowBack
import androidx.compose.material3.Button
import androidx.compose.material3.CircularProgressIndicator
import androidx.compose.material3.Icon
import androidx.compose.material3.IconButton
import androidx.compose.material3.Surface
import androidx.compose.material3.Text
import androidx.compose.material3.TextField
import androidx.compose.material3.TextFieldDefaults
import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableState
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp

@Composable
fun AfterSaleScreenContent(
    remark: String,
    mode: Int,
    canSubmitState: MutableState<Boolean>,
    photoListState: MutableState<List<String>>,
    titleState: MutableState<String>,
    itemsState: MutableState<List<PickedMaterial>>,
    checkedState: MutableState<Boolean>,
    agreedState: MutableState<Boolean>,
    extraState: MutableState<Any>,
    onSubmit: (String, Int) -> Unit,
    controller: ReportController,
    onBack: () -> Unit
) {
    // Every color here is a ColorTokens value converted with toULong() and wrapped in Color, so
    // editing a token recolors each surface that uses it.
    Surface(modifier = Modifier.fillMaxSize(), color = Color(ColorTokens.colorBackground.toULong())) {
        Column(modifier = Modifier.fillMaxSize()) {
            Row(
                modifier = Modifier.fillMaxWidth().padding(horizontal = 8.dp, vertical = 10.dp),
                verticalAlignment = Alignment.CenterVertically
            ) {
                IconButton(onClick = onBack) {
                    Icon(Icons.Default.ArrowBack, contentDescription = null)
                }
                Text(
                    "异常报备",
                    color = Color(ColorTokens.colorInfo.toULong()),
                    fontSize = 18.sp,
                    fontWeight = FontWeight.Bold
                )
                // The weighted spacer takes all free width in the row, which pushes the right-hand
                // label and its 12.dp gap to the far end.
                Spacer(modifier = Modifier.weight(1f))
                Text(
                    "后勤统一处理",
                    color = Color(ColorTokens.colorOnError.toULong()),
                    fontSize = 12.sp
                )
                Spacer(modifier = Modifier.width(12.dp))
            }
            // weight(1f) gives this column the height left over once the top row and the bottom
            // bar are measured, and verticalScroll lets its contents grow past that height.
            // spacedBy puts 12.dp between children.
            Column(
                modifier = Modifier
                    .weight(1f)
                    .verticalScroll(rememberScrollState())
                    .padding(horizontal = 16.dp),
                verticalArrangement = Arrangement.spacedBy(12.dp)
            ) {
                Surface(
                    shape = RoundedCornerShape(14.dp),
                    color = Color(ColorTokens.colorWhite.toULong()),
                    border = BorderStroke(1.dp, Color(ColorTokens.colorBorder.toULong()))
                ) {
                    renderAfterSaleCostSection(agreedState)
                }
                // Each keystroke writes straight into titleState, which is also passed to the
                // bottom submit action, so the text typed here is what that action receives.
                TextField(
                    value = titleState.value,
                    onValueChange = { titleState.value = it },
                    modifier = Modifier.fillMaxWidth(),
                    placeholder = { Text("") },
                    maxLines = 5,
                    minLines = 3,
                    shape = RoundedCornerShape(12.dp),
                    colors = TextFieldDefaults.colors(
                        focusedContainerColor = Color(ColorTokens.colorWhite.toULong()),
                        unfocusedContainerColor = Color(ColorTokens.colorWhite.toULong()),
                        focusedIndicatorColor = Color(ColorTokens.colorPrimary.toULong()),
                        unfocusedIndicatorColor = Color(ColorTokens.colorBorder.toULong())
                    )
                )
                Row(verticalAlignment = Alignment.CenterVertically) {
                    // canSubmitState acts as a busy flag: while it is true the button is disabled
                    // and shows a spinner. While it is false, a click calls onSubmit with this
                    // screen's remark and mode.
                    Button(
                        onClick = { onSubmit(remark, mode) },
                        enabled = !canSubmitState.value,
                        shape = RoundedCornerShape(8.dp)
                    ) {
                        if (canSubmitState.value) {
                            CircularProgressIndicator(modifier = Modifier.size(16.dp), strokeWidth = 2.dp)
                        } else {
                            Icon(Icons.Default.Add, contentDescription = null)
                        }
                    }
                    // The count label appears only for a non-empty photo list; for example, three
                    // entries show 已传 3 张.
                    if (photoListState.value.isNotEmpty()) {
                        Spacer(modifier = Modifier.width(8.dp))
                        Text(
                            "已传 ${photoListState.value.size} 张",
                            color = Color(ColorTokens.colorSuccess.toULong()),
                            fontSize = 13.sp
                        )
                    }
                }
                // The horizontal list is composed only when there is at least one photo, so an
                // empty list leaves no blank row in the column.
                if (photoListState.value.isNotEmpty()) {
                    LazyRow(horizontalArrangement = Arrangement.spacedBy(8.dp)) {
                        renderRemarkButton(photoListState, itemsState, controller)
                    }
                }
                // Both the background and the border follow checkedState and switch to the
                // secondary tokens when it is true. The button inside flips that same state, so a
                // click recolors this card.
                Surface(
                    shape = RoundedCornerShape(14.dp),
                    color = if (checkedState.value) Color(ColorTokens.colorSecondary.toULong()) else Color(ColorTokens.colorWhite.toULong()),
                    border = BorderStroke(
                        1.dp,
                        if (checkedState.value) Color(ColorTokens.colorSecondaryBorder.toULong()) else Color(ColorTokens.colorBorder.toULong())
                    )
                ) {
                    renderCancelButton(checkedState)
                }
                Spacer(modifier = Modifier.height(8.dp))
            }
            // This bar sits outside the scrolling column and has shadow elevation, so the submit
            // button stays pinned at the bottom however long the body grows.
            Surface(color = Color(ColorTokens.colorWhite.toULong()), shadowElevation = 8.dp) {
                renderRefundButton(extraState, titleState, checkedState, controller, remark, mode, agreedState, onBack)
            }
        }
    }
}

/**
 * Adds one lazy item for each string in the photo list, drawn as plain text of that string.
 * Duplicate strings produce duplicate items.
 */
private fun LazyListScope.renderRemarkButton(
    photoListState: MutableState<List<String>>,
    itemsState: MutableState<List<PickedMaterial>>,
    controller: ReportController
) {
    items(photoListState.value) { photo ->
        Text(photo)
    }
}

/**
 * Inverts checkedState on every click; the enclosing Surface recomposes with new colors because it
 * reads the same state.
 */
@Composable
private fun renderCancelButton(
    checkedState: MutableState<Boolean>
) {
    Button(onClick = {
        checkedState.value = !checkedState.value
    }) {
        Text("取消")
    }
}

/**
 * Read-only view of agreedState: it shows one of two labels and never changes the value.
 */
@Composable
private fun renderAfterSaleCostSection(agreedState: MutableState<Boolean>) {
    Row {
        Text(if (agreedState.value) "已同意" else "未同意")
    }
}

@Composable
private fun renderRefundButton(
    extraState: MutableState<Any>,
    titleState: MutableState<String>,
    checkedState: MutableState<Boolean>,
    controller: ReportController,
    remark: String,
    mode: Int,
    agreedState: MutableState<Boolean>,
    onBack: () -> Unit
) {
    // Submits the report of the task (remark, mode) with the type in extraState; a blank description is refused.
    Button(onClick = SubmitActionLambda(controller, remark, mode, extraState, titleState, checkedState, onBack, 1)) {
        Text("提交报备")
    }
}
