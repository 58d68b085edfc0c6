/*
 * Holds ready-made composable lambdas for the settings and profile screens: fixed text labels for
 * the edit, password and logout dialogs, two status rows that pair a small text with a trailing
 * icon, and a centered title bar with a bottom rule. Because they are vals of an object, each
 * lambda is created once and reused by every caller.
 */
package app.profile

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.width
import androidx.compose.material3.Icon
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.drawBehind
import androidx.compose.ui.geometry.Offset
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp

object SettingsContentLambda {
    val defaultPreview: @Composable () -> Unit = {
        Divider()
    }

    val editProfileLabel: @Composable () -> Unit = {
        Text(text = "编辑个人信息")
    }

    val changePasswordLabel: @Composable () -> Unit = {
        Text(text = "修改密码")
    }

    val oldPasswordLabel: @Composable () -> Unit = {
        Text(text = "原密码")
    }

    /**
     * Label for the new password field; the length rule it states is only text here, and nothing
     * in this object checks it.
     */
    val newPasswordLabel: @Composable () -> Unit = {
        Text(text = "新密码（至少6位）")
    }

    val confirmPasswordLabel: @Composable () -> Unit = {
        Text(text = "确认新密码")
    }

    /**
     * Server status row: 12sp text, a 4dp gap, then a 16dp icon, with the text and the icon
     * sharing one tint.
     */
    val serverStatusContent: @Composable () -> Unit = {
        Row(
            verticalAlignment = Alignment.CenterVertically,
            horizontalArrangement = Arrangement.Start,
            modifier = Modifier,
        ) {
            Text(
                text = "当前：业务端",
                color = ThemeColors.colorSkyBlue,
                fontSize = 12.sp,
            )
            Spacer(
                modifier = Modifier.width(4.dp),
            )
            Icon(
                imageVector = b1.c_2.G(),
                contentDescription = null,
                modifier = Modifier.size(16.dp),
                tint = ThemeColors.colorSkyBlue,
            )
        }
    }

    val logoutButtonLabel: @Composable () -> Unit = {
        Text(text = "确认退出")
    }

    val logoutMessage: @Composable () -> Unit = {
        Text(text = "确定要退出登录吗？")
    }

    /**
     * Title bar 48dp tall across the full width. The border runs from x 0 to size.width at y =
     * size.height, with its 1-pixel stroke centered on the box's bottom edge. Because
     * propagateMinConstraints is false, the title keeps its own measured size and is centered
     * rather than stretched to fill the box.
     */
    val profileTabContent: @Composable () -> Unit = {
        Box(
            modifier = Modifier
                .fillMaxWidth()
                .height(48.dp)
                .drawBehind {
                    // bottom border of the title bar
                    drawLine(
                        color = Color.LightGray,
                        start = Offset(0f, size.height),
                        end = Offset(size.width, size.height),
                        strokeWidth = 1f,
                    )
                },
            contentAlignment = Alignment.Center,
            propagateMinConstraints = false,
        ) {
            Text(
                text = "我的",
                color = ThemeColors.colorGrayDark,
                fontSize = 16.sp,
                fontWeight = u1.k_2.y,
            )
        }
    }

    /**
     * Same layout as the server status row, but the text uses the mid gray color while the icon
     * keeps the sky-blue tint.
     */
    val normalStatusContent: @Composable () -> Unit = {
        Row(
            verticalAlignment = Alignment.CenterVertically,
            horizontalArrangement = Arrangement.Start,
            modifier = Modifier,
        ) {
            Text(
                text = "正常",
                color = ThemeColors.colorGrayMid,
                fontSize = 12.sp,
            )
            Spacer(
                modifier = Modifier.width(4.dp),
            )
            Icon(
                imageVector = b1.c_2.G(),
                contentDescription = null,
                modifier = Modifier.size(16.dp),
                tint = ThemeColors.colorSkyBlue,
            )
        }
    }
}
