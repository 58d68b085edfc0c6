package state

import app.camera.EmptyResult
import app.camera.ErrorResult
import app.camera.NoneResult
import app.camera.OptionalValue
import app.camera.SuccessResult

// Joins: the list-load state under the names the sales measure list reads it by (one state type, app.camera's OptionalValue; nothing loaded yet is the loading state).
typealias LoadState = OptionalValue<*>
typealias LoadingState = NoneResult
typealias ErrorState = ErrorResult
typealias EmptyState = EmptyResult
typealias SuccessState<T> = SuccessResult<T>
