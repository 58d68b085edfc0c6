/*
 * Handles one step of continuous entry. It always starts AddHolesCoroutine in viewModelScope with
 * the eight fields and the current holeIdState value, then writes the formatted third argument to
 * summaryState and increments countState.
 */
package app.measure

import androidx.lifecycle.viewModelScope
import kotlin.jvm.internal.Lambda

/** 连续录入：保存当前洞，更新摘要并递增计数 */
class UpdateHoleProgressLambda(
    val viewModel: MeasureUploadViewModel,
    val measureId: Int,
    val holeIdState: A0.f0_2<Int?>,
    val summaryState: A0.f0_2<String?>,
    val countState: A0.f0_2<Int>,
) : Lambda<Unit>(8),
    Function8<String, Double, Double, Int, Int, String?, String, Map<String, Any?>?, Unit> {
    override fun invoke(p1: String, p2: Double, p3: Double, p4: Int, p5: Int, p6: String?, p7: String, p8: Map<String, Any?>?) {
        val name = p1
        val value1 = p2
        val value2 = p3
        val number1 = p4
        val number2 = p5
        val text = p6
        val shape = p7
        val extras = p8
        // holeIdState is read but never cleared here, so each following entry passes the same
        // value until something else changes it.
        val currentHoleId = this.holeIdState.value
        A6.D_2.s(
            this.viewModel.viewModelScope,
            null,
            0,
            AddHolesCoroutine(
                this.viewModel,
                this.measureId,
                name,
                value1,
                value2,
                currentHoleId,
                number1,
                number2,
                text,
                shape,
                extras,
                null,
            ),
            3,
        )
        this.summaryState.value = formatNumber(value2)
        val mutableState = this.countState
        // Example: countState 2 becomes 3 after one save.
        mutableState.value = mutableState.value + 1
    }
}
