package app.ui.session

import androidx.compose.foundation.layout.RowScope
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.width
import androidx.compose.material3.Icon
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import app.ui.callanalysis.DetailScreen
import u1.k_2

/**
 * Kept as object-level vals so every recomposition passes the same lambda instances. They are
 * RowScope extensions because Button, OutlinedButton and TextButton place their content in a Row.
 */
object DialogButtonComposables {
    // Content of the logout OutlinedButton: exit icon followed by the label
    val outlined: @Composable RowScope.() -> Unit = {
        Icon(
            imageVector = DetailScreen.exitIcon(),
            contentDescription = null,
            modifier = Modifier.size(18.dp)
        )
        Spacer(modifier = Modifier.width(8.dp))
        Text(text = "退出登录", fontSize = 14.sp, fontWeight = k_2.x)
    }

    // Content of the dialog's confirm Button
    val confirm: @Composable RowScope.() -> Unit = {
        Text(text = "确定")
    }

    // Content of the dialog's dismiss TextButton
    val cancel: @Composable RowScope.() -> Unit = {
        Text(text = "取消")
    }
}
