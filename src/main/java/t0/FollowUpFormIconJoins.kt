// Joins: the R8 icon getters of t0.* that the follow-up form calls, handed on to the material icons (c_2.H is in WorkSheetIconJoins.kt; t0.k_2 is also the KPI tiles' icon class, app/challenge/PerformancePageJoins.kt).
package t0

import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.filled.Edit
import androidx.compose.material.icons.filled.History
import androidx.compose.material.icons.filled.MoreHoriz
import androidx.compose.material.icons.filled.Phone
import androidx.compose.ui.graphics.vector.ImageVector

fun j_2.i(): ImageVector = Icons.Filled.Phone

object k_2 {
    fun c(): ImageVector = Icons.Filled.Edit
}

fun g_2.c(): ImageVector = Icons.Filled.MoreHoriz

fun h.f(): ImageVector = Icons.Filled.History
