// Joins okhttp3's file request body (K6.A_2) and the retrofit2 Response members (a = raw(), b = body(); okhttp3 i() = isSuccessful) to the libraries.
package K6

import okhttp3.MediaType
import okhttp3.RequestBody
import okhttp3.RequestBody.Companion.asRequestBody
import okio.BufferedSink
import java.io.File

/** The file's bytes as a request body of the given media type (okhttp's File.asRequestBody); kind is unused. */
class A_2(contentType: MediaType?, file: File, kind: Int) : RequestBody() {
    private val body = file.asRequestBody(contentType)
    override fun contentType(): MediaType? = body.contentType()
    override fun contentLength(): Long = body.contentLength()
    override fun writeTo(sink: BufferedSink) = body.writeTo(sink)
}

val <T> retrofit2.Response<T>.a: okhttp3.Response get() = raw()

val <T> retrofit2.Response<T>.b: T? get() = body()

fun okhttp3.Response.i(): Boolean = isSuccessful
