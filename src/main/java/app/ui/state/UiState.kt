package app.ui.state

import app.camera.OptionalValue

/**
 * State of a screen's load as the customer screens draw it: loading, nothing there, data, or a failure with its message.
 * It is an [OptionalValue], so the list's loaders may put it where they hold their results.
 */
sealed class UiState<out T> : OptionalValue<T>() {
    object Loading : UiState<Nothing>()
    object Empty : UiState<Nothing>()
    data class Success<T>(val data: T) : UiState<T>()
    data class Error(val message: String) : UiState<Nothing>()
}
