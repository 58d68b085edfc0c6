/*
 * Validates the follow-up form, builds a record body and a map of extra fields from the form
 * states, and hands both to viewModel.addFollowUp. typeInput picks the shape: first_visit and
 * revisit build multi-line texts with one starred line per field, and any other value saves the
 * trimmed free text. visitedState is the busy flag; invoke sets it true but never clears it, and
 * completion goes to a SaveResultHandler built from the same states. As a () -> Unit it can be
 * passed straight in as a click handler.
 */
package app.customer.form

import android.content.Context
import android.widget.Toast
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.snapshots.SnapshotStateList
import app.nav.NavigationController
import com.brisatra.app.data.remote.api.CustomerDto
import java.text.SimpleDateFormat
import java.util.Date
import java.util.Locale

/**
 * 添加随访记录：根据类型构建内容与提取扩展字段后调用 VM 保存，完成回调与收尾由外部提供。
 */
internal class VisitRecordSaver(private val context: Context, private val viewModel: CustomerFollowUpViewModel, private val customerId: Int, private val addressState: SnapshotStateList<String>, private val visitedState: MutableState<Boolean>, private val typeState: SnapshotStateList<String>, private val addressInput: MutableState<String>, private val typeInput: MutableState<String>, private val areaInput: MutableState<String>, private val demandInput: MutableState<String>, private val demandOther: MutableState<String>, private val urgencyInput: MutableState<String>, private val remarkInput: MutableState<String>, private val followUpInput: MutableState<String>, private val addressDetailInput: MutableState<String>, private val areaSizeInput: MutableState<String>, private val concernInput: MutableState<String>, private val concernDetailInput: MutableState<String>, private val recordType: MutableState<String>, private val nextDate: MutableState<String>, private val intentLevel: MutableState<String>, private val recordingUrl: MutableState<String>, private val customerDto: CustomerDto, private val onResultCallback: NavigationController) : () -> Unit {

    override fun invoke() {
        // Ignore the click while a previous save is still running.
        if (isSaving(visitedState)) {
            return
        }
        // The completeness check runs before visitedState is touched, so a rejected form leaves
        // the busy flag unchanged.
        val complete = isFormComplete(typeState, addressInput, typeInput, areaInput, demandInput, demandOther, urgencyInput, remarkInput, followUpInput)
        if (!complete) {
            // The toast message follows typeInput: first_visit and revisit each have their own
            // message, and every other type gets the third.
            val message = when (typeInput.value) {
                "first_visit" -> "\u8bf7\u5b8c\u6574\u586b\u5199\uff1a\u5730\u5740\u3001\u9700\u6c42\u3001\u66f4\u6362\u65f6\u95f4\u3001\u5e94\u5bf9\u65b9\u6848\uff08\u52fe\u9009\u5176\u5b83\u9700\u586b\u5199\u8bf4\u660e\uff09"
                "revisit" -> "\u8bf7\u586b\u5199\u4e0b\u4e00\u6b65\u5e94\u5bf9\u65b9\u6848\uff08\u52fe\u9009\u5176\u5b83\u9700\u586b\u5199\u8bf4\u660e\uff09"
                else -> "\u8bf7\u8f93\u5165\u8ddf\u8fdb\u5185\u5bb9"
            }
            Toast.makeText(context, message, Toast.LENGTH_SHORT).show()
            return
        }
        visitedState.value = true
        // Minute-precision timestamp in the device's default locale and time zone; it appears only
        // in the record text, never in extraFields.
        val time = SimpleDateFormat("yyyy-MM-dd HH:mm", Locale.getDefault()).format(Date())
        val (content, extraFields) = when (typeInput.value) {
            "first_visit" -> {
                // Joins the trimmed area and detail and drops blank parts. Area "A" with a blank
                // detail gives "A", both filled give "A D", and both blank give an empty string
                // that the text shows as "-".
                val address = listOf(areaInput.value.trim(), addressDetailInput.value.trim())
                    .filter { it.isNotBlank() }
                    .joinToString(" ")
                val concerns = joinConcerns(typeState, addressInput)
                // demand starts as the same escaped value the input is compared against below.
                // Choosing that option with a blank explanation records the option itself, and a
                // filled explanation replaces it. Any other selection is copied untrimmed.
                var demand = "\u5176\u5b83"
                if (demandInput.value == "\u5176\u5b83") {
                    val other = demandOther.value.trim()
                    if (other.isNotBlank()) {
                        demand = other
                    }
                } else {
                    demand = demandInput.value
                }
                val area = areaSizeInput.value.trim()
                val urgency = urgencyInput.value
                val plan = remarkInput.value.trim()
                val text = listOf(
                    "\u3010\u9996\u8bbf\u8ddf\u8e2a\u8bb0\u5f55\u3011",
                    "\u2605\u65f6\u95f4\uff1a$time",
                    "\u2605\u5730\u5740\uff1a" + (if (address.isBlank()) "-" else address),
                    "\u2605\u9700\u6c42\uff1a" + (if (demand.isBlank()) "-" else demand),
                    "\u2605\u9762\u79ef\uff1a" + (if (area.isBlank()) "-" else area),
                    "\u2605\u66f4\u6362\u65f6\u95f4\uff1a" + (if (urgency.isBlank()) "-" else urgency),
                    "\u2605\u5ba2\u6237\u987e\u8651\u70b9\uff1a" + (if (concerns.isBlank()) "-" else concerns),
                    "\u2605\u4e0b\u4e00\u6b65\u5e94\u5bf9\u65b9\u6848\uff1a" + (if (plan.isNotBlank()) plan else "-")
                ).joinToString("\n")
                // record_type, demand and remark are always present. The other keys are added only
                // when their value is non-blank, whereas the text shows "-" for blank values.
                val map = mutableMapOf(
                    "record_type" to "first_visit",
                    "demand" to demand,
                    "remark" to remarkInput.value.trim()
                )
                if (address.isNotBlank()) {
                    map["visit_address"] = address
                }
                if (areaSizeInput.value.trim().isNotBlank()) {
                    map["area"] = areaSizeInput.value.trim()
                }
                if (urgencyInput.value.isNotBlank()) {
                    // The non-blank check guarantees that trim() leaves at least one character, so
                    // first() cannot throw. Only that character is stored, so " B later" becomes
                    // "B".
                    map["urgency"] = urgencyInput.value.trim().first().toString()
                }
                if (concerns.isNotBlank()) {
                    map["concern"] = concerns
                }
                text to map
            }
            "revisit" -> {
                val concerns = joinConcerns(typeState, addressInput)
                // Joins concernInput as is with the trimmed detail, skipping blanks. The result is
                // then joined with concerns by a second separator, so if only concerns are filled
                // the line holds just the concerns.
                val stage = listOf(concernInput.value, concernDetailInput.value.trim())
                    .filter { it.isNotBlank() }
                    .joinToString("\uff1a")
                val stageAndConcerns = listOf(stage, concerns)
                    .filter { it.isNotBlank() }
                    .joinToString("\uff1b")
                val plan = remarkInput.value.trim()
                val text = listOf(
                    "\u3010\u540e\u7eed\u56de\u8bbf\u8bb0\u5f55\u3011",
                    "\u2605\u65f6\u95f4\uff1a$time",
                    "\u2605\u5ba2\u6237\u9636\u6bb5+\u987e\u8651\u70b9\uff1a" + (if (stageAndConcerns.isBlank()) "-" else stageAndConcerns),
                    "\u2605\u4e0b\u4e00\u6b65\u5e94\u5bf9\u65b9\u6848\uff1a" + (if (plan.isNotBlank()) plan else "-")
                ).joinToString("\n")
                val map = mutableMapOf(
                    "record_type" to "revisit",
                    "remark" to remarkInput.value.trim()
                )
                if (concerns.isNotBlank()) {
                    map["concern"] = concerns
                }
                text to map
            }
            else -> followUpInput.value.trim() to mapOf("record_type" to "free")
        }
        // recordType.value is passed separately from the record_type key in extraFields, and the
        // two are not matched here. toList hands the call a snapshot of the addresses rather than
        // the live state list.
        viewModel.addFollowUp(
            customerId,
            content,
            recordType.value,
            nextDate.value,
            intentLevel.value,
            addressState.toList(),
            recordingUrl.value,
            extraFields,
            SaveResultHandler(customerId, visitedState, typeInput, concernInput, onResultCallback, context, customerDto, viewModel)
        )
    }
}
