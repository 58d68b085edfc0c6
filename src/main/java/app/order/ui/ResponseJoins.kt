// Joins the names under which the order jobs read a retrofit2 Response: data = body(), error = the raw okhttp3 response (isSuccess(), message).
package app.order.ui

val <T> retrofit2.Response<T>.data: T? get() = body()

val retrofit2.Response<*>.error: okhttp3.Response get() = raw()

fun okhttp3.Response.isSuccess(): Boolean = isSuccessful
