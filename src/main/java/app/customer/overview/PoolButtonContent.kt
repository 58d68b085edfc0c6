/*
 * Renders one of four fixed contents for buttons and list spacing, chosen by an integer index. The
 * companion holds one shared instance per index, so callers reuse these instances rather than
 * creating new lambdas. Each call emits its composables straight into the caller's layout scope.
 */
package app.customer.overview

import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.width
import androidx.compose.material3.Icon
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import app.storage.AppColors
import app.ui.callanalysis.ThemeIconsC

class PoolButtonContent(private val index: Int) {

    @Composable
    operator fun invoke(): Unit = when (index) {
        0 -> Text(text = "重新加载")
        1 -> Spacer(modifier = Modifier.height(24.dp))
        2 -> Text(text = "查看详情", fontSize = 13.sp, fontWeight = FontWeight.Medium)
        else -> {
            Icon(imageVector = ThemeIconsC.historyIcon(), contentDescription = null, modifier = Modifier.size(14.dp), tint = AppColors.accent)
            Spacer(modifier = Modifier.width(4.dp))
            Text(text = "流转记录", color = AppColors.accent, fontSize = 12.sp, fontWeight = FontWeight.Medium)
        }
    }

    companion object {
        /** 加载失败重试按钮 */
        val reloadButton = PoolButtonContent(0)

        /** 列表项间距 */
        val spacerItem = PoolButtonContent(1)

        /** "查看详情"按钮内容 */
        val detailsButton = PoolButtonContent(2)

        /** 流转记录入口按钮 */
        val transferButton = PoolButtonContent(3)
    }
}
