package app.customer.overview

import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.width
import androidx.compose.material3.SnackbarHostState
import androidx.compose.material3.Text
import androidx.compose.material3.TextButton
import androidx.compose.runtime.Composable
import androidx.compose.runtime.currentComposer
import androidx.compose.foundation.lazy.LazyItemScope
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.collectAsState
import androidx.compose.runtime.getValue
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import app.nav.NavigationController
import app.ui.theme.SeaTextHint
import app.ui.theme.SeaTextSecondary
import app.ui.sales.PoolCardItem
import com.brisatra.app.data.remote.api.CustomerDto
import com.brisatra.app.data.remote.api.PublicSeaPoolDto
import kotlinx.coroutines.CoroutineScope

/** 公海排序 */
enum class PublicSeaSortOrder(val sortKey: String, val label: String) {
    LATEST("latest", "最新掉入")
}

typealias SortOrder = PublicSeaSortOrder

/** 领取配额 */
data class QuotaState(
    val todayClaimed: Int,
    val todayRemaining: Int,
    val privateCount: Int,
    val privateRemaining: Int
)

/** 公海池切换项：the pool and the page's view model, whose pool card (the first commit's) selects through it */
class PoolOption(val pool: PublicSeaPoolDto, val viewModel: PublicSeaViewModel) {
    val id: Int get() = pool.id
}

/** 摘要统计：今日已领、今日剩余、私海客户、剩余名额 */
data class SummaryStats(
    val claimed: Int = 0,
    val remaining: Int = 0,
    val privateSea: Int = 0,
    val remainingAmount: Int = 0
)

/** 公海客户行 */
data class CustomerWithRef(val customer: CustomerDto)

/** 公海列表加载状态 */
sealed class PoolLoadState<out T> {
    object Loading : PoolLoadState<Nothing>()
    object Empty : PoolLoadState<Nothing>()
    data class Error(val message: String) : PoolLoadState<Nothing>()
    data class Success<out T>(val data: T) : PoolLoadState<T>()
}

/**
 * The pool chip CustomerSummaryContent calls: the first commit's pool card (LazyItemContent kind 6, [PoolCardItem]) for
 * [option], marked when [selected]; the card's own tap (ItemAction kind 28) selects the pool, as [onClick] does.
 */
@Suppress("UNUSED_PARAMETER")
@Composable
internal fun LazyItemScope.PoolChip(option: PoolOption, selected: Boolean, onClick: () -> Unit) {
    val selectedId = remember(selected) { mutableStateOf(if (selected) option.id else null) }
    PoolCardItem(listOf(option.pool), selectedId, option.viewModel).invoke(this, 0, currentComposer, 0)
}

@Composable
internal fun SeaSummaryStat(value: String, label: String) {
    Column(horizontalAlignment = Alignment.CenterHorizontally) {
        Text(text = value, color = Color.White, fontSize = 18.sp, fontWeight = FontWeight.Bold)
        Text(text = label, color = Color.White.copy(alpha = 0.85f), fontSize = 11.sp)
    }
}

@Composable
internal fun SeaSummaryDivider() {
    Spacer(modifier = Modifier.width(1.dp).height(28.dp).background(Color.White.copy(alpha = 0.4f)))
}

/**
 * 公海客户行：the first commit's [CustomerRowRenderer] draws the card (a tap claims through MultiStepAction kind 8, a long press opens
 * the customer, 创建量尺任务 chooses the customer for a new measure task, whose form then opens); "流转记录" below it shows the
 * customer's flow log.
 */
@Composable
internal fun LazyItemScope.PublicSeaCustomerItem(
    customer: CustomerWithRef,
    selection: MutableState<List<CustomerWithRef>>,
    viewModel: PublicSeaViewModel,
    scope: CoroutineScope,
    snackbarHostState: SnackbarHostState,
    navController: NavigationController,
    pendingItems: MutableState<List<String>>,
    expandedCustomer: MutableState<String?>
) {
    val dto = customer.customer
    val key = dto.id.toString()
    val selectedIds = remember(selection.value) { mutableStateOf(selection.value.map { it.customer.id }.toSet()) }
    val newTaskCustomer = remember { mutableStateOf<CustomerDto?>(null) }
    LaunchedEffect(newTaskCustomer.value) {
        newTaskCustomer.value?.let { chosen ->
            newTaskCustomer.value = null
            CustomerNavigateAction(navController, chosen, 1)()
        }
    }
    Column {
        CustomerRowRenderer(listOf(dto), selectedIds, viewModel, scope, snackbarHostState, navController, newTaskCustomer)(this@PublicSeaCustomerItem, 0)
        TextButton(onClick = {
            if (expandedCustomer.value == key) {
                expandedCustomer.value = null
            } else {
                expandedCustomer.value = key
                viewModel.loadFlowLog(dto.id)
            }
        }) {
            Row(verticalAlignment = Alignment.CenterVertically) { PoolButtonContent.transferButton() }
        }
        if (expandedCustomer.value == key) {
            val busy by viewModel.busy.collectAsState()
            val flows by viewModel.message.collectAsState()
            when {
                busy -> Text(text = "加载中…", color = SeaTextHint, fontSize = 12.sp)
                flows.isEmpty() -> Text(text = "暂无流转记录", color = SeaTextHint, fontSize = 12.sp)
                else -> flows.forEach { flow ->
                    val who = listOfNotNull(flow.from_owner_name, flow.to_owner_name).joinToString(" → ")
                    Text(
                        text = listOfNotNull(flow.created_at, flow.label ?: flow.action, who.ifBlank { null }, flow.remark).joinToString("  "),
                        color = SeaTextSecondary,
                        fontSize = 12.sp
                    )
                }
            }
        }
    }
}
