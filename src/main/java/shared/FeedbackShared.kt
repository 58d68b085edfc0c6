// The construction record's shared pieces as its body (app/aftersale/ui/FeedbackContent.kt) calls them.
package shared

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.horizontalScroll
import androidx.compose.foundation.rememberScrollState
import androidx.compose.material3.FilterChip
import androidx.compose.material3.Text
import androidx.compose.material3.TextButton
import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableState
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import app.aftersale.ui.FeedbackViewModel
import com.brisatra.app.data.local.entity.FeedbackDraftEntity
import com.brisatra.app.data.remote.api.FeedbackGroupDto
import com.brisatra.app.data.remote.api.PhaseProgressDto
import com.brisatra.app.data.remote.api.WorkerSheetDto

/** The record's notice; "知道了" sets [hidden]. */
@Composable
fun NoticeContent(hidden: MutableState<Boolean>) {
    Row(Modifier.fillMaxWidth().padding(horizontal = 16.dp), verticalAlignment = Alignment.CenterVertically) {
        Text("照片和视频拍完即传；没网时先存在手机上，联网后自动补传。", fontSize = 12.sp, modifier = Modifier.weight(1f))
        TextButton(onClick = { hidden.value = true }) { Text("知道了") }
    }
}

/** The phases of the record, key to label, in display order. */
val phaseLabels = listOf("pre" to "安装前", "doing" to "安装中", "post" to "安装后", "unfinished" to "未完工")

/** A phase's label and its done/total, as the phase chips and the work order's record card show it. */
fun phaseProgressText(label: String, progress: PhaseProgressDto) = "$label ${progress.done ?: 0}/${progress.total ?: 0}"

/** The phase chips, each with its done/total from the sheet and a mark where local files wait; a tap sets [selected]. */
@Composable
fun PhaseSelector(
    sheet: WorkerSheetDto?,
    drafts: Map<Int, FeedbackDraftEntity>,
    selected: MutableState<String?>,
    viewModel: FeedbackViewModel
) {
    val progress = sheet?.feedback?.phase_progress.orEmpty()
    Row(
        Modifier.horizontalScroll(rememberScrollState()).padding(horizontal = 16.dp, vertical = 8.dp),
        horizontalArrangement = Arrangement.spacedBy(6.dp)
    ) {
        phaseLabels.forEach { (key, label) ->
            val p = progress[key]
            val waiting = drafts.values.any { it.stage == key && FeedbackViewModel.parsePendingFiles(it.pendingFiles).isNotEmpty() }
            val text = (if (p != null) phaseProgressText(label, p) else label) + (if (waiting) " ·待传" else "")
            FilterChip(selected = selected.value == key, onClick = { selected.value = key }, label = { Text(text) })
        }
    }
}

/** The files of a hole, under the stage [prefix] + hole id, still waiting in the local draft list. */
class HoleDraftAction(
    private val group: FeedbackGroupDto,
    private val prefix: String,
    private val draftStore: MutableState<List<FeedbackDraftEntity>>,
    private val kind: Int
) : Function1<Int, Int> {
    override fun invoke(holeId: Int): Int =
        FeedbackViewModel.parsePendingFiles(draftStore.value.firstOrNull { it.stage == prefix + holeId }?.pendingFiles).size
}
