// Joins the R8 name D6.P_2 (kotlinx.coroutines.flow's MutableStateFlow factory) that the finance, performance and profile view models call.
package D6

import kotlinx.coroutines.flow.MutableStateFlow

object P_2 {
    /** MutableStateFlow(value) */
    @JvmStatic
    fun <T> b(value: T): MutableStateFlow<T> = MutableStateFlow(value)
}
