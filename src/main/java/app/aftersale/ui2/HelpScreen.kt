package app.aftersale.ui2

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.material.ExperimentalMaterialApi
import androidx.compose.material.pullrefresh.rememberPullRefreshState
import androidx.compose.material3.Button
import androidx.compose.material3.IconButton
import androidx.compose.material3.Scaffold
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.currentComposer
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.hilt.navigation.compose.hiltViewModel
import androidx.navigation.NavController
import androidx.navigation.NavHostController
import app.camera.EmptyResult
import app.camera.NoneResult
import app.camera.SuccessResult
import app.dashboard2.renderAfterSaleList

/** The status chips of the list (app.filters.ChipRowLambda): a null key is every status. */
internal val ticketStatusOptions = listOf(
    null to "全部",
    "待派工" to "待派工",
    "已派工" to "已派工",
    "处理中" to "处理中",
    "待验收" to "待验收",
    "已完成" to "已完成"
)

/**
 * Route "after-sale": the sales side's after-sale tickets. Its Scaffold content is the first commit's body, SalesPageLambda
 * kind 3 (renderAfterSaleList: the status chips, then the load, error, empty or list state under a pull refresh); a ticket
 * opens "after-sale/{id}", and 报售后 opens "after-sale/create/0" (no customer chosen). The title, back icon and 报售后
 * are the first commit's (AfterSaleTextLambdas 19-21). The frame is in no file: written from the body's fields.
 */
@OptIn(ExperimentalMaterialApi::class)
@Composable
fun HelpScreen(navController: NavController, viewModel: RuleHandler = hiltViewModel()) {
    val filter = remember { mutableStateOf(viewModel.status.value) }
    val result = remember { mutableStateOf<Any?>(NoneResult) }
    val refreshing = remember { mutableStateOf(false) }
    LaunchedEffect(viewModel) {
        viewModel.load()
        viewModel.result.collect {
            result.value = if (it is SuccessResult<*> && (it.data as List<*>).isEmpty()) EmptyResult else it
            if (it !is NoneResult) refreshing.value = false
        }
    }
    val refreshState = rememberPullRefreshState(refreshing.value, onRefresh = { refreshing.value = true; viewModel.load() })
    Scaffold(topBar = {
        Row(modifier = Modifier.fillMaxWidth(), horizontalArrangement = Arrangement.SpaceBetween, verticalAlignment = Alignment.CenterVertically) {
            IconButton(onClick = { navController.popBackStack() }) { AfterSaleTextLambdas.backButtonAfterSale(currentComposer, 0) }
            AfterSaleTextLambdas.afterSaleWorkOrderLabel(currentComposer, 0)
            Button(onClick = { navController.navigate("after-sale/create/0") }) { AfterSaleTextLambdas.afterSaleLabelAlt(currentComposer, 0) }
        }
    }) { padding ->
        renderAfterSaleList(padding, currentComposer, 0, filter, result, refreshState, viewModel, refreshing, navController as NavHostController)
    }
}
