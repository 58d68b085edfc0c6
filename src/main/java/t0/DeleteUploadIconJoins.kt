// Joins: the icon of the customer list's batch delete (app/ui/sales/SalesAnalysisLambda.kt kind 0), the photo and video upload buttons' icons (app/ui/sales/ActionButtonContent.kt 13, 14).
package t0

import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.filled.Delete
import androidx.compose.material.icons.filled.PhotoCamera
import androidx.compose.material.icons.filled.Videocam
import androidx.compose.ui.graphics.vector.ImageVector

/** Delete: the batch delete, and a daily report comment's 删除. */
fun e_2.e(): ImageVector = Icons.Filled.Delete

/** PhotoCamera: 传照片. */
fun k_2.e(): ImageVector = Icons.Filled.PhotoCamera

/** Videocam: 传视频. */
fun g_2.e(): ImageVector = Icons.Filled.Videocam
