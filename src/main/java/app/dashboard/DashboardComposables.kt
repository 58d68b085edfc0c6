/*
 * Small stateless Compose pieces shared by the dashboard: a back-arrow icon, a centred notice that
 * a tag group has no data, and an all-sales label, styled from AppColors or fixed sizes.
 */
package app.dashboard

import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.automirrored.filled.ArrowBack
import androidx.compose.material3.Icon
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import app.ui.content.AppColors

// ═══════════════════════════════════════════
// 通用组件
// ═══════════════════════════════════════════

object DashboardComposables {

    /**
     * Only draws the icon with a back content description; it has no click handler, so the caller
     * must make it clickable.
     */
    @Composable fun returnButton() = Icon(imageVector = Icons.AutoMirrored.Filled.ArrowBack, contentDescription = "返回", tint = AppColors.iconTint)

    /** 标签组无数据提示 */
    @Composable fun emptyDataMessage() {
        Box(modifier = Modifier.fillMaxWidth().padding(24.dp), contentAlignment = Alignment.Center) {
            Text(text = "该标签组暂无数据", color = AppColors.hintText, fontSize = 12.sp)
        }
    }

    /** 全部销售标签 */
    @Composable fun allSalesLabel() = Text(text = "全部销售", fontSize = 13.sp)
}
