/*
 * Writes an empty string when clear is set, otherwise the given value, into the remark state. It
 * copies the same value into the first-visit remark only while the page source equals
 * "first_visit".
 */
package app.customer.form

class ResetFieldsAction(
    val clear: kotlin.Boolean,
    val value: kotlin.String,
    val remarkState: androidx.compose.runtime.MutableState<kotlin.String>,
    val pageSource: androidx.compose.runtime.MutableState<kotlin.String>,
    val firstVisitRemarkState: androidx.compose.runtime.MutableState<kotlin.String>
) : () -> Unit {
    override fun invoke() {
        val resolved = when {
            clear -> ""
            else -> value
        }
        remarkState.value = resolved
        if (pageSource.value == "first_visit") {
            firstVisitRemarkState.value = resolved
        }
    }
}
