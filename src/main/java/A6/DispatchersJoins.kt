// Joins: the R8 name of kotlinx.coroutines' Dispatchers that the album save runs on (b: the IO dispatcher).
package A6

object L_2 {
    val b: kotlinx.coroutines.CoroutineDispatcher get() = kotlinx.coroutines.Dispatchers.IO
}
