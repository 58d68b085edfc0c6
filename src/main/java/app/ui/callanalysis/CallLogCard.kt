// The call log's row card, DetailScreen.callDetail(call, onClick, composer, changed) as the first commit's row
// (app/surveyor/CallLogRowBody.kt) calls it; in no file, written from that call and the call's fields.
package app.ui.callanalysis

import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material3.Card
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.Composer
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import app.theme.CallColors
import calls.CallFilter
import com.brisatra.app.data.remote.api.CallLogDto

/** [call]'s customer (or number), type, start and length, and its summary; a tap runs [onClick]. */
@Suppress("UNCHECKED_CAST")
fun DetailScreen.callDetail(call: CallLogDto, onClick: Function0<*>, composer: Composer, changed: Int) {
    val content: @Composable () -> Unit = {
        Card(Modifier.fillMaxWidth().clickable { onClick() }, shape = RoundedCornerShape(12.dp)) {
            Column(Modifier.padding(14.dp)) {
                Row(verticalAlignment = Alignment.CenterVertically) {
                    Text(
                        call.customer_name ?: call.customer_phone ?: call.callee_number ?: "未知号码",
                        fontWeight = FontWeight.Bold, modifier = Modifier.weight(1f)
                    )
                    Text(CallFilter.entries.firstOrNull { it.query == call.call_type }?.label ?: "", fontSize = 12.sp)
                }
                val seconds = call.duration ?: 0
                Text("${call.start_time ?: ""}  ${seconds / 60}分${seconds % 60}秒", fontSize = 12.sp, color = CallColors.TextSecondary)
                call.summary?.takeIf { it.isNotBlank() }?.let { Text(it, fontSize = 14.sp) }
            }
        }
    }
    (content as (Composer, Int) -> Unit).invoke(composer, 1)
}
