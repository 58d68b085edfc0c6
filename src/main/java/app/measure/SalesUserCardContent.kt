/*
 * Three row layouts that draw one SalesUserDto for pickers and lists. Each row shows real_name and
 * falls back to username when real_name is null. The same display name feeds the avatar initial
 * and the bold name line. The selected flag only changes the visuals: no row takes a click
 * callback or an outer modifier, so the caller must handle taps and selection state.
 */
package app.measure

import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.shape.CircleShape
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.filled.Check
import androidx.compose.material3.Icon
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Surface
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import com.brisatra.app.data.remote.api.SalesUserDto

/** 销售人员选择行：圆形头像首字、姓名、角色与私海数量；选中时显示勾选图标。 */
@Composable
fun SalesUserPickerRow(user: SalesUserDto, selected: Boolean) {
    Row(
        modifier = Modifier.padding(10.dp),
        verticalAlignment = Alignment.CenterVertically,
    ) {
        // The 32dp circle holds one character: the first character of the display name. For
        // example, if real_name is null and username is "zhang", it shows "z".
        Box(
            modifier = Modifier
                .size(32.dp)
                .clip(CircleShape)
                .background(PickerAvatarBackground),
            contentAlignment = Alignment.Center,
        ) {
            // firstOrNull returns null for an empty name, so an empty display name shows "?"
            // instead of a blank avatar.
            Text(
                text = (user.real_name ?: user.username).firstOrNull()?.toString() ?: "?",
                color = PickerAvatarText,
                fontSize = 12.sp,
                fontWeight = FontWeight.Bold,
            )
        }
        Spacer(modifier = Modifier.width(10.dp))
        // weight(1f) makes the text column take the remaining width, which pushes the optional
        // check icon to the row's right edge.
        Column(modifier = Modifier.weight(1f)) {
            Text(
                text = user.real_name ?: user.username,
                color = PickerNameText,
                fontSize = 14.sp,
                fontWeight = FontWeight.Medium,
            )
            // This mapping covers four role codes, including "surveyor". Any other code, including
            // an unknown one, is shown as the raw role string.
            val roleLabel = when (user.role) {
                "sales_manager" -> "销售主管"
                "surveyor" -> "专业量房师"
                "sales" -> "销售"
                "deputy_admin" -> "副管理员"
                else -> user.role
            }
            // For role "sales_manager" with private_pool_count 3, this reads "销售主管 · 私海 3".
            Text(
                text = "$roleLabel · 私海 ${user.private_pool_count}",
                color = PickerSubtitleText,
                fontSize = 11.sp,
            )
        }
        // When selected is false, nothing takes the check icon's place, so the name column widens
        // by 20dp.
        if (selected) {
            Icon(
                imageVector = Icons.Default.Check,
                contentDescription = "已选",
                modifier = Modifier.size(20.dp),
                tint = PickerAccent,
            )
        }
    }
}

/** 指派对象选项行：左侧圆形选中标记，右侧姓名与（非空时）电话。 */
@Composable
fun AssigneeOptionRow(user: SalesUserDto, selected: Boolean) {
    Row(
        modifier = Modifier.padding(horizontal = 12.dp, vertical = 10.dp),
        verticalAlignment = Alignment.CenterVertically,
    ) {
        // The 20dp circle changes colour with selected and draws a white check only when selected.
        // It replaces the trailing check mark that the other two rows use.
        Surface(
            modifier = Modifier.size(20.dp),
            shape = CircleShape,
            color = if (selected) AssigneeSelectedColor else AssigneeUnselectedColor,
        ) {
            if (selected) {
                Icon(imageVector = Icons.Default.Check, contentDescription = null, tint = Color.White)
            }
        }
        Spacer(modifier = Modifier.width(10.dp))
        Column(modifier = Modifier.weight(1f)) {
            Text(
                text = user.real_name ?: user.username,
                color = AssigneeNameText,
                fontSize = 14.sp,
                fontWeight = FontWeight.Medium,
            )
            // The phone line is dropped for null, empty or whitespace-only values, so the row then
            // shows only the name.
            if (!user.phone.isNullOrBlank()) {
                Text(text = user.phone, color = AssigneePhoneText, fontSize = 12.sp)
            }
        }
    }
}

/** 销售人员列表行：主题色圆角头像、姓名、角色与私海数量；选中时显示主题色勾选图标。 */
@Composable
fun SalesUserListRow(user: SalesUserDto, selected: Boolean) {
    Row(
        modifier = Modifier.padding(12.dp),
        verticalAlignment = Alignment.CenterVertically,
    ) {
        // A radius of 18dp on a 36dp square makes a circle, filled with the theme's primary
        // colour.
        Surface(
            modifier = Modifier.size(36.dp),
            shape = RoundedCornerShape(18.dp),
            color = MaterialTheme.colorScheme.primary,
        ) {
            Box(contentAlignment = Alignment.Center) {
                // take(1) on an empty display name yields an empty string, so this avatar can be
                // blank, unlike the "?" fallback in SalesUserPickerRow.
                Text(
                    text = (user.real_name ?: user.username).take(1),
                    color = Color.White,
                    fontSize = 14.sp,
                    fontWeight = FontWeight.Bold,
                )
            }
        }
        Spacer(modifier = Modifier.width(12.dp))
        Column(modifier = Modifier.weight(1f)) {
            Text(
                text = user.real_name ?: user.username,
                fontSize = 14.sp,
                fontWeight = FontWeight.Medium,
            )
            // This table has no "surveyor" entry, so a surveyor shows the raw code "surveyor"
            // here, while SalesUserPickerRow shows the mapped label.
            val roleLabel = when (user.role) {
                "sales_manager" -> "销售主管"
                "sales" -> "销售"
                "deputy_admin" -> "副管理员"
                else -> user.role
            }
            // For role "sales" with count 5, this reads "销售  |  私海 5 个".
            Text(
                text = "$roleLabel  |  私海 ${user.private_pool_count} 个",
                color = Color.Gray,
                fontSize = 12.sp,
            )
        }
        if (selected) {
            Icon(
                imageVector = Icons.Default.Check,
                contentDescription = "已选",
                modifier = Modifier.size(20.dp),
                tint = MaterialTheme.colorScheme.primary,
            )
        }
    }
}
