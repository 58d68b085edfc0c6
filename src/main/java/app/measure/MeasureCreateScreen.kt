package app.measure

import android.widget.Toast
import androidx.compose.material3.Scaffold
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.collectAsState
import androidx.compose.runtime.currentComposer
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.ui.platform.LocalContext
import androidx.hilt.navigation.compose.hiltViewModel
import androidx.navigation.NavHostController
import androidx.navigation.NavOptionsBuilder
import app.camera.ErrorResult
import app.camera.SuccessResult
import app.ui.sales.CreateTaskContent
import app.ui.sales.MeasureAppointmentContent
import app.ui.state.UiState
import com.brisatra.app.data.remote.api.CustomerOptionDto
import kotlinx.coroutines.flow.StateFlow

/**
 * 新建量房 (routes measure/create and measure/create/{customerId}, the id 0 for none): the states of the first commit's form
 * body MeasureAppointmentContent over CreateMeasureViewModel and its submit bar OrderFormContent (SubmitOrderAction's checks,
 * then createSelfMeasure or submitOrder). The route's customer fills the region and address (FillAddressFields); the reply
 * is shown as ShowCreateResultSuspend shows it: a toast, needRefresh, then the new task (self measure) or back.
 */
@Composable
fun MeasureCreateScreen(navController: NavHostController, customerId: Int, viewModel: CreateMeasureViewModel = hiltViewModel()) {
    val context = LocalContext.current
    val selectCustomer = customerId <= 0
    val loaded = viewModel.customerState.collectAsState()
    val surveyorList by viewModel.surveyorState.collectAsState()
    val created by viewModel.selectedMeasureIdFlow.collectAsState()
    val error by viewModel.errorMessageFlow.collectAsState()
    val submitting = viewModel.loadingFlow.asMutableState()
    val keyword = viewModel.customerKeyword.asMutableState()
    val options = viewModel.customerOptions.asMutableState()
    val searching = viewModel.savingFlow.asMutableState()
    val method = viewModel.creationMode.asMutableState()
    val surveyorId = viewModel.selectedSurveyor.asMutableState()
    val type = viewModel.defaultMeasureName.asMutableState()
    // SurveyorSelector reads each surveyor's id and real_name.
    val surveyors = remember(surveyorList) { mutableStateOf<List<*>>(surveyorList.map { mapOf("id" to it.id, "real_name" to (it.real_name ?: it.username)) }) }
    val customerState = remember(loaded.value) {
        mutableStateOf<UiState<*>>(when (val value = loaded.value) {
            is SuccessResult<*> -> UiState.Success(value.data)
            is ErrorResult -> UiState.Error(value.message)
            else -> UiState.Loading
        })
    }
    fun text(initial: String = "") = mutableStateOf(initial)
    val selected = remember { mutableStateOf<CustomerOptionDto?>(null) }
    val name = remember { text() }
    val phone = remember { text() }
    val extra = remember { text() }
    val address = remember { text() }
    val date = remember { text() }
    val time = remember { text("10:00") }
    val province = remember { text() }
    val city = remember { text() }
    val district = remember { text() }
    val street = remember { text() }
    val community = remember { text() }
    val detail = remember { text() }
    val fullAddress = remember { text() }
    val remark = remember { text() }
    val regionOptions = remember { mutableStateOf<List<String>>(emptyList()) }
    val regionExpanded = remember { mutableStateOf(false) }
    val addressFilled = remember { mutableStateOf(false) }

    LaunchedEffect(customerId) { viewModel.load(customerId) }
    LaunchedEffect(loaded.value) {
        FillAddressFields(loaded, addressFilled, province, city, district, street, community, detail, fullAddress)()
    }
    // A picked customer is an existing one; a typed name without a pick is a new one.
    LaunchedEffect(selected.value, name.value) {
        viewModel.selectionMode.value = if (selected.value == null && name.value.isNotBlank()) "new" else "existing"
    }
    LaunchedEffect(error) {
        val message = error ?: return@LaunchedEffect
        Toast.makeText(context, message, Toast.LENGTH_SHORT).show()
        viewModel.clearMessage()
    }
    LaunchedEffect(created) {
        val result = created ?: return@LaunchedEffect
        result.onSuccess { id ->
            Toast.makeText(context, "量尺任务已创建", Toast.LENGTH_SHORT).show()
            navController.previousBackStackEntry?.savedStateHandle?.set("needRefresh", true)
            @Suppress("UNCHECKED_CAST")
            if (method.value == "self") navController.navigate("measure/$id", UiActionLambda.navigateLambda as NavOptionsBuilder.() -> Unit)
            else navController.popBackStack()
        }.onFailure {
            Toast.makeText(context, "创建失败：${it.message}", Toast.LENGTH_SHORT).show()
        }
        viewModel.selectedMeasureId.value = null
    }

    Scaffold(
        // The first commit's bar: 新建量房 without a customer, 创建量尺任务 for the route's customer; its back button pops.
        topBar = { CreateTaskContent(selectCustomer, navController, 2).invoke(currentComposer, 0) },
        bottomBar = {
            OrderFormContent(
                submitting, selectCustomer, viewModel, customerId, date, time, selected, name, phone, address, remark,
                province, city, district, street, community, detail, 1,
            ).invoke(currentComposer, 0)
        },
    ) { padding ->
        MeasureAppointmentContent(
            padding, selectCustomer, viewModel, keyword, name, options, searching, selected, address, phone, extra, customerState,
            method, surveyors, surveyorId, type, date, time, province, city, district, street, regionOptions, regionExpanded,
            detail, remark,
        )
    }
}

/** A view-model flow as the form's state: each value of the flow is written into it. */
@Composable
private fun <T> StateFlow<T>.asMutableState(): MutableState<T> {
    val state = remember(this) { mutableStateOf(value) }
    LaunchedEffect(this) { collect { state.value = it } }
    return state
}
