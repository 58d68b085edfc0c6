/*
 * Renders the material-usage form as a header with a back button, a scrolling body and a submit
 * bar pinned to the bottom. All state arrives as hoisted holders, which the body reads and
 * replaces with new lists or strings on each edit. Materials move from the suggestion row or the
 * full stock list into selectedMaterials, where the minus and plus buttons adjust quantities.
 * Typing in the search field also calls viewModel.searchMaterials. The submit button passes the
 * current selection and remark to viewModel.submitMaterials, together with submittingState and
 * onBack.
 */
package app.aftersale.ui

import androidx.compose.foundation.BorderStroke
import androidx.compose.foundation.clickable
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
import androidx.compose.foundation.rememberScrollState
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.foundation.verticalScroll
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.filled.ArrowBack
import androidx.compose.material3.Button
import androidx.compose.material3.CircularProgressIndicator
import androidx.compose.material3.Icon
import androidx.compose.material3.IconButton
import androidx.compose.material3.OutlinedTextField
import androidx.compose.material3.OutlinedTextFieldDefaults
import androidx.compose.material3.Surface
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.State
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import com.brisatra.app.data.remote.api.MaterialOptionDto

/**
 * This composable keeps no state of its own beyond the scroll position and the remembered add
 * callbacks, so the caller owns every holder passed in and decides how long each one lives.
 */
@Composable
fun MaterialFormContent(
    materialsState: State<List<MaterialOptionDto>>,
    selectedMaterials: MutableState<List<PickedMaterial>>,
    remarkState: MutableState<String>,
    submittingState: MutableState<Boolean>,
    submitHintState: State<Boolean>,
    queryState: MutableState<String>,
    viewModel: MaterialUsageViewModel,
    taskId: String,
    taskType: Int,
    onBack: () -> Unit
) {
    Surface(modifier = Modifier.fillMaxSize(), color = Palette.Background) {
        Column(modifier = Modifier.fillMaxSize()) {
            Row(
                modifier = Modifier.fillMaxWidth().padding(horizontal = 8.dp, vertical = 10.dp),
                verticalAlignment = Alignment.CenterVertically
            ) {
                IconButton(onClick = onBack) {
                    Icon(Icons.Filled.ArrowBack, contentDescription = null)
                }
                Text("登记用料", color = Palette.TextPrimary, fontSize = 18.sp, fontWeight = FontWeight.Bold)
                // The weighted spacer takes up the leftover width, which pushes the secondary hint
                // text to the right end of the header row.
                Spacer(modifier = Modifier.weight(1f))
                Text("提交后后勤确认", color = Palette.TextSecondary, fontSize = 12.sp)
                Spacer(modifier = Modifier.width(12.dp))
            }

            // weight(1f) gives this scrolling column all the height left after the header and the
            // submit bar, so the submit bar stays visible however long the form grows.
            Column(
                modifier = Modifier
                    .weight(1f)
                    .verticalScroll(rememberScrollState())
                    .padding(horizontal = 16.dp),
                verticalArrangement = Arrangement.spacedBy(12.dp)
            ) {
                // This value is read once per composition, and both the suggestion row and the
                // full stock list are derived from this same snapshot.
                val materials = materialsState.value
                // Frequently used materials that are not selected yet
                val suggestions = materials
                    .filter { (it.freq ?: 0) > 0 && selectedMaterials.value.none { sel -> sel.material.id == it.id } }
                    .take(6)

                // Suggestions appear only while the search box is blank and at least one frequent
                // material is still unpicked, so typing any non-blank query hides the row.
                if (suggestions.isNotEmpty() && queryState.value.isBlank()) {
                    Surface(
                        shape = RoundedCornerShape(14.dp),
                        color = Palette.Card,
                        border = BorderStroke(1.dp, Palette.Border)
                    ) {
                        // Each suggestion carries its MaterialOptionDto in value, and the click
                        // callback casts it back to reach the id and build a PickedMaterial with
                        // quantity 1.
                        SuggestionRow(suggestions.map { m ->
                            SuggestionItem(
                                id = m.id,
                                label = m.name,
                                value = m
                            )
                        }, { sugg ->
                            val m = sugg.value as MaterialOptionDto
                            // A tap on a material that is already picked is ignored, so this path
                            // never adds a second entry with the same material id.
                            if (!selectedMaterials.value.any { it.material.id == m.id }) {
                                selectedMaterials.value = selectedMaterials.value + PickedMaterial(m, 1)
                            }
                        }, layoutRecent = true)
                    }
                }

                // The selected card is shown only when at least one material is picked; with an
                // empty selection it disappears entirely.
                if (selectedMaterials.value.isNotEmpty()) {
                    Surface(
                        shape = RoundedCornerShape(14.dp),
                        color = Palette.Card,
                        border = BorderStroke(1.dp, Palette.Border)
                    ) {
                        Column {
                            // Each callback captures the index i and the pm snapshot from this
                            // composition and writes back a fresh list, because assigning a new
                            // list to the MutableState is what triggers recomposition. For
                            // example, pressing minus at qty 3 gives qty 2, while pressing minus
                            // at qty 1 removes the row; plus has no upper bound.
                            selectedMaterials.value.forEachIndexed { i, pm ->
                                MaterialChip(material = pm.material, qty = pm.qty,
                                    onMinus = {
                                        if (pm.qty <= 1) selectedMaterials.value = selectedMaterials.value.toMutableList().apply { removeAt(i) }
                                        else selectedMaterials.value = selectedMaterials.value.toMutableList().apply { this[i] = pm.copy(qty = pm.qty - 1) }
                                    },
                                    onPlus = { selectedMaterials.value = selectedMaterials.value.toMutableList().apply { this[i] = pm.copy(qty = pm.qty + 1) } }
                                )
                            }
                        }
                    }
                }

                // ===== 库存搜索 =====
                OutlinedTextField(
                    value = queryState.value,
                    onValueChange = {
                        queryState.value = it
                        viewModel.searchMaterials(it)
                    },
                    modifier = Modifier.fillMaxWidth(),
                    label = { Text("搜索库存") },
                    placeholder = { Text("输入材料名称") },
                    singleLine = true,
                    shape = RoundedCornerShape(12.dp),
                    colors = OutlinedTextFieldDefaults.colors(
                        focusedContainerColor = Palette.Card,
                        unfocusedContainerColor = Palette.Card,
                        focusedBorderColor = Palette.Primary,
                        unfocusedBorderColor = Palette.Border
                    )
                )
                // A small spinner is shown while submitHintState is true; this composable only
                // reads that flag and never sets it.
                if (submitHintState.value) {
                    Row(modifier = Modifier.fillMaxWidth(), horizontalArrangement = Arrangement.Center) {
                        CircularProgressIndicator(
                            modifier = Modifier.size(24.dp),
                            color = Palette.Primary,
                            strokeWidth = 2.dp
                        )
                    }
                }

                // ===== 库存全量选择 =====
                materials.filter { m -> selectedMaterials.value.none { s -> s.material.id == m.id } }.take(30).forEach { m ->
                    val onAdd = remember(m) { {
                        // The lambda reads selectedMaterials.value when it runs rather than when
                        // it was remembered, so it appends to the selection as it stands at click
                        // time. Materials already picked are filtered out of this list, which caps
                        // at 30 entries.
                        selectedMaterials.value = selectedMaterials.value + PickedMaterial(m, 1)
                    } }
                    Surface(
                        modifier = Modifier.fillMaxWidth().clickable(onClick = onAdd),
                        shape = RoundedCornerShape(10.dp),
                        color = Palette.Card,
                        border = BorderStroke(1.dp, Palette.Border)
                    ) {
                        // A material whose name is null still gets a clickable row, but the row
                        // shows empty text.
                        Text(m.name ?: "", modifier = Modifier.padding(12.dp))
                    }
                }

                // ===== 施工备注 =====
                OutlinedTextField(
                    value = remarkState.value,
                    onValueChange = { remarkState.value = it },
                    modifier = Modifier.fillMaxWidth(),
                    label = { Text("备注") },
                    minLines = 2,
                    shape = RoundedCornerShape(12.dp),
                    colors = OutlinedTextFieldDefaults.colors(
                        focusedContainerColor = Palette.Card,
                        unfocusedContainerColor = Palette.Card,
                        focusedBorderColor = Palette.Primary,
                        unfocusedBorderColor = Palette.Border
                    )
                )
                // This static hint sends self-bought items that are not in stock to the expense
                // details entered when the result is submitted, rather than to this form.
                Text(
                    "库里没有的、自己垫钱买的 → 提交处理结果时用「费用明细」报销",
                    color = Palette.TextHint,
                    fontSize = 12.sp
                )
                Spacer(modifier = Modifier.height(8.dp))
            }

            // ===== 提交栏 =====
            Surface(color = Palette.Card, shadowElevation = 8.dp) {
                // The button is disabled while submittingState is true or nothing is picked.
                // Passing the state holder and onBack lets the view model change the submitting
                // flag and leave the screen itself.
                Button(
                    onClick = {
                        viewModel.submitMaterials(
                            taskId, taskType, selectedMaterials.value, remarkState.value, submittingState, onBack
                        )
                    },
                    enabled = !submittingState.value && selectedMaterials.value.isNotEmpty(),
                    modifier = Modifier.fillMaxWidth().padding(16.dp)
                ) {
                    Text("提交")
                }
            }
        }
    }
}
