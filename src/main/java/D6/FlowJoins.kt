// Joins the R8 name of kotlinx.coroutines.flow's collect that the code calls on flows (`flow.a(collector)`).
package D6

import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector

suspend fun <T> Flow<T>.a(collector: FlowCollector<T>) = collect(collector)
