// Joins: the record list that the finance cards (app.finance.CardContentLambda kinds 7 and 10) call.
package app.ui.records

import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.padding
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import app.feedback.ui.FeedbackColors
import com.brisatra.app.data.remote.api.UnfinishedItemDto

/** Records one under another: an item's content, status and author, or its text. */
@Composable
fun RecordList(items: List<*>) {
    Column {
        items.forEach { item ->
            if (item is UnfinishedItemDto) {
                Text(item.content ?: "-", modifier = Modifier.padding(top = 6.dp), color = FeedbackColors.textPrimary, fontSize = 14.sp)
                Text(listOfNotNull(item.status, item.created_by_name, item.created_at).joinToString(" · "), color = FeedbackColors.textSecondary, fontSize = 11.sp)
            } else {
                Text(item.toString(), modifier = Modifier.padding(top = 6.dp), color = FeedbackColors.textPrimary, fontSize = 14.sp)
            }
        }
    }
}
