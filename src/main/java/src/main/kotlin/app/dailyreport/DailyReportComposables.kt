/*
 * Holds small composables for the daily report screens: fixed Chinese titles, hint texts and icons
 * whose content descriptions name their actions. None of them takes parameters or handles clicks,
 * so callers supply layout, state and click handling around them. Titles share one font weight,
 * while the icons differ only in image, size and tint.
 */
package app.dailyreport

import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.material3.Icon
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import T3.B
import android.support.v4.media.session.G
import android.support.v4.media.session.I
import t0.e
import t0.h
import t0.j

// Composable 子组件
object DailyReportComposables {
    @Composable fun todayReportTitle() = Text("今日日报", fontWeight = u1.k_2.z)

    /**
     * Only the add and reduce icons are fixed at 16 dp; the back, history and day or month icons
     * keep Icon's default size.
     */
    @Composable fun addButton() { Icon(T3.u_2.B(), "增加", Modifier.size(16.dp)) }
    @Composable fun reduceButton() { Icon(t0.j_2.j(), "减少", Modifier.size(16.dp)) }

    @Composable fun backButton() { Icon(b1.c_2.D(), "返回") }

    @Composable fun historyButton() { Icon(t0.b_2.h(), "历史日报") }

    @Composable fun feedbackText() = Text("产品及销售能力问题反馈")
    @Composable fun inviteHintText() = Text("如：邀约能力欠缺、某产品报价竞争力不足…")
    @Composable fun planText() = Text("明日工作计划")
    @Composable fun timeHintText() = Text("如：上午9点半市北量尺，下午1点回公司接客资…")
    /**
     * A small 10 sp tag text, padded 6 dp across and 2 dp down, colored with the theme's
     * onSecondaryContainer.
     */
    @Composable fun placeholderText() = Text("预填", modifier = Modifier.padding(horizontal = 6.dp, vertical = 2.dp), color = MaterialTheme.colorScheme.onSecondaryContainer, fontSize = 10.sp)

    @Composable fun teamReportTitle() = Text("团队日报", fontWeight = u1.k_2.z)

    @Composable fun viewByDayText() = Text("按天查看")
    @Composable fun rangeSummaryText() = Text("区间汇总")
    @Composable fun prevDayButton() { Icon(android.support.v4.media.session.b_2.G(), "前一天") }
    @Composable fun nextDayButton() { Icon(b1.c_2.E(), "后一天") }
    @Composable fun prevMonthButton() { Icon(android.support.v4.media.session.b_2.I(), "上一月") }
    @Composable fun nextMonthButton() { Icon(b1.c_2.G(), "下一月") }

    @Composable fun historyTitle() = Text("历史日报", fontWeight = u1.k_2.z)

    /**
     * backButton, returnButton and returnToListButton draw the same icon and description, so
     * changing one does not change the others.
     */
    @Composable fun returnButton() { Icon(b1.c_2.D(), "返回") }
    @Composable fun returnToListButton() { Icon(b1.c_2.D(), "返回") }

    @Composable fun commentPlaceholder() = Text("写下你的点评…", fontSize = 13.sp)

    /**
     * The delete icon takes the theme's error color; the other icons use Icon's default tint.
     */
    @Composable fun deleteButton() { Icon(t0.e_2.e(), "删除", Modifier.size(16.dp), MaterialTheme.colorScheme.error) }
}
