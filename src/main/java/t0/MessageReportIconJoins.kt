// Joins: the R8 icon getters of the messages page's empty and error views and of the daily report pieces, each to its material icon.
package t0

import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.filled.ErrorOutline
import androidx.compose.material.icons.filled.FilterList
import androidx.compose.material.icons.filled.Inbox
import androidx.compose.material.icons.filled.History
import androidx.compose.material.icons.filled.Remove
import androidx.compose.ui.graphics.vector.ImageVector

/** ErrorOutline: the list failed to load. */
fun a_2.i(): ImageVector = Icons.Filled.ErrorOutline

/** Inbox: no messages at all. */
fun a_2.l(): ImageVector = Icons.Filled.Inbox

/** FilterList: no messages in the chosen category. */
fun e_2.g(): ImageVector = Icons.Filled.FilterList

/** Remove: a daily report count's 减少. */
fun j_2.j(): ImageVector = Icons.Filled.Remove

/** History: 历史日报. */
fun b_2.h(): ImageVector = Icons.Filled.History
