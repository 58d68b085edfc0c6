// Joins the R8 object L6.b_2: r, OkHttp's test for headers whose values are kept out of messages; c, okhttp's checkOffsetAndCount.
package L6

object b_2 {
    @JvmStatic
    fun r(name: String): Boolean =
        name.equals("Authorization", ignoreCase = true) ||
            name.equals("Cookie", ignoreCase = true) ||
            name.equals("Proxy-Authorization", ignoreCase = true) ||
            name.equals("Set-Cookie", ignoreCase = true)

    fun c(arrayLength: Long, offset: Long, count: Long) = okhttp3.internal.checkOffsetAndCount(arrayLength, offset, count)
}
