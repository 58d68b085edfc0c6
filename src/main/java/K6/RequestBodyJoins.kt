// Joins the R8 names K6.t_2 (okhttp3 MediaType, a = charset(default)) and K6.B_2 (a byte-array request body) to okhttp3.
package K6

import okhttp3.MediaType
import okhttp3.RequestBody
import okio.BufferedSink
import java.nio.charset.Charset

typealias t_2 = MediaType

fun MediaType.a(defaultValue: Charset?): Charset? = charset(defaultValue)

/** byteCount bytes of content from offset, of the given media type (okhttp's ByteArray.toRequestBody). */
class B_2(private val contentType: MediaType?, private val byteCount: Int, private val content: ByteArray, private val offset: Int) : RequestBody() {
    override fun contentType(): MediaType? = contentType
    override fun contentLength(): Long = byteCount.toLong()
    override fun writeTo(sink: BufferedSink) {
        sink.write(content, offset, byteCount)
    }
}
