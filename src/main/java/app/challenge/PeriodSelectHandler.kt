/*
 * Turns a chosen period, stats scope or sales user id into a view-model update. Each kind first
 * compares the new value with the current PerformanceUiState and does nothing when they are equal.
 * Otherwise, the scope and user kinds write a state copy through uiState.m, and all three launch a
 * change task on viewModelScope through A6.D_2.s.
 */
package app.challenge

import androidx.lifecycle.viewModelScope
import app.measure.m
import kotlin.jvm.internal.Lambda

// kind 0 selects a period, 1 a stats scope, otherwise a sales user id.
public class PeriodSelectHandler(
  private val handler: PerformanceViewModel,
  private val kind: Int,
) : Lambda<Any?>(1), s6.l_2<Any?, Any?> {

  override fun invoke(o: Any?): Any? {
    return when (kind) {
      0 -> {
        val period = o as Period
        val viewModel = handler
        // No state copy is written here before the task starts; the new period goes only to
        // PeriodChangeTask.
        if ((viewModel.uiState.getValue() as PerformanceUiState).period != period) {
          A6.D_2.s(viewModel.viewModelScope, null, 0, PeriodChangeTask(viewModel, period, false, null), 3)
        }
        app.util2.Q_2.INSTANCE
      }
      1 -> {
        val scope = o as PeriodScope
        val viewModel = handler
        val state = viewModel.uiState
        if ((state.getValue() as PerformanceUiState).statsScope != scope) {
          // The new scope is written before ScopeChangeTask is launched, so the task starts after
          // statsScope already holds it.
          state.m(null, (state.getValue() as PerformanceUiState).copy(statsScope = scope))
          A6.D_2.s(viewModel.viewModelScope, null, 0, ScopeChangeTask(viewModel, null), 3)
        }
        app.util2.Q_2.INSTANCE
      }
      else -> {
        val userId = (o as Number).toInt()
        val viewModel = handler
        val state = viewModel.uiState
        if ((state.getValue() as PerformanceUiState).selectedSalesUserId != userId) {
          // Choosing a user also forces statsScope to SPECIFIC in the same copy; for example,
          // picking user 12 from another scope changes both fields in one write.
          state.m(
            null,
            (state.getValue() as PerformanceUiState).copy(
              statsScope = PeriodScope.SPECIFIC,
              selectedSalesUserId = userId,
            ),
          )
          A6.D_2.s(viewModel.viewModelScope, null, 0, UserChangeTask(viewModel, null), 3)
        }
        app.util2.Q_2.INSTANCE
      }
    }
  }
}
