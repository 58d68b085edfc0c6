// Joins: the messages page's names in the package its body (app.dashboard2.renderMessageList) calls them from.
package M5

import androidx.compose.foundation.layout.RowScope
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable

typealias MessageItem = app.notification.MessageItem
typealias MessagesUiState = app.notification.MessagesUiState
typealias MessagesViewModel = app.notification.NotificationViewModel

/** The page's actions by kind: 1 (the error view's 重试) loads the list again. */
class MessageActions(private val viewModel: MessagesViewModel, private val kind: Int) : () -> Unit {
    override fun invoke() {
        if (kind == 1) viewModel.loadNotifications()
    }
}

object MessageTexts {
    val retry: @Composable RowScope.() -> Unit = { Text("重试") }
}
