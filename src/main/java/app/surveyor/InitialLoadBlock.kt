/*
 * Resets non-success task state to NoneResult, keeping a loaded list visible, then loads page 1.
 */
package app.surveyor

import app.camera.NoneResult
import app.camera.SuccessResult

class InitialLoadBlock(private val viewModel: SurveyorTaskViewModel) {
    suspend fun run() {
        if (viewModel.tasks.value !is SuccessResult) {
            viewModel._tasks.value = NoneResult
        }
        viewModel.loadPage(1)
    }
}
