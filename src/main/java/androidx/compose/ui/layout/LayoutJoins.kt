// A public form of modifierMaterializerOf, which the decompiled code imports by its real name (the library keeps it internal).
@file:JvmName("UiLayoutJoinsKt")

package androidx.compose.ui.layout

import androidx.compose.runtime.Composer
import androidx.compose.ui.Modifier

/** The materializer of a node's modifier, invoked with the node's SkippableUpdater */
@Suppress("UNCHECKED_CAST")
fun modifierMaterializerOf(modifier: Modifier): (Any?, Composer, Int) -> Unit = g1.W_2.i(modifier) as (Any?, Composer, Int) -> Unit
