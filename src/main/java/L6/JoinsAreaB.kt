// Joins the R8 name L6.b_2.c (okhttp's checkOffsetAndCount) to okhttp3.internal.
package L6

object b_2 {
    fun c(arrayLength: Long, offset: Long, count: Long) = okhttp3.internal.checkOffsetAndCount(arrayLength, offset, count)
}
