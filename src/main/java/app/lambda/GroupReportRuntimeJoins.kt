// Joins the made-up runtime names of app.lambda that the group report's sections use to androidx.compose.runtime.
package app.lambda

typealias UiComposer = androidx.compose.runtime.Composer
typealias ComposerHelpers = ComposerKt
typealias SkippableNodeUpdater = A0.M0_2

/** Ends a replaceable group (the argument says whether a node ends instead). */
fun UiComposer.endGroup(isNode: Boolean) = if (isNode) endNode() else endReplaceableGroup()

/** The R8 outlines of the node-emitting code: the key hash update and the modifier's materializer. */
object ComposerOutlines {
    @JvmStatic fun updateKeyHash(hash: Int, composer: UiComposer, key: Int, block: Function2<*, *, *>) = A0.m_2.i(hash, composer, key, block)

    @JvmStatic fun runMaterializer(changed: Int, materializer: Any, updater: Any, composer: UiComposer, key: Int) =
        A0.m_2.j(changed, materializer, updater, composer, key)
}

/** The composition locals, read as currentCompositionLocalMap() (the property of Composer). */
operator fun androidx.compose.runtime.CompositionLocalMap.invoke(): androidx.compose.runtime.CompositionLocalMap = this

// Compose's snapshot state under the names that app.textstyle.FadeShaderSpan (a copy of ui-text's ShaderBrushSpan, a Java
// file, which sees no typealias) calls: its size is a mutable state, its shader a derived one.
class ColorState(state: androidx.compose.runtime.MutableState<Any?>) : androidx.compose.runtime.MutableState<Any?> by state

class ReportViewModel(state: androidx.compose.runtime.State<Any?>) : androidx.compose.runtime.State<Any?> by state

object StateFactory {
    @JvmStatic fun mutableStateOf(value: Any?) = ColorState(androidx.compose.runtime.mutableStateOf(value))

    @JvmStatic fun derivedStateOf(calculation: () -> Any?) = ReportViewModel(androidx.compose.runtime.derivedStateOf(calculation))
}
