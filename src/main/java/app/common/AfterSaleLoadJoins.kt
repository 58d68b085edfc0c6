// Joins: the after-sale list's load result under the names its body (app/dashboard2/AfterSaleListBody.kt) matches:
// app.camera's results, loading while none is there.
package app.common

typealias UiResult = app.camera.OptionalValue<*>
typealias LoadingResult = app.camera.NoneResult
