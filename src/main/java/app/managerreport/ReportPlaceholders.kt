/*
 * Two stateless composables that render fixed text only; neither reads state nor takes parameters,
 * so callers decide when to show them.
 */
package app.managerreport

import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp

/** 还没有录音点评时的空状态提示。 */
@Composable fun ReportPlaceholderContent() {
    Column(modifier = Modifier.fillMaxWidth().padding(20.dp)) {
        Text(
            "还没有录音点评",
            fontSize = 13.sp,
            color = MaterialTheme.colorScheme.onSurfaceVariant
        )
        // A 4dp gap separates the title from the longer instruction line below it.
        Spacer(Modifier.height(4.dp))
        // Slightly smaller than the 13sp title, and in the same muted onSurfaceVariant colour.
        Text(
            "到客户详情或通话记录里听录音，在电脑端通话详情页可把录音加入日报",
            fontSize = 12.sp,
            color = MaterialTheme.colorScheme.onSurfaceVariant
        )
    }
}

/** 占位提示文字。 */
@Composable fun ReportPlaceholderHint() {
    // Uses the Text defaults for size and colour, unlike the styled lines above.
    Text(
        "产品、价格、团队状态等任何想让管理员知道的问题…"
    )
}
