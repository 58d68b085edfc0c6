/*
 * Builds the Compose screen for recording a customer visit follow-up and checks whether the form
 * can be saved. VisitFormPage owns every field as remembered state and hands the same MutableState
 * objects to the top bar, the bottom bar and the form body, so an edit made in a child is what
 * onSave reads. Launched effects load the customer, the stage and level options and the image
 * upload results, and fill some fields from the customer once it arrives. isFormValid decides
 * which fields are required for the chosen visit type, joinTopicsWithOther flattens the topic
 * choices into one string for saving, and the small internal wrappers at the end pass the file's
 * lists and widgets on under other names.
 */
package app.customer.form

import android.widget.Toast
import androidx.activity.compose.ManagedActivityResultLauncher
import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.material3.Button
import androidx.activity.compose.rememberLauncherForActivityResult
import androidx.activity.result.contract.ActivityResultContracts
import androidx.compose.foundation.BorderStroke
import androidx.compose.foundation.background
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.filled.Chat
import androidx.compose.material.icons.filled.Star
import androidx.compose.material3.DropdownMenu
import androidx.compose.material3.DropdownMenuItem
import androidx.compose.material3.Scaffold
import androidx.compose.material3.Surface
import androidx.compose.material3.Text
import androidx.compose.material3.TextField
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.collectAsState
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateListOf
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.setValue
import androidx.compose.runtime.snapshots.SnapshotStateList
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import androidx.hilt.navigation.compose.hiltViewModel
import com.brisatra.app.data.remote.api.CustomerDto
import app.nav.NavigationController
import app.customer.rememberStageRepository
import app.customer.rememberTagRepository
import app.common.ImageUploadViewModel
import app.camera.CaptureBusy
import app.camera.ImagePickerErrorState
import app.camera.ImagePickerSuccessState
import app.common.reset
import app.common.upload
import t0.H
import t0.i
import t0.c
import t0.f
import app.theme.BorderColor
import app.theme.CardBackground
import app.theme.PageBackground
import app.theme.PrimaryColor
import app.theme.TextSecondary
import app.util2.ChartEntry

/**
 * Each entry pairs a stored key with a label and an icon; the first key, "phone", is the same
 * string the channel state starts with.
 */
private val channels =
    listOf(
        ChartEntry("phone", "电话", t0.j_2.i()),
        ChartEntry("wechat", "微信", Icons.Filled.Chat),
        ChartEntry("visit", "上门", t0.c_2.H()),
        ChartEntry("other", "其他", t0.g_2.c())
    )

/**
 * Fallback intent levels: levelOptions starts with this list, so the dropdown has choices before
 * tagRepository answers, or if it fails.
 */
private val gradeLevels = listOf("A级", "B级", "C级", "D级")

/**
 * The keys "first_visit" and "revisit" are the exact strings isFormValid compares and the
 * follow_count effect writes; any other key, such as "free", falls to the freeText-only branch of
 * the check.
 */
private val visitTypes =
    listOf(
        ChartEntry("first_visit", "首访跟踪", Icons.Filled.Star),
        ChartEntry("revisit", "后续回访", t0.h.f()),
        ChartEntry("free", "自由填写", t0.k_2.c())
    )

/**
 * Picking the last entry, 其它, makes isFormValid require renovationOther on a first visit.
 */
private val renovationTypes = listOf("全屋换窗", "封阳台", "其它")

/**
 * The 其它 entry gets special handling: isFormValid requires topicOther when it is picked, and
 * joinTopicsWithOther swaps it for that text.
 */
private val consultTopics =
    listOf("产品技术", "服务", "售后", "安装", "价格", "其它")

/**
 * Each remember below keeps its value across recompositions of this page; the states are passed
 * down as objects, not values, so children write into them directly.
 */
@Composable
fun VisitFormPage(
    navController: NavigationController,
    id: Int,
    viewModel: CustomerFollowUpViewModel = hiltViewModel()
        )
{

    val context = LocalContext.current
    val uiState = viewModel.uiState.collectAsState()
    // Stays null until loadCustomer fills uiState, which is why every use of customer below is
    // null-guarded.
    val customer: CustomerDto? = uiState.value.customer

    // Keyed on id, so the customer loads again only when the id changes, not on every
    // recomposition.
    LaunchedEffect(id) {
        viewModel.loadCustomer(id)
    }

    val channel = remember { mutableStateOf("phone") }           // 访问渠道
    val freeText = remember { mutableStateOf("") }               // 自由填写内容
    val remark = remember { mutableStateOf("") }
    val intentLevel = remember { mutableStateOf("") }            // 意向等级
    val photos = remember { mutableStateListOf<String>() }       // 已上传图片
    val nextFollowTime = remember { mutableStateOf("") }
    val isSaving = remember { mutableStateOf(false) }
    // Stays empty until the follow_count effect sets it; while it is empty, isFormValid takes its
    // last branch and only freeText is required.
    val visitType = remember { mutableStateOf("") }              // first_visit / revisit / free
    val houseType = remember { mutableStateOf("") }
    val area = remember { mutableStateOf("") }
    val renovationType = remember { mutableStateOf("") }
    val renovationOther = remember { mutableStateOf("") }        // 选择"其它"时的补充
    val budget = remember { mutableStateOf("") }
    val decisionMaker = remember { mutableStateOf("") }
    val selectedTopics = remember { mutableStateListOf<String>() } // 咨询内容多选
    val topicOther = remember { mutableStateOf("") }             // 咨询内容"其它"的补充
    val stage = remember { mutableStateOf("") }
    val stageNote = remember { mutableStateOf("") }
    val followContent = remember { mutableStateOf("") }          // 跟进内容
    val channelMenuExpanded = remember { mutableStateOf(false) }

    val stageRepository = rememberStageRepository()
    val stageOptions = remember { mutableStateOf<List<String>>(emptyList()) }
    val stageError = remember { mutableStateOf<String?>(null) }
    // Raising this number restarts both option loaders below, since each LaunchedEffect is keyed
    // on it; VisitFormContent gets it so it can raise it.
    val refreshKey = remember { mutableStateOf(0) }              // 变化时重新加载选项

    // runCatching turns a failed getStages into a message in stageError instead of a crash; on
    // success only the stage names are kept.
    LaunchedEffect(refreshKey.value) {
        runCatching { stageRepository.getStages() }
            .onSuccess { stageOptions.value = it.map { s -> s.name } }
            .onFailure { stageError.value = it.message }
    }
    // A customer with follow_count 0 starts as first_visit, one with 3 as revisit; the effect
    // reruns only when follow_count changes, and then it overwrites whatever type the user picked.
    LaunchedEffect(customer?.follow_count) {
        if (customer != null) {
            visitType.value = if (customer.follow_count > 0) "revisit" else "first_visit"
        }
    }
    // Copies the customer's saved stage into the form; a null stage leaves the current value
    // alone.
    LaunchedEffect(customer?.stage) {
        customer?.stage?.let { stage.value = it }
    }

    val tagRepository = rememberTagRepository()
    val levelOptions = remember { mutableStateOf(gradeLevels) }
    val levelError = remember { mutableStateOf<String?>(null) }

    // Same pattern as the stage loader: success replaces the fallback gradeLevels, failure keeps
    // them and records the message.
    LaunchedEffect(refreshKey.value) {
        runCatching { tagRepository.getLevels() }
            .onSuccess { levelOptions.value = it }
            .onFailure { levelError.value = it.message }
    }

    val uploadViewModel: ImageUploadViewModel = hiltViewModel()
    val uploadState = uploadViewModel.uploadState.collectAsState()
    val isUploading = remember { mutableStateOf(false) }

    // Keyed on the upload state value: CaptureBusy only raises the spinner flag; success or error
    // lowers it and then resets the upload view model; other states are ignored.
    LaunchedEffect(uploadState.value) {
        when (val state = uploadState.value) {
            is CaptureBusy -> isUploading.value = true
            is ImagePickerSuccessState -> {
                isUploading.value = false
                // Photos are appended in the order uploads finish, not the order they were picked.
                photos.add(state.url)
                uploadViewModel.reset()
            }
            is ImagePickerErrorState -> {
                isUploading.value = false
                // The error message is shown as a short toast; nothing is added to photos.
                Toast.makeText(context, state.message, Toast.LENGTH_SHORT).show()
                uploadViewModel.reset()
            }
            else -> Unit
        }
    }
    // Seeds intentLevel from the customer, once, when that level first differs from the last seen
    // one; a null level leaves the field unchanged.
    LaunchedEffect(customer?.intent_level) {
        customer?.intent_level?.let { intentLevel.value = it }
    }

    // GetContent gives a null uri when the user backs out, so nothing is uploaded then; the picked
    // file is uploaded under this customer id.
    val imagePicker = rememberLauncherForActivityResult(ActivityResultContracts.GetContent()) { uri ->
        if (uri != null) uploadViewModel.upload(context, id, uri)
    }

    // The lambda reads each .value only when it runs, so it always saves the latest edits; photos
    // and isSaving go in as the live state objects.
    val onSave: () -> Unit = {
        viewModel.saveFollowUp(
            context = context,
            customerId = id,
            photos = photos,
            isSaving = isSaving,
            topics = joinTopicsWithOther(selectedTopics, topicOther),
            visitType = visitType.value,
            houseType = houseType.value,
            renovationType = renovationType.value,
            renovationOther = renovationOther.value,
            decisionMaker = decisionMaker.value,
            followContent = followContent.value,
            freeText = freeText.value,
            area = area.value,
            budget = budget.value,
            stage = stage.value,
            stageNote = stageNote.value,
            channel = channel.value,
            remark = remark.value,
            intentLevel = intentLevel.value,
            nextFollowTime = nextFollowTime.value,
            customer = customer,
            navController = navController
        )
    }

    // The top bar (the first commit's FollowUpSection) folds isSaving into its button. The bottom bar gets isSaving
    // separately and receives validity alone.
    Scaffold(
        topBar = {
            FollowUpSection(onSave, navController, isSaving, selectedTopics, topicOther, visitType, houseType, renovationType,
                renovationOther, decisionMaker, followContent, freeText, 1)
        },
        bottomBar = {
            VisitFormBottomBar(
                isSaving = isSaving.value,
                enabled = isFormValid(
                    selectedTopics, topicOther, visitType, houseType, renovationType,
                    renovationOther, decisionMaker, followContent, freeText
                ),
                onSave = onSave
            )
        },
        containerColor = PageBackground
    ) { padding ->
        VisitFormContent(
            padding = padding,
            customer = customer,
            visitType = visitType,
            channel = channel,
            channelMenuExpanded = channelMenuExpanded,
            houseType = houseType,
            area = area,
            renovationType = renovationType,
            renovationOther = renovationOther,
            budget = budget,
            decisionMaker = decisionMaker,
            levelOptions = levelOptions,
            intentLevel = intentLevel,
            levelError = levelError,
            refreshKey = refreshKey,
            selectedTopics = selectedTopics,
            topicOther = topicOther,
            followContent = followContent,
            stage = stage,
            stageOptions = stageOptions,
            stageError = stageError,
            stageNote = stageNote,
            freeText = freeText,
            photos = photos,
            isUploading = isUploading,
            imagePicker = imagePicker,
            nextFollowTime = nextFollowTime,
            remark = remark
        )
    }
}

// 下拉选择框
@Composable
private fun ChoiceSection(
    title: String,
    selectedValue: String,
    options: List<String>,
    onClick: (String) -> Unit
) {
    // Each dropdown keeps its own open flag; the border turns PrimaryColor while the menu is open.
    var expanded by remember { mutableStateOf(false) }
    Box(modifier = Modifier.fillMaxWidth()) {
        Surface(
            modifier = Modifier.fillMaxWidth().clickable { expanded = true },
            shape = RoundedCornerShape(12.dp),
            color = CardBackground,
            border = BorderStroke(1.dp, if (expanded) PrimaryColor else BorderColor)
        ) {
            Row(
                modifier = Modifier.fillMaxWidth().padding(16.dp),
                horizontalArrangement = Arrangement.SpaceBetween
            ) {
                Text(text = title)
                Text(text = selectedValue)
            }
        }
        // Inside the same Box, the menu opens against the card; picking an option reports it and
        // closes, while a dismiss closes without a change.
        DropdownMenu(
            expanded = expanded,
            onDismissRequest = { expanded = false },
            modifier = Modifier.background(Color.White)
        ) {
            options.forEach { option ->
                DropdownMenuItem(
                    text = { Text(option) },
                    onClick = {
                        onClick(option)
                        expanded = false
                    }
                )
            }
        }
    }
}

/**
 * Called from the bottomBar lambda, so its .value reads subscribe that bar to these states and the
 * button's enabled flag updates as the user types.
 */
fun isFormValid(
    selectedTopics: SnapshotStateList<String>,
    topicOther: MutableState<String>,
    visitType: MutableState<String>,
    houseType: MutableState<String>,
    renovationType: MutableState<String>,
    renovationOther: MutableState<String>,
    decisionMaker: MutableState<String>,
    followContent: MutableState<String>,
    freeText: MutableState<String>
    ): Boolean {

    // 选中"其它"时必须填写补充内容
    val otherExtraValid = !(selectedTopics.contains("其它") && topicOther.value.isBlank())

    // On a first visit, renovationType 其它 with a blank renovationOther fails, as does a blank
    // houseType, decisionMaker or followContent, or a picked 其它 topic with blank topicOther.
    return if (visitType.value == "first_visit") {
        houseType.value.isNotBlank() &&
                renovationType.value.isNotBlank() &&
                (renovationType.value != "其它" || renovationOther.value.isNotBlank()) &&
                decisionMaker.value.isNotBlank() &&
                followContent.value.isNotBlank() &&
                otherExtraValid
    } else if (visitType.value == "revisit") {
        // A revisit needs only followContent plus the topic 其它 rule.
        followContent.value.isNotBlank() && otherExtraValid
    } else {
        // Any other visit type, including the empty one before a customer loads, needs only
        // freeText; the topic rule is not checked here.
        freeText.value.isNotBlank()
    }
}
/**
 * Example: selected ["服务", "其它"] with other text "  门窗 " gives "服务、门窗"; with blank text it gives
 * "服务、其它". The other topics keep their selection order, the 其它 slot always goes last, and no
 * selection gives "".
 */
fun joinTopicsWithOther(selectedTopics: SnapshotStateList<String>, otherInputText: MutableState<String>): String {
    val normalTopics = selectedTopics.filter { it != "其它" }.toMutableList()
    if (selectedTopics.contains("其它")) {
        val text = otherInputText.value.trim()
        if (text.isNotBlank()) {
            normalTopics.add(text)
        } else {
            normalTopics.add("其它")
        }
    }
    return normalTopics.joinToString("、")
}

/**
 * A controlled single- or multi-line text field in a rounded, bordered card; the caller owns the
 * value and must write it back in onValueChange, or typing has no effect.
 */
@Composable
fun LabeledOption(value: String, onValueChange: (String) -> Unit, placeholder: String, maxLines: Int = 1) {
    Surface(
        shape = RoundedCornerShape(12.dp),
        color = CardBackground,
        border = BorderStroke(1.dp, BorderColor)
    ) {
        TextField(
            value = value,
            onValueChange = onValueChange,
            placeholder = { Text(placeholder) },
            maxLines = maxLines,
            modifier = Modifier.fillMaxWidth()
        )
    }
}

@Composable
fun SectionTitle(title: String) {
    Text(text = title, color = TextSecondary, fontSize = 14.sp, fontWeight = FontWeight.Medium)
}

@Composable
internal fun SelectableTag(
    text: String,
    selected: Boolean,
    primaryColor: Color,
    backgroundColor: Color,
    onClick: () -> Unit
) {
    // The selected tag uses the caller's colors for fill, border and text; an unselected one falls
    // back to the card and border theme colors.
    val bg = if (selected) backgroundColor else CardBackground
    Surface(
        modifier = Modifier.height(36.dp).clickable(onClick = onClick),
        shape = RoundedCornerShape(8.dp),
        color = bg,
        border = BorderStroke(1.dp, if (selected) primaryColor else BorderColor)
    ) {
        Box(modifier = Modifier.padding(horizontal = 12.dp), contentAlignment = Alignment.Center) {
            Text(text = text, color = if (selected) primaryColor else Color.Unspecified)
        }
    }
}

/** The save button under the form; it shows 保存中... while a save runs. */
@Composable
fun VisitFormBottomBar(isSaving: Boolean, enabled: Boolean, onSave: () -> Unit) {
    // The button stays disabled while a save runs even if the form is valid, which blocks a second
    // tap from starting another save.
    Surface(color = CardBackground) {
        Button(onClick = onSave, enabled = enabled && !isSaving, modifier = Modifier.fillMaxWidth().padding(16.dp)) {
            Text(text = if (isSaving) "保存中..." else "保存跟进")
        }
    }
}

/**
 * The follow-up form's body: the first commit's FollowUpFormContent, which takes these 28 states in this order
 * (the page's visit type is its template, the channel its method; houseType holds the region, area the detail
 * address, budget the area, decisionMaker the replacement time, nextFollowTime the call recording's text and
 * remark the next follow-up, as VisitRecordSaver reads them).
 */
@Composable
fun VisitFormContent(
    padding: PaddingValues,
    customer: CustomerDto?,
    visitType: MutableState<String>,
    channel: MutableState<String>,
    channelMenuExpanded: MutableState<Boolean>,
    houseType: MutableState<String>,
    area: MutableState<String>,
    renovationType: MutableState<String>,
    renovationOther: MutableState<String>,
    budget: MutableState<String>,
    decisionMaker: MutableState<String>,
    levelOptions: MutableState<List<String>>,
    intentLevel: MutableState<String>,
    levelError: MutableState<String?>,
    refreshKey: MutableState<Int>,
    selectedTopics: SnapshotStateList<String>,
    topicOther: MutableState<String>,
    followContent: MutableState<String>,
    stage: MutableState<String>,
    stageOptions: MutableState<List<String>>,
    stageError: MutableState<String?>,
    stageNote: MutableState<String>,
    freeText: MutableState<String>,
    photos: SnapshotStateList<String>,
    isUploading: MutableState<Boolean>,
    imagePicker: ManagedActivityResultLauncher<String, *>,
    nextFollowTime: MutableState<String>,
    remark: MutableState<String>
) = FollowUpFormContent(padding, customer, visitType, channel, channelMenuExpanded, houseType, area, renovationType,
    renovationOther, budget, decisionMaker, levelOptions, intentLevel, levelError, refreshKey, selectedTopics, topicOther,
    followContent, stage, stageOptions, stageError, stageNote, freeText, photos, isUploading, imagePicker, nextFollowTime, remark)

// The pieces FollowUpFormContent calls, under the names this file gives them.
internal fun followUpTemplates() = visitTypes
/**
 * Each of these simply returns the matching list above, so editing a list here changes what the
 * form body shows.
 */
internal fun followUpMethods() = channels
internal fun demandOptions() = renovationTypes
internal val concernOptions get() = consultTopics

@Composable
internal fun SelectableChip(text: String, selected: Boolean, primaryColor: Color, backgroundColor: Color, onClick: () -> Unit) =
    SelectableTag(text, selected, primaryColor, backgroundColor, onClick)

@Composable
internal fun FormTextField(value: String, onValueChange: (String) -> Unit, placeholder: String, maxLines: Int = 1) =
    LabeledOption(value, onValueChange, placeholder, maxLines)

@Composable
internal fun OptionDropdown(value: String, placeholder: String, options: List<String>, onSelect: (String) -> Unit) =
    ChoiceSection(placeholder, value, options, onSelect)
