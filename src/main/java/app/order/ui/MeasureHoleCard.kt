/*
 * Renders one editable screen-window entry of an order as a card whose controls read and write the
 * mutable holders in DraftPieceForm directly, so every edit lands in the caller's form state
 * without callbacks. The caller supplies the hole list, product models, category flag and a
 * precomputed total. The card only displays that total and does not compute it. The close icon
 * hands control back through onPickPiece.
 */
package app.order.ui

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.ExperimentalLayoutApi
import androidx.compose.foundation.layout.FlowRow
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.text.KeyboardOptions
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.filled.Close
import androidx.compose.material3.AssistChip
import androidx.compose.material3.AssistChipDefaults
import androidx.compose.material3.Card
import androidx.compose.material3.Checkbox
import androidx.compose.material3.ExperimentalMaterial3Api
import androidx.compose.material3.ExposedDropdownMenuBox
import androidx.compose.material3.FilterChip
import androidx.compose.material3.Icon
import androidx.compose.material3.IconButton
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.OutlinedTextField
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.currentComposer
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.text.TextStyle
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.text.input.KeyboardType
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import app.measure.ProductModelRenderer
import com.brisatra.app.data.remote.api.ProductModelDto

@OptIn(ExperimentalMaterial3Api::class, ExperimentalLayoutApi::class)
@Composable
fun MeasureHoleCard(
    holes: List<HoleWindow>,
    state: DraftPieceForm,
    products: List<ProductModelDto>,
    hasCategory: Boolean,
    index: Int,
    onPickPiece: () -> Unit,
    total: Double?
) {
    Card {
        Column(modifier = Modifier.fillMaxWidth().padding(10.dp)) {
            Row(verticalAlignment = Alignment.CenterVertically) {
                // The heading number is 1-based, so index 0 shows as "纱窗 1"; the weighted text
                // pushes the close button to the right edge.
                Text("纱窗 ${index + 1}", modifier = Modifier.weight(1f), fontSize = 13.sp, fontWeight = FontWeight.SemiBold)
                IconButton(onClick = onPickPiece, modifier = Modifier.size(28.dp)) {
                    Icon(Icons.Default.Close, contentDescription = null)
                }
            }
            // Kept in remember so the dropdown's open state survives recomposition; it is local to
            // this card and not stored in the form.
            val holeMenuExpanded = remember { mutableStateOf(false) }
            ExposedDropdownMenuBox(
                expanded = holeMenuExpanded.value,
                onExpandedChange = { holeMenuExpanded.value = it }
            ) {
                // The content is built from the form, the expansion flag and the holes, then
                // invoked with this box scope so it can anchor to the menu box.
                HoleDropdownContent(state, holeMenuExpanded, holes)(this, currentComposer, 0)
            }
            // With no hole records the dropdown has nothing to offer, so a hint tells the user
            // that filling in only the model is acceptable.
            if (holes.isEmpty()) {
                Text(
                    "该客户量房任务暂无洞口记录，可只填型号",
                    modifier = Modifier.padding(top = 2.dp),
                    color = MaterialTheme.colorScheme.onSurfaceVariant,
                    fontSize = 11.sp
                )
            }
            Spacer(Modifier.height(8.dp))

            OutlinedTextField(
                state.holeLabel.value,
                { state.holeLabel.value = it },
                modifier = Modifier.fillMaxWidth(),
                textStyle = TextStyle(fontSize = 14.sp),
                placeholder = { Text("选择或输入孔位名称") },
                label = { Text("孔位名称") },
                singleLine = true
            )

            // Three outcomes: model chips when products exist, a missing-category hint when there
            // are none and no category, and nothing at all when the category exists but has no
            // products.
            if (products.isNotEmpty()) {
                FlowRow(
                    modifier = Modifier.fillMaxWidth().padding(top = 4.dp),
                    horizontalArrangement = Arrangement.spacedBy(6.dp)
                ) {
                    products.forEach { pm ->
                        val pid = pm.id
                        val selectedPid = state.modelId.value
                        // Selection is decided by comparing the form's modelId with each product
                        // id; tapping a chip writes only modelId, leaving the typed model name
                        // untouched.
                        val selected = selectedPid == pid
                        AssistChip(
                            onClick = { state.modelId.value = pid },
                            label = { ProductModelRenderer(product = pm, kind = 1)() },
                            colors = if (selected) {
                                AssistChipDefaults.assistChipColors(
                                    containerColor = MaterialTheme.colorScheme.primaryContainer
                                )
                            } else {
                                AssistChipDefaults.assistChipColors()
                            }
                        )
                    }
                }
            } else if (!hasCategory) {
                Text(
                    "产品库暂无「纱窗」类目，可手动输入型号；管理员可在电脑端产品库添加后自动带价",
                    modifier = Modifier.padding(top = 2.dp),
                    color = MaterialTheme.colorScheme.onSurfaceVariant,
                    fontSize = 11.sp
                )
            }

            Spacer(Modifier.height(8.dp))
            Row(
                horizontalArrangement = Arrangement.spacedBy(8.dp),
                verticalAlignment = Alignment.CenterVertically
            ) {
                OutlinedTextField(
                    state.modelName.value,
                    { state.modelName.value = it },
                    modifier = Modifier.width(120.dp),
                    textStyle = TextStyle(fontSize = 14.sp),
                    label = { Text("型号") },
                    keyboardOptions = KeyboardOptions(keyboardType = KeyboardType.Decimal),
                    singleLine = true
                )

                Row(horizontalArrangement = Arrangement.spacedBy(4.dp)) {
                    // Each option is destructured into a key and a label; the chip whose key
                    // equals priceType shows as selected, so exactly one is highlighted when
                    // priceType matches a key and none otherwise.
                    unitOptions.forEach { (key, label) ->
                        FilterChip(
                            state.priceType.value == key,
                            { state.priceType.value = key },
                            label = { Text(label) }
                        )
                    }
                }
            }
            Row(modifier = Modifier.padding(top = 4.dp), verticalAlignment = Alignment.CenterVertically) {
                Checkbox(state.enabled.value, { state.enabled.value = it })
                Text("参与报价", fontSize = 13.sp)
                Spacer(Modifier.weight(1f))
                // A non-null total is shown rounded to whole yuan with grouping, e.g. 12345.6
                // becomes "≈ ¥12,346"; when total is null, "不计价" appears only if the entry is
                // excluded from the quote, otherwise the space stays empty.
                total?.let {
                    Text(
                        "≈ ¥${String.format("%,.0f", it)}",
                        color = MaterialTheme.colorScheme.primary,
                        fontSize = 13.sp,
                        fontWeight = FontWeight.SemiBold
                    )
                } ?: run {
                    if (!state.enabled.value) {
                        Text("不计价", color = MaterialTheme.colorScheme.onSurfaceVariant, fontSize = 12.sp)
                    }
                }
            }

            OutlinedTextField(
                state.remark.value,
                { state.remark.value = it },
                modifier = Modifier.fillMaxWidth(),
                textStyle = TextStyle(fontSize = 13.sp),
                label = { Text("备注") },
                singleLine = true
            )
        }
    }
}
