/*
 * Renders one of four fixed icons, or the search placeholder, on the public-sea page, picked by an
 * integer index. The companion exposes one shared instance per index. Index 0 draws the header
 * notification icon, 1 the hint text, 2 a small leading icon, and any other index the clear icon,
 * each sized and tinted from the shared colour set.
 */
package app.customer.overview

import androidx.compose.foundation.layout.size
import androidx.compose.material3.Icon
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import app.callrecord.ChartComposables
import app.storage.AppColors
import app.ui.callanalysis.DetailScreen
import app.ui.callanalysis.leadingIcon
import app.callrecord.clearIcon
import app.ui.callanalysis.ThemeIconsD

/** 公海页图标与搜索占位文字 */
class PoolSlotContent(private val index: Int) {

    @Composable
    operator fun invoke(): Unit = when (index) {
        0 -> Icon(imageVector = ThemeIconsD.notificationIcon(), contentDescription = "通知", modifier = Modifier.size(20.dp), tint = AppColors.headerIcon)
        1 -> Text(text = "搜索姓名/电话", color = AppColors.hint, fontSize = 14.sp)
        2 -> Icon(imageVector = DetailScreen.leadingIcon(), contentDescription = null, modifier = Modifier.size(16.dp), tint = AppColors.hint)
        else -> Icon(imageVector = ChartComposables.clearIcon(), contentDescription = "清空", modifier = Modifier.size(14.dp), tint = AppColors.hint)
    }

    companion object {
        /** 顶部通知图标 */
        val notificationContent = PoolSlotContent(0)

        /** 搜索输入框占位 */
        val searchBarContent = PoolSlotContent(1)

        /** 小尺寸提示图标 */
        val emptyIconContent = PoolSlotContent(2)

        /** 清空图标 */
        val clearContent = PoolSlotContent(3)
    }
}
