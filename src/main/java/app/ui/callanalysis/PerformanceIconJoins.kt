// Joins the icons the performance page's pieces (ChallengeActionLambda) read from app.ui.callanalysis.
package app.ui.callanalysis

import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.filled.Delete
import androidx.compose.material.icons.filled.Notifications
import androidx.compose.ui.graphics.vector.ImageVector

/** The Filled.Flag icon, once built. */
object FlagIconCache {
    var flag: ImageVector? = null
}

fun getNotificationsIcon(): ImageVector = Icons.Filled.Notifications

/** The target delete button's icon (删除). */
fun EditScreen.editIcon(): ImageVector = Icons.Filled.Delete
