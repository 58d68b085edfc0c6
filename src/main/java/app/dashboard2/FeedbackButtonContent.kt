/*
 * Supplies small Compose pieces for the dashboard's feedback and follow-up screens, each driven by
 * one caller-owned MutableState. These include button labels and icons that switch on a Boolean
 * flag, a day-range chip row, a note field and a follow-up form item. Each piece reads state.value
 * during composition, so Compose redraws it when the state changes. Edits flow back into the same
 * state through remembered lambdas, and photoPreviewAction builds a plain callback that stores a
 * PhotoPreview.
 */
package app.dashboard2

import app.ui.helpers.a_2
import androidx.compose.foundation.layout.ColumnScope
import androidx.compose.foundation.layout.RowScope
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.heightIn
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.lazy.LazyItemScope
import androidx.compose.material3.CircularProgressIndicator
import androidx.compose.material3.Icon
import androidx.compose.material3.OutlinedTextField
import androidx.compose.material3.OutlinedTextFieldDefaults
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.remember
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import app.feedback.PhotoPreview
import app.followup.form.FollowUpForm
import app.followup.form.FollowUpFormCard
import app.followup.form.FormPlaceholders
import app.ui.components.DarkChip
import app.ui.theme.AppColors
import com.brisatra.app.data.remote.api.FeedbackPhotoDto
import app.ui.callanalysis.c_2
import app.ui.callanalysis.h
import T0.r_2
import u1.k_2

@Composable
fun RowScope.ConfirmButtonText(n: MutableState<Boolean>) {
    // The same button shows one of two labels, chosen only by the flag, so the caller flips n to
    // move between the confirm step and the next step.
    Text(if (n.value) "下一步" else "确认")
}

@Composable
fun RowScope.CustomerPickerButtonText(n: MutableState<Boolean>) {
    // The label is smaller than default at 13 sp and toggles with n, so one button both opens and
    // closes the customer picker.
    Text(if (n.value) "关闭" else "选客户", fontSize = 13.sp)
}

@Composable
fun RowScope.ExpectedDateButtonContent(n: MutableState<String?>) {
    Icon(c_2.G(), contentDescription = null, modifier = Modifier.size(16.dp))
    Spacer(Modifier.width(4.dp))
    // A null value shows the optional placeholder. For a year-month-day string with a four-digit
    // year and dashes, drop(5) removes the year and its dash, and the remaining dash becomes the
    // month character before the day suffix is added.
    Text(
        n.value?.let {
            "预计 ${it.drop(5).replace('-', '月')}日 解决"
        } ?: "预计解决时间（选填）",
        fontSize = 13.sp
    )
}

/**
 * This is a plain function rather than a composable; each call of the returned lambda replaces n
 * with a new PhotoPreview built from photo, title and stage in that order.
 */
fun photoPreviewAction(n: MutableState<PhotoPreview?>): (FeedbackPhotoDto, String, String) -> Unit =
    { photo, title, stage ->
        n.value = PhotoPreview(photo, title, stage)
    }

@Composable
fun RowScope.DayRangeChips(n: MutableState<Int>) {
    listOf(
        7 to "近7天",
        14 to "近14天",
        30 to "近30天"
    ).forEach { (days, label) ->
        val selected = n.value == days
        // Keying remember on days keeps one stable lambda per chip across recompositions; a click
        // stores that chip's day count in n.
        val onClick = remember(days) { { n.value = days } }
        DarkChip(label, selected, onClick)
    }
}

@Composable
fun RowScope.LocateButtonContent(n: MutableState<Boolean>) {
    // While the flag is true, a spinner and busy text replace the icon and label, and the 8 dp
    // spacer keeps the gap the same in both branches.
    if (n.value) {
        CircularProgressIndicator(Modifier.size(18.dp), strokeWidth = 2.dp)
        Spacer(Modifier.width(8.dp))
        Text("定位中…")
    } else {
        Icon(h.e(), contentDescription = null, modifier = Modifier.size(18.dp))
        Spacer(Modifier.width(8.dp))
        Text("获取当前位置（精准坐标）")
    }
}

@Composable
fun RowScope.BuildingLibraryButtonText(n: MutableState<String>) {
    Text("从「${n.value}」楼栋库选择")
}

@Composable
fun LazyItemScope.FollowUpFormItem(n: MutableState<FollowUpForm>) {
    val value = n.value
    // remember without keys builds the lambda once, and it writes every form edit from
    // FollowUpFormCard back into n.
    val onChange = remember { { form: FollowUpForm -> n.value = form } }
    FollowUpFormCard(value, onChange)
}

@Composable
fun RowScope.SaveChangesButtonContent(n: MutableState<Boolean>) {
    // While saving, the spinner is drawn with an 8 dp gap; otherwise the icon is drawn with a 6 dp
    // gap.
    if (n.value) {
        CircularProgressIndicator(Modifier.size(16.dp), color = r_2.f, strokeWidth = 2.dp)
        Spacer(Modifier.width(8.dp))
    } else {
        Icon(a_2.K(), contentDescription = null, modifier = Modifier.size(16.dp))
        Spacer(Modifier.width(6.dp))
    }
    Text(
        if (!n.value) "保存修改" else "保存中...",
        fontSize = 14.sp,
        fontWeight = k_2.x
    )
}

@Composable
fun ColumnScope.NoteField(n: MutableState<String>) {
    val value = n.value
    // The field is never shorter than 100 dp, and it grows from four to eight visible lines before
    // scrolling.
    val modifier = Modifier.fillMaxWidth().heightIn(min = 100.dp)
    // Transparent-style container and border colors
    val colors = OutlinedTextFieldDefaults.colors(
        focusedContainerColor = r_2.i,
        unfocusedContainerColor = r_2.i,
        focusedBorderColor = r_2.i,
        unfocusedBorderColor = r_2.i
    )
    // A single remembered lambda stores every keystroke in n, so the displayed value always comes
    // from the state.
    val onValueChange = remember { { text: String -> n.value = text } }
    OutlinedTextField(
        value,
        onValueChange,
        modifier,
        placeholder = FormPlaceholders.note,
        maxLines = 8,
        minLines = 4,
        colors = colors
    )
}

@Composable
fun RowScope.SaveButtonText(n: MutableState<Boolean>) {
    // The text never changes; only its colour does, muted while the flag is true and primary
    // otherwise.
    Text(
        "保存",
        color = if (n.value) AppColors.textMuted else AppColors.primary,
        fontWeight = k_2.x
    )
}

@Composable
fun RowScope.FeedbackButtonContent(n: MutableState<Boolean>) {
    // This follows the same spinner-or-icon layout as SaveChangesButtonContent and differs only in
    // the idle label.
    if (n.value) {
        CircularProgressIndicator(Modifier.size(16.dp), color = r_2.f, strokeWidth = 2.dp)
        Spacer(Modifier.width(8.dp))
    } else {
        Icon(a_2.K(), contentDescription = null, modifier = Modifier.size(16.dp))
        Spacer(Modifier.width(6.dp))
    }
    Text(
        if (!n.value) "保存跟进" else "保存中...",
        fontSize = 14.sp,
        fontWeight = k_2.x
    )
}
