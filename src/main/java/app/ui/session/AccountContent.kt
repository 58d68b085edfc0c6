package app.ui.session

import androidx.compose.foundation.layout.padding
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.automirrored.filled.ExitToApp
import androidx.compose.material3.Scaffold
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.State
import androidx.compose.runtime.currentComposer
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.vector.ImageVector
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import app.ui.callanalysis.DetailScreen
import app.ui.sales.accountPageBody
import C3.G_2
import com.brisatra.app.data.remote.api.UserProfile

/**
 * The account page's frame (route "surveyor_profile"), in no file: a 我的 title over the first commit's body, OrderFormContent
 * kind 5 (`accountPageBody`: the name's initial, the name, the role badge, and 退出登录, which opens the page's dialog).
 */
@Composable
@Suppress("UNCHECKED_CAST", "UNUSED_PARAMETER")
internal fun HomeScreenContent(navController: G_2, profileState: State<UserProfile?>, showDialogState: MutableState<Boolean>) {
    Scaffold(topBar = { Text("我的", Modifier.padding(16.dp), fontSize = 20.sp, fontWeight = FontWeight.Bold) }) { padding ->
        accountPageBody(padding, currentComposer, 0, profileState, showDialogState as MutableState<Any?>)
    }
}

/** The exit icon of the logout button. */
fun DetailScreen.exitIcon(): ImageVector = Icons.AutoMirrored.Filled.ExitToApp
