package app.lambda

/** The stage loader's name for a Compose state it writes. */
typealias ValueHolder<T> = androidx.compose.runtime.MutableState<T>
