package app.ui.state

// The load states the order detail body (app.order.ui.OrderDetailContent) matches, under the
// names it calls them: the detail state as OrderViewModel holds it (app.camera's result types).
typealias ContentState<T> = app.camera.OptionalValue<T>
typealias Loaded<T> = app.camera.SuccessResult<T>
typealias Loading = app.camera.NoneResult

// The after-sale ticket's load states under the names its Scaffold content (app.order.ui.AfterSaleFormLambda mode 1)
// matches: the ticket model's (AfterSaleViewModel2.result) app.camera results.
typealias LoadState = app.camera.OptionalValue<Any?>
typealias LoadingState = app.camera.NoneResult
typealias ErrorState = app.camera.ErrorResult
typealias SuccessState<T> = app.camera.SuccessResult<T>
