package app.ui.callanalysis

import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.automirrored.filled.ArrowBack
import androidx.compose.material3.ExperimentalMaterial3Api
import androidx.compose.material3.Icon
import androidx.compose.material3.IconButton
import androidx.compose.material3.Scaffold
import androidx.compose.material3.Text
import androidx.compose.material3.TopAppBar
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.collectAsState
import androidx.compose.runtime.mutableIntStateOf
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.hilt.navigation.compose.hiltViewModel
import app.customer.StageRepository
import app.customer.TagRepository
import app.customer.rememberStageRepository
import app.customer.rememberTagRepository
import app.customer2.CustomerCreateCallbacks
import app.customer2.CustomerCreateContent
import app.customer2.CustomerCreateState
import app.customer2.LoadBuildingsJob
import app.customer2.PrefillCommunityJob
import app.nav.NavigationController

/** 新建客户（route customer/create） */
object AddScreen {

    /**
     * The form's states live here; stages and sources load on entry (sources again on each retry),
     * and a saved customer opens its detail page in place of this one.
     */
    @OptIn(ExperimentalMaterial3Api::class)
    @Composable
    fun show(
        navController: NavigationController,
        viewModel: CustomerCreateCallbacks = hiltViewModel(),
        stageRepository: StageRepository = rememberStageRepository(),
        tagRepository: TagRepository = rememberTagRepository()
    ) {
        val customerName = remember { mutableStateOf("") }
        val phone = remember { mutableStateOf("") }
        val wechat = remember { mutableStateOf("") }
        val region = remember { mutableStateOf("") }
        val province = remember { mutableStateOf("") }
        val city = remember { mutableStateOf("") }
        val district = remember { mutableStateOf("") }
        val street = remember { mutableStateOf("") }
        val detailedAddress = remember { mutableStateOf("") }
        val communityName = remember { mutableStateOf("") }
        val latitude = remember { mutableStateOf<Double?>(null) }
        val longitude = remember { mutableStateOf<Double?>(null) }
        val source = remember { mutableStateOf("") }
        val sourcePickerVisible = remember { mutableStateOf(false) }
        val sourceError = remember { mutableStateOf<String?>(null) }
        val retrySourceState = remember { mutableStateOf(false) }
        val retryCount = remember { mutableStateOf(0) }
        val stageOptions = remember { mutableStateOf(emptyList<String>()) }
        val selectedStage = remember { mutableStateOf("") }
        val sourceOptions = remember { mutableStateOf(emptyList<String>()) }
        val uiState = viewModel.uiState.collectAsState()
        val communityMatches = viewModel.communityMatches.collectAsState()
        val matching = viewModel.matchingCommunity.collectAsState()

        LaunchedEffect(Unit) { PrefillCommunityJob(stageRepository, stageOptions, selectedStage).prefill() }
        // Each retry tap flips retrySourceState; the count it adds makes the load bypass the cache.
        LaunchedEffect(retrySourceState.value) {
            LoadBuildingsJob(tagRepository, retryCount, sourceOptions, sourceError).load()
            retryCount.value = retryCount.value + 1
        }
        LaunchedEffect(uiState.value) {
            val state = uiState.value
            if (state is CustomerCreateState.Success) {
                navController.navigate("customer/${state.customer.id}") { popUpTo("customer/create") { inclusive = true } }
            }
        }

        Scaffold(
            topBar = {
                TopAppBar(
                    title = { Text("新建客户") },
                    navigationIcon = {
                        IconButton(onClick = { navController.popBackStack() }) {
                            Icon(Icons.AutoMirrored.Filled.ArrowBack, contentDescription = "返回")
                        }
                    }
                )
            }
        ) { padding ->
            CustomerCreateContent(
                padding, customerName, phone, wechat, region, province, city, district, street, detailedAddress,
                communityName, viewModel, latitude, longitude, source, sourcePickerVisible, sourceError,
                retrySourceState, stageOptions, selectedStage, uiState, sourceOptions, communityMatches, matching
            )
        }
    }
}
