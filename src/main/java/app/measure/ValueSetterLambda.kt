/*
 * Applies a picked or typed value to a pair of states, with caseIndex choosing how the parameter
 * is cast and what the second state receives. Most cases store the parameter in valueState and
 * then reset extraState to null, false, an empty string, zero or a marker. Each instance is
 * therefore bound to one input's state pair when it is built. A few cases derive values instead:
 * filtering to digits, toggling a scale, or appending to a list together with a remark line. Any
 * caseIndex outside 0 to 20 writes the parameter into both states.
 */
package app.measure

import A0.f0_2
import app.customer.form.DetailAction
import com.brisatra.app.data.remote.api.CustomerDto
import com.brisatra.app.data.remote.api.CustomerOptionDto
import com.brisatra.app.data.remote.api.MeasureRoomDto

// Shared callback class: caseIndex selects which state update runs
class ValueSetterLambda(
    val caseIndex: Int,
    val valueState: f0_2<Any?>,
    val extraState: f0_2<Any?>
) : Function1<Any?, Unit> {
    override fun invoke(param: Any?) {
        when (caseIndex) {
            0 -> {
                // These casts throw if the parameter or the current extraState has another type,
                // including null for the String cast below.
                val selected = param as CustomerOptionDto
                valueState.value = selected
                // The address is filled only while the second state is blank, so text the user
                // already typed is kept. A null address becomes an empty string.
                if ((extraState.value as String).isBlank()) {
                    extraState.value = selected.address.orEmpty()
                }
            }
            1 -> {
                valueState.value = param as MeasureRoomDto
                extraState.value = true
            }
            2 -> {
                valueState.value = param as String
                extraState.value = null
            }
            3 -> {
                valueState.value = param as String
                extraState.value = null
            }
            4 -> {
                valueState.value = param as String
                extraState.value = null
            }
            5 -> {
                valueState.value = param as String
                extraState.value = null
            }
            6 -> {
                // Keeps only digits and dots, so "1,2a.5" becomes "12.5". Repeated dots survive,
                // so "1.2.3" is left unchanged.
                valueState.value = (param as String).filter { it.isDigit() || it == '.' }
                extraState.value = null
            }
            7 -> {
                valueState.value = param as String
                extraState.value = null
            }
            8 -> {
                valueState.value = param as String
                extraState.value = null
            }
            9 -> {
                valueState.value = param as String
                extraState.value = null
            }
            10 -> {
                valueState.value = param as CustomerDto
                extraState.value = ""
            }
            11 -> {
                // Any Number is accepted and truncated, so 3.9 stores 3.
                valueState.value = (param as Number).toInt()
                extraState.value = 0
            }
            12 -> {
                // Toggle the scale between 1 and 2.5; going back to 1 also resets the stored position
                if ((valueState.value as Number).toFloat() > 1f) {
                    valueState.value = 1f
                    extraState.value = S0.c_2(S0.c_2.b)
                } else {
                    valueState.value = 2.5f
                }
            }
            // This is the same toggle as case 12: 1.0 becomes 2.5, and 2.5 becomes 1f with the
            // position reset.
            13 -> {
                if ((valueState.value as Number).toFloat() > 1f) {
                    valueState.value = 1f
                    extraState.value = S0.c_2(S0.c_2.b)
                } else {
                    valueState.value = 2.5f
                }
            }
            14 -> {
                valueState.value = param as String
                extraState.value = false
            }
            15 -> {
                // Unlike the other casts, this one accepts null.
                valueState.value = param as Int?
                extraState.value = DetailAction.TAG
            }
            16 -> {
                // A new list is built rather than the old one being changed, so ["a"] plus "b"
                // yields ["a", "b"]. The remark gets a marker line: a blank remark becomes just
                // the prefixed "b", and otherwise the marker line is added after a newline.
                valueState.value = (valueState.value as List<String>) + (param as String)
                val currentRemark = extraState.value as String
                extraState.value = if (currentRemark.isBlank()) "[图片]${param}" else "$currentRemark\n[图片]${param}"
            }
            17 -> {
                // This is the same digit-and-dot filter as case 6.
                valueState.value = (param as String).filter { it.isDigit() || it == '.' }
                extraState.value = null
            }
            18 -> {
                valueState.value = param as String
                extraState.value = false
            }
            19 -> {
                valueState.value = param as String
                extraState.value = false
            }
            20 -> {
                valueState.value = param as String
                extraState.value = false
            }
            else -> {
                // The fallback casts only for valueState, so extraState receives the same
                // parameter object unchanged.
                valueState.value = param as String
                extraState.value = param
            }
        }
    }
}
