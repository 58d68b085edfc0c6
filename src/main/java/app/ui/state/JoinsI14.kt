package app.ui.state

// The load states the order detail body (app.order.ui.OrderDetailContent) matches, under the
// names it calls them: the detail state as OrderViewModel holds it (app.camera's result types).
typealias ContentState<T> = app.camera.OptionalValue<T>
typealias Loaded<T> = app.camera.SuccessResult<T>
typealias Loading = app.camera.NoneResult
