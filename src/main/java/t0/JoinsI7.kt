// I7 joins: the icon of the customer list's batch delete (app/ui/sales/SalesAnalysisLambda.kt kind 0).
package t0

import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.filled.Delete
import androidx.compose.ui.graphics.vector.ImageVector

/** Delete: the batch delete, and a daily report comment's 删除. */
fun e_2.e(): ImageVector = Icons.Filled.Delete
