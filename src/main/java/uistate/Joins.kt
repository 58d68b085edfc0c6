// Joins the load states that the construction record's body (app/aftersale/ui/FeedbackContent.kt) reads to the
// results its FeedbackViewModel's sheet holds (app.camera): Loading is NoneResult, LoadError is ErrorResult.
package uistate

typealias LoadState = app.camera.OptionalValue<*>
typealias Loading = app.camera.NoneResult
typealias LoadError = app.camera.ErrorResult
