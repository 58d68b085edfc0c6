/*
 * Copies the prefill's configuration into the form's separate field states and rebuilds the screen
 * list, once for each prefill task id.
 */
package app.order.ui

import androidx.compose.runtime.MutableState
import androidx.compose.runtime.snapshots.SnapshotStateList
import kotlinx.coroutines.CoroutineScope

/**
 * 把预填充响应中的 config 灌入表单状态。
 *
 * 触发条件：预填充不在加载中、prefill.config 非空，且记录的 task id 与 prefill.task_id 不一致；
 * 灌入后记下该 task id，同一个 task 只灌一次。
 */
internal class PrefillConfigSync(
    val screens: SnapshotStateList<ScreenItem>,
    val prefillState: MutableState<OrderCreateState>,
    val taskIdState: MutableState<Int?>,
    val seriesState: MutableState<String>,
    val profileOutState: MutableState<String>,
    val profileInState: MutableState<String>,
    val hardwareBrandState: MutableState<String>,
    val hardwareColorState: MutableState<String>,
    val glassState: MutableState<String>,
    val drainageState: MutableState<String>,
    val configRemarkState: MutableState<String>,
    val hasScreensState: MutableState<Boolean>,
) : suspend (CoroutineScope) -> Unit {
    override suspend fun invoke(scope: CoroutineScope) {
        val prefill = prefillState.value.prefill
        if (!prefillState.value.prefillLoading && prefill?.config != null) {
            // For example, with 12 stored, a prefill for task 12 is skipped, while one for task 15
            // overwrites the form and stores 15; later edits survive until a different task
            // arrives.
            if (prefill.task_id != taskIdState.value) {
                taskIdState.value = prefill.task_id
                // The config was already checked as non-null in the outer condition.
                val cfg = prefill.config!!
                // Missing config values become empty strings, so a prefill overwrites earlier user
                // input even with blanks.
                seriesState.value = cfg.series ?: ""
                profileOutState.value = cfg.profile_color_out ?: ""
                profileInState.value = cfg.profile_color_in ?: ""
                hardwareBrandState.value = cfg.hardware_brand ?: ""
                hardwareColorState.value = cfg.hardware_color ?: ""
                glassState.value = cfg.glass ?: ""
                drainageState.value = cfg.drainage ?: ""
                configRemarkState.value = cfg.config_remark ?: ""

                // Screens are replaced, not merged; a null screen list from the prefill leaves the
                // list empty.
                screens.clear()
                cfg.screens?.forEach { s ->
                    screens.add(
                        ScreenItem(
                            hole_id = s.hole_id,
                            hole_label = s.hole_label ?: "",
                            model_id = s.model_id,
                            model_name = s.model_name ?: "",
                            price_type = s.price_type ?: "piece",
                            price_per_piece = s.unit_price?.let {
                                // Whole prices drop the decimal part and others keep it, e.g.
                                // 120.0 becomes "120" while 99.5 stays "99.5"; a missing price
                                // becomes an empty string.
                                if (it % 1.0 == 0.0) it.toInt().toString() else it.toString()
                            } ?: "",
                            is_special = s.include_in_price ?: false,
                            remark = s.remark ?: "",
                        )
                    )
                }
                // The screens flag follows what was just loaded, so a prefill without screens
                // switches it off.
                hasScreensState.value = screens.isNotEmpty()
            }
        }
    }
}
