package android.support.v4.media.session

import androidx.compose.foundation.layout.Row
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.filled.ChevronLeft
import androidx.compose.ui.graphics.vector.ImageVector
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import androidx.hilt.navigation.compose.hiltViewModel
import androidx.navigation.NavHostController
import app.notification.MessageStats
import app.shared.SharedComposables

/** The messages page (routes "messages" and "messages_tab"). */
@Composable
fun b_2.h(nav: NavHostController) = SharedComposables.notificationScreen(nav, hiltViewModel())

/** The messages page's header (its stats): the title and the unread count. */
@Composable
fun b_2.l(stats: MessageStats) {
    Row(Modifier.fillMaxWidth().padding(16.dp, 12.dp), verticalAlignment = Alignment.CenterVertically) {
        Text("消息", fontSize = 18.sp, fontWeight = FontWeight.Bold, modifier = Modifier.weight(1f))
        if (stats.unread > 0) Text("${stats.unread} 条未读", fontSize = 12.sp, color = Color.Gray)
    }
}

/** Whether a message type belongs to an order (order, order_update, order_approved ...): it opens the order's timeline. */
fun b_2.K(type: String?): Boolean = type != null && type.startsWith("order")

/** ChevronLeft: the team daily report's 前一天. */
fun b_2.G(): ImageVector = Icons.Filled.ChevronLeft

/** ChevronLeft: the daily report history's 上一月. */
fun b_2.I(): ImageVector = Icons.Filled.ChevronLeft

/** One message in decompiled form (the message rows of app.ui.sales.SalesListItemRenderer, kind 2, call it so). */
@Suppress("UNCHECKED_CAST")
fun b_2.k(item: app.notification.MessageItem, onClick: () -> Any?, composer: androidx.compose.runtime.Composer, changed: Int) {
    val content: @Composable () -> Unit = { SharedComposables.messageItem(item, onClick) }
    (content as Function2<androidx.compose.runtime.Composer, Int, Unit>).invoke(composer, 1)
}
