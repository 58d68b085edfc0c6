/*
 * Fetches today's report through api.myToday and replaces the write-screen state with it. Loading
 * is set first, and old success and error flags are cleared. On success the state is rebuilt from
 * the submitted report or, if there is none, from server prefill defaults. A failed response or an
 * exception changes only loading and error.
 */
package app.dailyreport

import android.util.Log

/** Loads today's report, falling back to pre-filled values when none has been submitted. */
internal suspend fun DailyReportViewModel3.loadDailyReport() {
    state.value = state.value.copy(loading = true, saveSuccess = false, error = null)
    try {
        val res = api.myToday()
        val body = res.body()
        val data = body?.data
        if (res.isSuccessful && data != null) {
            val setValues = data.report
            val pre = data.prefill
            val defaults = mapOf(
                "new_leads" to (pre?.new_leads ?: 0),
                "revisit_count" to (pre?.revisit_count ?: 0),
                "high_intent_count" to 0,
                "store_reception" to 0,
                "onsite_measure" to (pre?.onsite_measure ?: 0),
                "deal_in_3d" to 0,
                "deal_in_7d" to 0
            )
            val values: Map<String, Int>
            val prefilled: Set<String>
            if (setValues != null) {
                values = mapOf(
                    "new_leads" to setValues.new_leads,
                    "revisit_count" to setValues.revisit_count,
                    "high_intent_count" to setValues.high_intent_count,
                    "store_reception" to setValues.store_reception,
                    "onsite_measure" to setValues.onsite_measure,
                    "deal_in_3d" to setValues.deal_in_3d,
                    "deal_in_7d" to setValues.deal_in_7d
                )
                prefilled = emptySet()
            } else {
                values = defaults
                // Only keys with a positive default are marked prefilled. For example, prefill
                // new_leads=3 and onsite_measure=0 gives {new_leads}.
                prefilled = defaults.filter { it.value > 0 }.keys
            }
            // A new object, not a copy, so saving and saveSuccess go back to their false defaults.
            state.value = DailyReportWriteUi(
                loading = false,
                date = data.date,
                submitted = setValues != null,
                submittedTime = setValues?.updated_at?.takeLast(8)?.take(5),
                values = values,
                prefilledKeys = prefilled,
                feedback = setValues?.feedback ?: "",
                tomorrowPlan = setValues?.tomorrow_plan ?: "",
                comments = data.comments ?: emptyList(),
                error = null
            )
        } else {
            state.value = state.value.copy(loading = false, error = body?.message ?: "加载失败")
        }
    } catch (e: Exception) {
        Log.e("DailyReport", "load error", e)
        state.value = state.value.copy(loading = false, error = "网络错误，请稍后重试")
    }
}
