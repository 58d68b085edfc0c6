/*
 * Builds the screen for viewing, editing or creating a measure task, plus reusable pickers for
 * options and customers. MeasureDetailScreen reads its state from MeasureDetailViewModel as
 * Compose state and asks it to load the task whenever the id changes. It keeps the form's field
 * values in local remembered state, which is filled once from the loaded detail. The save button
 * hands all local values to the view model. A save result or message coming back is shown as a
 * toast and then cleared through the view model, and a successful save of a new task leaves the
 * screen. The smaller composables draw option rows, selectable lists, a customer search card and a
 * read-only customer card, using the colour and spacing values declared here.
 */
package app.measure

import android.util.Log
import android.widget.Toast
import androidx.compose.foundation.BorderStroke
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.rememberScrollState
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.foundation.verticalScroll
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.automirrored.filled.ArrowBack
import androidx.compose.material.icons.filled.Close
import androidx.compose.material3.Button
import androidx.compose.material3.ButtonDefaults
import androidx.compose.material3.ExperimentalMaterial3Api
import androidx.compose.material3.Icon
import androidx.compose.material3.IconButton
import androidx.compose.material3.LinearProgressIndicator
import androidx.compose.material3.OutlinedTextField
import androidx.compose.material3.Scaffold
import androidx.compose.material3.Surface
import androidx.compose.material3.Text
import androidx.compose.material3.TopAppBar
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.collectAsState
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.setValue
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import androidx.hilt.navigation.compose.hiltViewModel
import androidx.navigation.NavController
import app.form.OptionSelectHandler
import app.state.AsyncValue
import app.camera.SuccessResult
import com.brisatra.app.data.remote.api.CustomerDto
import com.brisatra.app.data.remote.api.CustomerOptionDto
import com.brisatra.app.data.remote.api.MeasureTaskDetailDto
import java.text.SimpleDateFormat
import java.util.Date
import java.util.Locale

/**
 * Public accent colour and two spacing steps, used throughout this file for selected text, chip
 * borders, the save button and the gaps between items.
 */
val colorAccent = Color(0xFF2563EB)
val spacingSmall = 8.dp
val spacingLarge = 12.dp

@OptIn(ExperimentalMaterial3Api::class)
@Composable
fun MeasureDetailScreen(
    navController: NavController,
    taskId: Int,
    viewModel: MeasureDetailViewModel = hiltViewModel()
) {
    // Each view model flow is collected as Compose state, so a new emission recomposes the screen
    // with the latest value.
    val detailState by viewModel.detailState.collectAsState()
    val customerState by viewModel.customerState.collectAsState()
    val typeOptions by viewModel.typeOptions.collectAsState()
    val measurerOptions by viewModel.measurerOptions.collectAsState()
    val houseTypeOptions by viewModel.houseTypeOptions.collectAsState()
    val isSaving by viewModel.isSaving.collectAsState()
    val saveResult by viewModel.saveResult.collectAsState()
    val message by viewModel.message.collectAsState()
    val customerOptions by viewModel.customerOptions.collectAsState()
    val customerSearching by viewModel.customerSearching.collectAsState()
    val customerHint by viewModel.customerHint.collectAsState()
    val context = LocalContext.current
    // A task id of zero or below means a new task is being created
    val isNew = taskId <= 0

    // Keyed on taskId, so the load runs on first composition and again only if the screen is given
    // a different id. A new task, with an id of zero or below, is still passed to load.
    LaunchedEffect(taskId) {
        viewModel.load(taskId)
    }
    // Runs whenever saveResult changes, and null means there is nothing to handle. On success only
    // a new task pops back, so editing an existing task keeps the screen open. A failure shows the
    // exception text, or an empty toast when it has no message, and the result is then cleared
    // through the view model.
    LaunchedEffect(saveResult) {
        val result = saveResult ?: return@LaunchedEffect
        result.onSuccess {
            if (isNew) navController.popBackStack()
        }.onFailure {
            Toast.makeText(context, it.message.orEmpty(), Toast.LENGTH_SHORT).show()
        }
        viewModel.clearSaveResult()
    }
    // Same pattern for one-off messages: each non-null message becomes a short toast and is then
    // cleared.
    LaunchedEffect(message) {
        val text = message ?: return@LaunchedEffect
        Toast.makeText(context, text, Toast.LENGTH_SHORT).show()
        viewModel.clearMessage()
    }

    // Every form field lives in remembered state local to this composable, not in the view model.
    // It survives recomposition, but the view model only sees the values when Save is pressed.
    var visitDate by remember { mutableStateOf("") }
    // A new form starts with an empty date and a 10:00 time. Loading the detail fills both from
    // its scheduled time.
    var visitTime by remember { mutableStateOf("10:00") }
    var measureType by remember { mutableStateOf("") }
    var address by remember { mutableStateOf("") }
    var contactName by remember { mutableStateOf("") }
    var contactPhone by remember { mutableStateOf("") }
    var houseType by remember { mutableStateOf("") }
    var measurer by remember { mutableStateOf("") }
    var remark by remember { mutableStateOf("") }
    var statusText by remember { mutableStateOf("") }
    // Set once the loaded detail has been copied into the fields, so later detail emissions do not
    // overwrite what the user has typed.
    var formFilled by remember { mutableStateOf(false) }
    var customerQuery by remember { mutableStateOf("") }
    // The customer picked from the search results. While it is null, the screen shows fields for
    // entering a new customer instead.
    var selectedCustomer by remember { mutableStateOf<CustomerOptionDto?>(null) }
    var newCustomerName by remember { mutableStateOf("") }
    var newCustomerPhone by remember { mutableStateOf("") }
    var newCustomerAddress by remember { mutableStateOf("") }

    // Only new tasks search for customers. The effect restarts on every change of the query, so a
    // search is requested on first composition with the empty text and again after each keystroke.
    LaunchedEffect(customerQuery, isNew) {
        if (isNew) viewModel.searchCustomers(customerQuery)
    }
    // Fill the form once from the loaded detail
    LaunchedEffect(detailState) {
        // Type arguments are erased at runtime, so this cast only checks that the state is a
        // SuccessResult. Any other state yields null and leaves the form as it is.
        @Suppress("UNCHECKED_CAST")
        val detail = (detailState as? SuccessResult<MeasureTaskDetailDto>)?.data
        if (detail != null && !formFilled) {
            // The first ten characters become the date; then one separator is skipped and the next
            // five become the time. A value shaped like "YYYY-MM-DD HH:MM:SS" gives "YYYY-MM-DD"
            // and "HH:MM". A null scheduled time keeps the empty date and the 10:00 default.
            detail.scheduled_time?.let { visitDate = it.take(10); visitTime = it.drop(11).take(5) }
            measureType = detail.type.orEmpty()
            address = detail.address.orEmpty()
            contactName = detail.contactName.orEmpty()
            contactPhone = detail.contactPhone.orEmpty()
            houseType = detail.houseType.orEmpty()
            measurer = detail.measurer.orEmpty()
            remark = detail.remark.orEmpty()
            statusText = detail.status.orEmpty()
            formFilled = true
        }
    }

    Scaffold(
        topBar = {
            TopAppBar(
                title = { Text(if (isNew) "New measure" else "Measure detail", color = colorSlate) },
                navigationIcon = {
                    IconButton(onClick = { navController.popBackStack() }) {
                        Icon(Icons.AutoMirrored.Filled.ArrowBack, contentDescription = null)
                    }
                }
            )
        },
        bottomBar = {
            Surface(color = colorWhite) {
                // Passes the current field values in the positional order that save expects. The
                // button is disabled while isSaving is true, so it cannot start a second save
                // until the first one finishes.
                Button(
                    onClick = {
                        viewModel.save(
                            isNew, taskId, visitDate, visitTime, selectedCustomer,
                            newCustomerName, newCustomerPhone, newCustomerAddress,
                            measureType, address, contactName, contactPhone, houseType, measurer, remark
                        )
                    },
                    enabled = !isSaving,
                    shape = RoundedCornerShape(spacingLarge),
                    colors = ButtonDefaults.buttonColors(containerColor = colorAccent),
                    modifier = Modifier.fillMaxWidth().padding(16.dp)
                ) {
                    Text(if (isSaving) "Saving..." else "Save")
                }
            }
        },
        containerColor = colorBackground
    ) { padding ->
        Column(
            modifier = Modifier
                .fillMaxSize()
                .padding(padding)
                .verticalScroll(rememberScrollState())
                .padding(16.dp),
            verticalArrangement = Arrangement.spacedBy(spacingLarge)
        ) {
            // New tasks get a customer search with selectable results, while existing tasks show
            // the loaded customer as a read-only card.
            if (isNew) {
                SectionTitle(customerHint)
                OutlinedTextField(
                    value = customerQuery,
                    onValueChange = { customerQuery = it },
                    singleLine = true,
                    modifier = Modifier.fillMaxWidth()
                )
                if (customerSearching) LinearProgressIndicator(modifier = Modifier.fillMaxWidth())
                // Tapping a result selects it. The selected entry is coloured with the accent,
                // matched by equality with the stored option.
                customerOptions.forEach { option ->
                    Text(
                        text = option.name,
                        color = if (selectedCustomer == option) colorAccent else colorTextBody,
                        modifier = Modifier.fillMaxWidth().clickable { selectedCustomer = option }
                    )
                }
                // The new-customer fields appear only while no search result is selected. Their
                // typed values stay in state while hidden and are still passed to save.
                if (selectedCustomer == null) {
                    OutlinedTextField(newCustomerName, { newCustomerName = it }, modifier = Modifier.fillMaxWidth(), singleLine = true)
                    OutlinedTextField(newCustomerPhone, { newCustomerPhone = it }, modifier = Modifier.fillMaxWidth(), singleLine = true)
                    OutlinedTextField(newCustomerAddress, { newCustomerAddress = it }, modifier = Modifier.fillMaxWidth(), singleLine = true)
                }
            } else {
                CustomerSummary(customerState)
            }
            Row(horizontalArrangement = Arrangement.spacedBy(spacingSmall)) {
                OutlinedTextField(visitDate, { visitDate = it }, modifier = Modifier.weight(1f), singleLine = true)
                OutlinedTextField(visitTime, { visitTime = it }, modifier = Modifier.weight(1f), singleLine = true)
            }
            // Each option row stores the value half of the chosen pair, not its label, into
            // measureType, houseType or measurer.
            OptionChips(typeOptions, measureType, { measureType = it })
            OptionChips(houseTypeOptions, houseType, { houseType = it })
            OptionChips(measurerOptions, measurer, { measurer = it })
            OutlinedTextField(address, { address = it }, modifier = Modifier.fillMaxWidth())
            OutlinedTextField(contactName, { contactName = it }, modifier = Modifier.fillMaxWidth(), singleLine = true)
            OutlinedTextField(contactPhone, { contactPhone = it }, modifier = Modifier.fillMaxWidth(), singleLine = true)
            OutlinedTextField(remark, { remark = it }, modifier = Modifier.fillMaxWidth())
            // The status line appears only when the loaded detail carried a non-empty status.
            if (statusText.isNotEmpty()) {
                Text(statusText, color = colorTextSecondary, fontSize = 13.sp)
            }
        }
    }
}

@Composable
private fun SectionTitle(text: String) {
    Text(text, color = colorSlate, fontSize = 14.sp, fontWeight = FontWeight.SemiBold)
}

/**
 * Draws every option as an equal-width chip in a single row that does not wrap, so with n options
 * each chip gets 1/n of the width and long lists shrink the chips. A chip counts as selected when
 * its value equals selected, and tapping it reports that value. The optional icon is drawn before
 * the label and receives the option value.
 */
@Composable
private fun OptionChips(
    options: List<Pair<String, String>>,
    selected: String,
    onSelect: (String) -> Unit,
    icon: (@Composable (String) -> Unit)? = null
) {
    Row(
        modifier = Modifier.fillMaxWidth(),
        horizontalArrangement = Arrangement.spacedBy(8.dp)
    ) {
        for ((value, label) in options) {
            val isSelected = selected == value
            Surface(
                modifier = Modifier.weight(1f).clickable { onSelect(value) },
                shape = RoundedCornerShape(spacingSmall),
                color = if (isSelected) colorLightBlue else colorWhite,
                border = BorderStroke(1.dp, if (isSelected) colorAccent else colorDivider)
            ) {
                Row(
                    modifier = Modifier.fillMaxWidth().padding(vertical = 10.dp),
                    horizontalArrangement = Arrangement.Center,
                    verticalAlignment = Alignment.CenterVertically
                ) {
                    icon?.invoke(value)
                    Text(label, color = if (isSelected) colorAccent else colorTextBody, fontSize = 13.sp)
                }
            }
        }
    }
}

/**
 * Lists (id, name) string pairs inside a bordered card. An entry is highlighted when selectedId,
 * turned into text, equals its id, so a null selectedId highlights nothing. Tapping reports the id
 * to the handler as an Int, or 0 when the id is not a number.
 */
@Composable
fun SelectionList(
    options: List<Pair<String, String>>,
    selectedId: Int?,
    handler: OptionSelectHandler
) {
    Surface(
        modifier = Modifier.fillMaxWidth(),
        shape = RoundedCornerShape(spacingLarge),
        color = colorWhite,
        border = BorderStroke(1.dp, colorDivider)
    ) {
        Column(
            modifier = Modifier.padding(spacingLarge),
            verticalArrangement = Arrangement.spacedBy(spacingSmall)
        ) {
            options.forEach { (id, name) ->
                val selected = selectedId?.toString() == id
                Text(
                    text = name,
                    color = if (selected) colorAccent else colorTextBody,
                    fontSize = 14.sp,
                    modifier = Modifier.fillMaxWidth().clickable { handler.onSelect(id.toIntOrNull() ?: 0) }
                )
            }
        }
    }
}

/**
 * Customer picker card whose state is owned entirely by the caller. When selected is non-null, it
 * shows the name with a close button that calls onClear. Otherwise it shows the query field, a
 * progress bar while loading and the tappable results. The contact name and phone fields are shown
 * in both cases.
 */
@Composable
fun CustomerOptionField(
    label: String,
    handler: OptionSelectHandler,
    query: String,
    onQueryChange: (String) -> Unit,
    options: List<CustomerOptionDto>,
    loading: Boolean,
    selected: CustomerOptionDto?,
    onSelect: (CustomerOptionDto) -> Unit,
    onClear: () -> Unit,
    contactName: String,
    onContactNameChange: (String) -> Unit,
    contactPhone: String,
    onContactPhoneChange: (String) -> Unit
) {
    Surface(
        modifier = Modifier.fillMaxWidth(),
        shape = RoundedCornerShape(spacingLarge),
        color = colorWhite,
        border = BorderStroke(1.dp, colorDivider)
    ) {
        Column(
            modifier = Modifier.padding(spacingLarge),
            verticalArrangement = Arrangement.spacedBy(spacingSmall)
        ) {
            SectionTitle(label)
            if (selected != null) {
                Row(verticalAlignment = Alignment.CenterVertically) {
                    Text(selected.name, color = colorTextBody, modifier = Modifier.weight(1f))
                    IconButton(onClick = onClear) {
                        Icon(Icons.Filled.Close, contentDescription = null)
                    }
                }
            } else {
                OutlinedTextField(
                    value = query,
                    onValueChange = onQueryChange,
                    singleLine = true,
                    modifier = Modifier.fillMaxWidth()
                )
                if (loading) LinearProgressIndicator(modifier = Modifier.fillMaxWidth())
                options.forEach { option ->
                    Text(
                        text = option.name,
                        color = colorTextBody,
                        modifier = Modifier.fillMaxWidth().clickable { onSelect(option) }.padding(vertical = 6.dp)
                    )
                }
            }
            OutlinedTextField(contactName, onContactNameChange, modifier = Modifier.fillMaxWidth(), singleLine = true)
            OutlinedTextField(contactPhone, onContactPhoneChange, modifier = Modifier.fillMaxWidth(), singleLine = true)
        }
    }
}

@Composable
private fun CustomerSummary(state: AsyncValue<CustomerDto>) {
    // Nothing is shown until the customer has loaded
    val c = (state as? SuccessResult<CustomerDto>)?.data ?: return
    Surface(
        modifier = Modifier.fillMaxWidth(),
        shape = RoundedCornerShape(spacingLarge),
        color = colorWhite,
        border = BorderStroke(1.dp, colorDivider)
    ) {
        Column(modifier = Modifier.fillMaxWidth().padding(spacingLarge)) {
            // Shows the name followed by the code; when the code is null, the name ends with a
            // trailing space.
            Text(text = "${c.name} ${c.code.orEmpty()}", color = colorSlate)
            Text(text = c.address.orEmpty(), color = colorTextSecondary)
            Text(text = c.company_phone.orEmpty(), color = colorTextSecondary)
        }
    }
}

/**
 * Colours private to this file, except colorDivider and colorSlate, which are internal and so
 * usable elsewhere in the module.
 */
private val colorLightBlue = Color(0xFFEFF6FF)
private val colorPaleBlue = Color(0xFFDBEAFE)
private val colorAccentDark = Color(0xFF1D4ED8)
private val colorAccentDeep = Color(0xFF1E40AF)
private val colorBackground = Color(0xFFF8FAFC)
private val colorLightGray = Color(0xFFF1F5F9)
internal val colorDivider = Color(0xFFE2E8F0)
private val colorMidGray = Color(0xFF94A3B8)
private val colorTextMuted = Color(0xFF475569)
private val colorTextBody = Color(0xFF334155)
internal val colorSlate = Color(0xFF0F172A)
private val colorBlue = Color(0xFF3B82F6)
private val colorInfoBackground = Color(0xFFDBEAFE)
private val colorSuccess = Color(0xFF10B981)
private val colorSuccessBackground = Color(0xFFD1FAE5)
