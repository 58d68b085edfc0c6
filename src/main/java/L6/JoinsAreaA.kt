// Joins (area A) the R8 name L6.b_2.r: OkHttp's test for headers whose values are kept out of messages.
package L6

object b_2 {
    @JvmStatic
    fun r(name: String): Boolean =
        name.equals("Authorization", ignoreCase = true) ||
            name.equals("Cookie", ignoreCase = true) ||
            name.equals("Proxy-Authorization", ignoreCase = true) ||
            name.equals("Set-Cookie", ignoreCase = true)
}
