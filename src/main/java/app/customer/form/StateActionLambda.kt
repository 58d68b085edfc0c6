/*
 * Bundles one of two view model actions as a () -> Unit, and the public constructor used picks the
 * case. The three-argument form selects case 0 whatever caseIdx holds: it sets the Boolean state
 * to false, then deletes the loaded measure task. The two-argument form selects case 1: it
 * launches CommunityCoroutine with the state's String when that is not blank.
 */
package app.customer.form

import androidx.compose.runtime.MutableState
import androidx.lifecycle.viewModelScope
import kotlinx.coroutines.launch

class StateActionLambda private constructor(
    private val caseIndex: Int,
    private val viewModel: CustomerFollowUpViewModel,
    private val state: MutableState<*>
) : () -> Unit {
    constructor(viewModel: CustomerFollowUpViewModel, caseIdx: Int, state: MutableState<*>) : this(0, viewModel, state)

    constructor(viewModel: CustomerFollowUpViewModel, state: MutableState<*>) : this(1, viewModel, state)

    @Suppress("UNCHECKED_CAST")
    override operator fun invoke() {
        when (caseIndex) {
            0 -> {
                // 关闭删除确认弹窗，删除当前测量任务
                (state as MutableState<Boolean>).value = false
                val detail = viewModel.mutableMeasureDetail.value
                if (detail != null) {
                    val id = detail.id
                    viewModel.viewModelScope.launch(block = DeleteMeasureTaskCoroutine(viewModel, id))
                }
            }
            else -> {
                // A state that does not hold a String throws ClassCastException here.
                val community = state.value as String
                if (!community.isBlank()) {
                    viewModel.viewModelScope.launch(block = CommunityCoroutine(viewModel, community))
                }
            }
        }
    }
}
