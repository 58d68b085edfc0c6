/*
 * Draws the sales measure list's header card and one card per task. The header shows
 * MeasureCardLambda's hint row. Each task card shows customer, type and status, then the optional
 * schedule, address and surveyor lines, and opens the task when tapped.
 */
package app.measure.ui

import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.material3.Card
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.currentComposer
import androidx.compose.ui.Modifier
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import androidx.navigation.NavController
import com.brisatra.app.data.remote.api.MeasureTaskDto

/** The card over the sales measure list: the first commit's hint row (MeasureCardLambda kind 0: icon and 此处展示…). */
@Composable
internal fun MeasureSummaryHeader() {
    MeasureCardLambda.hintRow(null, currentComposer, 0)
}

/** One task of the list; a tap opens it (measure/{id}). */
@Composable
internal fun MeasureTaskItem(item: Any?, navController: NavController) {
    // This fails unless item is a non-null MeasureTaskDto, so the list must hand in only tasks.
    val task = item as MeasureTaskDto
    // The tap fails unless navController is really a NavHostController. MeasureOpenAction returns
    // a function, and the trailing () runs it straight away.
    Card(Modifier.fillMaxWidth().padding(vertical = 4.dp).clickable { MeasureOpenAction(navController as androidx.navigation.NavHostController, task, 0)() }) {
        Column(Modifier.padding(12.dp)) {
            Text(task.customer_name.orEmpty(), fontWeight = FontWeight.SemiBold)
            Text("${task.type.orEmpty()} · ${task.status.orEmpty()}", fontSize = 13.sp)
            // Null fields drop their line, while customer, type and status fall back to empty
            // text: a task without a type shows " · " and then its status.
            task.scheduled_time?.let { Text(it, fontSize = 12.sp) }
            task.address?.let { Text(it, fontSize = 12.sp, color = MaterialTheme.colorScheme.onSurfaceVariant) }
            task.surveyor_name?.let { Text(it, fontSize = 12.sp, color = MaterialTheme.colorScheme.onSurfaceVariant) }
        }
    }
}
