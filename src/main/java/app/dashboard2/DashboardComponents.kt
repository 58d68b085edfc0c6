// The dashboard's pieces that its first-commit frame calls and no file holds (DashboardComponents), written from their calls.
package app.dashboard2

import androidx.compose.foundation.background
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.shape.CircleShape
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.automirrored.filled.Assignment
import androidx.compose.material.icons.filled.EditNote
import androidx.compose.material.icons.filled.Groups
import androidx.compose.material.icons.filled.History
import androidx.compose.material.icons.filled.PhoneInTalk
import androidx.compose.material.icons.filled.Straighten
import androidx.compose.material3.Card
import androidx.compose.material3.Icon
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.vector.ImageVector
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import app.ai.analysis.invokeWith
import androidx.hilt.navigation.compose.hiltViewModel
import androidx.navigation.NavController
import app.lambda.Composer
import app.lambda.DashboardScreenRestart
import app.lambda.ScreenBodyCalls
import app.lambda.screenInRestartGroup
import app.lambda.openManagerReport
import app.location.UserSession
import app.nav.NavigationController
import app.ui.sales.NavRouteAction

object DashboardComponents {
    /**
     * The "dashboard" screen (DashboardPage) in its compiled form: a null ViewModel means the default one; its restart lambda
     * is the first commit's (SwitchingLambda kind 16, [DashboardScreenRestart]).
     */
    fun DashboardScreen(nav: NavController, viewModel: DashboardViewModel2?, composer: Composer, changed: Int) =
        screenInRestartGroup(0x44415348, composer, changed, { viewModel ?: hiltViewModel<DashboardViewModel2>() },
            { vm, group -> ScreenBodyCalls.dashboard(nav, vm, group, changed) }) { DashboardScreenRestart(nav, it, changed) }

    /**
     * The entries at the foot of the dashboard (the frame's last item, LazyItemLambda): everyone's 今日日报 (NavRouteAction 19);
     * for a manager ([isManager], the frame's scope flag) 团队日报 (20), 主管日报 by role (SwitchAction 19) and 分配日志 (21);
     * for an admin ([isAdmin]) 数据查看 (22); for everyone, 量房进度 (measure-sales, which no other file opens). The labels are
     * the titles of the pages they open.
     */
    fun DashboardMenu(navigator: NavigationController, isManager: Boolean, isAdmin: Boolean, composer: Composer, changed: Int) =
        invokeWith(composer, changed) {
            Card(Modifier.fillMaxWidth()) {
                Row(Modifier.fillMaxWidth().padding(vertical = 12.dp)) {
                    val entry = Modifier.weight(1f)
                    QuickActionButton("今日日报", Icons.Filled.EditNote, entry, NavRouteAction(navigator, 19))
                    if (isManager) {
                        QuickActionButton("团队日报", Icons.Filled.Groups, entry, NavRouteAction(navigator, 20))
                        QuickActionButton("主管日报", Icons.AutoMirrored.Filled.Assignment, entry) { openManagerReport(navigator, UserSession.role) }
                        QuickActionButton("分配日志", Icons.Filled.History, entry, NavRouteAction(navigator, 21))
                    }
                    if (isAdmin) QuickActionButton("数据查看", Icons.Filled.PhoneInTalk, entry, NavRouteAction(navigator, 22))
                    QuickActionButton("量房进度", Icons.Filled.Straighten, entry) { navigator.navigate("measure-sales") }
                }
            }
        }

    /** One entry: its icon in a tinted circle over its label; a tap runs [onClick]. */
    @Composable
    fun QuickActionButton(label: String, icon: ImageVector, modifier: Modifier, onClick: () -> Any?) {
        Column(modifier.clickable { onClick() }.padding(4.dp), horizontalAlignment = Alignment.CenterHorizontally) {
            Box(Modifier.size(40.dp).background(MaterialTheme.colorScheme.primaryContainer, CircleShape), contentAlignment = Alignment.Center) {
                Icon(icon, null, Modifier.size(22.dp), tint = MaterialTheme.colorScheme.onPrimaryContainer)
            }
            Spacer(Modifier.size(6.dp))
            Text(label, fontSize = 12.sp)
        }
    }
}
