package app.dashboard2

import androidx.compose.foundation.layout.size
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.filled.Notifications
import androidx.compose.material3.Icon
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp

// Notifications icon.
internal val NOTIFICATIONS_CONTENT: @Composable () -> Unit = {
    Icon(
        imageVector = Icons.Default.Notifications,
        contentDescription = "消息",
        modifier = Modifier.size(20.dp),
        tint = MaterialTheme.colorScheme.onSurface,
    )
}
// Placeholder text shown when there are no salespeople to choose from.
internal val emptyContent: @Composable () -> Unit = {
    Text(
        text = "暂无可选销售",
        color = MaterialTheme.colorScheme.outline,
        fontSize = 13.sp,
    )
}
// Dropdown arrow indicator.
internal val ARROW_CONTENT: @Composable () -> Unit = {
    Text(
        text = "▾",
        color = MaterialTheme.colorScheme.onSurfaceVariant,
        fontSize = 14.sp,
    )
}
