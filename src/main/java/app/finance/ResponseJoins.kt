// Joins the R8 names of retrofit2.Response and okhttp3.Response members that this package's loaders call.
package app.finance

/** body() */
val <T> retrofit2.Response<T>.b: T? get() = body()

/** raw() */
val retrofit2.Response<*>.a: okhttp3.Response get() = raw()

/** isSuccessful */
fun okhttp3.Response.i(): Boolean = isSuccessful

/** code */
val okhttp3.Response.x: Int get() = code
