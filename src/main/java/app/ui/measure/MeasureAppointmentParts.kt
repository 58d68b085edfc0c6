/*
 * Provides the measure appointment form's building blocks: section titles, option and surveyor
 * chips, a card for a known customer, and the customer search with its new-customer fields. None
 * of these composables holds state. Each draws the values passed in and reports every tap or edit
 * through its callbacks, leaving the caller to store the change and pass it back.
 */
package app.ui.measure

import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.material3.CircularProgressIndicator
import androidx.compose.material3.FilterChip
import androidx.compose.material3.OutlinedTextField
import androidx.compose.material3.Text
import androidx.compose.material3.TextButton
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import app.theme.AppColors
import app.ui.state.UiState
import com.brisatra.app.data.remote.api.CustomerDto
import com.brisatra.app.data.remote.api.CustomerOptionDto

/** Corner radius of the measure form's cards. */
val FormCardRadius = 8.dp

/** The measure appointment form's state is the create view model's (the customer search, measure method, surveyor and type). */
typealias MeasureAppointmentViewModel = app.measure.CreateMeasureViewModel

@Composable
fun SectionTitle(title: String) {
    Text(title, fontSize = 15.sp, fontWeight = FontWeight.Bold, color = AppColors.TextPrimary)
}

/** One chip per (key, label); [tip] follows the chips. */
@Composable
fun OptionSelector(options: List<Pair<String, String>>, selected: String, onSelect: (String) -> Unit, tip: (@Composable () -> Unit)? = null) {
    // The chips sit in one Row without scrolling, and the tip goes below them.
    Column {
        Row {
            // A chip is selected when its key equals selected: with keys a and b and selected a,
            // only the first chip is highlighted. A tap sends the key even when that chip is
            // already selected.
            options.forEach { (key, label) ->
                FilterChip(selected = selected == key, onClick = { onSelect(key) }, label = { Text(label) }, modifier = Modifier.padding(end = 8.dp))
            }
        }
        // A null tip draws nothing.
        tip?.invoke()
    }
}

/** The surveyors by name; a tap selects one, a second tap clears it. */
@Composable
fun SurveyorSelector(surveyors: List<*>, selectedId: Int?, onSelect: (Int?) -> Unit) {
    Column {
        surveyors.forEach { surveyor ->
            val fields = surveyor as? Map<*, *>
            // Only a Map element with a numeric id gets an id, so a value of 3.0 becomes 3.
            val id = (fields?.get("id") as? Number)?.toInt()
            // The label takes real_name, then name, and otherwise the element's own text.
            val name = (fields?.get("real_name") ?: fields?.get("name") ?: surveyor).toString()
            // With selectedId 3, a tap on 3 sends null and a tap on 5 sends 5. An element without
            // an id always sends null.
            FilterChip(selected = id != null && id == selectedId, onClick = { onSelect(if (id == selectedId) null else id) }, label = { Text(name) })
        }
        // The loop draws nothing for an empty list, so this hint stands in for it.
        if (surveyors.isEmpty()) Text("暂无量房师", color = AppColors.TextHint, fontSize = 13.sp)
    }
}

/** The known customer's name, phone and address, or where its load stands. */
@Composable
fun CustomerSummaryCard(state: UiState<*>) {
    // A Success whose data is not a CustomerDto draws nothing. Any state other than Success or
    // Error shows a spinner.
    when (state) {
        is UiState.Success -> (state.data as? CustomerDto)?.let {
            Column {
                Text(it.name, fontSize = 16.sp, fontWeight = FontWeight.Bold)
                // Only the non-null phone and address are joined, two spaces apart; if both are
                // null, the line is empty.
                Text(listOfNotNull(it.phone, it.address).joinToString("  "), fontSize = 13.sp, color = AppColors.TextSecondary)
            }
        }
        is UiState.Error -> Text(state.message, color = AppColors.Error)
        else -> CircularProgressIndicator()
    }
}

/** The customer search: the keyword lists matching customers; without a pick, a new customer's name, phone and note. */
@Composable
fun CustomerSelector(
    keyword: String, onKeywordChange: (String) -> Unit,
    name: String, onNameChange: (String) -> Unit,
    options: List<CustomerOptionDto>, loading: Boolean,
    selected: CustomerOptionDto?, onSelect: (CustomerOptionDto) -> Unit, onClear: () -> Unit,
    phone: String, onPhoneChange: (String) -> Unit,
    extra: String, onExtraChange: (String) -> Unit,
) {
    Column {
        // With a customer picked, only its line and the change button show. The search and
        // new-customer fields come back once the caller passes selected as null.
        if (selected != null) {
            Row(verticalAlignment = Alignment.CenterVertically) {
                // A missing phone leaves just the name and a trailing space.
                Text("${selected.name} ${selected.phone.orEmpty()}", modifier = Modifier.weight(1f))
                TextButton(onClick = onClear) { Text("更换") }
            }
            return@Column
        }
        OutlinedTextField(keyword, onKeywordChange, label = { Text("搜索客户") }, singleLine = true, modifier = Modifier.fillMaxWidth())
        // The spinner shows above the options, which stay listed while loading.
        if (loading) CircularProgressIndicator()
        // Each option row is clickable. Because clickable comes before padding, the padded area
        // takes taps too.
        options.forEach { option ->
            Text("${option.name} ${option.phone.orEmpty()}", modifier = Modifier.fillMaxWidth().clickable { onSelect(option) }.padding(8.dp))
        }
        // The new-customer fields show whenever nothing is picked, whether or not there are
        // matches.
        OutlinedTextField(name, onNameChange, label = { Text("客户姓名") }, singleLine = true, modifier = Modifier.fillMaxWidth())
        OutlinedTextField(phone, onPhoneChange, label = { Text("联系电话") }, singleLine = true, modifier = Modifier.fillMaxWidth())
        // Only the note field may span several lines.
        OutlinedTextField(extra, onExtraChange, label = { Text("备注") }, modifier = Modifier.fillMaxWidth())
    }
}
