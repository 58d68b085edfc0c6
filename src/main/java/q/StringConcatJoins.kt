// Joins the R8 name q.s_2 (the string-concatenation outline) that the finance, performance and profile loaders call.
package q

object s_2 {
    /** first + second, a null second written "null" as string templates do. */
    @JvmStatic
    fun c(first: String, second: Any?): String = first + second
}
