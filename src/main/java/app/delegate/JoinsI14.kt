package app.delegate

/** O_2's members as FetchDeletedPhotosCoroutine reads them: a the raw reply (a.i() its success), b the body. */
val O_2<*>.a: okhttp3.Response get() = raw()
fun okhttp3.Response.i(): Boolean = isSuccessful
val <T> O_2<T>.b: T? get() = body()
