/*
 * Loads the stage list from StageRepository into stages and asks for the filtered list when
 * filterLevel is above zero.
 */
package app.customer.form

import androidx.compose.runtime.MutableState
import app.customer.StageRepository

/*
加载阶段列表
*/
class LoadListLambda (
    private val ls: StageRepository,
    private val filterLevel: MutableState<Int>,
    private val stages: MutableState<List<StageData>>,
    private val error: MutableState<String?>,
){
    suspend operator fun invoke() {
        // 查询阶段列表
                    stages.value = ls.loadStages(filterLevel.value>0)
                    // Checks the list just assigned: an empty result exposes the repository's
                    // lastError, and a non-empty one clears any earlier error.
                    error.value = if (stages.value.isEmpty()) ls.lastError else null
                }
}
