package app.delegate

/** A load's state as the surveyor workbench holds it: nothing loaded yet, the loaded data, or the error message. */
sealed class ApiResult<out T> {
    object None : ApiResult<Nothing>()

    data class Success<out T>(val data: T) : ApiResult<T>()

    data class Error(val message: String) : ApiResult<Nothing>()
}
