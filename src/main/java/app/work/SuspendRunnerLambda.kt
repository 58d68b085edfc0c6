package app.work

import kotlinx.coroutines.flow.FlowCollector

/** Emits the first of [values] that differs from [X3.a_2.a], or [X3.a_2.a] when none does. */
suspend fun FlowCollector<X3.c_2>.emitFirstNonSentinel(values: Array<X3.c_2>) {
    val sentinel = X3.a_2.a
    // An empty array, or one holding only the sentinel, yields the sentinel.
    val value = values.firstOrNull { it != sentinel } ?: sentinel
    emit(value)
}

/** Runs [block] with the value that [holder] holds when this is called as its receiver. */
suspend fun runWithResult(holder: b4.e_2, block: suspend x0.z_2.() -> Unit) {
    // Fails with an exception when holder.v is null or not an x0.z_2.
    block(holder.v as x0.z_2)
}
