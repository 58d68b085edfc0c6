/*
 * Shows an edit form for one existing customer: it loads the record by id through the view model
 * and copies it once into local Compose state holders, which CustomerFormContent reads and writes.
 * Option lists for source, level and stage are fetched from repositories and feed three
 * bottom-sheet pickers built on ChoiceSection. Submitting checks the name and phone, joins the
 * address parts and sends everything to updateCustomer, then pops back on success. A non-null
 * value in the view model's error flow opens CommunityMatchDialog, whose picks write coordinates
 * back into the form. The remaining internal composables are row and container helpers for form
 * layouts.
 */
package app.customer.form

import android.widget.Toast
import androidx.compose.foundation.BorderStroke
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.ColumnScope
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.foundation.text.KeyboardOptions
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.automirrored.filled.ArrowBack
import androidx.compose.material.icons.automirrored.filled.KeyboardArrowRight
import androidx.compose.material.icons.filled.Check
import androidx.compose.material3.Button
import androidx.compose.material3.ExperimentalMaterial3Api
import androidx.compose.material3.Icon
import androidx.compose.material3.IconButton
import androidx.compose.material3.ModalBottomSheet
import androidx.compose.material3.Scaffold
import androidx.compose.material3.Surface
import androidx.compose.material3.Text
import androidx.compose.material3.TextField
import androidx.compose.material3.TextFieldDefaults
import androidx.compose.material3.TopAppBar
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.collectAsState
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.text.TextStyle
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.text.input.KeyboardType
import androidx.compose.ui.text.style.TextOverflow
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import androidx.hilt.navigation.compose.hiltViewModel
import androidx.navigation.NavController
import com.brisatra.app.data.remote.api.CustomerDto
import app.customer2.SourcePickerSheet
import app.di.rememberStageRepository
import app.di.rememberTagRepository
import app.ui.components.CommunityMatchDialog
import app.ui.helpers.AppColors
import app.ui.sales.CustomerFormContent

/**
 * Customer form screen and its helper composables.
 */

internal const val DEFAULT_INDEX = 0

private val customerLevelOptions = listOf("小户型", "中户型", "大户型", "别墅")

/**
 * Each editable field is its own remembered state, so the pickers, the match dialog and
 * CustomerFormContent can all read and write it directly. The view model is read when data loads
 * and written only on submit.
 */
@OptIn(ExperimentalMaterial3Api::class)
@Composable
fun CustomerFormScreen(navController: NavController, customerId: Int, vm: CustomerFollowUpViewModel = hiltViewModel()) {
    // Each flow is collected as State, so every emission recomposes the screen; customer data,
    // match results and the follow-up lists all come from this one view model.
    val uiState = vm.uiState.collectAsState()
    val error = vm.error.collectAsState()
    val editing = vm.isEditing.collectAsState()
    val followUps = vm.followUps.collectAsState()
    val afterSales = vm.afterSales.collectAsState()
    val context = LocalContext.current
    val stageRepository = rememberStageRepository()
    val stageOptions = remember { mutableStateOf<List<String>>(emptyList()) }
    LaunchedEffect(Unit) {
        // runCatching swallows a failed stage fetch and leaves the stage picker with an empty list
        // instead of crashing the effect. The Unit key runs the fetch once per entry into
        // composition.
        stageOptions.value = runCatching { stageRepository.getStages().map { it.name } }.getOrDefault(emptyList())
    }
    val tagRepository = rememberTagRepository()
    val levelOptions = remember { mutableStateOf<List<String>>(emptyList()) }
    val sourceOptions = remember { mutableStateOf<List<String>>(emptyList()) }
    LaunchedEffect(Unit) {
        // Levels and sources each have their own runCatching, so if getLevels fails, getSources
        // still runs and fills its list.
        levelOptions.value = runCatching { tagRepository.getLevels() }.getOrDefault(emptyList())
        sourceOptions.value = runCatching { tagRepository.getSources() }.getOrDefault(emptyList())
    }
    LaunchedEffect(customerId) {
        // Keyed on customerId, so passing a different id to the same screen starts a fresh load.
        vm.loadDetail(customerId)
    }
    // Null until loadDetail has delivered data; until then the fields stay blank and the title is
    // empty.
    val customer: CustomerDto? = uiState.value.data
    val name = remember { mutableStateOf("") }
    val phone1 = remember { mutableStateOf("") }
    val phone2 = remember { mutableStateOf("") }
    val wechat = remember { mutableStateOf("") }
    val source = remember { mutableStateOf("") }
    val address = remember { mutableStateOf("") }
    val houseType = remember { mutableStateOf("") }
    val province = remember { mutableStateOf("") }
    val city = remember { mutableStateOf("") }
    val district = remember { mutableStateOf("") }
    val street = remember { mutableStateOf("") }
    val detailAddress = remember { mutableStateOf("") }
    // Both coordinates start as null and get values only from the loaded customer or from a
    // community match picked in the dialog.
    val latitude = remember { mutableStateOf<Double?>(null) }
    val longitude = remember { mutableStateOf<Double?>(null) }
    val intentLevel = remember { mutableStateOf("") }
    val stage = remember { mutableStateOf("") }
    val remark = remember { mutableStateOf("") }
    val submitting = remember { mutableStateOf(false) }
    val showSourcePicker = remember { mutableStateOf(false) }
    val showLevelPicker = remember { mutableStateOf(false) }
    val showStagePicker = remember { mutableStateOf(false) }
    // Keyed on the loaded customer's id, so the fields are overwritten only when a different
    // customer arrives; a later emission with the same id keeps whatever the user has typed.
    // Nullable DTO fields become empty strings, while name, communityName and houseTypeName are
    // copied as they are.
    LaunchedEffect(customer?.id) {
        if (customer != null) {
            name.value = customer.name
            phone1.value = customer.phone.orEmpty()
            phone2.value = customer.phone2.orEmpty()
            wechat.value = customer.wechat.orEmpty()
            source.value = customer.source.orEmpty()
            address.value = customer.communityName
            intentLevel.value = customer.intentLevel.orEmpty()
            stage.value = customer.stage.orEmpty()
            remark.value = customer.remark.orEmpty()
            province.value = customer.province.orEmpty()
            city.value = customer.city.orEmpty()
            district.value = customer.district.orEmpty()
            street.value = customer.street.orEmpty()
            detailAddress.value = customer.address.orEmpty()
            latitude.value = customer.latitude
            longitude.value = customer.longitude
            houseType.value = customer.houseTypeName
        }
    }
    // && binds tighter than ||, so this reads as blank OR (exactly 11 characters AND starting with
    // "1"). An empty field passes, a 1 followed by ten digits passes, and a ten-character entry
    // fails. Only the length and the first character are checked.
    val phoneOk = phone1.value.isBlank() || phone1.value.length == 11 && phone1.value.startsWith("1")
    // Because submitting is part of isValid, a second tap while a request is pending fails
    // validation.
    val isValid = name.value.isNotBlank() && phoneOk && !submitting.value
    // The function is rebuilt on each recomposition, so it reads the field values current at the
    // moment it is called.
    fun submit() {
        // When the only failing check is an in-flight submit, neither branch matches and the call
        // returns without a toast.
        if (!isValid) {
            if (name.value.isBlank()) {
                Toast.makeText(context, "请输入客户姓名", Toast.LENGTH_SHORT).show()
            } else if (!phoneOk) {
                Toast.makeText(context, "手机号格式不正确，也可以留空", Toast.LENGTH_SHORT).show()
            }
            return
        }
        // Set before the request so that both submit controls are blocked until onResult resets
        // it.
        submitting.value = true
        // Blank parts are dropped before joining, so province "A", a blank city, district "B" and
        // nothing else give "A B" rather than "A  B". The parts are only tested for blankness
        // here, not trimmed.
        val fullAddress = listOf(province.value, city.value, district.value, street.value, address.value, detailAddress.value)
            .filter { it.isNotBlank() }
            .joinToString(" ")
        // Text fields are trimmed on the way out, while source, intentLevel and stage are sent
        // exactly as picked.
        vm.updateCustomer(
            id = customerId,
            name = name.value.trim(),
            phone = phone1.value.trim(),
            phone2 = phone2.value.trim(),
            wechat = wechat.value.trim(),
            source = source.value,
            community = address.value.trim(),
            address = fullAddress,
            intentLevel = intentLevel.value,
            stage = stage.value,
            remark = remark.value.trim(),
            province = province.value.trim(),
            city = city.value.trim(),
            district = district.value.trim(),
            street = street.value.trim(),
            detailAddress = detailAddress.value.trim(),
            latitude = latitude.value,
            longitude = longitude.value,
            // the saved location was removed in the form
            clearLatitude = customer?.latitude != null && customer?.longitude != null && (latitude.value == null || longitude.value == null),
            onResult = { success, message ->
                submitting.value = false
                if (success) {
                    // submitting has already been reset above, whatever the outcome. On success
                    // the screen leaves; a failure with a null message shows nothing.
                    navController.popBackStack()
                } else if (message != null) {
                    Toast.makeText(context, message, Toast.LENGTH_SHORT).show()
                }
            }
        )
    }
    // The top-bar check and the bottom button both call submit. Only the bottom button is disabled
    // while submitting, so the top one relies on the isValid guard inside submit. The title shows
    // the loaded name, not the edited one.
    Scaffold(
        topBar = {
            TopAppBar(
                title = { Text(text = customer?.name.orEmpty()) },
                navigationIcon = {
                    IconButton(onClick = { navController.popBackStack() }) {
                        Icon(imageVector = Icons.AutoMirrored.Filled.ArrowBack, contentDescription = null)
                    }
                },
                actions = {
                    IconButton(onClick = { submit() }) {
                        Icon(imageVector = Icons.Filled.Check, contentDescription = null)
                    }
                }
            )
        },
        bottomBar = {
            Button(onClick = { submit() }, enabled = !submitting.value, modifier = Modifier.fillMaxWidth().padding(16.dp)) {
                Icon(imageVector = Icons.Filled.Check, contentDescription = null)
            }
        },
        containerColor = AppColors.background
    ) { padding ->
        CustomerFormContent(
            padding = padding,
            customer = customer,
            phoneOk = phoneOk,
            name = name,
            phone1 = phone1,
            phone2 = phone2,
            wechat = wechat,
            source = source,
            showSourcePicker = showSourcePicker,
            houseType = houseType,
            province = province,
            city = city,
            district = district,
            street = street,
            address = address,
            detailAddress = detailAddress,
            vm = vm,
            latitude = latitude,
            longitude = longitude,
            intentLevel = intentLevel,
            showLevelPicker = showLevelPicker,
            stage = stage,
            showStagePicker = showStagePicker,
            followUps = followUps,
            remark = remark,
            afterSales = afterSales
        )
    }
    // Each picker is shown only while its flag is true. Selecting writes the value and clears the
    // flag; dismissing clears the flag and keeps the old value. The option lists are the ones
    // fetched by the effects above and can be empty.
    if (showSourcePicker.value) {
        ChoiceSection(
            title = "客户来源",
            options = sourceOptions.value,
            current = source.value,
            onSelect = {
                source.value = it
                showSourcePicker.value = false
            },
            onDismiss = { showSourcePicker.value = false }
        )
    }
    if (showLevelPicker.value) {
        ChoiceSection(
            title = "客户级别",
            options = levelOptions.value,
            current = intentLevel.value,
            onSelect = {
                intentLevel.value = it
                showLevelPicker.value = false
            },
            onDismiss = { showLevelPicker.value = false }
        )
    }
    // Stage choices are the names returned by stageRepository, not values from the tag repository.
    if (showStagePicker.value) {
        ChoiceSection(
            title = "跟进阶段",
            options = stageOptions.value,
            current = stage.value,
            onSelect = {
                stage.value = it
                showStagePicker.value = false
            },
            onDismiss = { showStagePicker.value = false }
        )
    }
    // Any non-null value from vm.error is passed to CommunityMatchDialog as its match list, and
    // isEditing drives its loading state. A negative distance on any match sets
    // hasUnknownDistance. Picking a match copies only its coordinates into the form and then calls
    // clearCommunityMatches. The dialog shows the community text as its keyword, while the detail
    // search sends detailAddress.
    error.value?.let { matches ->
        CommunityMatchDialog(
            loading = editing.value,
            matches = matches,
            keyword = address.value,
            hasUnknownDistance = matches.any { it.distance < 0 },
            onSelect = { match ->
                latitude.value = match.latitude
                longitude.value = match.longitude
                vm.clearCommunityMatches()
            },
            onSearchDetail = { vm.matchCommunity(detailAddress.value) },
            onDismiss = { vm.clearCommunityMatches() }
        )
    }
}

/**
 * Padding is horizontal only, so the rows inside supply their own vertical spacing; the card has
 * 12dp corners and a 1dp border.
 */
@Composable
internal fun ScreenSurface(content: @Composable ColumnScope.() -> Unit) {
    Surface(shape = RoundedCornerShape(12.dp), color = AppColors.surface, border = BorderStroke(1.dp, AppColors.border)) {
        Column(modifier = Modifier.padding(horizontal = 16.dp), content = content)
    }
}

@Composable
internal fun FormSectionTitle(text: String) {
    Text(text = text, color = AppColors.textPrimary, fontSize = 14.sp, fontWeight = FontWeight.SemiBold)
}

/**
 * The label has a fixed 80dp width so that values in stacked rows line up. The value takes the
 * remaining width and is cut to one line with an ellipsis.
 */
@Composable
internal fun InfoRow(label: String, value: String) {
    Row(modifier = Modifier.fillMaxWidth().padding(vertical = 14.dp), verticalAlignment = Alignment.CenterVertically) {
        Text(text = label, modifier = Modifier.width(80.dp), color = AppColors.textSecondary, fontSize = 14.sp)
        Text(text = value, modifier = Modifier.weight(1f), color = AppColors.textPrimary, fontSize = 14.sp, overflow = TextOverflow.Ellipsis, maxLines = 1)
    }
}

/**
 * Uses the same 80dp label column as InfoRow. The container and indicator colors are transparent,
 * so the field shows no box or underline and blends into the surrounding surface. keyboardType and
 * isError pass straight through to the TextField.
 */
@Composable
internal fun InputFieldRow(label: String, value: String, hint: String, keyboardType: KeyboardType = KeyboardType.Text, isError: Boolean = false, onValueChange: (String) -> Unit) {
    Row(modifier = Modifier.fillMaxWidth().padding(vertical = 12.dp), verticalAlignment = Alignment.CenterVertically) {
        Text(text = label, modifier = Modifier.width(80.dp), color = AppColors.textSecondary, fontSize = 14.sp)
        TextField(
            value = value,
            onValueChange = onValueChange,
            modifier = Modifier.weight(1f),
            textStyle = TextStyle(color = AppColors.textPrimary, fontSize = 14.sp),
            placeholder = { Text(text = hint, color = AppColors.hint, fontSize = 14.sp) },
            isError = isError,
            keyboardOptions = KeyboardOptions(keyboardType = keyboardType),
            singleLine = true,
            colors = TextFieldDefaults.colors(
                focusedContainerColor = Color.Transparent,
                unfocusedContainerColor = Color.Transparent,
                focusedIndicatorColor = Color.Transparent,
                unfocusedIndicatorColor = Color.Transparent
            )
        )
    }
}

/**
 * clickable comes before padding in the modifier chain, so the vertical padding is part of the
 * touch area. A blank value shows the hint, drawn in the hint color.
 */
@Composable
internal fun SelectableFieldRow(label: String, value: String, hint: String = "请选择", onClick: () -> Unit) {
    Row(modifier = Modifier.fillMaxWidth().clickable(onClick = onClick).padding(vertical = 14.dp), verticalAlignment = Alignment.CenterVertically) {
        Text(text = label, modifier = Modifier.width(80.dp), color = AppColors.textSecondary, fontSize = 14.sp)
        Text(text = value.ifBlank { hint }, modifier = Modifier.weight(1f), color = if (value.isBlank()) AppColors.hint else AppColors.textPrimary, fontSize = 14.sp, overflow = TextOverflow.Ellipsis, maxLines = 1)
        Icon(imageVector = Icons.AutoMirrored.Filled.KeyboardArrowRight, contentDescription = null, modifier = Modifier.size(20.dp), tint = AppColors.hint)
    }
}

/**
 * Shares its name with the material3 divider, so the body calls that one fully qualified; an
 * unqualified call would resolve to this function and recurse.
 */
@Composable
internal fun HorizontalDivider() {
    androidx.compose.material3.HorizontalDivider(modifier = Modifier.padding(start = 0.dp), thickness = 1.dp, color = AppColors.divider)
}

/**
 * Wraps SourcePickerSheet in a modal sheet. onDismiss fires when the sheet asks to close, while
 * closing after a selection is left to the caller's onSelect, as CustomerFormScreen does.
 */
@OptIn(ExperimentalMaterial3Api::class)
@Composable
internal fun ChoiceSection(title: String, options: List<String>, current: String, onSelect: (String) -> Unit, onDismiss: () -> Unit) {
    ModalBottomSheet(onDismissRequest = onDismiss) { SourcePickerSheet(title = title, options = options, current = current, onSelect = onSelect) }
}
