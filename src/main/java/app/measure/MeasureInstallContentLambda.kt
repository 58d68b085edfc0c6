/*
 * Wraps one composable body in an object whose kind, fixed by the constructor used, picks between
 * the install-items form and a call to taskDetailCard. The private primary constructor stores both
 * shapes in shared untyped fields, and each public constructor packs its typed arguments into
 * them. invoke casts the fields back by kind, so a field's meaning depends on which constructor
 * built the object. The form reads and writes the caller's values map and note state directly and
 * passes only a snapshot to onSave.
 */
package app.measure

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material3.Button
import androidx.compose.material3.ButtonDefaults
import androidx.compose.material3.ExperimentalMaterial3Api
import androidx.compose.material3.FilterChip
import androidx.compose.material3.OutlinedTextField
import androidx.compose.material3.Surface
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableState
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.text.TextStyle
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import com.brisatra.app.data.remote.api.MeasureTaskDetailDto

// kind=0: 安装事项卡片内容；kind=1: 重新组合 taskDetailCard
class MeasureInstallContentLambda private constructor(
    private val kind: Int,
    private val detailOrSave: Any?,
    private val editable: Boolean,
    private val canSave: Boolean,
    private val controlOrValues: Any?,
    private val saving: Boolean,
    private val actionOrNote: Any?,
    private val countOrFlags: Int,
) {

    /**
     * Builds kind 1. The fields carry the detail, the launcher and the action, and changed goes
     * into countOrFlags, which invoke never reads for this kind.
     */
    constructor(
        detail: MeasureTaskDetailDto,
        editable: Boolean,
        canSave: Boolean,
        control: PermissionOrPickerLauncher,
        saving: Boolean,
        onAction: () -> Unit,
        changed: Int,
    ) : this(1, detail, editable, canSave, control, saving, onAction, changed)

    /**
     * Builds kind 0. onSave goes into detailOrSave, values into controlOrValues, note into
     * actionOrNote and count into countOrFlags, in an order that differs from the field order.
     */
    constructor(
        editable: Boolean,
        canSave: Boolean,
        saving: Boolean,
        onSave: (Pair<Map<String, String>, String>) -> Unit,
        count: Int,
        values: MutableMap<String, String>,
        note: MutableState<String>,
    ) : this(0, onSave, editable, canSave, values, saving, note, count)

    @OptIn(ExperimentalMaterial3Api::class)
    @Suppress("UNCHECKED_CAST")
    @Composable
    operator fun invoke() {
        // Only kind 0 renders the form, and every other kind, not just 1, renders taskDetailCard.
        when (kind) {
            0 -> {
                // These unchecked casts hold only for objects built by the kind 0 constructor.
                val onSave = detailOrSave as (Pair<Map<String, String>, String>) -> Unit
                val values = controlOrValues as MutableMap<String, String>
                val note = actionOrNote as MutableState<String>

                Column(modifier = Modifier.padding(16.dp)) {
                    Row(
                        modifier = Modifier.fillMaxWidth(),
                        horizontalArrangement = Arrangement.SpaceBetween,
                        verticalAlignment = Alignment.CenterVertically,
                    ) {
                        Text("安装事项", color = GreenColor, fontSize = 15.sp, fontWeight = FontWeight.SemiBold)
                        // The badge shows the count and takes the active color only above zero;
                        // for example, 0 shows the idle color.
                        Surface(
                            shape = RoundedCornerShape(999.dp),
                            color = if (countOrFlags > 0) BadgeActiveColor else BadgeIdleColor,
                        ) {
                            Text(countOrFlags.toString())
                        }
                    }
                    Spacer(Modifier.height(4.dp))
                    Text(
                        if (editable) "现场点选即可，保存后同步到后勤采购与师傅安装信息单" else "量房师填写的现场安装条件",
                        color = LinkColor,
                        fontSize = 11.sp,
                    )
                    // values holds at most one choice per group key. Tapping a chip replaces the
                    // earlier choice, and a stored value that matches no option selects no chip.
                    for (group in InstallOptionGroups) {
                        Spacer(Modifier.height(10.dp))
                        Text(group.label, color = HintColor, fontSize = 12.sp, fontWeight = FontWeight.Medium)
                        Spacer(Modifier.height(6.dp))
                        Row(horizontalArrangement = Arrangement.spacedBy(8.dp)) {
                            for ((value, label) in group.options) {
                                FilterChip(
                                    selected = values[group.key] == value,
                                    onClick = { if (editable) values[group.key] = value },
                                    label = { Text(label) },
                                    enabled = editable,
                                )
                            }
                        }
                    }
                    Spacer(Modifier.height(10.dp))
                    // Edits go straight into the caller's note state, and when editable is false
                    // the field is disabled and the guard drops any change.
                    OutlinedTextField(
                        value = note.value,
                        onValueChange = { if (editable) note.value = it },
                        modifier = Modifier.fillMaxWidth(),
                        enabled = editable,
                        textStyle = TextStyle(fontSize = 14.sp),
                        label = { Text("现场说明") },
                        placeholder = { Text("补充说明") },
                        singleLine = true,
                    )
                    // 可编辑且允许保存时显示保存按钮，保存中禁用
                    if (editable && canSave) {
                        Spacer(Modifier.height(12.dp))
                        // values.toMap() copies the map at tap time, so later chip changes do not
                        // affect what onSave received.
                        Button(
                            onClick = { onSave(values.toMap() to note.value) },
                            modifier = Modifier.fillMaxWidth().height(40.dp),
                            enabled = !saving,
                            shape = RoundedCornerShape(8.dp),
                            colors = ButtonDefaults.buttonColors(containerColor = PrimaryColor),
                        ) {
                            Text(if (saving) "保存中…" else "保存")
                        }
                    }
                }
            }

            else -> taskDetailCard(
                detailOrSave as MeasureTaskDetailDto,
                editable,
                canSave,
                controlOrValues as PermissionOrPickerLauncher,
                saving,
                actionOrNote as () -> Unit,
            )
        }
    }
}
