// Joins: the messages page's category bar and list content, which its body (app.dashboard2.renderMessageList) calls.
package A5

import android.content.Context
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.lazy.LazyListScope
import androidx.compose.foundation.lazy.items
import androidx.compose.material3.Tab
import androidx.compose.material3.TabRow
import androidx.compose.material3.Text
import androidx.compose.material3.TextButton
import androidx.compose.runtime.Composable
import androidx.compose.runtime.State
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.dp
import androidx.navigation.NavHostController
import app.notification.MessageFilter
import app.notification.MessageItem
import app.notification.MessagesUiState
import app.notification.NotificationViewModel
import app.shared.SharedComposables
import app.ui.actions.MultiStepAction
import kotlinx.coroutines.flow.update

/** The bar under the header: 刷新, 全部已读 while any is unread, and the category tabs with their counts. */
@Composable
fun MessagesTopBar(uiState: State<MessagesUiState>, viewModel: NotificationViewModel) {
    val stats = uiState.value.stats
    androidx.compose.foundation.layout.Column {
        Row(Modifier.fillMaxWidth().padding(horizontal = 8.dp)) {
            TextButton(onClick = { viewModel.refresh() }) { Text("刷新") }
            if (stats.unread > 0) TextButton(onClick = { viewModel.markAllRead() }) { Text("全部已读") }
        }
        val labels = listOf("全部 ${stats.total}", "未读 ${stats.unread}", "通知 ${stats.notice}", "待办 ${stats.todo}")
        TabRow(selectedTabIndex = uiState.value.filter.ordinal) {
            MessageFilter.entries.forEach { f ->
                Tab(
                    selected = f == uiState.value.filter,
                    onClick = { viewModel.mutableUiState.update { it.copy(filter = f) } },
                    text = { Text(labels[f.ordinal]) },
                )
            }
        }
    }
}

/** The list's rows (kind 4): one message item each, a tap opening what it points at (the first commit's MultiStepAction kind 6: marks it read, then opens its order, customer, measure task or the AI page). */
fun ListContent(messages: List<MessageItem>, viewModel: NotificationViewModel, navigator: NavHostController, context: Context, kind: Int): LazyListScope.() -> Unit = {
    items(messages, key = { it.id }) { item ->
        SharedComposables.messageItem(item, MultiStepAction(item, viewModel, navigator, context, 6))
    }
}
