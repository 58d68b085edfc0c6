/*
 * Draws the messages page and one message row. The screen collects the view model's uiState and
 * hands it, the pull-refresh state, the navigation controller and the context to renderMessageList
 * inside a Scaffold. The row shows the unread mark and the body only when they apply.
 */
package app.shared

import androidx.compose.foundation.background
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.shape.CircleShape
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material.ExperimentalMaterialApi
import androidx.compose.material.pullrefresh.rememberPullRefreshState
import androidx.compose.material3.Card
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Scaffold
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.collectAsState
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import app.dashboard2.renderMessageList
import app.nav.NavigationController
import app.notification.MessageItem
import app.notification.NotificationViewModel

/**
 * The messages page (routes "messages" and "messages_tab"), which the first commit calls and does not hold: it collects the
 * ViewModel's state and draws the first commit's body [renderMessageList] under pull-to-refresh; and the list's row.
 */
object SharedComposables {
    /**
     * rememberPullRefreshState is an experimental Material API, so this opt-in is required to call
     * it.
     */
    @OptIn(ExperimentalMaterialApi::class)
    @Composable
    fun notificationScreen(nav: NavigationController, viewModel: NotificationViewModel) {
        // Collecting makes the screen recompose on each new state, including changes to
        // isRefreshing.
        val uiState = viewModel.uiState.collectAsState()
        // The refresh indicator follows isRefreshing. A pull calls viewModel.refresh, which must
        // reset isRefreshing for the indicator to stop.
        val refreshState = rememberPullRefreshState(uiState.value.isRefreshing, { viewModel.refresh() })
        val context = LocalContext.current
        // The Scaffold's padding is passed on to the body so that the content is inset correctly.
        Scaffold { padding -> renderMessageList(padding, uiState, viewModel, refreshState, nav, context) }
    }

    /** One message: an unread dot, title, time and body. */
    @Composable
    fun messageItem(item: MessageItem, onClick: () -> Any?) {
        // The whole card takes the click. Whatever onClick returns is ignored.
        Card(Modifier.fillMaxWidth().clickable { onClick() }, shape = RoundedCornerShape(12.dp)) {
            Column(Modifier.padding(14.dp)) {
                Row(verticalAlignment = Alignment.CenterVertically) {
                    // An unread message gets an 8 dp error-coloured dot and a 6 dp gap. A read
                    // message starts at its title.
                    if (!item.isRead) {
                        Box(Modifier.size(8.dp).background(MaterialTheme.colorScheme.error, CircleShape))
                        Spacer(Modifier.size(6.dp))
                    }
                    // weight(1f) gives the title the space that is left, which pushes the time to
                    // the end of the row.
                    Text(item.title, fontWeight = FontWeight.Bold, modifier = Modifier.weight(1f))
                    Text(item.time, fontSize = 12.sp, color = Color.Gray)
                }
                // An empty body draws neither the text nor its 6 dp gap.
                if (item.body.isNotEmpty()) {
                    Spacer(Modifier.height(6.dp))
                    Text(item.body, fontSize = 14.sp)
                }
            }
        }
    }
}
