// The R8 action N0.l_2 as the construction record's body calls it: kind 9 deletes a record photo by its id (the first commit's deleteFeedbackPhoto);
// as the worker sheet's customer section draws it, kind 12 is the task's unfinished-count badge.
package N0

import app.aftersale.ui.FeedbackViewModel
import app.aftersale.ui.deleteFeedbackPhoto
import androidx.lifecycle.viewModelScope
import kotlinx.coroutines.launch
import androidx.compose.foundation.layout.padding
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp

class l_2(private val kind: Int, private val capture: Any?) : Function1<Int, Unit> {
    override fun invoke(photoId: Int) {
        when (kind) {
            9 -> (capture as FeedbackViewModel).let { vm -> vm.viewModelScope.launch { vm.deleteFeedbackPhoto(photoId) } }
        }
    }

    operator fun invoke(composer: androidx.compose.runtime.Composer, changed: Int) {
        val task = capture as com.brisatra.app.data.remote.api.WorkerSheetTaskDto
        val content: @androidx.compose.runtime.Composable () -> Unit = {
            androidx.compose.material3.Text(
                "未完工 ${task.unfinished_count ?: 0} 次", color = androidx.compose.ui.graphics.Color.White, fontSize = 11.sp,
                modifier = androidx.compose.ui.Modifier.padding(horizontal = 6.dp, vertical = 2.dp)
            )
        }
        @Suppress("UNCHECKED_CAST")
        (content as Function2<androidx.compose.runtime.Composer, Int, Unit>).invoke(composer, changed)
    }
}

/** Kind 13, as the worker sheet's install section draws it in its notice: the balance due. */
fun l_2(kind: Int, install: com.brisatra.app.data.remote.api.WorkerSheetInstallDto): @androidx.compose.runtime.Composable () -> Unit = {
    androidx.compose.material3.Text(
        "需收尾款 ¥${app.feedback.sync.formatNumber(install.balance_due)}", color = androidx.compose.ui.graphics.Color(app.aftersale.ui.ColorTokens.Pending.toULong()),
        fontSize = 13.sp, modifier = androidx.compose.ui.Modifier.padding(horizontal = 10.dp, vertical = 6.dp)
    )
}
