// Joins the R8 outline q.s_2.b (a value between two strings) that the AI hub's counts call.
package q

/** prefix + value + suffix, a null value written "null" as string templates do. */
fun s_2.b(value: Any?, prefix: String, suffix: String): String = prefix + value + suffix
