package app.components

import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material3.AlertDialog
import androidx.compose.material3.CircularProgressIndicator
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.OutlinedTextField
import androidx.compose.material3.Text
import androidx.compose.material3.TextButton
import androidx.compose.runtime.Composable
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.dp
import app.region.RegionPickerDialog
import com.brisatra.app.data.remote.api.CommunityMatchDto

/** 省市区选择结果 */
data class RegionSelection(val province: String, val city: String, val district: String) {
    val displayText: String get() = listOf(province, city, district).filter { it.isNotBlank() }.joinToString(" ")
}

/** 所在地区：只读字段，点击后在对话框中填写省、市、区。 */
@Composable
fun RegionPickerField(
    value: String,
    onSelect: (RegionSelection) -> Unit,
    label: @Composable () -> Unit,
    province: String,
    city: String,
    district: String
) {
    val open = remember { mutableStateOf(false) }
    Box(modifier = Modifier.fillMaxWidth()) {
        OutlinedTextField(
            value = value, onValueChange = {}, modifier = Modifier.fillMaxWidth(), enabled = false, readOnly = true,
            label = label, placeholder = { Text("请选择省/市/区") }, singleLine = true, shape = RoundedCornerShape(12.dp)
        )
        Box(modifier = Modifier.matchParentSize().clickable { open.value = true })
    }
    if (open.value) {
        RegionPickerDialog(
            { p, c, d ->
                onSelect(RegionSelection(p, c, d))
                open.value = false
            },
            { open.value = false },
            province, city, district
        )
    }
}

/** 客户位置：显示已记录的经纬度，可清除。 */
@Composable
fun LocationPickerField(latitude: Double?, longitude: Double?, onChange: (Double?, Double?) -> Unit) {
    Row(modifier = Modifier.fillMaxWidth(), verticalAlignment = Alignment.CenterVertically) {
        Text(
            text = if (latitude != null && longitude != null) "位置：%.6f, %.6f".format(latitude, longitude) else "位置：未定位",
            modifier = Modifier.weight(1f),
            style = MaterialTheme.typography.bodyMedium
        )
        if (latitude != null || longitude != null) {
            TextButton(onClick = { onChange(null, null) }) { Text("清除") }
        }
    }
}

/**
 * 小区匹配结果：点击小区名填入小区；有坐标的匹配项可"使用该位置"。
 * An empty list says so; a negative distance is shown as unknown.
 */
@Composable
fun CommunityMatchDialog(
    loading: Boolean,
    matches: List<CommunityMatchDto>,
    keyword: String,
    hasUnknownDistance: Boolean,
    onUseLocation: (CommunityMatchDto) -> Unit,
    onUseName: (CommunityMatchDto) -> Unit,
    onDismiss: () -> Unit
) {
    AlertDialog(
        onDismissRequest = onDismiss,
        title = { Text("匹配小区") },
        text = {
            Column(verticalArrangement = Arrangement.spacedBy(8.dp)) {
                Text("地址：$keyword", style = MaterialTheme.typography.bodySmall)
                when {
                    loading -> CircularProgressIndicator()
                    matches.isEmpty() -> Text("未找到匹配的小区")
                    else -> matches.forEach { match ->
                        Column(modifier = Modifier.fillMaxWidth().clickable { onUseName(match) }.padding(vertical = 4.dp)) {
                            Text(match.community, style = MaterialTheme.typography.bodyLarge)
                            Text(
                                text = (if (match.distance < 0) "距离未知" else "${match.distance} 米") + " · ${match.buildings.size} 栋楼",
                                style = MaterialTheme.typography.bodySmall
                            )
                            if (match.latitude != null && match.longitude != null) {
                                TextButton(onClick = { onUseLocation(match) }) { Text("使用该位置") }
                            }
                        }
                    }
                }
                if (hasUnknownDistance && matches.isNotEmpty()) Text("按地址文字匹配，距离未知", style = MaterialTheme.typography.bodySmall)
            }
        },
        confirmButton = { TextButton(onClick = onDismiss) { Text("关闭") } }
    )
}
