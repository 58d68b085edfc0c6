// A public form of modifierMaterializerOf, which the decompiled code imports by its real name (the library keeps it internal).
@file:JvmName("UiLayoutJoinsKt")

package androidx.compose.ui.layout

import androidx.compose.runtime.Composer
import androidx.compose.ui.Modifier

/** The materializer of a node's modifier, invoked with the node's SkippableUpdater */
fun modifierMaterializerOf(modifier: Modifier): (Any?, Composer, Int) -> Unit {
    // A ComposableLambda: Kotlin's cast to a function of three arguments refuses it (it counts two), so it is called through its own type.
    val materializer = g1.W_2.i(modifier) as androidx.compose.runtime.internal.ComposableLambda
    return { updater, composer, changed -> materializer.invoke(updater, composer, changed) }
}
