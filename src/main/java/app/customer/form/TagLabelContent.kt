/*
 * Renders one label whose look depends on kind. It shows a tag group name after a small grey icon,
 * a plain tag name, or a client label for a recording listen entry. The item is cast without a
 * check to the DTO type that kind implies, so a mismatched kind and item throw ClassCastException
 * during composition.
 */
package app.customer.form

import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.width
import androidx.compose.material.Icon
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.unit.dp
import app.storage.ComposeTypography
import com.brisatra.app.data.remote.api.RecordingListenItemDto
import com.brisatra.app.data.remote.api.TagDto
import com.brisatra.app.data.remote.api.TagGroupDto

/**
 * 标签分组、标签与录音来源的内容 composable（0=分组, 1=标签, 其他=录音）。
 */
class TagLabelContent(
    private val kind: Int,
    private val item: Any
) {
    @Composable
    fun Content() {
        // The kind is read on every composition, but because kind and item are fixed constructor
        // values, the same branch is always taken for one instance.
        when (kind) {
            0 -> {
                val tg = item as TagGroupDto
                Row(
                    modifier = Modifier.padding(horizontal = 10.dp, vertical = 4.dp),
                    verticalAlignment = Alignment.CenterVertically
                ) {
                    // The icon is drawn at 12dp in the same 0xFF666666 grey as the group name
                    // beside it.
                    Icon(
                        imageVector = ComposeTypography.iconPainter(),
                        contentDescription = null,
                        modifier = Modifier.size(12.dp),
                        tint = Color(0xFF666666)
                    )
                    Spacer(Modifier.width(2.dp))
                    Text(
                        tg.name, fontSize = ComposeTypography.textSize(12),
                        color = Color(0xFF666666)
                    )
                }
            }
            1 -> {
                val tag = item as TagDto
                Text(tag.name,
                    fontSize = ComposeTypography.textSize(13)
                )
            }
            else -> {
                val ls = item as RecordingListenItemDto
                // Only the exact client value "app" maps to 手机端, and every other value shows 电脑端.
                val label = if (ls.client == "app") "手机端" else "电脑端"
                // Recording labels use the smallest size argument of the three branches (10,
                // against 12 and 13) and tighter padding than group labels.
                Text(label,
                    modifier = Modifier.padding(horizontal = 4.dp, vertical = 1.dp),
                    fontSize = ComposeTypography.textSize(10)
                )
            }
        }
    }
}
