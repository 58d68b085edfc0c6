/*
 * Renders one fixed piece of customer-screen UI, chosen by the integer kind given at construction,
 * when called as a no-argument composable. The companion holds one shared instance per kind, and
 * invoke switches on that kind. The pieces are a search hint and search and clear icons, a
 * notification icon with a badge, plain dialog title texts, and two white icon-over-label buttons.
 * No instance holds state, so the same object can be reused wherever that slot content is needed.
 */
package app.ui.sales

import androidx.compose.foundation.background
import androidx.compose.foundation.border
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.shape.CircleShape
import androidx.compose.material3.Icon
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import app.callrecord.ChartComposables
import app.lambda.NavArgumentFactory
import app.storage.ComposeTypography
import app.ui.callanalysis.DetailScreen
import app.ui.callanalysis.searchIcon
import app.callrecord.clearIcon
import app.ui.callanalysis.ThemeIconsD
import app.ui.theme.AppColors
import kotlin.jvm.internal.Lambda

/**
 * Composable slot contents used by the customer screens (search field, icons,
 * dialog titles and the floating action buttons), selected by [kind].
 */
internal class CustomerScreenSlots(private val kind: Int) : Lambda<Unit>(2),
    @Composable () -> Unit {
    /**
     * The kind numbers given to these instances must match the branches in invoke, or a slot shows
     * the wrong content.
     */
    companion object {
        val searchBarContent = CustomerScreenSlots(0)
        val noticeContent = CustomerScreenSlots(1)
        val clearButtonContent = CustomerScreenSlots(2)
        val noticeBodyContent = CustomerScreenSlots(3)
        val confirmDeleteContent = CustomerScreenSlots(4)
        val confirmDiscardContent = CustomerScreenSlots(5)
        val allFilterContent = CustomerScreenSlots(6)
        val remarkContent = CustomerScreenSlots(7)
        val analysisContent = CustomerScreenSlots(8)
        /**
         * Kind 9 has no branch of its own: it reaches the else branch, as any number other than 0
         * to 8 would.
         */
        val newCustomerContent = CustomerScreenSlots(9)
    }

    @Composable
    override fun invoke() {
        when (kind) {
            0 -> Text("搜索客户姓名或电话...", color = AppColors.SearchHint, fontSize = 14.sp)
            // The search icon and the clear icon share the hint colour so they match the
            // placeholder text.
            1 -> Icon(DetailScreen.searchIcon(), contentDescription = null, tint = AppColors.SearchHint)
            2 -> {
                // This icon is fixed at 16 dp, smaller than the 24 dp icons of the two button
                // kinds.
                Icon(
                    imageVector = ChartComposables.clearIcon(),
                    contentDescription = "清空",
                    modifier = Modifier.size(16.dp),
                    tint = AppColors.SearchHint,
                )
            }
            3 -> {
                // TopEnd alignment places the badge box in the icon's upper right corner, and its
                // 4 dp top and end padding pulls the badge inward from that corner.
                Box(
                    contentAlignment = Alignment.TopEnd,
                ) {
                    Icon(
                        imageVector = ThemeIconsD.notificationIcon(),
                        contentDescription = "通知",
                        tint = AppColors.NoticeIcon,
                    )
                    // Small round badge in the corner of the notification icon
                    Box(
                        Modifier
                            .padding(top = 4.dp, end = 4.dp)
                            .size(8.dp)
                            .clip(CircleShape)
                            .background(AppColors.BadgeFill)
                            .border(1.dp, AppColors.BadgeBorder, CircleShape),
                    )
                }
            }
            // Kinds 4, 5 and 7 render bare text in the default style, unlike the hint and filter
            // texts, which set a font size.
            4 -> Text("确认删除")
            5 -> Text("确认退回公海")
            6 -> Text("全部", fontSize = 12.sp)
            7 -> Text("分配备注（选填）")
            // The icon sits above a short white label, centred horizontally. The label's 9 sp size
            // with a 10 sp line height keeps it tight under the 24 dp icon.
            8 -> Column(
                horizontalAlignment = Alignment.CenterHorizontally,
            ) {
                Icon(
                    imageVector = NavArgumentFactory.analysisIcon(),
                    contentDescription = "客户分析",
                    modifier = Modifier.size(24.dp),
                    tint = Color.White,
                )
                Text(
                    text = "分析",
                    color = Color.White,
                    fontSize = 9.sp,
                    lineHeight = 10.sp,
                )
            }
            else -> Column(
                horizontalAlignment = Alignment.CenterHorizontally,
            ) {
                Icon(
                    imageVector = ComposeTypography.addCustomerIcon(),
                    contentDescription = "新建客户",
                    modifier = Modifier.size(24.dp),
                    tint = Color.White,
                )
                // The label uses the same sizing as the analysis button's label so the two buttons
                // line up.
                Text(
                    text = "新增",
                    color = Color.White,
                    fontSize = 9.sp,
                    lineHeight = 10.sp,
                )
            }
        }
    }
}
