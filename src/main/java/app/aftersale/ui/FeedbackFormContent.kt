/*
 * Builds two Compose screens that edit state owned by the caller rather than by themselves.
 * FeedbackFormContent keeps nine string states and draws one labelled text field per state in a
 * scrolling column, writing each edit straight back into the state it read. ProcessResultScreen
 * lays out a header, a scrolling body and a submit bar pinned to the bottom. The body holds a note
 * field, photo upload controls and result options. It passes its hoisted states and view model
 * down to helpers that draw them and act on them. Because every value lives in a passed-in
 * MutableState, a write here is seen by anything else holding the same state object.
 */
package app.aftersale.ui

import androidx.compose.foundation.BorderStroke
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.lazy.LazyRow
import androidx.compose.foundation.rememberScrollState
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.foundation.verticalScroll
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.automirrored.filled.ArrowBack
import androidx.compose.material3.Button
import androidx.compose.material3.Icon
import androidx.compose.material3.IconButton
import androidx.compose.material3.OutlinedTextField
import androidx.compose.material3.OutlinedTextFieldDefaults
import androidx.compose.material3.Surface
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableState
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import app.form.FormField
import app.photos.PhotoPicker

/**
 * Keeps references to the caller's state objects, not copies of their values, so editing a field
 * changes the caller's state directly.
 */
class FeedbackFormContent {

    // Backing states of the personal-info fields
    private var nameState: MutableState<String>
    private var genderState: MutableState<String>
    private var departmentState: MutableState<String>
    private var positionState: MutableState<String>
    private var employeeIdState: MutableState<String>
    private var birthdayState: MutableState<String>
    private var phoneState: MutableState<String>
    private var attachmentsState: MutableState<String>
    private var addressState: MutableState<String>

    constructor(
        name: MutableState<String>,
        gender: MutableState<String>,
        department: MutableState<String>,
        position: MutableState<String>,
        employeeId: MutableState<String>,
        birthday: MutableState<String>,
        phone: MutableState<String>,
        attachments: MutableState<String>,
        address: MutableState<String>
    ) {
        nameState = name
        genderState = gender
        departmentState = department
        positionState = position
        employeeIdState = employeeId
        birthdayState = birthday
        phoneState = phone
        attachmentsState = attachments
        addressState = address
    }

    @Composable
    fun Content() {
        // Nine stacked fields can be taller than the screen, so the column scrolls. The scroll
        // position is remembered across recompositions but is not kept in this class.
        Column(Modifier.verticalScroll(rememberScrollState())) {
            // Which value shows under which label depends only on these pairings with the
            // constructor arguments. Passing the arguments in a different order at the call site
            // moves values into the wrong fields.
            FormField("姓名", nameState.value, { nameState.value = it })
            Spacer(Modifier.height(8.dp))
            FormField("性别（男/女）", genderState.value, { genderState.value = it })
            Spacer(Modifier.height(8.dp))
            FormField("部门", departmentState.value, { departmentState.value = it })
            Spacer(Modifier.height(8.dp))
            FormField("职位", positionState.value, { positionState.value = it })
            Spacer(Modifier.height(8.dp))
            FormField("工号", employeeIdState.value, { employeeIdState.value = it })
            Spacer(Modifier.height(8.dp))
            FormField("生日（YYYY-MM-DD）", birthdayState.value, { birthdayState.value = it })
            Spacer(Modifier.height(8.dp))
            FormField("手机号", phoneState.value, { phoneState.value = it })
            Spacer(Modifier.height(8.dp))
            // The state held as attachmentsState is the one shown and edited under the label 邮箱.
            FormField("邮箱", attachmentsState.value, { attachmentsState.value = it })
            Spacer(Modifier.height(8.dp))
            FormField("地址", addressState.value, { addressState.value = it })
        }
    }
}

/**
 * Holds no state of its own. Each MutableState parameter is read to draw the screen and is written
 * by its controls or by the helpers it is handed to, so the caller decides how long these values
 * live.
 */
@Composable
fun ProcessResultScreen(
    onBack: () -> Unit,
    note: MutableState<String>,
    photoPicker: PhotoPicker,
    viewModel: ProcessResultViewModel,
    uploading: MutableState<Boolean>,
    photos: MutableState<List<String>>,
    previewPhoto: MutableState<String?>,
    resultState: MutableState<String>,
    submitting: MutableState<Boolean>
) {
    Surface(Modifier.fillMaxSize(), color = PageBackground) {
        Column(Modifier.fillMaxSize()) {
            Row(
                Modifier.fillMaxWidth().padding(horizontal = 8.dp, vertical = 10.dp),
                verticalAlignment = Alignment.CenterVertically
            ) {
                IconButton(onClick = onBack) {
                    Icon(Icons.AutoMirrored.Filled.ArrowBack, contentDescription = null)
                }
                Text("提交处理结果", color = TitleText, fontSize = 18.sp, fontWeight = FontWeight.Bold)
                // The weighted spacer takes all leftover width, which pushes the hint text to the
                // right edge of the header.
                Spacer(Modifier.weight(1f))
                Text("提交后后勤验收", color = SecondaryText, fontSize = 12.sp)
                Spacer(Modifier.width(12.dp))
            }

            // weight(1f) gives the body whatever height the header and submit bar leave. Only the
            // body scrolls, so the submit bar stays at the bottom.
            Column(
                Modifier.weight(1f).verticalScroll(rememberScrollState()).padding(horizontal = 16.dp),
                verticalArrangement = Arrangement.spacedBy(12.dp)
            ) {
                // Shows at least three and at most six lines. Longer notes scroll inside the
                // field.
                OutlinedTextField(
                    value = note.value,
                    onValueChange = { note.value = it },
                    modifier = Modifier.fillMaxWidth(),
                    placeholder = { NotePlaceholder() },
                    maxLines = 6,
                    minLines = 3,
                    shape = RoundedCornerShape(12.dp),
                    colors = OutlinedTextFieldDefaults.colors(
                        focusedContainerColor = CardSurface,
                        unfocusedContainerColor = CardSurface,
                        focusedBorderColor = AccentColor,
                        unfocusedBorderColor = BorderColor
                    )
                )

                Row(verticalAlignment = Alignment.CenterVertically) {
                    // Disabled while uploading.value is true, so a second pick cannot be started
                    // from this button during an upload.
                    Button(
                        onClick = { pickPhotos(photoPicker, viewModel) },
                        enabled = !uploading.value,
                        shape = RoundedCornerShape(8.dp)
                    ) {
                        UploadButtonLabel(uploading)
                    }
                    // The count is hidden when the list is empty. With photos ["a", "b"] it reads
                    // 已传 2 张.
                    if (photos.value.isNotEmpty()) {
                        Spacer(Modifier.width(8.dp))
                        Text("已传 ${photos.value.size} 张", color = MutedText, fontSize = 13.sp)
                    }
                }

                // When there are no photos the thumbnail row is left out of the layout entirely,
                // rather than drawn with no items.
                if (photos.value.isNotEmpty()) {
                    LazyRow(horizontalArrangement = Arrangement.spacedBy(8.dp)) {
                        photoThumbnails(photos, previewPhoto, viewModel)
                    }
                }

                Surface(
                    shape = RoundedCornerShape(14.dp),
                    color = CardSurface,
                    border = BorderStroke(1.dp, BorderColor)
                ) {
                    ResultOptions(resultState)
                }

                Spacer(Modifier.height(8.dp))
            }

            Surface(color = CardSurface, shadowElevation = 8.dp) {
                // Receives the note and result states along with the view model and the back
                // callback.
                SubmitBar(submitting, note, viewModel, resultState, onBack)
            }
        }
    }
}
