package com.brisatra.app.ui.common

/** A screen's load state, as the detail bodies read it: loading, loaded data, an error message, or nothing to show. */
sealed class UiState<out T> {
    object Loading : UiState<Nothing>()
    data class Success<out T>(val data: T) : UiState<T>()
    data class Error(val message: String) : UiState<Nothing>()
    object Empty : UiState<Nothing>()
}
