package app.ui.session

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.automirrored.filled.ExitToApp
import androidx.compose.material3.Card
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.OutlinedButton
import androidx.compose.material3.Surface
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.State
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.vector.ImageVector
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import app.ui.callanalysis.DetailScreen
import C3.G_2
import com.brisatra.app.data.remote.api.UserProfile

/**
 * Body of the account page (route "surveyor_profile"): the signed-in user's name, account and role (roleLabels, "未知角色" when
 * the role has no label), and the 退出登录 button that opens the page's confirmation dialog.
 */
@Composable
internal fun HomeScreenContent(navController: G_2, profileState: State<UserProfile?>, showDialogState: MutableState<Boolean>) {
    val profile = profileState.value
    Column(Modifier.fillMaxSize().padding(16.dp), verticalArrangement = Arrangement.spacedBy(16.dp)) {
        Text("我的", fontSize = 20.sp, fontWeight = FontWeight.Bold)
        Card(Modifier.fillMaxWidth()) {
            Column(Modifier.padding(16.dp), verticalArrangement = Arrangement.spacedBy(8.dp)) {
                Text(profile?.real_name ?: profile?.username ?: "", fontSize = 18.sp, fontWeight = FontWeight.SemiBold)
                Text(profile?.username ?: "", fontSize = 13.sp, color = MaterialTheme.colorScheme.onSurfaceVariant)
                Surface(shape = RoundedCornerShape(12.dp), color = MaterialTheme.colorScheme.primaryContainer) {
                    Text(AccountScreens.roleLabels[profile?.role] ?: profile?.role ?: "未知角色", Modifier.padding(horizontal = 12.dp, vertical = 4.dp), fontSize = 12.sp)
                }
            }
        }
        OutlinedButton(onClick = { showDialogState.value = true }, modifier = Modifier.fillMaxWidth(), content = DialogButtonComposables.outlined)
    }
}

/** The exit icon of the logout button. */
fun DetailScreen.exitIcon(): ImageVector = Icons.AutoMirrored.Filled.ExitToApp
