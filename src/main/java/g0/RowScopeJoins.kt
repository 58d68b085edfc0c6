// Joins: R8's static field e0_2.a, the RowScope that a Row's content receives (RowScopeInstance, internal to foundation-layout).
@file:Suppress("INVISIBLE_MEMBER", "INVISIBLE_REFERENCE")

package g0

import androidx.compose.foundation.layout.RowScope

val rowScopeInstance: RowScope = androidx.compose.foundation.layout.RowScopeInstance
