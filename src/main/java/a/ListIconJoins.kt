// Joins a.a_2.K, the list icon of the finance review's icons.
package a

import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.automirrored.filled.List
import androidx.compose.ui.graphics.vector.ImageVector

fun a_2.K(): ImageVector = Icons.AutoMirrored.Filled.List
