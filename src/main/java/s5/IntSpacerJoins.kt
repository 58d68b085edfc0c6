// Joins: n_2.b as the task detail's 到场定位 label calls it, with the spacer's width as an Int.
package s5

import androidx.compose.runtime.Composer
import androidx.compose.ui.Modifier

fun n_2.b(modifier: Modifier, width: Int, composer: Composer, size: Int): Long = b(modifier, width.toFloat(), composer, size)
