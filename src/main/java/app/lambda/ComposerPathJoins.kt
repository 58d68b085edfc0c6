package app.lambda

/** The composer under the name ActionButtons casts it to. */
typealias ComposeContext = androidx.compose.runtime.Composer

/** Compose's path builder as PresetContentLambda makes it (the number is its initial capacity, which Compose's builder does not take). */
@Suppress("UNUSED_PARAMETER")
fun PathBuilder(capacity: Int) = androidx.compose.ui.graphics.vector.PathBuilder()
