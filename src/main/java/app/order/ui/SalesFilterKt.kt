/*
 * Builds the filter bottom sheet for the order list, along with the chip and tag composables it
 * uses, the status-to-tone mappings and currency formatting. FilterSheet keeps no selection state
 * of its own. It renders the values passed in and reports each tap through callbacks, so the
 * caller must pass the changed values back for the selection to move. The report-status and
 * order-status groups share the sheet, and mode decides which of them shows its current value.
 */
package app.order.ui

import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.ExperimentalLayoutApi
import androidx.compose.foundation.layout.FlowRow
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material3.Button
import androidx.compose.material3.ExperimentalMaterial3Api
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.ModalBottomSheet
import androidx.compose.material3.RadioButton
import androidx.compose.material3.Surface
import androidx.compose.material3.Text
import androidx.compose.material3.TextButton
import androidx.compose.material3.rememberModalBottomSheetState
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.text.style.TextOverflow
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import app.ui.theme.AppColors

/**
 * Chip labels for the source filter. The label itself is passed to onSourceChange, so these
 * strings are also the filter values.
 */
internal val sourceOptions = listOf("门店自然客", "客户转介绍", "小区推广", "设计师推荐", "老客户复购", "网络推广", "抖音")
/**
 * reportStatuses and orderStatuses feed the two status groups, and every entry has its own branch
 * in reportStatusTone or orderStatusTone.
 */
internal val reportStatuses = listOf("草稿", "待审核", "已通过", "已驳回")
internal val orderStatuses = listOf("待下单", "生产中", "待发货", "待安装", "安装中", "已完成", "已取消")

/**
 * Each value has the form field:direction, for example total_amount:DESC. It is the string
 * onSortChange receives and the one sortValue is compared against.
 */
internal val sortOptions = listOf(
    SortOption("创建时间（近→远）", "created_at:DESC"),
    SortOption("创建时间（远→近）", "created_at:ASC"),
    SortOption("金额（高→低）", "total_amount:DESC"),
    SortOption("金额（低→高）", "total_amount:ASC")
)

@OptIn(ExperimentalMaterial3Api::class)
@Composable
internal fun FilterSheet(
    visible: Boolean,
    mode: String,
    reportStatus: String?,
    orderStatus: String?,
    source: String?,
    sortValue: String,
    onReportStatusChange: (String?) -> Unit,
    onOrderStatusChange: (String?) -> Unit,
    onSourceChange: (String?) -> Unit,
    onSortChange: (String) -> Unit,
    onReset: () -> Unit,
    onConfirm: () -> Unit,
    onDismiss: () -> Unit
) {
    // Returning before ModalBottomSheet leaves the sheet out of composition. Its remembered sheet
    // state is dropped and created anew each time visible turns true.
    if (!visible) return
    ModalBottomSheet(
        onDismissRequest = onDismiss,
        sheetState = rememberModalBottomSheetState(skipPartiallyExpanded = true),
        containerColor = MaterialTheme.colorScheme.surface
    ) {
        Column(verticalArrangement = Arrangement.spacedBy(8.dp)) {
            Text(text = "筛选条件", fontSize = 16.sp, fontWeight = FontWeight.Medium)
            FilterGroup(
                title = "报单状态",
                selectedValue = if (mode == "report") reportStatus else null,
                options = reportStatuses,
                onSelect = onReportStatusChange
            )
            FilterGroup(
                title = "订单状态",
                selectedValue = if (mode == "order") orderStatus else null,
                options = orderStatuses,
                onSelect = onOrderStatusChange
            )
            FilterGroup(
                title = "客户来源",
                selectedValue = source,
                options = sourceOptions,
                onSelect = onSourceChange
            )
            Column(verticalArrangement = Arrangement.spacedBy(8.dp)) {
                Text(
                    text = "排序方式",
                    color = MaterialTheme.colorScheme.onSurfaceVariant,
                    fontSize = 12.sp,
                    fontWeight = FontWeight.Medium
                )
                Column(verticalArrangement = Arrangement.spacedBy(8.dp)) {
                    sortOptions.forEach { option ->
                        val checked = sortValue == option.value
                        Row(
                            modifier = Modifier.fillMaxWidth().clickable { onSortChange(option.value) },
                            verticalAlignment = Alignment.CenterVertically,
                            horizontalArrangement = Arrangement.spacedBy(8.dp)
                        ) {
                            // onClick is null, so the radio button takes no input itself. The
                            // Row's clickable handles the tap, and tapping the current option
                            // calls onSortChange again with the same value.
                            RadioButton(
                                selected = checked,
                                onClick = null
                            )
                            Text(
                                text = option.label,
                                fontSize = 14.sp,
                                color = if (checked) MaterialTheme.colorScheme.primary else AppColors.TEXT_PRIMARY
                            )
                        }
                    }
                }
            }
            // Both buttons only invoke their callbacks. Nothing here changes the values or closes
            // the sheet.
            Row(modifier = Modifier.fillMaxWidth(), horizontalArrangement = Arrangement.spacedBy(8.dp)) {
                TextButton(onClick = onReset) { Text("重置") }
                Button(onClick = onConfirm) { Text("确定") }
            }
        }
    }
}

/**
 * A selected chip uses the primary color with white text, and an unselected chip uses a neutral
 * background. The whole surface is the click target.
 */
@Composable
internal fun FilterChip(
    label: String,
    selected: Boolean,
    onClick: () -> Unit
) {
    Surface(
        modifier = Modifier.clickable(onClick = onClick),
        shape = RoundedCornerShape(8.dp),
        color = if (selected) MaterialTheme.colorScheme.primary else AppColors.NEUTRAL_BG,
        contentColor = if (selected) Color.White else AppColors.TEXT_PRIMARY
    ) {
        Text(
            text = label,
            fontSize = 13.sp,
            modifier = Modifier.padding(horizontal = 12.dp, vertical = 6.dp)
        )
    }
}

// Emits a title and a wrapping row of chips; an "unrestricted" chip clears the selection.
@OptIn(ExperimentalLayoutApi::class)
@Composable
internal fun FilterGroup(
    title: String,
    options: List<String>,
    selectedValue: String?,
    onSelect: (String?) -> Unit
) {
    Text(
        text = title,
        color = MaterialTheme.colorScheme.onSurfaceVariant,
        fontSize = 12.sp,
        fontWeight = FontWeight.Medium
    )
    Spacer(Modifier.height(8.dp))
    FlowRow(
        modifier = Modifier,
        horizontalArrangement = Arrangement.spacedBy(8.dp),
        verticalArrangement = Arrangement.spacedBy(8.dp)
    ) {
        FilterChip(
            label = "不限",
            selected = selectedValue == null,
            onClick = { onSelect(null) }
        )
        options.forEach { option ->
            FilterChip(
                label = option,
                selected = selectedValue == option,
                onClick = { onSelect(if (selectedValue == option) null else option) }
            )
        }
    }
}

@Composable
internal fun StatusTag(
    text: String,
    tone: FeedbackAction,
    modifier: Modifier = Modifier
) {
    // Neither when expression has an else branch, so each FeedbackAction constant needs a branch
    // in both of them.
    val background = when (tone) {
        FeedbackAction.SUCCESS -> AppColors.SUCCESS_BG
        FeedbackAction.WARNING -> AppColors.WARNING_BG
        FeedbackAction.INFO -> AppColors.INFO_BG
        FeedbackAction.ERROR -> AppColors.ERROR_BG
        FeedbackAction.NEUTRAL -> AppColors.NEUTRAL_BG
    }
    val textColor = when (tone) {
        FeedbackAction.SUCCESS -> AppColors.SUCCESS
        FeedbackAction.WARNING -> AppColors.WARNING
        FeedbackAction.INFO -> AppColors.INFO
        FeedbackAction.ERROR -> AppColors.ERROR
        FeedbackAction.NEUTRAL -> AppColors.TEXT_SECONDARY
    }
    Surface(
        modifier = modifier,
        color = background,
        contentColor = textColor,
        shape = RoundedCornerShape(4.dp)
    ) {
        Text(
            text = text,
            fontSize = 11.sp,
            maxLines = 1,
            overflow = TextOverflow.Ellipsis,
            modifier = Modifier.padding(horizontal = 8.dp, vertical = 2.dp)
        )
    }
}

/**
 * Null or unknown statuses get NEUTRAL. 待签约 maps to WARNING even though it is not one of the
 * reportStatuses.
 */
internal fun reportStatusTone(status: String?) = when (status) {
    "待审核" -> FeedbackAction.WARNING
    "已通过" -> FeedbackAction.SUCCESS
    "已驳回" -> FeedbackAction.ERROR
    "待签约" -> FeedbackAction.WARNING
    "草稿" -> FeedbackAction.NEUTRAL
    else -> FeedbackAction.NEUTRAL
}

/**
 * Only 待安装 is WARNING and only 已完成 is SUCCESS. The other in-progress statuses are INFO, while 已取消,
 * null and unknown values are NEUTRAL.
 */
internal fun orderStatusTone(status: String?) = when (status) {
    "待下单" -> FeedbackAction.INFO
    "生产中" -> FeedbackAction.INFO
    "待发货" -> FeedbackAction.INFO
    "待安装" -> FeedbackAction.WARNING
    "安装中" -> FeedbackAction.INFO
    "已完成" -> FeedbackAction.SUCCESS
    "已取消" -> FeedbackAction.NEUTRAL
    else -> FeedbackAction.NEUTRAL
}

/**
 * Rounds to the nearest whole unit before grouping digits: for example, 12345.6 rounds to 12346
 * and prints as ¥12,346. The grouping separator follows the default locale.
 */
internal fun formatCurrency(amount: Double): String = "¥" + String.format("%,d", Math.round(amount))
