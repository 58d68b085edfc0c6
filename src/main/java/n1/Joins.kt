// Joins Compose UI's semantics under the R8 names that app/ui/actions/CallbackAction.kt calls them by (the dialog
// and popup semantics blocks of Compose's own Dialog and Popup): k_2 the SemanticsConfiguration a block fills, e its set,
// t_2 SemanticsProperties with s IsDialog and r IsPopup.
package n1

import androidx.compose.ui.semantics.SemanticsProperties
import androidx.compose.ui.semantics.SemanticsPropertyKey

typealias k_2 = androidx.compose.ui.semantics.SemanticsConfiguration
typealias t_2 = androidx.compose.ui.semantics.SemanticsProperties

fun <T> k_2.e(key: SemanticsPropertyKey<T>, value: T) = set(key, value)

val t_2.s: SemanticsPropertyKey<Unit> get() = SemanticsProperties.IsDialog

val t_2.r: SemanticsPropertyKey<Unit> get() = SemanticsProperties.IsPopup
