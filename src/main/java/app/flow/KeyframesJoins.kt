// Joins the made-up name app.flow.NavOptionsBuilder (in the ring's animation spec) to Compose's keyframes builder.
package app.flow

typealias NavOptionsBuilder<T> = androidx.compose.animation.core.KeyframesSpec.KeyframesSpecConfig<T>
