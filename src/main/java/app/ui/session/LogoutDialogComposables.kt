package app.ui.session

import androidx.compose.material3.Text
import androidx.compose.runtime.Composable

/**
 * Slot lambdas for the AlertDialog title and text in AccountScreens.
 */
object LogoutDialogComposables {
    // Title of the logout confirmation dialog
    val title: @Composable () -> Unit = {
        Text(text = "确认退出")
    }

    // Body text of the logout confirmation dialog
    val text: @Composable () -> Unit = {
        Text(text = "确定要退出登录吗？")
    }
}
