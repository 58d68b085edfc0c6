package app.customer.form

import androidx.compose.runtime.MutableState

// Picks the first option starting with "C", else the third option, when no code is set yet.
private fun SelectDefaultEntry(codeState: MutableState<String>, optionsState: MutableState<List<String>>) {
    if (codeState.value.isBlank()) {
        // With no "C" option and fewer than three options, the code stays empty.
        codeState.value = optionsState.value.firstOrNull { it.startsWith("C") } ?: optionsState.value.getOrNull(2) ?: ""
    }
}
