/*
 * Builds a measure-creation request from the form fields and view-model state, sends it through
 * measureApi, and reports the outcome through the view model's loading, error and selected-id
 * state. The loading flag is raised first and lowered in finally, so it resets after success,
 * after an HTTP failure and after a thrown exception.
 */
package app.measure

import android.util.Log
import com.brisatra.app.data.remote.api.MeasureCreateBody

suspend fun CreateMeasureViewModel.createMeasure(
  taskId: Int,
  role: String,
  appointmentTime: String,
  customerName: String,
  address: String,
  remark: String,
  contactPhone: String,
  province: String,
  city: String,
  district: String,
) {
  _loading.value = true
  // Clears any earlier error so a stale message does not outlive a new attempt.
  _errorMessage.value = null
  try {
    // Blank text fields become null, so a field holding only spaces is sent as absent;
    // measurerCode is filled only for the surveyor role.
    val body = MeasureCreateBody(
      taskId = taskId,
      stage = defaultMeasureName.value,
      measurerCode = if (role == "surveyor") pendingMeasure.value else null,
      appointmentTime = appointmentTime.ifBlank { null },
      customerName = customerName.takeIf { it.isNotBlank() },
      address = address.takeIf { it.isNotBlank() },
      remark = remark.takeIf { it.isNotBlank() },
      customer_phone = contactPhone.takeIf { it.isNotBlank() },
      province = province.takeIf { it.isNotBlank() },
      city = city.takeIf { it.isNotBlank() },
      district = district.takeIf { it.isNotBlank() }
    )
    // "self" goes to the self-measure endpoint, every other role to create
    val isSelf = role == "self"
    val resp = if (isSelf) measureApi.selfMeasure(body) else measureApi.create(body)
    if (resp.isSuccessful) {
      // A successful response without data or id is still reported as an error, and the selected
      // id is left unchanged.
      val id = resp.body()?.data?.id
      if (id != null) _selectedMeasureId.value = Result.success(id)
      else _errorMessage.value = "创建成功但未返回 ID"
    } else {
      _errorMessage.value = "创建失败(${resp.message()})"
    }
  } catch (e: Exception) {
    Log.e("BRISATRA", "Create measure error", e)
    // Falls back to a fixed network-error text when the exception has no message.
    _errorMessage.value = e.message ?: "网络错误"
  } finally {
    _loading.value = false
  }
}
