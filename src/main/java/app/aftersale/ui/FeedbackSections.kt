// The construction record's sections and actions that its body (FeedbackContent.kt) calls and that no file of the
// first commit holds, written from those calls in their plainest working form.
package app.aftersale.ui

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.material3.Checkbox
import androidx.compose.material3.OutlinedTextField
import androidx.compose.material3.Text
import androidx.compose.material3.TextButton
import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.setValue
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.foundation.clickable
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import com.brisatra.app.data.local.entity.FeedbackDraftEntity
import com.brisatra.app.data.remote.api.AcceptCheckDto
import com.brisatra.app.data.remote.api.FeedbackGroupDto
import com.brisatra.app.data.remote.api.UnfinishedItemBody
import com.brisatra.app.data.remote.api.WorkerSheetDto

@Composable
fun RejectReasonBanner(reason: String) {
    Text("驳回原因：$reason", color = app.theme.AppColors.Danger, fontSize = 13.sp, modifier = Modifier.padding(horizontal = 16.dp, vertical = 8.dp))
}

@Composable
fun ErrorButtonLabel() {
    Text("重试")
}

/** The error screen's retry: [kind] 1 loads task [index]'s record again. */
class IndexAction(private val index: Int, private val kind: Int, private val viewModel: FeedbackViewModel) : Function0<Unit> {
    override fun invoke() {
        if (kind == 1) viewModel.start(index)
    }
}

/** The record's writes as FeedbackContent names them: the first commit's PickerResultHandler ([kind] 3 toggles an accept check, 4 the note). */
internal typealias ViewModelAction = PickerResultHandler

/** A photo's note as typed, by photo id, in [noteStore]. */
class StateAction(private val noteStore: MutableState<Map<Int, String>>, private val kind: Int) : Function2<Int, String, Unit> {
    override fun invoke(photoId: Int, note: String) {
        noteStore.value = noteStore.value + (photoId to note)
    }
}

/** Taps "add" on a hole: its files go under the stage [prefix] + hole id ([kind] of the page's action: 1 photos, 2 videos). */
class HoleMediaAction(
    private val onAction: Function2<String, Int, Unit>,
    private val isVideo: Boolean,
    private val viewModel: FeedbackViewModel,
    private val prefix: String,
    private val kind: Int
) : Function1<Int, Unit> {
    override fun invoke(holeId: Int) = onAction(prefix + holeId, if (isVideo) 2 else 1)
}

/** The unfinished items of the task with their state and reply, and a new one written and sent to the back office. */
@Composable
fun UnfinishedSection(sheet: WorkerSheetDto, viewModel: FeedbackViewModel, onAction: Function2<String, Int, Unit>) {
    var text by remember { mutableStateOf("") }
    Column(verticalArrangement = Arrangement.spacedBy(6.dp)) {
        // The items on the first commit's cards (app.finance.CardContentLambda kind 8).
        app.finance.CardContentLambda(8, sheet.unfinished_items.orEmpty()).invoke(this)
        OutlinedTextField(value = text, onValueChange = { text = it }, label = { Text("未完工事项") }, modifier = Modifier.fillMaxWidth())
        TextButton(onClick = {
            val content = text.trim()
            viewModel.write { api, id -> api.addUnfinishedItem(id, UnfinishedItemBody(content)) }
            text = ""
        }, enabled = text.isNotBlank()) { Text("发给后勤") }
    }
}

/** The acceptance checks; a tap saves the confirmed keys through [onSave]. */
@Composable
fun AcceptChecksSection(checks: List<AcceptCheckDto>, onSave: Function1<Any, Unit>) {
    Column {
        Text("验收确认", fontWeight = FontWeight.Bold)
        checks.forEach { check ->
            val toggle = { _: Boolean -> onSave(check.key) }
            Row(Modifier.clickable { toggle(check.confirmed != true) }, verticalAlignment = Alignment.CenterVertically) {
                Checkbox(checked = check.confirmed == true, onCheckedChange = toggle)
                Text(check.title)
            }
        }
    }
}

/**
 * A group of record items: each with its uploaded count, the files still waiting on this phone, its photos (each
 * deletable, its note typed into [onNote]) and "add".
 */
@Composable
fun FeedbackGroupSection(
    group: FeedbackGroupDto,
    uploadingKeys: Set<String>,
    drafts: List<FeedbackDraftEntity>,
    onAdd: Function1<String, Unit>,
    waitingCount: Function1<String, Int>,
    onDelete: Function1<Int, Unit>,
    onNote: Function2<Int, String, Unit>
) {
    Column(verticalArrangement = Arrangement.spacedBy(4.dp)) {
        Text(group.title, fontWeight = FontWeight.Bold)
        group.note?.let { Text(it, color = SecondaryTextColor, fontSize = 12.sp) }
        group.items.orEmpty().forEach { item ->
            val waiting = waitingCount(item.key)
            Row(verticalAlignment = Alignment.CenterVertically) {
                Text(
                    "${item.title} ${item.uploaded ?: 0}" + (if (item.required == true) " *" else "") + (if (waiting > 0) " 待传$waiting" else ""),
                    modifier = Modifier.weight(1f)
                )
                TextButton(onClick = { onAdd(item.key) }, enabled = item.key !in uploadingKeys) {
                    Text(if (item.key in uploadingKeys) "上传中" else "添加")
                }
            }
            item.photos.orEmpty().forEach { photo ->
                Row(verticalAlignment = Alignment.CenterVertically) {
                    Text(photo.note ?: photo.url.orEmpty().substringAfterLast('/'), fontSize = 12.sp, modifier = Modifier.weight(1f))
                    TextButton(onClick = { onDelete(photo.id) }) { Text("删除") }
                }
                var note by remember(photo.id, photo.note) { mutableStateOf(photo.note.orEmpty()) }
                OutlinedTextField(value = note, onValueChange = { note = it; onNote(photo.id, it) }, label = { Text("照片备注") }, modifier = Modifier.fillMaxWidth())
            }
        }
    }
}

/** The holes of each room with their uploaded count and files waiting on this phone; "add" takes photos or videos. */
@Composable
fun HoleRoomsSection(
    group: FeedbackGroupDto,
    uploadingKeys: Set<String>,
    isVideo: Boolean,
    onAdd: Function1<Int, Unit>,
    waitingCount: Function1<Int, Int>
) {
    Column(verticalArrangement = Arrangement.spacedBy(4.dp)) {
        Text(group.title, fontWeight = FontWeight.Bold)
        group.rooms.orEmpty().forEach { room ->
            Text(room.room_name.orEmpty(), color = SecondaryTextColor, fontSize = 13.sp)
            room.holes.orEmpty().forEach { hole ->
                val waiting = waitingCount(hole.hole_id)
                Row(verticalAlignment = Alignment.CenterVertically) {
                    Text("${hole.hole_no.orEmpty()} ${hole.uploaded ?: 0}" + (if (waiting > 0) " 待传$waiting" else ""), modifier = Modifier.weight(1f))
                    TextButton(onClick = { onAdd(hole.hole_id) }) { Text(if (isVideo) "拍视频" else "拍照") }
                }
            }
        }
    }
}

/** The record's note, saved as typed through [onSave]; a note the server has not taken yet says so. */
@Composable
fun NoteSection(note: String?, syncStatus: String?, onSave: Function1<Any, Unit>) {
    var text by remember(note) { mutableStateOf(note.orEmpty()) }
    OutlinedTextField(
        value = text,
        onValueChange = { text = it; onSave(it) },
        label = { Text("补充说明") },
        placeholder = { Text("选填 · 输入即自动保存") },
        supportingText = if (syncStatus == "failed") ({ Text("未同步，联网后重试") }) else null,
        modifier = Modifier.fillMaxWidth()
    )
}
