package app.measure

import android.util.Log
import com.brisatra.app.data.remote.api.MeasureCreateBody
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.coroutineScope

private class CreateSelfMeasureAction(
    private val viewModel: CreateMeasureViewModel,
    private val mode: String,
    private val existingId: Int?,
    private val customName: String,
    private val remark: String,
    private val productType: String,
    private val measureName: String,
    private val notes: String,
) {
    suspend operator fun invoke(coroutineScope: CoroutineScope) {
        viewModel.loading.value = true
        // Clear any earlier error so a successful retry doesn't keep showing it.
        viewModel.errorMessage.value = null
        try {
            // "existing" sends only customer_id and "new" sends only the trimmed name and remark.
            // Any other mode sends neither.
            val body = MeasureCreateBody(
                customer_id = if (mode == "existing") existingId else null,
                custom_name = if (mode == "new") customName.trim() else null,
                remark = if (mode == "new") remark.trim().ifBlank { null } else null,
                measure_name = viewModel.defaultMeasureName.value,
                product_type = productType,
                measure_name_actual = measureName.trim(),
                notes = notes.ifBlank { null },
            )
            val resp = viewModel.measureApi.selfMeasure(body)
            if (resp.isSuccessful) {
                val created = resp.body()?.data?.id
                // A success response without an id counts as an error, and selectedMeasureId is
                // left unchanged.
                if (created != null) {
                    viewModel.selectedMeasureId.value = Result.success(created)
                } else {
                    viewModel.errorMessage.value = "创建成功但未返回 ID"
                }
            } else {
                viewModel.errorMessage.value = "创建失败(${resp.code()})"
            }
        } catch (e: Exception) {
            Log.e("BRISATRA", "Self create measure error", e)
            viewModel.errorMessage.value = e.message ?: "网络错误"
        } finally {
            viewModel.loading.value = false
        }
    }
}

/**
 * A self measure from the form without a customer (SubmitOrderAction), run by the action above: its arguments in the
 * order of the form's call (the action's names are a reader's guess: the phone comes as remark, the time as productType,
 * the address as measureName, the remark as notes; MeasureCreateBody's join sends them under the DTO's names).
 */
suspend fun CreateMeasureViewModel.createSelfMeasure(
    selectionMode: String, customerId: Int?, customerName: String, customerPhone: String, scheduledTime: String, address: String, remark: String,
) = coroutineScope { CreateSelfMeasureAction(this@createSelfMeasure, selectionMode, customerId, customerName, customerPhone, scheduledTime, address, remark).invoke(this) }
