/*
 * Maps each finance bottom tab to a filled Material icon. Every property is a getter, so it reads
 * the Icons.Filled value on each access and stores nothing in this object.
 */
package app.finance

import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.filled.Dashboard
import androidx.compose.material.icons.filled.FactCheck
import androidx.compose.material.icons.filled.Person
import androidx.compose.material.icons.filled.Search
import androidx.compose.ui.graphics.vector.ImageVector

/** Icons of the finance bottom tabs. */
object TabIcons {
    val Workbench: ImageVector get() = Icons.Filled.Dashboard
    val Audit: ImageVector get() = Icons.Filled.FactCheck
    val Query: ImageVector get() = Icons.Filled.Search
    val Profile: ImageVector get() = Icons.Filled.Person
}
