package app.ui.content

import androidx.compose.foundation.layout.padding
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import com.brisatra.app.data.remote.api.UnfinishedItemDto

/** The back office's reply inside an unfinished item's reply panel (app.finance.FinanceRowContent kind 1). */
@Composable
fun ContentLambda(item: UnfinishedItemDto) {
    Text("后勤回复：${item.reply.orEmpty()}", Modifier.padding(8.dp), fontSize = 13.sp, lineHeight = 19.sp)
}

/** The empty modifier under the name OrderActionContent reads. */
val ModifierCompanion.b: Modifier get() = Modifier

/** Alignment.Center under the name OrderActionContent's empty-list hint reads. */
val AlignmentCompanion.y: androidx.compose.ui.Alignment get() = N0.b_2.y

/** The empty modifier under the name the order page's labels (OrderFormFields) read. */
typealias EmptyModifier = ModifierCompanion
