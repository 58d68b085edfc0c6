@file:Suppress("INVISIBLE_MEMBER", "INVISIBLE_REFERENCE")
// Joins the R8 name C0.h (compose-runtime's MutableVector of modifier nodes) and its constructor over an array.
package C0

import androidx.compose.runtime.collection.MutableVector
import androidx.compose.ui.Modifier

typealias h = MutableVector<Modifier.Node>

/** MutableVector(content, 0): an empty vector over the given slots. */
fun h(content: Array<Modifier.Node?>): MutableVector<Modifier.Node> = MutableVector(content, 0)
