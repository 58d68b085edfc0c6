/*
 * Collects profile form fields from mutable states into a map and hands it to onSubmit when
 * invoked.
 */
package app.profile

import androidx.compose.runtime.MutableState as f0_2

class ProfileUpdateAction(
    val onSubmit: (Map<String, String>) -> Unit,
    val realName: f0_2<String>,
    val gender: f0_2<String>,
    val department: f0_2<String>,
    val position: f0_2<String>,
    val employeeNo: f0_2<String>,
    val birthday: f0_2<String>,
    val phone: f0_2<String>,
    val email: f0_2<String>,
    val address: f0_2<String>
) : () -> Unit {
    override fun invoke() {
        // LinkedHashMap keeps insertion order, so real_name always comes first, followed by the
        // present fields in the order written.
        val map = LinkedHashMap<String, String>().apply {
            // real_name is added even when blank, so the map always holds at least this one entry.
            this["real_name"] = this@ProfileUpdateAction.realName.value
            // isNotBlank drops empty and whitespace-only values such as "  ", yet a kept value
            // like " x " is sent untrimmed.
            if (this@ProfileUpdateAction.gender.value.isNotBlank()) this["gender"] = this@ProfileUpdateAction.gender.value
            if (this@ProfileUpdateAction.department.value.isNotBlank()) this["department"] = this@ProfileUpdateAction.department.value
            if (this@ProfileUpdateAction.position.value.isNotBlank()) this["position"] = this@ProfileUpdateAction.position.value
            if (this@ProfileUpdateAction.employeeNo.value.isNotBlank()) this["employee_no"] = this@ProfileUpdateAction.employeeNo.value
            if (this@ProfileUpdateAction.birthday.value.isNotBlank()) this["birthday"] = this@ProfileUpdateAction.birthday.value
            if (this@ProfileUpdateAction.phone.value.isNotBlank()) this["phone"] = this@ProfileUpdateAction.phone.value
            if (this@ProfileUpdateAction.email.value.isNotBlank()) this["email"] = this@ProfileUpdateAction.email.value
            if (this@ProfileUpdateAction.address.value.isNotBlank()) this["address"] = this@ProfileUpdateAction.address.value
        }
        // Values are read once at invocation, so later state changes don't alter this map.
        onSubmit(map)
    }
}
