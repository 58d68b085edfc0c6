/*
 * Starts one coroutine in viewModelScope with the eight hole fields. It uses UpdateHoleAction when
 * holeState holds a DTO with an id, and AddHolesCoroutine otherwise. All six states it holds are
 * then reset within this same call.
 */
package app.measure

import androidx.lifecycle.viewModelScope
import com.brisatra.app.data.remote.api.MeasureHoleDto
import kotlin.jvm.internal.Lambda

/** 保存洞信息：已有洞则更新，否则新增，随后重置编辑状态 */
class SaveHoleLambda(
    val viewModel: MeasureUploadViewModel,
    val measureId: Int,
    val holeState: A0.f0_2<MeasureHoleDto?>,
    val holeIdState: A0.f0_2<Int?>,
    val loadingState: A0.f0_2<Boolean>,
    val progressState: A0.f0_2<Int?>,
    val errorState: A0.f0_2<String?>,
    val messageState: A0.f0_2<String?>,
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
        val holeDto = this.holeState.value
        val id = if (holeDto != null) holeDto.id else null
        // Example: a holeState DTO with id 12 sends 12 to UpdateHoleAction, while a null holeState
        // or a null id falls to the add branch.
        if (id != null) {
            A6.D_2.s(this.viewModel.viewModelScope, null, 0, UpdateHoleAction(this.viewModel, this.measureId, holeDto!!.id!!, name, value1, value2, number1, number2, text, shape, extras, null), 3)
        } else {
            // Read here, before the reset below nulls holeIdState, so the add request gets the
            // value that was current at save time.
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
        }
        // Loading goes to false, progress to 0 and the other four states to null, whichever branch
        // ran.
        this.loadingState.value = false
        this.holeIdState.value = null
        this.holeState.value = null
        this.progressState.value = 0
        this.errorState.value = null
        this.messageState.value = null
    }
}
