package app.measure.ui

import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.material3.Card
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import androidx.navigation.NavController
import com.brisatra.app.data.remote.api.MeasureTaskDto

/** The title card over the sales measure list. */
@Composable
internal fun MeasureSummaryHeader() {
    Column(Modifier.padding(16.dp)) {
        Text("量房进度", fontSize = 18.sp, fontWeight = FontWeight.SemiBold)
        Text("跟进客户的量房任务", fontSize = 12.sp, color = MaterialTheme.colorScheme.onSurfaceVariant)
    }
}

/** One task of the list; a tap opens it (measure/{id}). */
@Composable
internal fun MeasureTaskItem(item: Any?, navController: NavController) {
    val task = item as MeasureTaskDto
    Card(Modifier.fillMaxWidth().padding(vertical = 4.dp).clickable { MeasureOpenAction(navController as androidx.navigation.NavHostController, task, 0)() }) {
        Column(Modifier.padding(12.dp)) {
            Text(task.customer_name.orEmpty(), fontWeight = FontWeight.SemiBold)
            Text("${task.type.orEmpty()} · ${task.status.orEmpty()}", fontSize = 13.sp)
            task.scheduled_time?.let { Text(it, fontSize = 12.sp) }
            task.address?.let { Text(it, fontSize = 12.sp, color = MaterialTheme.colorScheme.onSurfaceVariant) }
            task.surveyor_name?.let { Text(it, fontSize = 12.sp, color = MaterialTheme.colorScheme.onSurfaceVariant) }
        }
    }
}
