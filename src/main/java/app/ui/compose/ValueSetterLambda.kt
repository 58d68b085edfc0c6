package app.ui.compose

import androidx.compose.runtime.MutableState

// Appends the value to the current text
internal fun appendValue(state: MutableState<String>, value: String): () -> Unit = {
  state.value = state.value + value
}

/**
 * Replaces the text outright; unlike toggleValue, repeating the same value never clears it.
 */
internal fun setValue(state: MutableState<String>, value: String): () -> Unit = {
  state.value = value
}

// Selecting the value that is already selected clears it
internal fun toggleValue(state: MutableState<String>, value: String): () -> Unit = {
  state.value = if (state.value == value) "" else value
}
