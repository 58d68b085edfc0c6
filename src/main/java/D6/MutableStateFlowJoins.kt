// Joins the R8 name D6.d0_2 (kotlinx.coroutines.flow's MutableStateFlow) for the Java coroutine frames that
// hold it: Java can't see a typealias, so it is a class over the view model's flow.
package D6

import kotlinx.coroutines.flow.MutableStateFlow

class d0_2<T>(private val flow: MutableStateFlow<T>) : MutableStateFlow<T> by flow {
    /** The flow's value setter as R8 inlined it (updateState(null, value)). */
    fun m(expect: Any?, update: T) { flow.value = update }

    /** setValue */
    fun l(value: T) { flow.value = value }
}
