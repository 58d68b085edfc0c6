package app.order.ui

import androidx.compose.runtime.staticCompositionLocalOf
import com.brisatra.app.data.remote.api.ProductModelDto

import android.net.Uri
import androidx.activity.compose.ManagedActivityResultLauncher
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.heightIn
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.rememberScrollState
import androidx.compose.foundation.verticalScroll
import androidx.compose.material3.AlertDialog
import androidx.compose.material3.Card
import androidx.compose.material3.Checkbox
import androidx.compose.material3.FilterChip
import androidx.compose.material3.IconButton
import androidx.compose.material3.Icon
import androidx.compose.material3.OutlinedButton
import androidx.compose.material3.OutlinedTextField
import androidx.compose.material3.Text
import androidx.compose.material3.TextButton
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.filled.Close
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.collectAsState
import androidx.compose.runtime.currentComposer
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateListOf
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.setValue
import androidx.compose.runtime.snapshotFlow
import androidx.compose.runtime.snapshots.SnapshotStateList
import androidx.compose.ui.Modifier
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import androidx.core.content.FileProvider
import coil.compose.AsyncImage
import com.brisatra.app.data.local.entity.CustomerEntity
import com.brisatra.app.data.remote.api.PrefillHoleDto
import java.io.File

// The pieces that ReportFormContent (the new-order form) calls and the first commit does not hold, written
// from its calls: the product configuration section around the first commit's ProductConfigForm, the photo
// rows, the customer picker, and the screen line that ProductConfigForm draws per row.

/**
 * The product configuration (ProductConfigForm): the eight fields, the screen switch and its lines, which go
 * into [screenLines] as text. With the measure task's configuration loaded, its values fill the fields.
 */
@Composable
internal fun OrderDetailSection(
    series: String, onSeriesChange: (String) -> Unit,
    glass: String, onGlassChange: (String) -> Unit,
    exteriorColor: String, onExteriorChange: (String) -> Unit,
    interiorColor: String, onInteriorChange: (String) -> Unit,
    hardwareBrand: String, onHardwareBrandChange: (String) -> Unit,
    hardwareColor: String, onHardwareColorChange: (String) -> Unit,
    drainage: String, onDrainageChange: (String) -> Unit,
    screenEnabled: Boolean, onScreenEnabledChange: (Boolean) -> Unit,
    screenLines: SnapshotStateList<String>,
    configRemark: String, onConfigRemarkChange: (String) -> Unit,
    loading: Boolean,
    holes: List<PrefillHoleDto>,
    prefilled: Boolean,
    prefillValues: List<String?>,
    prefillComplete: Boolean,
    quoteEnabled: Boolean,
    prefillValue: (Int) -> String?,
    readOnly: Boolean,
) {
    val lines = remember { mutableStateListOf<ScreenGauzeLine>() }
    // The page fills the fields and the lines from the measure task (PrefillConfigSync); the lines come in as text.
    LaunchedEffect(prefillValues) {
        if (lines.isEmpty() && screenLines.isNotEmpty()) screenLines.toList().forEach { lines.add(ScreenGauzeLine(holeLabel = it)) }
    }
    LaunchedEffect(lines) {
        snapshotFlow { lines.map { "${it.holeLabel.value} ${it.modelName.value} ${it.unitPrice.value}".trim() } }
            .collect { screenLines.clear(); screenLines.addAll(it) }
    }
    val fields = listOf(series, glass, exteriorColor, interiorColor, hardwareBrand, hardwareColor, drainage)
    ProductConfigForm(
        fields.any { it.isNotBlank() }, drainage, onDrainageChange, screenEnabled, lines, configRemark, onConfigRemarkChange,
        loading, prefilled, series, onSeriesChange, glass, onGlassChange, exteriorColor, onExteriorChange,
        interiorColor, onInteriorChange, hardwareBrand, onHardwareBrandChange, hardwareColor, onHardwareColorChange,
        { if (!readOnly) onScreenEnabledChange(it) }, holes.map { it.label ?: it.hole_no ?: "洞口#${it.id}" }, emptyList(),
        quoteEnabled, { line -> if (line.enabled.value) line.unitPrice.value.toDoubleOrNull() else null },
    )
}

/** What the screen lines choose from: the measure task's holes and the models of the product library's screen category. */
internal class ScreenLineChoices(val holes: List<HoleWindow>, val products: List<ProductModelDto>, val hasCategory: Boolean)

/** The page (PrefillScreen) provides the choices of its view model's state to the lines that ProductConfigForm draws. */
internal val LocalScreenLineChoices = staticCompositionLocalOf { ScreenLineChoices(emptyList(), emptyList(), true) }

/** One screen line: the first commit's card MeasureHoleCard over the page's choices. */
@Composable
internal fun ScreenGauzeRow(
    index: Int,
    line: ScreenGauzeLine,
    modelOptions: List<String>,
    colorOptions: List<String>,
    quoteEnabled: Boolean,
    price: Double?,
    onRemove: () -> Unit,
) {
    val choices = LocalScreenLineChoices.current
    MeasureHoleCard(choices.holes, line, choices.products, choices.hasCategory, index, onRemove, price)
}

/**
 * A row of photos taken with the camera: [tagState] says which list the picture being taken goes to, [pendingUri]
 * holds its file until [launcher] (TakePicture) answers.
 */
@Composable
internal fun PhotoUploadSection(
    tagState: MutableState<String>,
    pendingUri: MutableState<Uri?>,
    launcher: ManagedActivityResultLauncher<Uri, Boolean>,
    photos: SnapshotStateList<Uri>,
    title: String,
    tag: String,
) {
    val context = LocalContext.current
    Row(horizontalArrangement = Arrangement.spacedBy(8.dp)) {
        photos.forEach { uri ->
            Column {
                AsyncImage(uri, title, Modifier.size(72.dp))
                Text("移除", Modifier.clickable { photos.remove(uri) }, fontSize = 11.sp)
            }
        }
    }
    OutlinedButton(onClick = {
        val file = File(context.cacheDir, "order_${tag}_${System.currentTimeMillis()}.jpg")
        val uri = FileProvider.getUriForFile(context, context.packageName + ".provider", file)
        tagState.value = tag
        pendingUri.value = uri
        launcher.launch(uri)
    }, modifier = Modifier.padding(vertical = 4.dp)) { Text("拍摄$title（${photos.size}）") }
}

/** The customer picker: the customers the list holds, filtered by name or phone; a search asks the backend. */
@Composable
internal fun CustomerPickerDialog(
    orderStateHolder: OrderStateHolder,
    onDismiss: () -> Unit,
    onSelect: (CustomerEntity) -> Unit,
) {
    var keyword by remember { mutableStateOf("") }
    val customers by orderStateHolder.customerRepo.observeCustomers().collectAsState(initial = emptyList())
    LaunchedEffect(keyword) { orderStateHolder.searchCustomers(keyword) }
    AlertDialog(
        onDismissRequest = onDismiss,
        confirmButton = {},
        dismissButton = { TextButton(onClick = onDismiss) { Text("取消") } },
        // The title, the search's hint and icon are the first commit's (OrderFormFields 11-13).
        title = { OrderFormFields.customerSelectField(currentComposer, 0) },
        text = {
            Column {
                OutlinedTextField(keyword, { keyword = it }, Modifier.fillMaxWidth(), label = { Text("搜索客户") },
                    placeholder = { OrderFormFields.searchField(currentComposer, 0) }, leadingIcon = { OrderFormFields.backButton(currentComposer, 0) }, singleLine = true)
                Column(Modifier.heightIn(max = 360.dp).verticalScroll(rememberScrollState())) {
                    customers.filter { keyword.isBlank() || keyword in it.name || keyword in (it.phone ?: "") }.forEach { customer ->
                        Text("${customer.name}  ${customer.phone ?: ""}", Modifier.fillMaxWidth().clickable { onSelect(customer) }.padding(10.dp))
                    }
                }
            }
        },
    )
}
