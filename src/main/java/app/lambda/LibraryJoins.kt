// Joins the made-up runtime names of app.lambda to androidx.compose.runtime.
package app.lambda

typealias Composer = androidx.compose.runtime.Composer
typealias MutableState<T> = androidx.compose.runtime.MutableState<T>

/** Runtime helpers: updateChangedFlags, invalidApplier and Updater.set under their made-up names */
object ComposerKt {
    @JvmStatic fun updateChangedFlags(flags: Int): Int = A0.s_2.b0(flags)

    @JvmStatic fun invalidApplier() = A0.s_2.H()

    @JvmStatic fun set(composer: Composer, value: Any?, block: Function2<*, *, *>) = A0.s_2.Y(composer, value, block)

    @JvmStatic fun updateNode(composer: Composer, value: Any?, block: Function2<*, *, *>) = A0.s_2.Y(composer, value, block)

    @JvmStatic fun setNodeValue(composer: Composer, value: Any?, block: Function2<*, *, *>) = A0.s_2.Y(composer, value, block)
}
