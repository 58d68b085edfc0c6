// Joins the R8 names of androidx.compose.ui.layout that the decompiled code uses (package g1).
package g1

import androidx.compose.ui.layout.MeasurePolicy

typealias H_2 = MeasurePolicy
typealias G_2 = androidx.compose.ui.layout.Measurable
typealias P_2 = androidx.compose.ui.layout.Placeable
typealias O_2 = androidx.compose.ui.layout.Placeable.PlacementScope
