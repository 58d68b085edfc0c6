// The sheet audit card's "3 项" (I10).
package app.aftersale.ui2

fun concatIntString(value: Int, suffix: String): String = value.toString() + suffix
