/*
 * Deletes a measure task through measureApi. On success it shows a message and clears
 * mutableDetail; otherwise it takes the error text from the "message" field of the JSON error
 * body.
 */
package app.customer.form

import android.util.Log
import app.json.JsonObject

internal suspend fun CustomerFollowUpViewModel.deleteMeasureTaskCoroutine(measureTaskId: Int) {
    mutableShowDialog.value = true
    try {
        val result = measureApi.deleteTask(measureTaskId)

        if (result.isSuccessful) {
            mutableKeyword.showMessage(message = "量尺任务已移入回收站")
            // 清空当前详情
            mutableDetail.value = null
        } else {
            // Any failure while reading or parsing the error body yields an empty string, so the
            // text with the status code is used instead.
            val msg = try {
                val errStr = result.errorBody()?.string()
                val json = JsonObject(errStr ?: "")
                json.getString("message", "")
            } catch (_: Exception) { "" }
            mutableKeyword.setError(if (msg.isBlank()) "删除失败(${result.code()})" else msg)
        }
    } catch (e: Exception) {
        Log.e("BRISATRA", "Delete measure task error", e)
        mutableKeyword.showMessage(message = e.message ?: "网络错误")
    } finally {
        mutableShowDialog.value = false
    }
}
