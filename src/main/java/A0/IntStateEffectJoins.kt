// Joins: the R8 name of Compose's int state, read by the gallery's save action, and its value; L_2, Compose's
// DisposableEffectResult (its dispose is a), an interface of its own so that the Java classes that implement it see it.
package A0

typealias j0_2 = androidx.compose.runtime.MutableIntState

fun j0_2.j(): Int = intValue

interface L_2 : androidx.compose.runtime.DisposableEffectResult {
    fun a()

    override fun dispose() = a()
}

/** Compose's long state, AutoRetryLoop's timer: j its value, k its setter. */
typealias k0_2 = androidx.compose.runtime.MutableLongState

fun k0_2.j(): Long = longValue

fun k0_2.k(value: Long) {
    longValue = value
}
